/*
 * Shows each search result's thumbnail through GlideUtils. An on-air badge appears only for
 * results marked as live.
 */
package mirilor.android.adapter

import android.widget.ImageView

import mirilor.android.R
import mirilor.android.bean.search.SearchOnAirBean
import mirilor.android.util.AppTools
import mirilor.android.util.glide.GlideUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class SearchOnAirAdapter(layResId:Int,mList:MutableList<SearchOnAirBean>):  BaseQuickAdapter<SearchOnAirBean,
        BaseViewHolder>(layResId,mList) {
    override fun convert(helper: BaseViewHolder, item: SearchOnAirBean) {
        // The match is an exact, case-sensitive string comparison with "true". So "TRUE", an empty
        // string or null all hide the badge.
        if("true" == item.in_live){
            helper.setGone(R.id.textView, false)
            helper.setText(R.id.textView, AppTools.getTranslationForKey("on_air"))
        }else{
            helper.setGone(R.id.textView, true)
        }
        val imageView =  helper.getView<ImageView>(R.id.imageView2)
        GlideUtils.getInstance().display(context, item.thumbnail, -1, -1, imageView)
    }
}
