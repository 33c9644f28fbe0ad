/*
 * Lays out product cards, each showing an image and a price. Start and end margins are adjusted
 * per position, so the outer edges get 13dp of padding while neighbouring cards are 8dp apart. The
 * price reads as the amount followed by the translated currency.
 */
package mirilor.android.adapter

import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import mirilor.android.R
import mirilor.android.bean.kol.ItemKolProductListBean
import mirilor.android.util.AppTools
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.verticaltablayout.util.DisplayUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SubKolListAdapter(layoutResId: Int, data: MutableList<ItemKolProductListBean>?) :
    BaseQuickAdapter<ItemKolProductListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ItemKolProductListBean) {
        helper.getLayoutPosition().let {
            // The first position is checked before the last. In a one-item list, position 0 also
            // equals data.size - 1, yet it gets start 13dp and end 0dp.
            if (it == 0) {
                val params: RecyclerView.LayoutParams =
                    helper.itemView.getLayoutParams() as RecyclerView.LayoutParams
                params.setMarginStart(DisplayUtil.dp2px(context,13f))
                params.setMarginEnd(DisplayUtil.dp2px(context,0f))
            } else if (it == data.size - 1) {
                val params: RecyclerView.LayoutParams =
                    helper.itemView.getLayoutParams() as RecyclerView.LayoutParams
                params.setMarginEnd(DisplayUtil.dp2px(context,13f))
                params.setMarginStart(DisplayUtil.dp2px(context,8f))
            } else {
                val params: RecyclerView.LayoutParams =
                    helper.itemView.getLayoutParams() as RecyclerView.LayoutParams
                params.setMarginStart(DisplayUtil.dp2px(context,8f))
                params.setMarginEnd(DisplayUtil.dp2px(context,0f))
            }
        }
        GlideUtils.getInstance()
            .display(context, item.image, -1, -1,helper.getView<ImageView>(R.id.item_pro_img))
        // The currency code is used as the translation key. The price is printed as is, then a
        // space, then the translated text.
        helper.setText(R.id.pro_price,  "${item.price} ${AppTools.getTranslationForKey(item.current_currency)}")

    }

}
