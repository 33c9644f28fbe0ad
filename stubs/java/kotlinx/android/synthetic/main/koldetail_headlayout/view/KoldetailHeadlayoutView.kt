// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/koldetail_headlayout.xml on an inflated View (kotlinx.android.synthetic.main.koldetail_headlayout.view).
package kotlinx.android.synthetic.main.koldetail_headlayout.view

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import mirilor.android.R

/**
 * Through !!, a missing id throws a NullPointerException here, where the plugin's accessor gives
 * null.
 */
val View.rl_content: RelativeLayout get() = findViewById<RelativeLayout>(R.id.rl_content)!!
val View.maxBackImg: ImageView get() = findViewById<ImageView>(R.id.maxBackImg)!!
val View.titlePerson: TextView get() = findViewById<TextView>(R.id.titlePerson)!!
val View.person_desc: TextView get() = findViewById<TextView>(R.id.person_desc)!!
val View.titleImg: ImageView get() = findViewById<ImageView>(R.id.titleImg)!!
val View.titleImg_hint: ImageView get() = findViewById<ImageView>(R.id.titleImg_hint)!!
val View.headView: ImageView get() = findViewById<ImageView>(R.id.headView)!!
val View.headImg: ImageView get() = findViewById<ImageView>(R.id.headImg)!!
val View.iv_video: ImageView get() = findViewById<ImageView>(R.id.iv_video)!!
