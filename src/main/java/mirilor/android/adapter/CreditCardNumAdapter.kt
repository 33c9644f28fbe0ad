/*
 * Lists credit card numbers, each with a trailing icon that GlideUtils loads as a delete mark or
 * an arrow, chosen by the item's isDelete flag. The icon view is registered for child clicks so
 * the host can react to taps on it. Under an Arabic default locale the icon is turned 180 degrees.
 */
package mirilor.android.adapter

import android.widget.ImageView

import mirilor.android.R
import mirilor.android.bean.CreditCardBean
import mirilor.android.util.glide.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

import java.util.Locale

class CreditCardNumAdapter(layRes: Int, data: MutableList<CreditCardBean>) :
    BaseQuickAdapter<CreditCardBean, BaseViewHolder>(layRes, data) {
    init {
        addChildClickViewIds(2131363498, R.id.iv_arror_and_delete)
    }
    override fun convert(holder: BaseViewHolder, item: CreditCardBean) {
        if ("ar" == Locale.getDefault().language)
             (holder.getView(R.id.iv_arror_and_delete) as ImageView).rotation = 180f
        holder.setText(R.id.tv_credit_card_num,item.card_num)
        GlideUtils.getInstance().display(
            context,
            if (item.isDelete) R.drawable.credit_delete else R.drawable.credit_arrow,
            -1,
            -1,
            (holder.getView(R.id.iv_arror_and_delete) as ImageView)
        )
    }
}
