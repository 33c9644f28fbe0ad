/*
 * Binds each CreditCardBean to one row of the given layout. Only its card_num is written, into the
 * tv_credit_card_num text view, and the list is handed straight to BaseQuickAdapter.
 */
package mirilor.android.adapter

import android.annotation.SuppressLint

import mirilor.android.R
import mirilor.android.bean.CreditCardBean

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

@SuppressLint("ResourceAsColor")
class CardNumAdapter(layoutResId: Int, data: MutableList<CreditCardBean>) :
    BaseQuickAdapter<CreditCardBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: CreditCardBean) {
        holder.setText(R.id.tv_credit_card_num, item.card_num)
    }


}
