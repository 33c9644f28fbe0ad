/*
 * Binds brand entries shown in a row: each entry's image is loaded through GlideUtils with a
 * square loading drawable, and its name is set as text. Margins are set by position, so the first
 * item gets a wider start gap, the last item a wider end gap, and the items in between get even
 * spacing.
 */
package mirilor.android.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import mirilor.android.R
import mirilor.android.bean.home.BrandBean
import mirilor.android.util.UIUtil
import mirilor.android.util.glide.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeBrandAdapter(layoutRes: Int, data: MutableList<BrandBean>) :
    BaseQuickAdapter<BrandBean, BaseViewHolder>(layoutRes, data) {

    override fun convert(holder: BaseViewHolder, item: BrandBean) {
        val view = holder.getView(R.id.ll_brand) as RelativeLayout
        // Every branch sets both margins because recycled holders keep their old layout params.
        // With 5 items, position 0 gets start 12dp and end 4dp, position 4 gets 4dp and 12dp, and
        // positions 1–3 get 4dp on each side. A single-item list only reaches the first branch.
        if (holder.adapterPosition == 0) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                UIUtil.dip2px(context, 12.0)
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                UIUtil.dip2px(context, 4.0)
        } else if (holder.adapterPosition == data.size - 1) {
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                UIUtil.dip2px(context, 4.0)
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                UIUtil.dip2px(context, 12.0)
        } else {
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginStart =
                UIUtil.dip2px(context, 4.0)
            (view.layoutParams as ViewGroup.MarginLayoutParams).marginEnd =
                UIUtil.dip2px(context, 4.0)
        }
        GlideUtils.getInstance()
            .display(
                context,
                item.image,
                R.drawable.loading_square,
                R.drawable.loading_square,
                (holder.getView(R.id.iv_brand) as ImageView)
            )
        holder.setText(R.id.tv_brand, item.name)
    }
}
