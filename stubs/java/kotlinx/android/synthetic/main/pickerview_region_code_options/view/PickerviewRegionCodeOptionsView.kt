// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/pickerview_region_code_options.xml on an inflated View
// (kotlinx.android.synthetic.main.pickerview_region_code_options.view).
package kotlinx.android.synthetic.main.pickerview_region_code_options.view

import android.view.View
import android.widget.TextView

import mirilor.android.R

val View.tv_finish: TextView get() = findViewById<TextView>(R.id.tv_finish)!!
val View.tv_cancel: TextView get() = findViewById<TextView>(R.id.tv_cancel)!!
