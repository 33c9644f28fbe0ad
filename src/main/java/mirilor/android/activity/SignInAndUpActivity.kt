/*
 * Shows a sign-in or sign-up form in one container and passes social-login results to the current
 * sign-in form. initData reads the intent extras and sets up the status bar. It then picks phone
 * or email sign-in from two settings, and the right button toggles between the sign-in and sign-up
 * forms using the same choice. googleLogin, facebookLogin and twitterLogin each set loginType and
 * create a handler whose callback stores the profile and gives a ThirdLoginBean to
 * currentFragment. onActivityResult routes results to the handler that loginType names.
 */
package mirilor.android.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment

import mirilor.android.R
import mirilor.android.base.BaseActivity
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.contract.SignInAndUpContract
import mirilor.android.fragment.SignInForEmailFragment
import mirilor.android.fragment.SignInForPhoneFragment
import mirilor.android.fragment.SignInFragment
import mirilor.android.fragment.SignUpForEmailFragment
import mirilor.android.fragment.SignUpForPhoneFragment
import mirilor.android.presenter.SignInAndUpPresenter
import mirilor.android.thirdlogin.FaceBookLogin
import mirilor.android.thirdlogin.GoogleLogin
import mirilor.android.thirdlogin.TwitterLogin
import mirilor.android.util.AppSettings
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.Utils
import mirilor.android.widget.StatusBar

class SignInAndUpActivity : BaseActivity<SignInAndUpPresenter>(), SignInAndUpContract.View {

    /**
     * 0 until a social login starts, then 1 for Google, 2 for Facebook or 3 for Twitter;
     * onActivityResult uses it to pick which handler receives the result.
     */
    var loginType = 0
        private set
    private var thirdUserId: String? = null
    var firstName: String? = null
        private set
    var lastName: String? = null
        private set
    private var email: String? = null
    var photoUrl: String? = null
        private set
    /**
     * Only the two sign-in switches assign this; the sign-up switches leave it unchanged, so
     * social results always go to the last sign-in fragment created.
     */
    private var currentFragment: SignInFragment? = null

    var googleLogin: GoogleLogin? = null
        private set
    private var faceBookLogin: FaceBookLogin? = null
    private var twitterLogin: TwitterLogin? = null

    private var fromCart = false

    /**
     * Falls back to empty when the "secure" extra is absent, and is handed to every fragment
     * factory.
     */
    private var secure: String = ""

    /**
     * May be null when the extra is missing; only the sign-in fragments receive it.
     */
    private var bundle: Bundle? = null

    /**
     * Calls findViewById on every access instead of caching the view.
     */
    private val statusbar: StatusBar
        get() = findViewById(R.id.statusbar)

    companion object {
        const val FROM_CART = "fromCart"
        const val BUNDLEFIREBASE = "bundle"
        // The two lookaheads need an uppercase ASCII letter and a digit anywhere, and .{8,} needs
        // at least eight characters; "Abcdefg1" matches, while "abcdefg1" fails for lack of a
        // capital.
        const val PASSWORD_REGEX = "^(?=.*[A-Z])(?=.*[0-9]).{8,}$" // 最少八位，包含一个大写字母和一个数字
    }

    override fun initData(savedInstanceState: Bundle?) {
        fromCart = intent.getBooleanExtra(FROM_CART, false)
        secure = intent.getStringExtra("secure") ?: ""
        bundle = intent.getParcelableExtra(BUNDLEFIREBASE)
        statusbar.setCenterText("")
        statusbar.setLeftLayoutVisible(View.VISIBLE)
        // Hides the keyboard before closing so it does not stay open over the previous screen.
        statusbar.setOnLeftClickListener {
            hintKbTwo()
            finish()
        }
        statusbar.setLeftText("")
        statusbar.setRightLayoutVisible(View.VISIBLE)
        // Starting the label at "sign_up" means the screen opens in sign-in mode, and the button
        // offers the other mode.
        statusbar.setRightText(AppTools.getTranslationForKey("sign_up"))

        //获取后端的配置表 signWithEmailNMobile 是"1"优先显示手机号登录，是"2"优先显示邮箱登录，signWithEmailNMobile不等于“1”“2”的话，signFirst是"1"默认先手机号，否则默认先邮箱
        val signWithEmailNMobile = AppSettings.getValueForKey(mContext,"signWithEmailNMobile")
        val signFirst = AppSettings.getValueForKey(mContext,"signFirst")

        // For example, signWithEmailNMobile "3" with signFirst "1" gives phone, and two missing
        // values give email.
        if (signWithEmailNMobile == "1"){
            changeSignInForPhone()
        }else if (signWithEmailNMobile == "2"){
            changeSignInForEmail()
        }else if (signFirst == "1"){
            changeSignInForPhone()
        }else{
            changeSignInForEmail()
        }
        // The mode is read back from the displayed text, so a label that equals neither
        // translation makes clicks do nothing. The two settings captured above are reused, so
        // sign-up uses the same channel as sign-in.
        statusbar.setOnRightClickListener {
            if (statusbar.rightTextView.text == AppTools.getTranslationForKey("sign_up")) {
                statusbar.rightTextView.text = AppTools.getTranslationForKey("sign_in")
                if (signWithEmailNMobile == "1"){
                    changeSignUpForPhone()
                }else if (signWithEmailNMobile == "2"){
                    changeSignUpForEmail()
                }else if (signFirst == "1"){
                    changeSignUpForPhone()
                }else{
                    changeSignUpForEmail()
                }
            } else if (statusbar.rightTextView.text == AppTools.getTranslationForKey("sign_in")) {
                statusbar.rightTextView.text = AppTools.getTranslationForKey("sign_up")
                if (signWithEmailNMobile == "1"){
                    changeSignInForPhone()
                }else if (signWithEmailNMobile == "2"){
                    changeSignInForEmail()
                }else if (signFirst == "1"){
                    changeSignInForPhone()
                }else{
                    changeSignInForEmail()
                }
            }
        }
    }

    /**
     * Each switch creates a new fragment and replaces whatever frameLayout holds.
     * commitAllowingStateLoss commits even after state is saved, but that change can be lost if
     * the activity is restored.
     */
    fun changeSignInForEmail() {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment = SignInForEmailFragment.newInstance(fromCart,bundle,secure)
        transaction.replace(R.id.frameLayout, currentFragment!!)
        transaction.commitAllowingStateLoss()
    }
    fun changeSignInForPhone() {
        val transaction = supportFragmentManager.beginTransaction()
        currentFragment = SignInForPhoneFragment.newInstance(fromCart,bundle,secure)
        transaction.replace(R.id.frameLayout, currentFragment!!)
        transaction.commitAllowingStateLoss()
    }

    fun changeSignUpForPhone(){
        val transaction = supportFragmentManager.beginTransaction()
        val signUp: Fragment = SignUpForPhoneFragment.newInstance(fromCart,secure)
        transaction.replace(R.id.frameLayout, signUp)
        transaction.commitAllowingStateLoss()
    }

    fun changeSignUpForEmail() {
        val transaction = supportFragmentManager.beginTransaction()
        val signUp: Fragment = SignUpForEmailFragment.newInstance(fromCart,secure)
        transaction.replace(R.id.frameLayout, signUp)
        transaction.commitAllowingStateLoss()
    }

    /**
     * Passes an already entered phone number into the email sign-up form; the status bar label is
     * not changed here.
     */
    fun changeSignUpForEmail(phone:String) {
        val transaction = supportFragmentManager.beginTransaction()
        val signUp: Fragment = SignUpForEmailFragment.newInstance(fromCart,phone,secure)
        transaction.replace(R.id.frameLayout, signUp)
        transaction.commitAllowingStateLoss()
    }

    override fun obtainPresenter(): SignInAndUpPresenter? {
        return SignInAndUpPresenter()
    }

    /**
     * Read-only view of thirdUserId; stays null until a social login succeeds.
     */
    val thirdToken: String? get() {
        return thirdUserId
    }

    /**
     * Only fromCart is forwarded. RESULT_OK is set for the caller, then this screen finishes so it
     * is not left behind the verification screen.
     */
    fun startVerify() {
        val intent = Intent(this, SmsVerifyActivity::class.java)
        intent.putExtra(FROM_CART, fromCart)
        startActivity(intent)
        Utils.hideKeyboard(this)
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showLoading() {
        loadingDialog.show()
    }

    override fun hideLoading() {
        loadingDialog.hide()
    }

    /**
     * The !! holds because each login method creates its handler in the same call that sets
     * loginType. With loginType 0 nothing is forwarded, and super always runs afterwards.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (loginType == 1) {
            googleLogin!!.onActivityResult(requestCode, resultCode, data)
        } else if (loginType == 2) {
            faceBookLogin!!.onActivityResult(requestCode, resultCode, data)
        } else if (loginType == 3) {
            twitterLogin!!.onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Logs the event to Firebase and Facebook analytics first. loginType is set before login
     * starts, so a returning activity result reaches this handler.
     */
    fun facebookLogin() {
        FirebaseUtils.firebaseLogEvent(mContext, "Sign_In_Facebook", null)
        FaceBookUtils.faceBookLogEvent(mContext, "Sign_In_Facebook", null)
        loginType = 2
        faceBookLogin = FaceBookLogin()
        faceBookLogin!!.login(mContext as SignInAndUpActivity,object : LoginCallback{
            override fun onSuccess(thirdUserId: String?,email: String?,firstName: String?,lastName: String?, photoUrl: String?) {
                this@SignInAndUpActivity.thirdUserId = thirdUserId
                this@SignInAndUpActivity.firstName = firstName
                this@SignInAndUpActivity.lastName = lastName
                this@SignInAndUpActivity.email = email
                this@SignInAndUpActivity.photoUrl = photoUrl
                // The safe call skips delivery if no sign-in fragment has been created; "facebook"
                // tags the provider in the bean.
                currentFragment?.getThirdLoginUser(ThirdLoginBean(thirdUserId, "facebook",email,photoUrl))
            }

            // Errors are dropped, so a failed or cancelled login shows nothing.
            override fun onError(msg: String?) {

            }

        })
    }

    fun twitterLogin() {
        FirebaseUtils.firebaseLogEvent(mContext, "Sign_In_Twitter", null)
        FaceBookUtils.faceBookLogEvent(mContext, "Sign_In_Twitter", null)
        // Each call replaces the previous Twitter handler with a fresh one.
        loginType = 3
        twitterLogin = TwitterLogin()
        twitterLogin!!.loginTwitter(mContext as SignInAndUpActivity,object : LoginCallback {
            override fun onSuccess(thirdUserId: String?,email: String?,firstName: String?,lastName: String?, photoUrl: String?) {
                this@SignInAndUpActivity.thirdUserId = thirdUserId
                this@SignInAndUpActivity.firstName = firstName
                this@SignInAndUpActivity.lastName = lastName
                this@SignInAndUpActivity.email = email
                this@SignInAndUpActivity.photoUrl = photoUrl
                // The same profile fields are stored on the activity, so the public getters show
                // the latest provider's values.
                currentFragment?.getThirdLoginUser(ThirdLoginBean(thirdUserId, "twitter",email,photoUrl))
            }

            override fun onError(msg: String?) {

            }
        })
    }

    fun googleLogin() {
        FirebaseUtils.firebaseLogEvent(mContext, "Sign_In_Google", null)
        FaceBookUtils.faceBookLogEvent(mContext, "Sign_In_Google", null)
        loginType = 1
        // Unlike the other providers, this handler takes the context in its constructor and is
        // exposed through a public getter.
        googleLogin = GoogleLogin(mContext)
        googleLogin!!.googleSignUp(mContext as SignInAndUpActivity,object : LoginCallback {
            override fun onSuccess(thirdUserId: String?,email: String?,firstName: String?,lastName: String?, photoUrl: String?) {
                this@SignInAndUpActivity.thirdUserId = thirdUserId
                this@SignInAndUpActivity.firstName = firstName
                this@SignInAndUpActivity.lastName = lastName
                this@SignInAndUpActivity.email = email
                this@SignInAndUpActivity.photoUrl = photoUrl
                // "google" tags the provider; null profile values pass through unchanged.
                currentFragment?.getThirdLoginUser(ThirdLoginBean(thirdUserId, "google",email,photoUrl))
            }

            override fun onError(msg: String?) {

            }

        })
    }

    /**
     * Returns the layout resource id for the base class to use instead of inflating it here.
     */
    override fun initView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_sign_in_and_sign_up
    }

    /**
     * Every profile value is nullable, so implementations and the receiving fragment must accept
     * missing email, names or photo.
     */
    interface LoginCallback {
        fun onSuccess(thirdUserId: String?,email:String?,firstName:String?,lastName:String?,photoUrl:String?)
        fun onError(msg: String?)
    }
}
