/*
 * Shows one list that mixes video entries (type 0, ItemKolVideoListBean) and product entries (type
 * 1, ItemKolProductListBean). The videos come first, and videoSize gives how many there are.
 * Positions are compared with header views taken into account, so a section title appears only on
 * the first video and the first product, and the last product row gets rounded bottom styling.
 * Both types share the price display: a struck-through market price with a translated currency
 * when present, then the current price and its currency. Taps on the video frame and on both item
 * layouts are reported as child clicks.
 */
package mirilor.android.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import mirilor.android.R
import mirilor.android.bean.kol.ItemKolProductListBean
import mirilor.android.bean.kol.ItemKolVideoListBean
import mirilor.android.util.AppTools
import mirilor.android.util.Utils
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.HotSaleView
import mirilor.android.widget.mediaplayer.PrepareView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KolDetailProListAdapter(data: MutableList<MultiItemEntity>, private val videoSize: Int) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(0, R.layout.item_koldetail_video_layout)
        addItemType(1, R.layout.item_koldetailpro_layout)
        addChildClickViewIds(
            R.id.frame_video,
            R.id.itemVideolayout,
            R.id.itemParlayout
        )
    }

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MultiItemEntity) {
        // Stores the holder as the row view's tag so code that holds only the view can reach its
        // holder. The tag is set again on each bind.
        helper.itemView.tag = helper
        when (helper.itemViewType) {
            0 -> {

                // headerLayoutCount is subtracted because layoutPosition counts header views. With
                // one header, the first video sits at layoutPosition 1 and gets the gradient
                // background and the title; every later video gets the flat grey background and no
                // title.
                if (helper.layoutPosition - headerLayoutCount == 0) {
                    helper.setBackgroundResource(
                        R.id.frameLayout,
                        R.drawable.gradient_white_to_f5f5f5
                    )
                    helper.getView<TextView>(R.id.kolListTitle).visibility =
                        View.VISIBLE
                    helper.setText(
                        R.id.kolListTitle,
                        AppTools.getTranslation("video_suggestions")
                    )
                } else {
                    helper.setBackgroundColor(
                        R.id.frameLayout,
                        context.resources.getColor(R.color.greyF5F5F5)
                    )
                    helper.getView<TextView>(R.id.kolListTitle).visibility =
                        View.GONE
                }

                // The cast assumes every type-0 entry is an ItemKolVideoListBean; any other
                // MultiItemEntity given that type throws ClassCastException here.
                val mData = item as ItemKolVideoListBean
                GlideUtils.getInstance().display(
                    context,
                    mData.image,
                    -1,
                    -1,
                    (helper.getView(R.id.item_img) as ImageView)
                )
                helper.setText(R.id.itemProName, mData.manufacturer)
                helper.setText(R.id.itemBrand, mData.name)
                // An empty market price makes the old price invisible rather than gone, so the
                // view keeps its space in the layout.
                if (TextUtils.isEmpty(mData.market_price)) {
                    helper.setVisible(R.id.oldPrice, false)
                } else {
                    helper.setVisible(R.id.oldPrice, true)
                    helper.setText(
                        R.id.oldPrice,
                        mData.market_price + " " + AppTools
                            .getTranslationForKey(mData.current_currency)
                    )
                    // Assigning flags replaces the paint's existing flags with strike-through plus
                    // anti-aliasing.
                    helper.getView<TextView>(R.id.oldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or
                            Paint.ANTI_ALIAS_FLAG
                }
                helper.setText(R.id.newPrice, mData.price)
                helper.setText(
                    R.id.newPriceCurrency,
                    AppTools.getTranslationForKey(mData.current_currency)
                )
                val homePrepareView: HotSaleView =
                    (helper.getView(R.id.prepareview) as PrepareView).mHotSaleView
                // When a tag is present, the hot-sale badge shows only its left block, filled with
                // the category_hot value parsed as HTML.
                if (TextUtils.isEmpty(mData.tag)) {
                    homePrepareView.visibility = View.GONE
                } else {
                    homePrepareView.visibility = View.VISIBLE
                    homePrepareView.setCanShowRightBlock(false)
                    homePrepareView.setLeftBlockText(Html.fromHtml(AppTools.getKeyValue("category_hot")))
                }

                // The discount badge is hidden for a null, "0" or "100" discount. Otherwise, a
                // discount of "30" gives the text "30%\n" plus the translated off word, and
                // floatTwoDiffTextPrice receives the span 0 to 2, which covers just the digits,
                // with 16 as its last argument.
                if (mData.discount == null || "0" == mData.discount || "100" == mData.discount) {
                    helper.setGone(R.id.detail_tvDiscount, true)
                } else {
                    helper.setGone(R.id.detail_tvDiscount, false)
                    helper.setText(
                        R.id.detail_tvDiscount,
                        Utils.floatTwoDiffTextPrice(
                            mData.discount + "%\n" + AppTools.getKeyValue("off"),
                            0,
                            mData.discount!!.length,
                            16
                        )
                    )
                }
                (helper.getView(R.id.prepareview) as PrepareView).mTimer.text = mData.video_time
                // The video thumbnail goes into the player preview's mThumb with a square loading
                // drawable, separately from the product image in item_img.
                GlideUtils.getInstance().display(
                    context,
                    mData.video_image,
                    R.drawable.loading_square,
                    R.drawable.loading_square,
                    (helper.getView(R.id.prepareview) as PrepareView).mThumb
                )
            }
            1 -> {
                // The first product row sits right after the videos and headers. With 3 videos and
                // 1 header, layoutPosition 4 gets the recommend_product title and all other
                // product rows hide it.
                if (helper.layoutPosition == videoSize + headerLayoutCount) {
                    helper.getView<TextView>(R.id.kolListTitle).visibility =
                        View.VISIBLE
                    helper.setText(
                        R.id.kolListTitle,
                        AppTools.getTranslation("recommend_product")
                    )
                } else {
                    helper.getView<TextView>(R.id.kolListTitle).visibility =
                        View.GONE
                }

                // With one header, the last data row sits at layoutPosition data.size. That row
                // gets the rounded bottom background, the bottom margin and no divider; other
                // product rows get the square background and a divider.
                if (helper.layoutPosition == data.size) {
                    (helper.getView(R.id.itemContentLayout) as RelativeLayout)
                        .background = context.resources.getDrawable(R.drawable.kol_bottom_radius)
                    helper.getView<View>(R.id.bottom_margin).visibility = View.VISIBLE
                    helper.getView<LinearLayout>(R.id.item_line).visibility = View.GONE
                } else {
                    (helper.getView(R.id.itemContentLayout) as RelativeLayout)
                        .background = context.resources.getDrawable(R.drawable.kol_no_radius)
                    helper.getView<View>(R.id.bottom_margin).visibility = View.GONE
                    helper.getView<LinearLayout>(R.id.item_line).visibility = View.VISIBLE
                }

                // Same cast assumption as the video branch, here for type 1 and
                // ItemKolProductListBean.
                val mData = item as ItemKolProductListBean
                GlideUtils.getInstance().display(
                    context,
                    mData.image,
                    -1,
                    -1,
                    (helper.getView(R.id.item_img) as ImageView)
                )
                helper.setText(R.id.itemProName, mData.name)
                // The brand line puts the translated flashsale_by text and a space before the
                // manufacturer.
                helper.setText(
                    R.id.itemBrand,
                    AppTools.getTranslation("flashsale_by") + " " +
                            mData.manufacturer
                )

                if (TextUtils.isEmpty(mData.market_price)) {
                    helper.setVisible(R.id.oldPrice, false)
                } else {
                    helper.setVisible(R.id.oldPrice, true)
                    helper.setText(
                        R.id.oldPrice,
                        mData.market_price + " " + AppTools
                            .getTranslationForKey(mData.current_currency)
                    )
                    helper.getView<TextView>(R.id.oldPrice).paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or
                            Paint.ANTI_ALIAS_FLAG
                }
                helper.setText(R.id.newPrice, mData.price)
                helper.setText(
                    R.id.newPriceCurrency,
                    AppTools.getTranslationForKey(mData.current_currency)
                )
                helper.setText(R.id.shopNowBtn, AppTools.getTranslation("shop_now"))
            }
        }
    }
}
