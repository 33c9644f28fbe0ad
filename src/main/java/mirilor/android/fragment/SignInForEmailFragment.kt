/*
 * Email-and-password sign-in screen that runs inside SignInAndUpActivity, which it casts its
 * activity and context to for loading, social logins, the phone screen and any pending third-party
 * token. initData fills translated labels, decides which links and buttons show from app settings
 * and the arguments from newInstance, and wires the clicks. When the activity holds a third-party
 * token the screen is in binding mode: a valid sign-in binds that account instead of logging in.
 * Otherwise the presenter is asked which social logins to offer and answers through
 * onThirdVisibleSuccess. signIn validates both fields and uses the error tips' visibility to
 * decide whether to send a request, and loginConnexionFailed offers a retry dialog.
 */
package mirilor.android.fragment

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import mirilor.android.R
import mirilor.android.activity.CheckOutCartActivity
import mirilor.android.activity.ForgotPasswordActivity
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.ThirdLoginVisibleBean
import mirilor.android.contract.SignInForEmailContract
import mirilor.android.dialog.ConnexionDialog
import mirilor.android.dialog.TermsExplainDialog
import mirilor.android.presenter.SignInForEmailPresenter
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.EmailUtil
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.ToastUtils
import mirilor.android.util.gtm.GtmUtils

/**
 * Every cast below assumes the host is SignInAndUpActivity; hosting it elsewhere fails with a
 * ClassCastException.
 */
class SignInForEmailFragment : SignInFragment(), SignInForEmailContract.View {

    /**
     * Created on the first connection failure and reused for later ones, so only one retry dialog
     * exists per fragment.
     */
    private var connexionDialog: ConnexionDialog? = null
    private var secure: String? = null


    override fun initView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return View.inflate(mContext, R.layout.fragment_sign_in_for_email, null)
    }

    /**
     * The host's loading indicator is hidden first, since this screen is now ready to show.
     */
    override fun initData(savedInstanceState: Bundle?) {
        (activity as SignInAndUpActivity).hideLoading()
        requireView().findViewById<TextView>(R.id.sign_in_label).text =
            AppTools.getTranslationForKey("sign_in")
        requireView().findViewById<AppCompatEditText>(R.id.edit_email).hint =
            AppTools.getTranslationForKey("user_email")
        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).hint =
            AppTools.getTranslationForKey("user_password")
        requireView().findViewById<TextView>(R.id.sign_in_txt).text =
            AppTools.getTranslationForKey("sign_in")
        requireView().findViewById<TextView>(R.id.tv_log_in).text =
            AppTools.getTranslationForKey("log_in_with")
        requireView().findViewById<TextView>(R.id.sign_in_for_phone).text =
            AppTools.getTranslationForKey("sign_in_with_phone")
        requireView().findViewById<TextView>(R.id.sign_in_for_phone).paintFlags =
            requireView().findViewById<TextView>(R.id.sign_in_for_phone)
                .paintFlags or Paint.UNDERLINE_TEXT_FLAG
        requireView().findViewById<TextView>(R.id.forgot_pswd_txt).text =
            AppTools.getTranslationForKey("user_forgot_password")
        requireView().findViewById<TextView>(R.id.check_out_but_in_email).text =
            AppTools.getTranslationForKey("continue_guest")
        requireView().findViewById<TextView>(R.id.tv_terms_phone_in_email).text =
            AppTools.getTranslationForKey("terms_conditions")
        // Setting values "1" and "2" hide the phone sign-in link; any other value shows it, and
        // binding mode further down may hide it again.
        if (AppSettings.getValueForKey(mContext, "signWithEmailNMobile") ==
            "1" || AppSettings.getValueForKey(mContext, "signWithEmailNMobile") == "2"
        ) {
            requireView().findViewById<TextView>(R.id.sign_in_for_phone).visibility =
                View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.sign_in_for_phone).visibility =
                View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.sign_in_for_phone).setOnClickListener {
            (activity as SignInAndUpActivity).changeSignInForPhone()
        }
        // Sign-in runs only with the terms box ticked; otherwise the user just sees a translated
        // toast and no field is checked.
        requireView().findViewById<TextView>(R.id.sign_in_txt).setOnClickListener {
            if (!requireView().findViewById<CheckBox>(R.id.cb_Check_in_email).isChecked) {
                ToastUtils.getInstance().showToast(
                    AppTools.getTranslationForKey("sign_in_toast"),
                    false
                )
            } else {
                signIn()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_terms_phone_in_email).setOnClickListener {
            TermsExplainDialog(mContext).show()
        }
        // The same event name goes to both the Facebook and Firebase loggers before the
        // forgot-password screen opens.
        requireView().findViewById<TextView>(R.id.forgot_pswd_txt).setOnClickListener {
            FaceBookUtils.faceBookLogEvent(
                mContext,
                "Sign_In_ForgotPsw",
                null
            )
            FirebaseUtils.firebaseLogEvent(
                mContext,
                "Sign_In_ForgotPsw",
                null
            )
            startActivity(Intent(mContext, ForgotPasswordActivity::class.java))
        }

        // The guest checkout button shows only when a non-empty "secure" argument was passed and
        // the "checkoutOnOff" setting is exactly "on"; for example "secure" = "abc" with
        // "checkoutOnOff" = "off" leaves it hidden.
        val secure = requireArguments().getString("secure")
        if (secure?.isNotEmpty()!!) {
            if (AppSettings.getValueForKey(mContext, "checkoutOnOff") == "on") {
                requireView().findViewById<TextView>(R.id.check_out_but_in_email).visibility =
                    View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.check_out_but_in_email).visibility =
                    View.GONE
            }
        } else {
            requireView().findViewById<TextView>(R.id.check_out_but_in_email).visibility =
                View.GONE
        }
        // Opens the cart checkout on top of this screen without finishing it, so back returns
        // here.
        requireView().findViewById<TextView>(R.id.check_out_but_in_email).setOnClickListener {
            FirebaseUtils.firebaseLogEvent(
                activity,
                "sign_in_continue_checkout",
                null
            )
            startActivity(Intent(activity, CheckOutCartActivity::class.java))
        }
        requireView().findViewById<ImageView>(R.id.iv_twitter).setOnClickListener {
            (activity as SignInAndUpActivity).twitterLogin()
        }
        requireView().findViewById<ImageView>(R.id.iv_facebook).setOnClickListener {
            (activity as SignInAndUpActivity).facebookLogin()
        }
        requireView().findViewById<ImageView>(R.id.iv_google).setOnClickListener {
            (activity as SignInAndUpActivity).googleLogin()
        }
        // A non-empty third-party token means a social login must be linked to an email account:
        // the phone link is hidden and a hint is shown instead of asking which social buttons to
        // offer.
        if (!TextUtils.isEmpty((mContext as SignInAndUpActivity).thirdToken)) {
            requireView().findViewById<TextView>(R.id.sign_in_for_phone).visibility =
                View.GONE
            requireView().findViewById<TextView>(R.id.tv_bind_hint).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_bind_hint).text =
                AppTools.getTranslationForKey("sign_in_hint")
        } else {
            // The answer comes back asynchronously in onThirdVisibleSuccess, which sets the social
            // icons' visibility.
            mPresenter.getThirdLoginVisible(mContext)
        }
    }

    companion object {

        /**
         * The keys "fromCart", "bundle" and "secure" must match those read by the getters below
         * and by initData.
         */
        fun newInstance(
            fromCart: Boolean, bundleFirebase: Bundle?, secure: String?
        ): SignInForEmailFragment {
            val fragment = SignInForEmailFragment()
            val bundle = Bundle()
            bundle.putBoolean("fromCart", fromCart)
            bundle.putParcelable("bundle", bundleFirebase)
            bundle.putString("secure", secure)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun obtainPresenter(): SignInForEmailPresenter {
        return SignInForEmailPresenter(this)
    }

    /**
     * Read from the arguments on each access; false when the key is absent.
     */
    override val fromCart: Boolean get() {
        return requireArguments().getBoolean("fromCart", false)
    }

    override val bundleFirebase: Bundle? get() {
            return requireArguments().getParcelable("bundle")
    }

    /**
     * Each icon follows its own flag, and both login containers show when at least one flag is
     * true; for example only isGoogle true shows the Google icon, hides the other two and keeps
     * both containers visible.
     */
    override fun onThirdVisibleSuccess(thirdLoginVisibleBean: ThirdLoginVisibleBean) {
        if (thirdLoginVisibleBean.isFacebook) {
            requireView().findViewById<ImageView>(R.id.iv_facebook).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_facebook).visibility = View.GONE
        }
        if (thirdLoginVisibleBean.isGoogle) {
            requireView().findViewById<ImageView>(R.id.iv_google).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_google).visibility = View.GONE
        }
        if (thirdLoginVisibleBean.isTwitter) {
            requireView().findViewById<ImageView>(R.id.iv_twitter).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.iv_twitter).visibility = View.GONE
        }
        if (thirdLoginVisibleBean.isFacebook || thirdLoginVisibleBean.isGoogle || thirdLoginVisibleBean.isTwitter) {
            requireView().findViewById<LinearLayout>(R.id.content_login_icon).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.content_login).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.content_login_icon).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.content_login).visibility = View.GONE
        }
    }

    /**
     * Both fields are checked on every call, so an empty email and an empty password show their
     * errors together.
     */
    private fun signIn() {
        GtmUtils.pushEventAllScreen(
            mContext,
            "Account",
            "Sign in",
            "Sign in"
        )
        // The trimmed copies serve only the checks; the requests below read the field text again
        // as typed.
        val email = requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString().trim()
        val pwd = requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString().trim()
        // Empty email gives "email_is_mandatory", a non-empty but invalid one gives
        // "wrong_email_format", both with a red underline; a valid one hides the tip and restores
        // the grey underline.
        if (TextUtils.isEmpty(email)) {
            requireView().findViewById<TextView>(R.id.tip_email_txt).text =
                AppTools.getTranslationForKey("email_is_mandatory")
            requireView().findViewById<TextView>(R.id.tip_email_txt).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.edit_email).background =
                mContext.getDrawable(R.drawable.edit_underline_ff0000)
        } else if (!EmailUtil.isValidEmail(email)) {
            requireView().findViewById<TextView>(R.id.tip_email_txt).text =
                AppTools.getTranslationForKey("wrong_email_format")
            requireView().findViewById<TextView>(R.id.tip_email_txt).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.edit_email).background =
                mContext.getDrawable(R.drawable.edit_underline_ff0000)
        } else {
            requireView().findViewById<TextView>(R.id.tip_email_txt).visibility =
                View.GONE
            requireView().findViewById<AppCompatEditText>(R.id.edit_email).background =
                mContext.getDrawable(R.drawable.edit_underline_d5d5d5)
        }
        // The password is only checked for being empty; no length or format rule applies here.
        if (TextUtils.isEmpty(pwd)) {
            requireView().findViewById<TextView>(R.id.tip_psword_txt).text =
                AppTools.getTranslationForKey(
                    "password_is_mandatory"
                )
            requireView().findViewById<TextView>(R.id.tip_psword_txt).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).background =
                mContext.getDrawable(R.drawable.edit_underline_ff0000)
        } else {
            requireView().findViewById<TextView>(R.id.tip_psword_txt).visibility =
                View.GONE
            requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).background =
                mContext.getDrawable(R.drawable.edit_underline_d5d5d5)
        }
        // Each branch above sets its tip's visibility on this call, so both tips being GONE means
        // both checks just passed and it is safe to send the request.
        if (requireView().findViewById<TextView>(R.id.tip_email_txt).visibility == View.GONE
            && requireView().findViewById<TextView>(R.id.tip_psword_txt).visibility == View.GONE
        ) {
            if (!TextUtils.isEmpty((mContext as SignInAndUpActivity).thirdToken)) {
                // The activity's loginType maps 1 to "google", 2 to "facebook" and 3 to "twitter";
                // any other value sends a null type.
                val type = when ((activity as SignInAndUpActivity).loginType) {
                    2 -> {
                        "facebook"
                    }
                    1 -> {
                        "google"
                    }
                    3 -> {
                        "twitter"
                    }
                    else -> {
                        null
                    }
                }
                // Binding sends the pending token, its type, the typed email and password and the
                // activity's photo URL, with false as the last argument.
                mPresenter.bindThirdAccount(
                    mContext,
                    ThirdLoginBean(
                        (mContext as SignInAndUpActivity).thirdToken,
                        type,
                        requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString(),
                        (mContext as SignInAndUpActivity).photoUrl
                    ), false
                )
            } else {
                (mPresenter as SignInForEmailPresenter).getLogin(
                    mContext, (mPresenter as SignInForEmailPresenter).createUserInputLogin(
                        requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString()
                    )
                )
            }
        }
    }

    /**
     * The retry action reads the email and password fields when it runs, so edits made after the
     * failure are sent; it always calls getLogin, even when the first attempt was a bind.
     */
    override fun loginConnexionFailed() {
        if (connexionDialog == null) {
            connexionDialog = ConnexionDialog(mContext) {
                (mPresenter as SignInForEmailPresenter).getLogin(
                    mContext, (mPresenter as SignInForEmailPresenter).createUserInputLogin(
                        requireView().findViewById<AppCompatEditText>(R.id.edit_email).text.toString(),
                        requireView().findViewById<AppCompatEditText>(R.id.edit_pswd).text.toString()
                    )
                )
            }
        }
        // Shown on every failure, including when the dialog was built by an earlier one.
        connexionDialog!!.show()
    }
}
