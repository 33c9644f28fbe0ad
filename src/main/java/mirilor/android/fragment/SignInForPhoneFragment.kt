/*
 * Runs the phone-number sign-in screen. initData loads the country SMS list from shared
 * preferences and preselects the entry whose website code matches the stored "website" value. It
 * then localizes every label and wires the click handlers. Both buttons funnel into checkPhone: it
 * validates the input, updates the tip views and underline colors, and only then asks the
 * presenter to send an SMS code or to log in. The presenter answers through the View callbacks: a
 * countdown on success, an alert on SMS failure, a retry dialog on connection failure, and
 * third-party icon visibility. The region picker writes the chosen entry into currentSmsBean,
 * which updatePageState copies onto the country labels.
 */
package mirilor.android.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.RelativeLayout

import mirilor.android.R
import mirilor.android.activity.CheckOutCartActivity
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.bean.CountrySMSBean
import mirilor.android.bean.ThirdLoginVisibleBean
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.contract.SignInForPhoneContract
import mirilor.android.dialog.AlertDialog
import mirilor.android.dialog.ConnexionDialog
import mirilor.android.dialog.TermsExplainDialog
import mirilor.android.presenter.SignInForPhonePresenter
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.SharedPreferenceManager
import mirilor.android.util.ToastUtils
import mirilor.android.widget.pickerview.builder.OptionsPickerBuilder
import mirilor.android.widget.pickerview.view.OptionsPickerView

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import kotlinx.android.synthetic.main.fragment_sign_in_for_phone.view.*
import kotlinx.android.synthetic.main.pickerview_region_code_options.view.*

class SignInForPhoneFragment : SignInFragment(),
    SignInForPhoneContract.View {
    // Built on the first connection failure and reused afterwards. Its retry reads the fields at
    // click time, so it always sends the current input.
    private var connexionDialog: ConnexionDialog? = null
    // Assigned in initData before initPrefixPicker runs. Picker positions index straight into this
    // list.
    private lateinit var smsBeans: ArrayList<CountrySMSBean>
    // Stays null until initPrefixPicker builds it, which is why the click handlers call it through
    // ?.
    private var prefixOptions: OptionsPickerView<CountrySMSBean>? = null
    // Set only by a picker selection. Until then the country labels come from the website match in
    // initData.
    private var currentSmsBean: CountrySMSBean? = null

    private var smsPin: String? = null

    // Reads the flag newInstance stores. requireArguments throws if the fragment was created
    // without arguments.
    override val fromCart: Boolean
        get() = requireArguments().getBoolean("fromCart", false)

    // Gets the parcelable that newInstance put under "bundle"; it is null when none was passed.
    override val bundleFirebase: Bundle?
        get() = requireArguments().getParcelable("bundle")

    override fun obtainPresenter(): SignInForPhonePresenter {
        return SignInForPhonePresenter(this)
    }

    override fun initView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with a null parent, so the root view is not attached here.
        return View.inflate(
            mContext, R.layout.fragment_sign_in_for_phone,
            null
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        (activity as SignInAndUpActivity).hideLoading()
        // If no bean's website_code equals the stored value (which defaults to ""), the country
        // labels keep their layout defaults.
        smsBeans = SharedPreferenceManager.getInstance(mContext).getCountrySms()
        initPrefixPicker()
        val country = SharedPreferenceManager.getInstance(mContext).getValue("website", "")
        for (bean in smsBeans) {
            if (bean.website_code == country) {
                requireView().tv_country.text = bean.country_name
                requireView().tv_country_number.text = bean.prefix
                // Stops at the first matching bean, so a duplicated website code shows the earlier
                // entry.
                break
            }
        }

        requireView().sign_in_label.text = AppTools.getTranslationForKey("sign_in")
        requireView().tv_region.text = AppTools.getTranslationForKey("region")
        requireView().et_phone.hint = AppTools.getTranslationForKey("user_mobile_Number")
        requireView().et_sms_code.hint = AppTools.getTranslationForKey("verification_code")
        requireView().tv_send_code.text = AppTools.getTranslationForKey("send_code")
        requireView().tv_sign_in_email.text =
            AppTools.getTranslationForKey("sign_in_with_email_address")
        requireView().tv_sign_in_email.paintFlags =
            requireView().tv_sign_in_email.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().tv_confirm.text = AppTools.getTranslationForKey("sign_in")
        requireView().tv_log_in.text = AppTools.getTranslationForKey("log_in_with")
        requireView().check_out_but_phone.text = AppTools.getTranslationForKey("continue_guest")
        requireView().tv_terms_phone_in.text = AppTools.getTranslationForKey("terms_conditions")
        val visibleEmail = AppSettings.getValueForKey(mContext, "signWithEmailNMobile")
        // A value of "1" or "2" hides the email link. Any other value, including a missing one,
        // shows it.
        if (visibleEmail == "1" || visibleEmail == "2") {
            requireView().tv_sign_in_email.visibility = GONE
        } else {
            requireView().tv_sign_in_email.visibility = VISIBLE
        }
        requireView().tv_sign_in_email.setOnClickListener { (activity as SignInAndUpActivity).changeSignInForEmail() }
        // Mirrors the arrow for the Arabic locale so it points the right way in that layout
        // direction.
        if ("ar" == Locale.getDefault().language) {
            requireView().iv_arrow.rotationY = 180f
        } else {
            requireView().iv_arrow.rotationY = 0f
        }
        // The guest-checkout button appears only when "secure" is non-empty and checkoutOnOff is
        // exactly "on". Every other case hides it.
        if (requireArguments().getString("secure")?.isNotEmpty()!!) {

            if ("on" == AppSettings.getValueForKey(mContext, "checkoutOnOff")) {
                requireView().check_out_but_phone.visibility = VISIBLE
            } else {
                requireView().check_out_but_phone.visibility = GONE
            }
        } else {
            requireView().check_out_but_phone.visibility = GONE
        }

        requireView().check_out_but_phone.setOnClickListener {
            FirebaseUtils.firebaseLogEvent(activity, "sign_in_continue_checkout", null)
            startActivity(Intent(activity, CheckOutCartActivity::class.java))
        }

        // The result comes back through onThirdVisibleSuccess.
        mPresenter.getThirdLoginVisible(mContext)
        // The country label and the arrow share the same action: call hintKbTwo on the host, then
        // show the picker.
        requireView().tv_country.setOnClickListener {
            (activity as SignInAndUpActivity).hintKbTwo()
            prefixOptions?.show()
        }

        requireView().iv_arrow.setOnClickListener {
            (activity as SignInAndUpActivity).hintKbTwo()
            prefixOptions?.show()
        }

        requireView().iv_facebook.setOnClickListener { (activity as SignInAndUpActivity).facebookLogin() }
        requireView().iv_google.setOnClickListener { (activity as SignInAndUpActivity).googleLogin() }
        requireView().iv_twitter.setOnClickListener { (activity as SignInAndUpActivity).twitterLogin() }

        requireView().iv_delete.setOnClickListener { requireView().et_sms_code.setText("") }

        // Passing true makes checkPhone validate the phone number only, never the code.
        requireView().tv_send_code.setOnClickListener { checkPhone(true) }
        requireView().tv_confirm.setOnClickListener {
            // The checkbox gates sign-in entirely: when it is unchecked, a toast is shown and no
            // validation runs.
            if(!requireView().cb_Check_in_phone.isChecked){
                ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("sign_in_toast"),false)
            }else{
                checkPhone(false)
            }
        }

        requireView().tv_terms_phone_in.setOnClickListener { TermsExplainDialog(mContext).show() }
    }

    private fun checkPhone(isSMS: Boolean) {
        // An invalid number shows the phone tip, moves the send button below it and turns the
        // underline red. A valid number moves the button back below view2 and hides the tip.
        if (!checkePhoneNumber(requireView().et_phone.text.toString())) {
            val loginTV = requireView().tv_send_code
            val params = loginTV.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, requireView().tv_tip_phone.id)
            requireView().tv_tip_phone.visibility = VISIBLE
            requireView().tv_tip_phone.text =
                AppTools.getTranslationForKey("wrong_phone_number_format")
            requireView().view2.setBackgroundColor(mContext.resources.getColor(R.color.redFF0000))
        } else {
            val loginTV = requireView().tv_send_code
            val params = loginTV.layoutParams as RelativeLayout.LayoutParams
            params.addRule(RelativeLayout.BELOW, requireView().view2.id)
            requireView().tv_tip_phone.visibility = GONE
            requireView().view2.setBackgroundColor(mContext.resources.getColor(R.color.gray_d5d5d5))
        }

        if (!isSMS) {
            // The code must be exactly four characters, so "123" or "12345" shows the code tip.
            if (requireView().et_sms_code.text.length != 4) {
                requireView().tv_tip_verify_code.visibility = VISIBLE
                requireView().tv_tip_verify_code.text =
                    AppTools.getTranslationForKey("wrong_verification_code_format")
                requireView().view3.setBackgroundColor(mContext.resources.getColor(R.color.redFF0000))
            } else {
                requireView().tv_tip_verify_code.visibility = GONE
                requireView().view3.setBackgroundColor(mContext.resources.getColor(R.color.colorPrimary))
            }
        }
        // A sign-in request goes out only when both tips are hidden; a send-code request needs only
        // the phone tip hidden. A send-code press never touches the
        // code tip, so that tip keeps whatever state the last sign-in press left it in.
        if (requireView().tv_tip_phone.visibility == GONE && (isSMS || requireView().tv_tip_verify_code.visibility == GONE)) {
            // The prefix label loses its first character before the phone text is appended. For
            // example, "+966" and "512345678" give "966512345678".
            if (isSMS) {
                (mPresenter as SignInForPhonePresenter).sendSMSForLogin(
                    mContext,
                    SendSmsModel(
                        requireView().tv_country_number.text.subSequence(
                            1,
                            requireView().tv_country_number.text.length
                        ).toString() + requireView().et_phone.text
                    )
                )
            } else {
                (mPresenter as SignInForPhonePresenter).getLogin(
                    mContext,
                    (mPresenter as SignInForPhonePresenter).createUserInputLogin(
                        requireView().tv_country_number.text.subSequence(
                            1,
                            requireView().tv_country_number.text.length
                        ).toString() + requireView().et_phone.text,
                        requireView().et_sms_code.text.toString()
                    )
                )
            }
        }
    }

    // The retry lambda rebuilds the login from the live view fields instead of keeping the request
    // that failed.
    override fun loginConnexionFailed() {
        if (connexionDialog == null) {
            connexionDialog = ConnexionDialog(mContext) {
                (mPresenter as SignInForPhonePresenter).getLogin(
                    mContext,
                    (mPresenter as SignInForPhonePresenter).createUserInputLogin(
                        requireView().tv_country_number.text.subSequence(
                            1,
                            requireView().tv_country_number.text.length
                        ).toString() + requireView().et_phone.text,
                        requireView().et_sms_code.text.toString()
                    )
                )
            }
        }
        connexionDialog!!.show()
    }

    // interval emits 0, 1, 2, … and take(121) keeps 0..120, which the map turns into 120..0. The
    // button therefore shows "120s" down to "0s" and then gets its label back in onComplete. It is
    // disabled in doOnSubscribe and re-enabled on completion or error. bindToLifecycle ties the
    // stream to the fragment's lifecycle.
    override fun getSMSPinSuccess(pin: String) {
        ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("a_verification_code_sent"))
        this.smsPin = pin
        // Counts down from 120 seconds while the send button is disabled
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(121)
            .map { aLong -> 120 - aLong }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(bindToLifecycle())
            .doOnSubscribe { requireView().tv_send_code.isEnabled = false }
            .subscribe(object : Observer<Long> {
                override fun onSubscribe(d: Disposable) {}

                override fun onNext(aLong: Long) {
                    requireView().tv_send_code.text = "$aLong" + "s"
                }

                override fun onError(e: Throwable) {
                    requireView().tv_send_code.isEnabled = true
                }

                override fun onComplete() {
                    requireView().tv_send_code.isEnabled = true
                    requireView().tv_send_code.text = AppTools.getTranslationForKey("send_code")
                }
            })
    }

    //短信发送失败
    override fun getSMSPinFailed(message: String?) {
        // Shows the presenter's message as given; it may be null.
        AlertDialog(mContext, message).show()
    }

    // Each icon follows its own flag. The surrounding containers are hidden only when all three
    // flags are false.
    override fun onThirdVisibleSuccess(thirdLoginVisibleBean: ThirdLoginVisibleBean) {
        val visibleFacebook = thirdLoginVisibleBean.isFacebook
        if (visibleFacebook) {
            requireView().iv_facebook.visibility = VISIBLE
        } else {
            requireView().iv_facebook.visibility = GONE
        }
        val visibleGoogle = thirdLoginVisibleBean.isGoogle
        if (visibleGoogle) {
            requireView().iv_google.visibility = VISIBLE
        } else {
            requireView().iv_google.visibility = GONE
        }
        val visibleTwitter = thirdLoginVisibleBean.isTwitter
        if (visibleTwitter) {
            requireView().iv_twitter.visibility = VISIBLE
        } else {
            requireView().iv_twitter.visibility = GONE
        }
        if (!visibleFacebook && !visibleGoogle && !visibleTwitter) {
            requireView().content_login_icon.visibility = GONE
            requireView().content_login.visibility = GONE
        } else {
            requireView().content_login_icon.visibility = VISIBLE
            requireView().content_login.visibility = VISIBLE
        }
    }

    // The select callback uses only the first-column index, so the picker's list must stay in the
    // same order as smsBeans.
    private fun initPrefixPicker() {
        prefixOptions = OptionsPickerBuilder(mContext
        ) { options1, option2, options3, v ->
            currentSmsBean = smsBeans.get(options1)
            updatePageState()
        }.setLayoutRes(
            R.layout.pickerview_region_code_options
        ) { v ->
            v.tv_finish.text = AppTools.getTranslationForKey("choose")
            v.tv_cancel.text = AppTools.getTranslationForKey("cancel")
            // The finish button calls returnData before dismiss; cancel only dismisses. With
            // setOutSideCancelable(false), touching outside does not close the picker.
            v.tv_finish.setOnClickListener {
                prefixOptions?.apply {
                    returnData()
                    dismiss()
                }
            }
            v.tv_cancel.setOnClickListener {
                prefixOptions?.apply {
                    dismiss()
                }
            }
        }.setContentTextSize(20)
            .setTextColorCenter(resources.getColor(R.color.black333333))
            .setDividerColor(resources.getColor(R.color.grey_aba9a2))
            .setOutSideCancelable(false)
            .build<CountrySMSBean>()
        // The picker is fed the same list the select callback indexes.
        prefixOptions?.setPicker(smsBeans)
    }

    // If currentSmsBean is null, both labels are set to null text.
    fun updatePageState() {
        requireView().tv_country.text = currentSmsBean?.country_name
        requireView().tv_country_number.text = currentSmsBean?.prefix
    }

    fun checkePhoneNumber(phoneNumber: String): Boolean {
        // Compares the prefix label with "+966" to pick the rule. Any other prefix accepts 5 to 15
        // characters inclusive, so "1234" fails and "12345" passes.
        if (requireView().tv_country_number.text == "+966") {
            return matchSAPhone(phoneNumber)
        } else {
            return phoneNumber.length >= 5 && phoneNumber.length <= 15
        }
    }

    fun matchSAPhone(content: String?): Boolean {
        // The regex needs a lead of 009665, 9665, +9665, 05 or 5, then one digit from the
        // bracketed set, then exactly seven digits. For example, "512345678" matches as "5", "1",
        // "2345678", and "0512345678" matches as "05", "1", "2345678".
        val regex = "^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$"
        return Pattern.matches(regex, content)
    }

    companion object {
        /**
         * Stores the three arguments under the keys that fromCart, bundleFirebase and initData
         * read back.
         */
        fun newInstance(fromCart: Boolean, bundleFirebase: Bundle?, secure: String?): SignInForPhoneFragment {
            val signFragment = SignInForPhoneFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromCart", fromCart)
            bundle.putParcelable("bundle", bundleFirebase)
            bundle.putString("secure", secure)
            signFragment.arguments = bundle
            return signFragment
        }
    }
}
