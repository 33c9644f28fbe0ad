/*
 * Handles the sign-in screen's presenter results for email login and for third-party login and
 * account linking. After any successful login, the user profile and token are saved to shared
 * preferences. If a "quoteId" is already stored, the presenter synchronizes that cart to the
 * customer id; otherwise the host activity finishes. A successful sync stores the returned quote
 * id and, when the subclass reports fromCart, fetches cart totals before opening CartActivity. The
 * cartResponse field carries the sync result into the totals callback, so getCartAndSummarySuccess
 * depends on onSynchronizeSuccess having run first.
 */
package mirilor.android.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import mirilor.android.EventBusManager
import mirilor.android.activity.CartActivity
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.base.BaseFragment
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignInContract
import mirilor.android.dialog.AlertDialog
import mirilor.android.event.NotificationStateBean
import mirilor.android.presenter.SignInPresenter
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.OneSignalUtil
import mirilor.android.util.SharedPreferenceManager
import mirilor.android.util.Utils

import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.twitter.sdk.android.core.identity.TwitterAuthClient

abstract class SignInFragment : BaseFragment<SignInPresenter>(), SignInContract.View {

    /**
     * Username from the last getThirdLoginUser call; getThirdLoginUserSuccess reads it to decide
     * whether to switch to email sign-in when no user comes back.
     */
    private var email: String? = null
    /**
     * Set only by onSynchronizeSuccess when the id is non-null. getCartAndSummarySuccess
     * dereferences it with !!, so it throws if totals arrive without a prior successful sync.
     */
    private var cartResponse: CartResponse? = null

    override fun loginSuccess(result: LoginResult) {
        FaceBookUtils.faceBookLogEvent(mContext, "Sign_In_Succeed", null)
        FirebaseUtils.firebaseLogEvent(mContext, "Sign_In_Succeed", null)
        if (result.user != null) {
            SharedPreferenceManager.getInstance(mContext).setUserProfil(result.user)
            // Concatenating with "" turns the numeric id into a String, e.g. 42 becomes "42".
            OneSignalUtil.addTagOneSignal(mContext, result.user.id.toString() + "", result.user.email)
        }

        if (result.token != null)
            SharedPreferenceManager.getInstance(mContext).setValue("token", result.token)
        // A non-empty quoteId means a cart existed before login, so it is synchronized to the
        // customer; the outcome returns through onSynchronizeSuccess or onSynchronizeFailed, and
        // the activity is not finished here.
        if (!TextUtils.isEmpty(SharedPreferenceManager
                .getInstance(mContext)
                .getValue("quoteId", ""))) {
            val customer = Customer()
            customer.customerId = result.user.id.toString() + ""
            mPresenter.synchronize(mContext, customer)
        } else {
            Utils.hideKeyboard(mContext)
            (mContext as SignInAndUpActivity).finish()
        }
        // Posted on both branches, whether a sync was started or finish was requested.
        EventBusManager.getInstance().post(NotificationStateBean())
    }

    override fun loginFailed(message: String?) {
        // One dialog is created lazily and reused, so repeated failures update its text instead of
        // creating new dialogs.
        if (alertDialog == null) {
            alertDialog = AlertDialog(mContext, message)
        } else {
            alertDialog?.setContent(message)
        }
        alertDialog?.show()
    }

    override fun onSynchronizeSuccess(result: CartResponse) {
        // A response without an id is ignored entirely: no quoteId is saved and the screen stays
        // open.
        if (null != result.id) {
            cartResponse = result
            val sharedPreferenceManager = SharedPreferenceManager.getInstance(mContext)
            sharedPreferenceManager.setValue("quoteId", cartResponse?.id)
            // fromCart comes from the subclass. Only that path refreshes totals and opens the
            // cart; every other path just closes the screen.
            if (fromCart) {
                // Marks the cart as changed; onSynchronizeFailed sets the same flag to false.
                SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", true)
                mPresenter.getCartAndSummary(mContext)
            } else {
                Utils.hideKeyboard(mContext)
                (mContext as SignInAndUpActivity).finish()
            }
        }
    }

    override fun onSynchronizeFailed(message: String?) {
        SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", false)
    }

    override fun getCartAndSummarySuccess(result: ShoppingCartBean) {
        // Copies the fresh totals into the synced quote and saves it before CartActivity is
        // started.
        cartResponse!!.let {
            it.items_qty = result.items_qty
            it.subtotal = result.subtotal
            it.grand_total = result.grand_total
            it.shipping_amount = result.shipping_amount
            it.discount_amount = result.discount_amount

            // Tax and grand total also fill the display fields, so the grand total is written
            // twice.
            it.displayTax = result.tax_amount
            it.extension_attributes.couponcode = result.coupon_code
            it.displayGrandTotal = result.grand_total

            SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse)

        }
        val intent = Intent(mContext, CartActivity::class.java)
        startActivity(intent)
        Utils.hideKeyboard(mContext)
        (mContext as SignInAndUpActivity).finish()
        FirebaseUtils.firebaseLogEvent(mContext, "", bundleFirebase)
    }

    /**
     * Closes the screen without opening the cart, so a failed totals fetch still ends the sign-in
     * flow.
     */
    override fun getCartAndSummaryFailed(message: String?) {
        Utils.hideKeyboard(mContext)
        (mContext as SignInAndUpActivity).finish()
    }

    override fun showLoading() {
        (mContext as SignInAndUpActivity).showLoading()
    }

    override fun hideLoading() {
        (mContext as SignInAndUpActivity).hideLoading()
    }

    override fun getThirdLoginUserSuccess(loginResult: LoginResult) {
        // Ends the provider session that supplied the credentials, chosen by loginType as the
        // inline comments label it; any other value skips this step.
        when ((activity!! as SignInAndUpActivity).loginType) {
            1 -> {
                //google login
                (activity!! as SignInAndUpActivity).googleLogin!!
                        .googleSignInClient.signOut()
            }
            2 -> {
                //facebook
                val accessToken = AccessToken.getCurrentAccessToken()
                val isLoggedIn = accessToken != null && !accessToken.isExpired
                if (isLoggedIn) {
                    LoginManager.getInstance().logOut()
                }
            }
            3 -> {
                //twitter
                val twitterAuthClient = TwitterAuthClient()
                twitterAuthClient.cancelAuthorize()
            }
        }

        // A null user means no account matched. Email sign-in is shown only when the provider gave
        // no username; otherwise nothing further happens.
        if (null == loginResult.user) {
            if (TextUtils.isEmpty(email)) {
                (mContext as SignInAndUpActivity).changeSignInForEmail()
            }
        } else {
            if (loginResult.user != null) {
                SharedPreferenceManager.getInstance(mContext).setUserProfil(loginResult.user)
            }

            if (loginResult.token != null)
                SharedPreferenceManager.getInstance(mContext).setValue("token", loginResult.token)
            if (!TextUtils.isEmpty(SharedPreferenceManager
                    .getInstance(mContext)
                    .getValue("quoteId", ""))) {
                val customer = Customer()
                customer.customerId = loginResult.user.id.toString() + ""
                mPresenter.synchronize(mContext, customer)
            } else {
                Utils.hideKeyboard(mContext)
                (mContext as SignInAndUpActivity).finish()
            }
        }

    }

    override fun getThirdLoginUserFailed(message: String?) {

    }

    /**
     * isSkip selects which analytics events fire. When no quote is stored, it also chooses between
     * starting verification and finishing the activity.
     */
    override fun onBindThirdAccountSuccess(loginResult: LoginResult, isSkip: Boolean) {
        if (isSkip) {
            FaceBookUtils.faceBookLogEvent(mContext, "Create_Account_Succeed", null)
            FirebaseUtils.firebaseLogEvent(mContext, "Create_Account_Succeed", null)
        } else {
            FaceBookUtils.faceBookLogEvent(mContext, "Link_Account_Succeed", null)
            FirebaseUtils.firebaseLogEvent(mContext, "Link_Account_Succeed", null)
        }
        if (loginResult.user != null) {
            SharedPreferenceManager.getInstance(mContext).setUserProfil(loginResult.user)
        }

        if (loginResult.token != null)
            SharedPreferenceManager.getInstance(mContext).setValue("token", loginResult.token)
        if (!TextUtils.isEmpty(SharedPreferenceManager
                .getInstance(mContext)
                .getValue("quoteId", ""))) {
            val customer = Customer()
            customer.customerId = loginResult.user.id.toString() + ""
            mPresenter.synchronize(mContext, customer)
        } else {
            Utils.hideKeyboard(mContext)
            if (isSkip)
                (mContext as SignInAndUpActivity).startVerify()
            else
                (mContext as SignInAndUpActivity).finish()
        }
    }

    override fun onBindThirdAccountFailed(msg: String?) {
        // Unlike loginFailed, this builds a new dialog on every call and sets its content after
        // showing it.
        val dialog = AlertDialog(mContext)
        dialog.show()
        dialog.setContent(msg)
    }

    /**
     * Shared only by loginFailed.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Supplied by the subclass and read after a successful sync to decide whether to open the
     * cart.
     */
    abstract val fromCart: Boolean
    abstract val bundleFirebase: Bundle?

    fun getThirdLoginUser(thirdLoginBean: ThirdLoginBean) {
        // Stored before the request, because getThirdLoginUserSuccess reads it when the result
        // arrives.
        email = thirdLoginBean.username
        mPresenter.getThirdLoginUser(mContext, thirdLoginBean)
    }

    override fun onThirdVisibleFailed(msg: String?) {

    }
}
