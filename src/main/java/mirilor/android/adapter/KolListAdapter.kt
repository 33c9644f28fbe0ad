/*
 * Binds KOL cards, each with a head image, nickname, bio and a horizontal nested list of that
 * KOL's products built with SubKolListAdapter. An optional badge icon is controlled by AppSettings
 * values that are read at bind time. Tapping a nested product logs analytics events to Firebase
 * and Facebook and then opens ProductDetailsActivity for that product's goods_id.
 */
package mirilor.android.adapter

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import mirilor.android.MirilorApplication
import mirilor.android.R
import mirilor.android.activity.ProductDetailsActivity
import mirilor.android.bean.kol.ItemKolProductListBean
import mirilor.android.bean.kol.ItmeOnlineInfoVideoList
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.verticaltablayout.util.DisplayUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class KolListAdapter(layoutResId: Int, data: MutableList<ItmeOnlineInfoVideoList>?) :
    BaseQuickAdapter<ItmeOnlineInfoVideoList, BaseViewHolder>(layoutResId, data) {

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: ItmeOnlineInfoVideoList) {
        // Settings come back as strings. If the flag is not "1", or if reading or parsing the
        // height, width or URL throws, the badge is hidden. For example, a height of "20" becomes
        // 20dp converted to pixels.
        try {
            if ("1" == AppSettings.getValueForKey(
                    context,
                    "KolImageShow"
                )
            ) {
                helper.getView<View>(R.id.mkf_ico).visibility = View.VISIBLE
                val signIcoParams =
                    helper.getView<View>(R.id.mkf_ico).layoutParams as RelativeLayout.LayoutParams
                signIcoParams.height = DisplayUtil.dp2px(
                    context,
                    AppSettings.getValueForKey(
                        context,
                        "KolImageHeigh"
                    ).toFloat()
                )
                signIcoParams.width = DisplayUtil.dp2px(
                    context,
                    AppSettings.getValueForKey(
                        context,
                        "KolImageWidth"
                    ).toFloat()
                )
                // Assigning layoutParams back to the view makes it lay out again at the new size.
                helper.getView<View>(R.id.mkf_ico).layoutParams = signIcoParams
                GlideUtils.getInstance().display(
                    context,
                    AppSettings.getValueForKey(context, "KolImageURL"),
                    -1,
                    -1,
                    helper.getView(R.id.mkf_ico)
                )
            } else {
                helper.getView<ImageView>(R.id.mkf_ico).visibility = View.GONE
            }
        } catch (e: Exception) {
            helper.getView<ImageView>(R.id.mkf_ico).visibility = View.GONE
        }

        val topLayout =
            helper.getView<View>(R.id.pLayout).layoutParams as RecyclerView.LayoutParams
        // Only the last card gets a 12dp bottom margin, so the cards are separated by their top
        // margins alone. All four sides are set on every bind because holders are recycled.
        if (helper.layoutPosition == data.size - 1) {
            topLayout.setMargins(
                DisplayUtil.dp2px(context, 12F),
                DisplayUtil.dp2px(context, 12F),
                DisplayUtil.dp2px(context, 12F),
                DisplayUtil.dp2px(context, 12F)
            )
        } else {
            topLayout.setMargins(
                DisplayUtil.dp2px(context, 12F),
                DisplayUtil.dp2px(context, 12F),
                DisplayUtil.dp2px(context, 12F),
                0
            )
        }

        GlideUtils.getInstance().display(
            context, item.image, -1, -1,
            helper.getView(R.id.personHeadImg)
        )

        helper.setText(R.id.item_more, AppTools.getTranslation("big_more"))
        helper.setText(R.id.personName, item.nickname)
        helper.setText(R.id.personDes, item.bio)

        // The nested list is made non-focusable and given a fresh horizontal LinearLayoutManager
        // and a fresh adapter on every bind, so a recycled holder shows only the current KOL's
        // products.
        helper.getView<RecyclerView>(R.id.subDataList)?.apply {
            isFocusable = false
        }
        helper.getView<RecyclerView>(R.id.subDataList)?.apply {
            layoutManager = LinearLayoutManager(this@KolListAdapter.context, RecyclerView.HORIZONTAL, false)
        }
        val adapter = SubKolListAdapter(R.layout.item_subkol_layout, item.products)
        // The position indexes item.products, and each entry is cast to ItemKolProductListBean to
        // read goods_id for both the analytics bundle and the intent.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("id", item.id)
            bundle.putString(
                "product",
                (item.products[position] as ItemKolProductListBean).goods_id
            )
            FirebaseUtils.firebaseLogEvent(context, "kol_list_product", bundle)
            // The event name embeds the nickname, so a nickname X gives Kol_all_X_product. The
            // same name is sent to Firebase and Facebook using the application context, which
            // needs MirilorApplication.instances to be set or the !! throws.
            FirebaseUtils.firebaseLogEvent(
                MirilorApplication.instances!!.applicationContext,
                String.format(
                    "Kol_all_%s_product",
                    item.nickname
                ),
                null
            )
            FaceBookUtils.faceBookLogEvent(
                MirilorApplication.instances!!.applicationContext,
                String.format(
                    "Kol_all_%s_product",
                    item.nickname
                ),
                null
            )
            // The intent is started from the adapter's context and carries only productID.
            val i = Intent(context, ProductDetailsActivity::class.java)
            i.putExtra(
                "productID",
                (item.products[position] as ItemKolProductListBean).goods_id
            )
            context.startActivity(i)
        }
        helper.getView<RecyclerView>(R.id.subDataList)?.apply {
            setAdapter(adapter)
        }
    }
}
