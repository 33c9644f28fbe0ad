/*
 * Renders each tracking step as a row showing its description, location and time. The row's
 * background, title color and icon depend on its adapter position, and both branches of each
 * choice set a value, so a recycled row keeps none of its old styling.
 */
package mirilor.android.adapter

import android.widget.ImageView
import android.widget.TextView

import mirilor.android.R
import mirilor.android.bean.PackageTracingBean
import mirilor.android.util.glide.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PackageTracingAdapter(
    layoutResId: Int, datas: MutableList<PackageTracingBean.TrackingResultBean>
) : BaseQuickAdapter<PackageTracingBean.TrackingResultBean,
        BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder, item: PackageTracingBean.TrackingResultBean) {
        // The rounded-bottom drawable is used only when the adapter position equals the size of
        // data. Every other position gets a plain white color instead.
        if (helper.adapterPosition == data.size) {
            helper.itemView.setBackgroundResource(R.drawable.background_ffffff_bottom_left_right_8dp)
        } else {
            helper.itemView.setBackgroundColor(context.resources.getColor(R.color.white))
        }
        helper.setText(R.id.tv_title, item.description)
        helper.setText(R.id.tv_solution, item.location)
        helper.setText(R.id.tv_data, item.location_time)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvText = helper.getView<TextView>(R.id.tv_title)

        // Position 0 gets the red title and the check-mark icon. Every later position gets grey
        // text and the plain logistics icon, both loaded through GlideUtils.
        if (helper.adapterPosition == 0) {
            tvText.setTextColor(context.resources.getColor(R.color.red_8909AC))
            GlideUtils.getInstance().display(
                context, -1, -1, R.drawable.logistics_check_mark, ivIcon
            )
        } else {
            tvText.setTextColor(context.resources.getColor(R.color.black666666))
            GlideUtils.getInstance().display(
                context, -1, -1, R.drawable.logistics, ivIcon
            )
        }
    }

}
