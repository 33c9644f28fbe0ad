// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/dialog_credit_card_num.xml (kotlinx.android.synthetic.main.dialog_credit_card_num).
package kotlinx.android.synthetic.main.dialog_credit_card_num

import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import mirilor.android.R

val Dialog.recyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
val Dialog.ll_new_card: LinearLayout get() = findViewById<LinearLayout>(R.id.ll_new_card)!!
val Dialog.tv_new_card: TextView get() = findViewById<TextView>(R.id.tv_new_card)!!
val Dialog.tv_title: TextView get() = findViewById<TextView>(R.id.tv_title)!!
