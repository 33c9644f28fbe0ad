// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/activity_qr.xml (kotlinx.android.synthetic.main.activity_qr).
package kotlinx.android.synthetic.main.activity_qr

import android.app.Activity

import mirilor.android.R
import mirilor.android.widget.StatusBar

val Activity.statusBar: StatusBar get() = findViewById<StatusBar>(R.id.statusBar)!!
