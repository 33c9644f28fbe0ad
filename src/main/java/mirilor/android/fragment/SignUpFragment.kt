/*
 * Abstract base for sign-up screens that reacts to SignUpPresenter results and walks the user
 * through account creation, optional cart merging and the next screen. After a successful sign-up
 * or account bind it stores the token and user profile, and if a quoteId is saved it asks the
 * presenter to synchronize that cart to the new customer. A successful synchronization stores the
 * returned cart in cartResponse and, for cart-origin subclasses, requests totals, which are then
 * copied into that same object. Every finished path either finishes the host SignInAndUpActivity
 * or starts verification, depending on isFromPhonePage; subclasses supply getFromCart.
 */
package mirilor.android.fragment

import android.text.TextUtils
import mirilor.android.activity.SignInAndUpActivity
import mirilor.android.base.BaseFragment
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignUpContract
import mirilor.android.dialog.AlertDialog
import mirilor.android.presenter.SignUpPresenter
import mirilor.android.util.AppTools
import mirilor.android.util.FaceBookUtils
import mirilor.android.util.FirebaseUtils
import mirilor.android.util.OneSignalUtil
import mirilor.android.util.SharedPreferenceManager
import mirilor.android.util.ToastUtils
import mirilor.android.util.Utils

abstract class SignUpFragment : BaseFragment<SignUpPresenter>(), SignUpContract.View {

    /**
     * Cart returned by synchronization; getCartAndSummarySuccess dereferences it with !!, so that
     * callback depends on onSynchronizeSuccess having run first on this instance.
     */
    private var cartResponse: CartResponse? = null

    override fun obtainPresenter(): SignUpPresenter {
        return SignUpPresenter(this);
    }

    /**
     * The token is saved only when present; if result.user is null, nothing after the profile
     * check runs, so no synchronization or navigation happens.
     */
    override fun createAccountSuccess(result: LoginResult) {
        ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("user_create_account_msg"))
        FaceBookUtils.faceBookLogEvent(mContext, "Sign_Up_Succeed",null)
        FirebaseUtils.firebaseLogEvent(mContext, "Sign_Up_Succeed", null)
        if (result.token != null) {
            SharedPreferenceManager.getInstance(mContext).setValue("token", result.token)
        }
        if (result.user != null) {
            SharedPreferenceManager.getInstance(mContext).setUserProfil(result.user)
            // Tags the push service with the user id as text and the email, e.g. id 42 gives "42".
            OneSignalUtil.addTagOneSignal(mContext, result.user.id.toString(), result.user.email)
            /**
             * quoteId 不为空，先同步
             */
            if (!TextUtils.isEmpty(
                    SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "") as CharSequence
                )) {
                // The saved quoteId is the cart to merge; the customer id is the new user's id
                // converted to text.
                var customer = Customer()
                customer.customerId = result.user.id.toString()
                mPresenter.synchronize(mContext, customer)
            } else {
                // With no cart to merge the flow ends here: phone-page subclasses close the
                // activity, all others go to verification.
                if (isFromPhonePage()) {
                    (mContext as SignInAndUpActivity).finish()
                } else {
                    (mContext as SignInAndUpActivity).startVerify()
                }
            }
        }
    }

    override fun createAccountFailed(message: String?) {
        AlertDialog(mContext, message).show();
    }

    /**
     * A result with a null id is ignored entirely, leaving the user on this screen with no
     * navigation.
     */
    override fun onSynchronizeSuccess(result: CartResponse) {
        if (result.id != null) {
            cartResponse = result
            // Overwrites the stored quoteId with the id returned by synchronization.
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", cartResponse?.id)
            // Cart-origin flows set the changed flag and defer navigation to the cart summary
            // callbacks; other flows navigate now.
            if (getFromCart()) {
                SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", true)
                mPresenter.getCartAndSummary(mContext)
            } else {
                if (isFromPhonePage()) {
                    (mContext as SignInAndUpActivity).finish()
                } else {
                    (mContext as SignInAndUpActivity).startVerify()
                }
            }
        }
    }

    /**
     * Only clears the changed flag; no message and no navigation follow.
     */
    override fun onSynchronizeFailed(message: String?) {
        SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", false)
    }

    /**
     * Copies the summary totals into the cached cart: tax_amount becomes displayTax and
     * grand_total fills both grand_total and displayGrandTotal, then the cart is persisted before
     * navigating.
     */
    override fun getCartAndSummarySuccess(result: ShoppingCartBean) {
        cartResponse!!.items_qty = result.items_qty
        cartResponse!!.subtotal = result.subtotal
        cartResponse!!.grand_total = result.grand_total
        cartResponse!!.shipping_amount = result.shipping_amount
        cartResponse!!.discount_amount = result.discount_amount
        cartResponse!!.displayTax = result.tax_amount
        cartResponse!!.extension_attributes.couponcode = result.coupon_code
        cartResponse!!.displayGrandTotal=result.grand_total
        SharedPreferenceManager.getInstance(mContext).cartResponse = cartResponse
        if (isFromPhonePage()) {
            (mContext as SignInAndUpActivity).finish()
        } else {
            (mContext as SignInAndUpActivity).startVerify()
        }

    }

    /**
     * Navigation still happens on failure; a toast appears only for a non-null message.
     */
    override fun getCartAndSummaryFailed(message: String?) {
        if (message != null) {
            ToastUtils.getInstance().showToast(message)
        }
        if (isFromPhonePage()) {
            (mContext as SignInAndUpActivity).finish()
        } else {
            (mContext as SignInAndUpActivity).startVerify()
        }
    }


    /**
     * Both loading methods cast mContext, so the host must be a SignInAndUpActivity.
     */
    override fun showLoading() {
        (mContext as SignInAndUpActivity).showLoading();

    }

    override fun hideLoading() {
        (mContext as SignInAndUpActivity).hideLoading();
    }

    protected abstract fun getFromCart(): Boolean
    /**
     * Defaults to false, which makes startVerify the default final step.
     */
    protected open fun isFromPhonePage(): Boolean {
        return false
    }


    /**
     * isSkip selects the analytics event name and whether verification starts when there is no
     * cart to merge.
     */
    override fun onBindThirdAccountSuccess(loginResult: LoginResult, isSkip: Boolean) {
        if (isSkip) {
            FaceBookUtils.faceBookLogEvent(mContext, "Create_Account_Succeed",null)
            FirebaseUtils.firebaseLogEvent(mContext, "Create_Account_Succeed", null)
        } else {
            FaceBookUtils.faceBookLogEvent(mContext, "Link_Account_Succeed", null)
            FirebaseUtils.firebaseLogEvent(mContext, "Link_Account_Succeed", null)
        }

        if (loginResult.user != null) {
            SharedPreferenceManager.getInstance(mContext).setUserProfil(loginResult.user)
        }

        if (loginResult.token != null) {
            SharedPreferenceManager.getInstance(mContext).setValue("token", loginResult.token)
        }

        // Same cart-merge check as createAccountSuccess; synchronization then continues through
        // onSynchronizeSuccess.
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "") as CharSequence)) {
            var customer = Customer()
            customer.customerId = "" + loginResult.user.id
            mPresenter.synchronize(mContext, customer)
        } else {
            // With no cart to merge, the keyboard is hidden and only the skip case moves on to
            // verification; otherwise the user stays here.
            Utils.hideKeyboard(mContext)
            if (isSkip) {
                (mContext as SignInAndUpActivity).startVerify()
            }
        }
    }

    override fun onBindThirdAccountFailed(msg: String?) {
        // The dialog is shown first and its text set afterwards.
        val dialog = AlertDialog(mContext)
        dialog.show()
        dialog.setContent(msg)
    }

}
