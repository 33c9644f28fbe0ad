// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/dialog_tick.xml (kotlinx.android.synthetic.main.dialog_tick).
package kotlinx.android.synthetic.main.dialog_tick

import android.app.Dialog
import android.widget.ImageView

import mirilor.android.R

val Dialog.imageView: ImageView get() = findViewById<ImageView>(R.id.imageView)!!
