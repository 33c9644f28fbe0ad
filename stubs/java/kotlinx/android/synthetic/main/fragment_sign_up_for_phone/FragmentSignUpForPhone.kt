// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/fragment_sign_up_for_phone.xml in a Fragment (kotlinx.android.synthetic.main.fragment_sign_up_for_phone).
package kotlinx.android.synthetic.main.fragment_sign_up_for_phone

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import mirilor.android.R

/**
 * The plugin's Fragment accessors give null when the fragment has no view or the id is absent.
 * Here requireView() throws an IllegalStateException when there is no view, and !! throws a
 * NullPointerException for a missing id.
 */
val Fragment.tv_country: TextView get() = requireView().findViewById<TextView>(R.id.tv_country)!!
val Fragment.tv_country_number: TextView get() = requireView().findViewById<TextView>(R.id.tv_country_number)!!
val Fragment.sign_up_label: TextView get() = requireView().findViewById<TextView>(R.id.sign_up_label)!!
val Fragment.tv_region: TextView get() = requireView().findViewById<TextView>(R.id.tv_region)!!
val Fragment.tv_send_code: TextView get() = requireView().findViewById<TextView>(R.id.tv_send_code)!!
val Fragment.tv_sign_up_email: TextView get() = requireView().findViewById<TextView>(R.id.tv_sign_up_email)!!
val Fragment.tv_confirm: TextView get() = requireView().findViewById<TextView>(R.id.tv_confirm)!!
val Fragment.check_out_but_up_phone: TextView get() = requireView().findViewById<TextView>(R.id.check_out_but_up_phone)!!
val Fragment.tv_terms_phone_up: TextView get() = requireView().findViewById<TextView>(R.id.tv_terms_phone_up)!!
val Fragment.tv_tip_phone: TextView get() = requireView().findViewById<TextView>(R.id.tv_tip_phone)!!
val Fragment.tv_tip_verify_code: TextView get() = requireView().findViewById<TextView>(R.id.tv_tip_verify_code)!!
val Fragment.et_phone: EditText get() = requireView().findViewById<EditText>(R.id.et_phone)!!
val Fragment.et_sms_code: EditText get() = requireView().findViewById<EditText>(R.id.et_sms_code)!!
val Fragment.iv_arrow: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_arrow)!!
val Fragment.iv_delete: ImageView get() = requireView().findViewById<ImageView>(R.id.iv_delete)!!
val Fragment.cb_Check_up_phone: CheckBox get() = requireView().findViewById<CheckBox>(R.id.cb_Check_up_phone)!!
val Fragment.view2: View get() = requireView().findViewById<View>(R.id.view2)!!
val Fragment.view3: View get() = requireView().findViewById<View>(R.id.view3)!!
