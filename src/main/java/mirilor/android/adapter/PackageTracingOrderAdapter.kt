/*
 * Renders one card per shipment, showing the tracking id, courier and a copy label. Under the card
 * it shows a nested list of that shipment's tracking steps. Label text comes from AppTools
 * translations, and the nested list is rebuilt on every bind.
 */
package mirilor.android.adapter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mirilor.android.R
import mirilor.android.bean.PackageTracingBean
import mirilor.android.util.AppTools

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class PackageTracingOrderAdapter(
    layoutResId: Int,
    datas: MutableList<PackageTracingBean>,
    private val isCopyHidden: Boolean = true
) : BaseQuickAdapter<PackageTracingBean, BaseViewHolder>(layoutResId, datas) {

    init {
        // Registers tv_copy as a child click view, so the adapter's child-click listener receives
        // taps on it.
        addChildClickViewIds(R.id.tv_copy)
    }

    override fun convert(helper: BaseViewHolder, item: PackageTracingBean) {
        val recyclerView = helper.getView<RecyclerView>(R.id.recyclerview)
        // A new layout manager and a new PackageTracingItemAdapter are attached on each bind. The
        // nested list therefore always reflects the current item's tracking_result.
        recyclerView.layoutManager = LinearLayoutManager(helper.itemView.context)


        helper.setText(R.id.tv_id, AppTools.getTranslationForKey("tracking_id") + ": ")
        helper.setText(R.id.tv_courier, AppTools.getTranslationForKey("courier") + ": ")
        helper.setText(R.id.tv_id_content, item.awb_id)
        helper.setText(R.id.tv_courier_content, item.forwarder)
        helper.setText(R.id.tv_copy, AppTools.getTranslationForKey("copy"))


        // With the default isCopyHidden of true, the copy label is hidden. Passing false shows it.
        helper.setGone(R.id.tv_copy, isCopyHidden)

        val list = item.tracking_result
        recyclerView.adapter =
            PackageTracingItemAdapter(R.layout.item_package_tracing, list)
    }

}
