/*
 * Binds live TV product cards whose time block depends on the item's status string. Played items
 * hide the block. Playing items show it with the on_air label and a countdown view. Will-play
 * items show it without the countdown. When a video URL exists, the play button is shown and the
 * time block sits below it; otherwise the block is centred. The caller's methods callback receives
 * the countdown TextView of playing items, and iv_start and ll_live are registered for child
 * clicks.
 */
package mirilor.android.adapter

import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import mirilor.android.R
import mirilor.android.bean.HomeTvLiveBean
import mirilor.android.util.AppTools
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.mediaplayer.HomePrepareView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class HomeTvLiveAdapter(
    layoutResId: Int,
    data: MutableList<HomeTvLiveBean.ProductsBean>,
   val methods: (TextView) -> Unit
) : BaseQuickAdapter<HomeTvLiveBean.ProductsBean, BaseViewHolder>(layoutResId, data) {

    init {
        addChildClickViewIds(R.id.iv_start, R.id.ll_live)
    }

    override fun convert(helper: BaseViewHolder, item: HomeTvLiveBean.ProductsBean) {
        // A status that matches none of these strings leaves the time block as the recycled view
        // last had it.
        if ("played" == item.status) {
            helper.setGone(R.id.rl_right_time, true)
        } else if ("playing" == item.status) {
            helper.setGone(R.id.rl_right_time, false)
            if (item.isNoTimer) {
                helper.setGone(R.id.tv_right_time, true)
            } else {
                helper.setGone(R.id.tv_right_time, false)
            }
            // The callback runs for every playing item, even when isNoTimer has just hidden this
            // TextView.
            methods.invoke(helper.getView(R.id.tv_right_time))
            helper.setText(R.id.right_tvliveNow, AppTools.getTranslationForKey("on_air"))
        } else if ("will-play" == item.status) {
            helper.setGone(R.id.rl_right_time, false)
            helper.setGone(R.id.tv_right_time, true)
            helper.setText(R.id.right_tvliveNow, AppTools.getTranslationForKey("will_be_aired"))
        }

        if(!TextUtils.isEmpty(item.video)){
            helper.setGone(R.id.iv_start, false)
            ((helper.getView(R.id.rl_right_time) as RelativeLayout).layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.CENTER_IN_PARENT)
                addRule(RelativeLayout.BELOW, R.id.iv_start)
            }
        }else{
            ((helper.getView(R.id.rl_right_time) as RelativeLayout).layoutParams as RelativeLayout.LayoutParams).apply {
                removeRule(RelativeLayout.BELOW)
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            helper.setGone(R.id.iv_start, true)
        }

        GlideUtils.getInstance()
            .display(
                context,
                item.image,
                R.drawable.loading_rectangle,
                R.drawable.loading_rectangle,
                (helper.getView(R.id.prepareView) as HomePrepareView?)?.mThumb
            )
    }
}
