/*
 * Runs the phone-number sign-up screen. It loads the country SMS list from shared preferences and
 * preselects the entry whose website code matches the stored one. It fills every label from
 * translation keys. The send-code and confirm buttons both go through checkPhone, which validates
 * the inputs, toggles the error tips and then calls the presenter with the prefix (minus its first
 * character) joined to the typed number. The presenter answers through the contract callbacks: a
 * sent code starts a two-minute countdown on the send button, and a verified code hands the full
 * number to the activity.
 */
package mirilor.android.fragment

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import mirilor.android.R
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.bean.CountrySMSBean
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SmsVerifyBean
import mirilor.android.contract.SignUpForPhoneContract
import mirilor.android.dialog.AlertDialog
import mirilor.android.dialog.TermsExplainDialog
import mirilor.android.presenter.SignUpForPhonePresenter
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.SharedPreferenceManager
import mirilor.android.util.ToastUtils
import mirilor.android.widget.pickerview.builder.OptionsPickerBuilder
import mirilor.android.widget.pickerview.view.OptionsPickerView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_sign_up_for_phone.*

class SignUpForPhoneFragment : SignUpFragment(), SignUpForPhoneContract.View {
    // Must be assigned in initData before initPrefixPicker runs, because the picker is built over
    // this list; reading it earlier throws.
    private lateinit var smsBeans: ArrayList<CountrySMSBean>
    private var prefixOptions: OptionsPickerView<CountrySMSBean>? = null
    // Set only when the user picks from the picker; the initial country shown from the
    // website-code match leaves it null.
    private var currentSmsBean: CountrySMSBean? = null
    private var smsPin: String? = null

    companion object {
        /**
         * Both values go into the arguments bundle; getFromCart later reads "fromCart" back from
         * it.
         */
        fun newInstance(fromCart: Boolean, secure: String?): SignUpForPhoneFragment {
            val fragment = SignUpForPhoneFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromCart", fromCart)
            bundle.putString("secure", secure)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(mContext, R.layout.fragment_sign_up_for_phone, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        (activity as SignInAndUpActivity).hideLoading()
        // Loaded first because both the website-code loop and initPrefixPicker iterate this list.
        smsBeans = SharedPreferenceManager.getInstance(mContext).countrySms
        initPrefixPicker()

        val webSiteCode = SharedPreferenceManager.getInstance(mContext).getValue("website", "")
        // Stops at the first entry whose website_code equals the stored value; if none matches,
        // the country and prefix views keep their layout text.
        for (sms in smsBeans) {
            if (sms.website_code == webSiteCode) {
                tv_country.text = sms.country_name
                tv_country_number.text = sms.prefix
                break
            }
        }


        sign_up_label.text = AppTools.getTranslationForKey("sign_up")
        tv_region.text = AppTools.getTranslationForKey("region")
        et_phone.hint = AppTools.getTranslationForKey("user_mobile_Number")
        et_sms_code.hint = AppTools.getTranslationForKey("verification_code")
        tv_send_code.text = AppTools.getTranslationForKey("send_code")

        tv_sign_up_email.text = AppTools.getTranslationForKey("sign_up_with_email")
        tv_sign_up_email.paintFlags = tv_sign_up_email.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tv_confirm.text = AppTools.getTranslationForKey("next")
        check_out_but_up_phone.text = AppTools.getTranslationForKey("continue_guest")
        // The email sign-up link is hidden when the setting is "1" or "2" and shown for any other
        // value, including a missing one.
        tv_sign_up_email.visibility =
            if (
                AppSettings.getValueForKey(mContext, "signWithEmailNMobile") == "1" ||
                AppSettings.getValueForKey(mContext, "signWithEmailNMobile") == "2"
            ) View.GONE else View.VISIBLE
        tv_terms_phone_up.text = AppTools.getTranslationForKey("terms_conditions")
        // Mirrors the arrow for Arabic so it points the right way in a right-to-left layout.
        if ("ar" == Locale.getDefault().language) {
            iv_arrow.rotationY = 180f
        } else {
            iv_arrow.rotationY = 0f
        }


        tv_terms_phone_up.setOnClickListener {
            val termsExplainDialog = TermsExplainDialog(mContext)
            termsExplainDialog.show()
        }
        tv_sign_up_email.setOnClickListener {
            (activity as SignInAndUpActivity).changeSignUpForEmail()
        }

        iv_delete.setOnClickListener {
            et_sms_code.setText("")
        }


        tv_country.setOnClickListener {
            (activity as SignInAndUpActivity).hintKbTwo()
            prefixOptions?.show()
        }

        iv_arrow.setOnClickListener {
            (activity as SignInAndUpActivity).hintKbTwo()
            prefixOptions?.show()
        }

        tv_confirm.setOnClickListener {

            // The terms checkbox gates only the confirm path; sending a code does not require it.
            if (!cb_Check_up_phone.isChecked) {
                ToastUtils.getInstance().showToast(
                    AppTools.getTranslationForKey("sign_up_toast"),
                    false
                )
                return@setOnClickListener
            }
            checkPhone(isSMS = false)

        }

        tv_send_code.setOnClickListener {
            checkPhone(isSMS = true)
        }
    }

    // Validates the phone number on both paths and moves the send button below either the phone
    // tip or the divider, so the error text does not overlap it.
    private fun checkPhone(isSMS: Boolean) {
        if (!checkePhoneNumber(et_phone.text.toString())) {
            val params = tv_send_code.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, tv_tip_phone.id)
            tv_tip_phone.visibility = View.VISIBLE
            tv_tip_phone.text = AppTools.getTranslationForKey("wrong_phone_number_format")
            view2.setBackgroundColor(mContext.resources.getColor(R.color.redFF0000))
        } else {
            val params = tv_send_code.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, view2.id)
            tv_tip_phone.visibility = View.GONE
            view2.setBackgroundColor(mContext.resources.getColor(R.color.gray_d5d5d5))
        }

        if (!isSMS) {
            // Only the length is checked here: exactly 4 characters, with no check that they are
            // digits.
            if (et_sms_code.text.length != 4) {
                tv_tip_verify_code.visibility = View.VISIBLE
                tv_tip_verify_code.text =
                    AppTools.getTranslationForKey("wrong_verification_code_format")
                view3.setBackgroundColor(mContext.resources.getColor(R.color.redFF0000))
            } else {
                tv_tip_verify_code.visibility = View.GONE
                view3.setBackgroundColor(mContext.resources.getColor(R.color.colorPrimary))
            }
        }

        // The verify-code tip is only updated on the confirm path. When sending a code, it is
        // ignored.
        if (tv_tip_phone.visibility == View.GONE && (isSMS || tv_tip_verify_code.visibility == View.GONE)) {
            // The number sent drops the first character of the prefix text, e.g. "+966" and
            // "512345678" become "966512345678".
            if (isSMS) {
                (mPresenter as SignUpForPhonePresenter).sendSMSForLogin(
                    mContext,
                    SendSmsModel(
                        tv_country_number.text.subSequence(1, tv_country_number.text.length)
                            .toString() + et_phone.text
                    )
                )
            } else {
                (mPresenter as SignUpForPhonePresenter).verifyPin(
                    mContext, SmsVerifyBean(
                        et_sms_code.text.toString(),
                        tv_country_number.text.subSequence(1, tv_country_number.text.length)
                            .toString() + et_phone.text
                    )
                )
            }
        }
    }


    override fun obtainPresenter(): SignUpForPhonePresenter {
        return SignUpForPhonePresenter(this)
    }

    // Falls back to false when the key is absent; requireArguments throws if the fragment was
    // created without an arguments bundle.
    override fun getFromCart(): Boolean {
        return requireArguments().getBoolean("fromCart", false)
    }

    private fun initPrefixPicker() {
        // options1 indexes smsBeans directly, which holds because setPicker below is given the
        // same list in the same order.
        prefixOptions = OptionsPickerBuilder(mContext) { options1: Int, _: Int, _: Int, _: View? ->
            currentSmsBean = smsBeans[options1]
            updatePageState()
        }
            .setLayoutRes(
                R.layout.pickerview_region_code_options
            ) { v: View ->
                val tvFinish = v.findViewById<TextView>(R.id.tv_finish)
                val tvCancel = v.findViewById<TextView>(R.id.tv_cancel)
                tvFinish.text = AppTools.getTranslationForKey("choose")
                tvCancel.text = AppTools.getTranslationForKey("cancel")
                // returnData fires the builder callback above with the current selection; dismiss
                // then closes the picker.
                tvFinish.setOnClickListener {
                    prefixOptions?.returnData()
                    prefixOptions?.dismiss()
                }
                tvCancel.setOnClickListener { prefixOptions?.dismiss() }
            }
            .setContentTextSize(20)
            .setTextColorCenter(resources.getColor(R.color.black333333))
            .setDividerColor(resources.getColor(R.color.grey_aba9a2))
            .setOutSideCancelable(false)
            .build()
        // The picker rows come from this list, so each row's position equals its index in
        // smsBeans.
        prefixOptions?.setPicker(smsBeans)
    }

    // Copies the picked country's name and prefix into the views that checkPhone and
    // checkePhoneNumber read the prefix from.
    fun updatePageState() {

        tv_country.text = currentSmsBean?.country_name
        tv_country_number.text = currentSmsBean?.prefix
    }

    override fun getSMSPinSuccess(pin: String) {
        ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("a_verification_code_sent"))
        smsPin = pin
        // interval emits 0, 1, 2 … starting immediately and then once per second; take(121) with
        // map 120 - it shows 120s down to 0s. onComplete then restores the button. bindToLifecycle
        // ends the stream with the fragment lifecycle.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(60 * 2 + 1)
            .map { 60 * 2 - it }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSubscribe {
                // Disabled for the whole countdown so a second code cannot be requested until it
                // finishes or errors.
                tv_send_code.isEnabled = false
            }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: Long) {
                    tv_send_code.text = "${t}s"
                }

                // On error the button is re-enabled, but its text stays at the last second shown.
                override fun onError(e: Throwable) {
                    tv_send_code.isEnabled = true
                }

                override fun onComplete() {
                    tv_send_code.isEnabled = true
                    tv_send_code.text = AppTools.getTranslationForKey("send_code")
                }
            })
    }

    override fun getSMSPinFailed(message: String?) {
        AlertDialog(mContext, message).show()
    }

    override fun onVerifyPinSuccess(isVerify: Boolean) {
        // A false result does nothing; on true the activity receives the number built the same way
        // as in checkPhone.
        if (isVerify)
            (mContext as SignInAndUpActivity).changeSignUpForEmail(
                tv_country_number.text
                    .subSequence(1, tv_country_number.text.length).toString() + et_phone.text
            )
    }

    override fun onVerifyPinFailed(msg: String?) {
        AlertDialog(mContext, msg).show()
    }

    fun checkePhoneNumber(phoneNumber: String): Boolean {
        // && binds tighter than ||, so for "+966" the Saudi regex decides. Any other prefix
        // accepts any characters with a length of 5 to 15 inclusive, e.g. "12345" passes under
        // "+44".
        return tv_country_number.text == "+966" && matchSAPhone(phoneNumber) || (tv_country_number.text != "+966" && phoneNumber.length >= 5 && phoneNumber.length <= 15)
    }

    fun matchSAPhone(content: String?): Boolean {
        // Accepts one of the leading forms 009665, 9665, +9665, 05 or 5, then one digit from the
        // listed set, then exactly seven digits. For example, "0512345678" matches as "05" + "1" +
        // "2345678", and "512345678" matches as "5" + "1" + "2345678".
        val regex = "^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$"
        return Pattern.matches(regex, content)
    }
}
