/*
 * Renders one tracking step per row, with its description, location and time as text. The first
 * row is highlighted with a red title and a check-mark icon. The rows use one fixed background and
 * are shown inside each card built by PackageTracingOrderAdapter.
 */
package mirilor.android.adapter

import android.widget.ImageView
import android.widget.TextView

import mirilor.android.R
import mirilor.android.bean.PackageTracingBean
import mirilor.android.util.glide.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PackageTracingItemAdapter(
    layoutResId: Int, datas: MutableList<PackageTracingBean.TrackingResultBean>
) : BaseQuickAdapter<PackageTracingBean.TrackingResultBean,
        BaseViewHolder>(layoutResId, datas) {
    override fun convert(helper: BaseViewHolder, item: PackageTracingBean.TrackingResultBean) {
        helper.setText(R.id.tv_title, item.description)
        helper.setText(R.id.tv_solution, item.location)
        helper.setText(R.id.tv_data, item.location_time)
        val ivIcon = helper.getView<ImageView>(R.id.iv_icon)
        val tvText = helper.getView<TextView>(R.id.tv_title)

        // Both branches set the title color and the icon. A recycled view moved away from position
        // 0 therefore loses its red title and check mark.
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
