// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/dialog_home_banner_ad.xml (kotlinx.android.synthetic.main.dialog_home_banner_ad).
package kotlinx.android.synthetic.main.dialog_home_banner_ad

import android.app.Dialog
import android.widget.ImageView

import mirilor.android.R
import mirilor.android.widget.carouselpic.indicator.NormalIndicator
import mirilor.android.widget.carouselpic.view.BannerViewPager

val Dialog.iv_close: ImageView get() = findViewById<ImageView>(R.id.iv_close)!!
val Dialog.bottom_scale_layout: NormalIndicator get() = findViewById<NormalIndicator>(R.id.bottom_scale_layout)!!
val Dialog.viewPager: BannerViewPager get() = findViewById<BannerViewPager>(R.id.viewPager)!!
