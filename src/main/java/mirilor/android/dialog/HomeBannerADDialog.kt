/*
 * Shows a transparent pop-up with a swipeable carousel of home advertisement images and a close
 * button; tapping outside does not cancel it. setList must supply the model before initDialog
 * runs, because initDialog reads the lateinit homeAdModel. Tapping an image logs analytics, opens
 * a screen chosen by the material's link type through jumpAdv, and then dismisses the dialog.
 */
package mirilor.android.dialog

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import mirilor.android.MirilorApplication
import mirilor.android.R
import mirilor.android.activity.ProductDetailsActivity
import mirilor.android.activity.ProductListActivity
import mirilor.android.activity.WapPageActivity
import mirilor.android.bean.home.HomeAdModel
import mirilor.android.bean.home.tvpage.Materials
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.glide.GlideUtils
import mirilor.android.widget.carouselpic.bean.PageBean
import mirilor.android.widget.carouselpic.callback.PageHelperListener

import com.google.gson.Gson

import kotlinx.android.synthetic.main.dialog_home_banner_ad.*

class HomeBannerADDialog(mContext: Context) : BaseDialog(mContext) {

    private lateinit var homeAdModel: HomeAdModel

    override fun onButtonClick(v: View) {
        when (v.id) {
            // Logs a close event with no parameters before dismissing.
            R.id.iv_close -> {
                FirebaseUtils.firebaseLogEvent(getContext(), "home_popup_close", null)
                dismiss()
            }
        }
    }

    override fun initDialog() {
        setContentView(R.layout.dialog_home_banner_ad)
        val window = window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }
        iv_close.setOnClickListener(this)
        setOutSideCancel(false)
        val list = homeAdModel.materials

        val initBean = PageBean.Builder<Materials>()
                .setDataObjects(list)//数据源
                .setIndicator(bottom_scale_layout)
                .builder()

        // The page indicator is hidden when there is exactly one material, since there is nothing
        // to page between.
        if (list.size == 1) {
            bottom_scale_layout.visibility = View.GONE
        } else {
            bottom_scale_layout.visibility = View.VISIBLE
        }

        viewPager.setPageListener(initBean, R.layout.layout_home_banner, object : PageHelperListener<Materials> {
            override fun getItemView(view: View, data: Materials, position: Int) {
                //这里可以进行布局的查找，设置数据
                val imageView = view.findViewById<ImageView>(R.id.iv_ad)

                // Links that start with "#" are ignored entirely: no analytics are logged, no
                // screen opens, and the dialog stays open.
                imageView.setOnClickListener {
                    val link = data.link
                    if (!TextUtils.isEmpty(link) && link.startsWith("#")) {
                        return@setOnClickListener
                    }
                    val id = data.id
                    if (mContext != null) {
                        val eventParam = Bundle()
                        eventParam.putString("id", id)
                        // Event names are numbered from 1, so a tap on the first page logs
                        // home_popup1 to both Firebase and Facebook.
                        FirebaseUtils.firebaseLogEvent(mContext, "home_popup" + (position + 1), eventParam)
                        FaceBookUtils.faceBookLogEvent(mContext, "home_popup" + (position + 1), eventParam)
                    }
                    jumpAdv(mContext, data)
                    dismiss()
                }

                GlideUtils.getInstance().display(mContext, data.image, R.drawable.loading_rectangle, R.drawable.loading_rectangle, imageView)
            }
        })
    }

    fun setList(homeAdModel: HomeAdModel) {
        this.homeAdModel = homeAdModel
    }

    override fun show() {
        // Sets the application-level flag popOnceHomeBannerDialog to false every time this dialog
        // is shown.
        MirilorApplication.popOnceHomeBannerDialog = false
        super.show()
    }

    // Builds an explicit intent from the material's link type, using the link as a URL, a product
    // id, a category id or a brand id. It also fills an analytics bundle keyed by that type.
    // Unknown link types, and a static page whose link is exactly "#", return before anything is
    // logged or started. The target class is resolved against the application context, while
    // startActivity goes through the passed context.
    fun jumpAdv(mContext: Context, materials: Materials) {
        val mIntent = Intent()
        val bundle = Bundle()
        when (materials.getLink_type()) {
            "static_link_page" -> {
                if ("#" == materials.getLink()) {
                    return
                }
                mIntent.setClass(mContext.applicationContext, WapPageActivity::class.java)
                mIntent.putExtra("url", materials.getLink())
                // The whole material is serialised to JSON with Gson and sent along to the web
                // page screen.
                mIntent.putExtra("picDetail", Gson().toJson(materials))
                bundle.putString("wap", materials.getLink())
            }
            "product" -> {
                mIntent.setClass(mContext.applicationContext, ProductDetailsActivity::class.java)
                mIntent.putExtra("productID", materials.getLink())
                bundle.putString("product", materials.getLink())
            }
            "category" -> {
                mIntent.setClass(mContext.applicationContext, ProductListActivity::class.java)
                mIntent.putExtra("categoryId", materials.getLink())
                bundle.putString("category", materials.getLink())
            }
            "brand" -> {
                mIntent.setClass(mContext.applicationContext, ProductListActivity::class.java)
                mIntent.putExtra("brandId", materials.getLink())
                // Brands reuse the product list screen and are told apart from categories by the
                // isBrand extra.
                mIntent.putExtra("isBrand", true)
                bundle.putString("brand", materials.getLink())
            }
            else -> return
        }
        FirebaseUtils.firebaseLogEvent(getContext(), "home_popup_open", bundle)
        mContext.startActivity(mIntent)
    }
}
