// Stands in for the view accessors the Kotlin Android Extensions compiler plugin generates for
// res/layout/fragment_sign_in_for_phone.xml on an inflated View
// (kotlinx.android.synthetic.main.fragment_sign_in_for_phone.view).
package kotlinx.android.synthetic.main.fragment_sign_in_for_phone.view

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import mirilor.android.R

/**
 * Through !!, reading any of these accessors throws a NullPointerException when the inflated view
 * has no child with that id, where the plugin's generated accessor gives null.
 */
val View.tv_country: TextView get() = findViewById<TextView>(R.id.tv_country)!!
val View.tv_country_number: TextView get() = findViewById<TextView>(R.id.tv_country_number)!!
val View.sign_in_label: TextView get() = findViewById<TextView>(R.id.sign_in_label)!!
val View.tv_region: TextView get() = findViewById<TextView>(R.id.tv_region)!!
val View.tv_send_code: TextView get() = findViewById<TextView>(R.id.tv_send_code)!!
val View.tv_sign_in_email: TextView get() = findViewById<TextView>(R.id.tv_sign_in_email)!!
val View.tv_confirm: TextView get() = findViewById<TextView>(R.id.tv_confirm)!!
val View.tv_log_in: TextView get() = findViewById<TextView>(R.id.tv_log_in)!!
val View.check_out_but_phone: TextView get() = findViewById<TextView>(R.id.check_out_but_phone)!!
val View.tv_terms_phone_in: TextView get() = findViewById<TextView>(R.id.tv_terms_phone_in)!!
val View.tv_tip_phone: TextView get() = findViewById<TextView>(R.id.tv_tip_phone)!!
val View.tv_tip_verify_code: TextView get() = findViewById<TextView>(R.id.tv_tip_verify_code)!!
val View.content_login_icon: TextView get() = findViewById<TextView>(R.id.content_login_icon)!!
val View.content_login: TextView get() = findViewById<TextView>(R.id.content_login)!!
val View.et_phone: EditText get() = findViewById<EditText>(R.id.et_phone)!!
val View.et_sms_code: EditText get() = findViewById<EditText>(R.id.et_sms_code)!!
val View.iv_arrow: ImageView get() = findViewById<ImageView>(R.id.iv_arrow)!!
val View.iv_delete: ImageView get() = findViewById<ImageView>(R.id.iv_delete)!!
val View.iv_facebook: ImageView get() = findViewById<ImageView>(R.id.iv_facebook)!!
val View.iv_google: ImageView get() = findViewById<ImageView>(R.id.iv_google)!!
val View.iv_twitter: ImageView get() = findViewById<ImageView>(R.id.iv_twitter)!!
val View.cb_Check_in_phone: CheckBox get() = findViewById<CheckBox>(R.id.cb_Check_in_phone)!!
val View.view2: View get() = findViewById<View>(R.id.view2)!!
val View.view3: View get() = findViewById<View>(R.id.view3)!!
