// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/activity_qr.xml (kotlinx.android.synthetic.main.activity_qr).
package kotlinx.android.synthetic.main.activity_qr

import android.app.Activity

import cn.bingoogolapple.qrcode.zbar.ZBarView

import mirilor.android.R

val Activity.zbarview: ZBarView get() = findViewById<ZBarView>(R.id.zbarview)!!
