/*
 * Shows a sign-up form for first name, last name, email and password, translates its labels,
 * checks the input and passes it to the presenter, which either creates an account or binds a
 * third-party login. initData sets up the screen once the view exists. It uses the phone argument
 * and the host activity's state to decide whether the switch-to-phone link shows and whether the
 * name fields are prefilled. Tapping sign up requires the terms checkbox. signUp then checks every
 * field, marks each one with a tip and an underline, and submits only when all four tips are
 * hidden. The host must be SignInAndUpActivity, because its token, names, photo and login type
 * decide both the prefill and the submit branch.
 */
package mirilor.android.fragment

import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import mirilor.android.R
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.contract.SignUpForEmailContract
import mirilor.android.dialog.TermsExplainDialog
import mirilor.android.presenter.SignUpForEmailPresenter
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.EmailUtil
import mirilor.android.util.ToastUtils
import mirilor.android.util.gtm.GtmUtils

class SignUpForEmailFragment : SignUpFragment(), SignUpForEmailContract.View {

    override fun initView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated with no parent, so the returned view has no layout params from a
        // container; initData later finds every widget through requireView(), which throws if this
        // view has not yet been set as the fragment's view.
        return View.inflate(mContext, R.layout.fragment_sign_up_for_email, null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        (this.activity as SignInAndUpActivity).hideLoading()
        // Read only to hide the phone link below; signUp and isFromPhonePage read the argument
        // again instead of using this value, and an absent key gives the empty default.
        var phone = this.requireArguments().getString("phone", "")
        (requireView().findViewById<View>(R.id.sign_up_label) as TextView).setText(
            AppTools.getTranslationForKey(
                "sign_up"
            )
        )
        requireView().findViewById<AppCompatEditText>(R.id.edit_first_name)
            .setHint(AppTools.getTranslationForKey("user_first_name"))
        requireView().findViewById<AppCompatEditText>(R.id.edit_last_name)
            .setHint(AppTools.getTranslationForKey("user_last_name"))
        requireView().findViewById<AppCompatEditText>(R.id.edit_email)
            .setHint(AppTools.getTranslationForKey("user_email"))
        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd)
            .setHint(AppTools.getTranslationForKey("user_password"))

        (requireView().findViewById<View>(R.id.sign_up_txt) as TextView).setText(
            AppTools.getTranslationForKey(
                "sign_up"
            )
        )
        (requireView().findViewById<View>(R.id.check_out_but_up_email) as TextView).setText(
            AppTools.getTranslationForKey("continue_guest")
        )
        (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setVisibility(if (AppSettings.getValueForKey(
                this.mContext,
                "signWithEmailNMobile"
            ) == "1" || AppSettings.getValueForKey(
                this.mContext,
                "signWithEmailNMobile"
            ) == "2"
        ) 8 else 0)
        (requireView().findViewById<View>(R.id.tv_terms_email_up) as TextView).setText(
            AppTools.getTranslationForKey("terms_conditions")
        )
        // A phone number that was passed in hides the phone link whatever the setting above
        // decided, because this later call overrides the earlier visibility.
        if (!TextUtils.isEmpty(phone)) {
            (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setVisibility(8)
        }
        (requireView().findViewById<View>(R.id.tv_terms_email_up) as TextView).setOnClickListener() {
            // A new dialog is built on every tap, so repeated taps can stack several dialogs.
            TermsExplainDialog(this.mContext).show()
        }
        (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setText(
            AppTools.getTranslationForKey(
                "sign_up_with_phone_number"
            )
        )
        (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setPaintFlags((requireView().findViewById<View>(
            R.id.sign_up_for_phone
        ) as TextView).getPaintFlags() or Paint.UNDERLINE_TEXT_FLAG)
        (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setOnClickListener() {
            (this.activity as SignInAndUpActivity).changeSignUpForPhone()
        }
        (requireView().findViewById<View>(R.id.sign_up_txt) as TextView).setOnClickListener() {

            // With the terms box unchecked only a toast appears: no field is validated, no tip
            // changes and no analytics event is pushed.
            if (!(requireView().findViewById<View>(R.id.cb_Check_up_email) as CheckBox).isChecked()) {
                ToastUtils.getInstance().showToast(
                    AppTools.getTranslationForKey("sign_up_toast"),
                    false
                );
            } else {
                signUp()
            }

        }
        // A non-empty third-party token means the user came from a social login; its first and
        // last names are copied into the fields, and the phone link is hidden, overriding both
        // earlier visibility decisions.
        if (!TextUtils.isEmpty((this.mContext as SignInAndUpActivity).thirdToken)) {
            requireView().findViewById<AppCompatEditText>(R.id.edit_first_name)
                .setText((this.mContext as SignInAndUpActivity).firstName)
            requireView().findViewById<AppCompatEditText>(R.id.edit_last_name)
                .setText((this.mContext as SignInAndUpActivity).lastName)
            (requireView().findViewById<View>(R.id.sign_up_for_phone) as TextView).setVisibility(8)
        }

    }

    override fun obtainPresenter(): SignUpForEmailPresenter {
        // The presenter gets this fragment as its view; mPresenter in signUp is assumed to be the
        // object returned here.
        return SignUpForEmailPresenter(this)
    }


    private fun signUp() {
        // The event is pushed before validation, so attempts that fail the field checks are
        // counted too.
        GtmUtils.pushEventAllScreen(this.mContext, "Account", "Register", "Register")
        // These trimmed copies are used only for validation; the submit calls below read the raw
        // field text again, so surrounding spaces reach the presenter.
        val firstName = requireView().findViewById<AppCompatEditText>(R.id.edit_first_name).text.toString().trim()
        val lastName = requireView().findViewById<AppCompatEditText>(R.id.edit_last_name).text.toString().trim()
        val email = requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString().trim()
        val password = requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString().trim()
        // Each field has a tip label and an underline: a failed check shows the tip (visibility 0)
        // and sets the failure background, a passed check hides the tip (8) and restores the
        // normal background. The final submit gate reads only these tip visibilities, so every
        // check must run before it and must leave its tip hidden when it passes.
        if (TextUtils.isEmpty(firstName)) {
            (requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).setText(
                AppTools.getTranslationForKey(
                    "first_name_is_mandatory"
                )
            )
            (requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).setVisibility(0)
            // Swaps in the background drawable used for failing fields; the matching else branches
            // swap it back.
            requireView().findViewById<AppCompatEditText>(R.id.edit_first_name)
                .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
        } else {
            // Length is counted on the trimmed name and must be 2 to 50 characters: "A" fails,
            // "Al" passes and a 51-character name fails.
            if (firstName.length < 2 || firstName.length > 50) {
                (requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).setText(
                    AppTools.getTranslationForKey(
                        "firstname_error"
                    )
                )
                (requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).setVisibility(0)
                requireView().findViewById<AppCompatEditText>(R.id.edit_first_name)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
            } else {
                (requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).setVisibility(8)
                requireView().findViewById<AppCompatEditText>(R.id.edit_first_name)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_d5d5d5))
            }
        }

        if (TextUtils.isEmpty(lastName)) {
            (requireView().findViewById<View>(R.id.tip_last_name_txt) as TextView).setText(
                AppTools.getTranslationForKey(
                    "last_name_is_mandatory"
                )
            )
            (requireView().findViewById<View>(R.id.tip_last_name_txt) as TextView).setVisibility(0)
            requireView().findViewById<AppCompatEditText>(R.id.edit_last_name)
                .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
        } else {
            // Same 2 to 50 rule as the first name, applied to the trimmed last name.
            if (lastName.length < 2 || lastName.length > 50) {
                (requireView().findViewById<View>(R.id.tip_last_name_txt) as TextView).setText(
                    AppTools.getTranslationForKey(
                        "lastname_error"
                    )
                )
                (requireView().findViewById<View>(R.id.tip_last_name_txt) as TextView).setVisibility(0)
                requireView().findViewById<AppCompatEditText>(R.id.edit_last_name)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
            } else {
                (requireView().findViewById<View>(R.id.tip_last_name_txt) as TextView).setVisibility(8)
                requireView().findViewById<AppCompatEditText>(R.id.edit_last_name)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_d5d5d5))
            }
        }

        if (TextUtils.isEmpty(email)) {
            (requireView().findViewById<View>(R.id.tip_email_txt) as TextView).setText(
                AppTools.getTranslationForKey(
                    "email_is_mandatory"
                )
            )
            // In this branch the background is set before the tip is shown, unlike the other
            // fields; the order has no effect on the result.
            requireView().findViewById<AppCompatEditText>(R.id.edit_email)
                .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
            (requireView().findViewById<View>(R.id.tip_email_txt) as TextView).setVisibility(0)
        } else {
            // The format check is delegated to EmailUtil; only its boolean result is used here.
            if (!EmailUtil.isValidEmail(email)) {
                (requireView().findViewById<View>(R.id.tip_email_txt) as TextView).setText(
                    AppTools.getTranslationForKey(
                        "wrong_email_format"
                    )
                )
                (requireView().findViewById<View>(R.id.tip_email_txt) as TextView).setVisibility(0)
                requireView().findViewById<AppCompatEditText>(R.id.edit_email)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
            } else {
                (requireView().findViewById<View>(R.id.tip_email_txt) as TextView).setVisibility(8)
                requireView().findViewById<AppCompatEditText>(R.id.edit_email)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_d5d5d5))
            }
        }

        if (TextUtils.isEmpty(password)) {
            (requireView().findViewById<View>(R.id.tip_psword_txt) as TextView).setText(
                AppTools.getTranslationForKey(
                    "password_is_mandatory"
                )
            )
            (requireView().findViewById<View>(R.id.tip_psword_txt) as TextView).setVisibility(0)
            requireView().findViewById<AppCompatEditText>(R.id.edit_pswd)
                .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))
        } else {
            // At least 8 characters with an uppercase letter and a digit
            if (!password.matches(Regex("^(?=.*[A-Z])(?=.*[0-9]).{8,}$"))) {
                (requireView().findViewById<View>(R.id.tip_psword_txt) as TextView).setText(
                    AppTools.getTranslationForKey(
                        "password_error_tip"
                    )
                )
                (requireView().findViewById<View>(R.id.tip_psword_txt) as TextView).setVisibility(0)
                requireView().findViewById<AppCompatEditText>(R.id.edit_pswd)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_ff0000))

            } else {
                (requireView().findViewById<View>(R.id.tip_psword_txt) as TextView).setVisibility(8)
                requireView().findViewById<AppCompatEditText>(R.id.edit_pswd)
                    .setBackground(mContext.getDrawable(R.drawable.edit_underline_d5d5d5))
            }
        }

        // No third-party token means a plain registration through createAccount; otherwise the
        // form data is sent to bindThirdAccount along with the social login token.
        if (TextUtils.isEmpty((this.mContext as SignInAndUpActivity).thirdToken)) {
            // All four tips hidden means every check above passed; if any is visible, nothing is
            // sent and the shown tips explain why.
            if ((requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_last_name_txt
                ) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_email_txt
                ) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_psword_txt
                ) as TextView).visibility == 8
            ) {
                // A registration started from the phone page adds the phone argument as a fifth
                // value to the register input; otherwise the four-value overload is used.
                if (isFromPhonePage()) {
                    mPresenter.createAccount(
                        mContext,
                        mPresenter.createUserInputRegister(
                            requireView().findViewById<AppCompatEditText>(R.id.edit_first_name).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_last_name).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString(),
                            requireArguments().getString("phone", "")
                        )
                    )
                } else {
                    mPresenter.createAccount(
                        mContext,
                        mPresenter.createUserInputRegister(
                            requireView().findViewById<AppCompatEditText>(R.id.edit_first_name).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_last_name).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                            requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString()
                        )
                    )
                }

            }
        } else {
            if ((requireView().findViewById<View>(R.id.tip_first_name_txt) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_last_name_txt
                ) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_email_txt
                ) as TextView).visibility == 8 && (requireView().findViewById<View>(
                    R.id.tip_psword_txt
                ) as TextView).visibility == 8
            ) {
                // The numeric login type stored on the activity becomes a provider name; any value
                // other than 1, 2 or 3 becomes null, and that null is still passed into
                // ThirdLoginBean.
                var loginType =
                    when ((this.activity as SignInAndUpActivity).loginType) {
                        1 -> "google"
                        2 -> "facebook"
                        3 -> "twitter"
                        else -> null
                    }
                // The bean holds token, provider, email, password, first name, last name and photo
                // URL in that order, so this order must match the constructor's parameters.
                mPresenter.bindThirdAccount(
                    mContext,
                    ThirdLoginBean(
                        (this.mContext as SignInAndUpActivity).thirdToken,
                        loginType,
                        requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_first_name).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_last_name).text.toString(),
                        (this.mContext as SignInAndUpActivity).photoUrl
                    ), true
                );
            }


        }


    }


    /**
     * Both factories store fromCart, which getFromCart reads. Only the phone variant stores a
     * phone value, and isFromPhonePage tests that value, so which factory was used decides the
     * registration call in signUp.
     */
    companion object {
        /**
         * 通过邮箱
         */
        fun newInstance(fromCart: Boolean, secure: String?): SignUpForEmailFragment {
            val fragment = SignUpForEmailFragment()
            val args = Bundle()
            args.putBoolean("fromCart", fromCart)
            args.putString("secure", secure)
            // Setting arguments before the fragment is added is what lets requireArguments() in
            // initData, getFromCart and isFromPhonePage succeed; without it they throw.
            fragment.arguments = args
            return fragment
        }

        /**
         * 通过手机号
         */
        fun newInstance(fromCart: Boolean, phone: String, secure: String?): SignUpForEmailFragment {
            val fragment = SignUpForEmailFragment()
            val args = Bundle()
            args.putBoolean("fromCart", fromCart)
            args.putString("phone", phone)
            fragment.arguments = args
            // An empty phone string passed here makes isFromPhonePage false, so such a fragment
            // behaves like the email variant.
            return fragment
        }
    }

    /**
     * A missing fromCart key falls back to false.
     */
    override fun getFromCart() =
        this.requireArguments().getBoolean("fromCart", false)

    override fun isFromPhonePage(): Boolean {
        // True only for a non-empty phone argument; a fragment built by the email factory has no
        // such key and gets the empty default.
        return this.requireArguments().getString("phone", "") != ""
    }
}
