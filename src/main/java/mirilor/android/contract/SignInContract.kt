/*
 * Sign-in contract that the email and phone variants extend. It covers cart fetch and sync,
 * third-party login, account binding, and whether third-party login is shown. Each Model method
 * emits an Observable whose type matches the argument of a View success callback, such as
 * getThirdLoginUser's LoginResult for getThirdLoginUserSuccess.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.ThirdLoginVisibleBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.product.Customer
import io.reactivex.Observable

/**
 *desc 登录协议
 */
interface SignInContract {
    interface View : IView {

        fun loginSuccess(result: LoginResult)
        fun loginFailed(message: String?)
        /**
         * Unlike loginFailed, this callback carries no message.
         */
        fun loginConnexionFailed()

        fun getCartAndSummarySuccess(result: ShoppingCartBean)
        fun getCartAndSummaryFailed(message: String?)

        fun onSynchronizeSuccess(result: CartResponse)
        fun onSynchronizeFailed(message: String?)

        fun getThirdLoginUserSuccess(loginResult: LoginResult)
        fun getThirdLoginUserFailed(message: String?)

        /**
         * The view callback reports isSkip while the model call takes isRegister; nothing in the
         * contract ties the two flags together.
         */
        fun onBindThirdAccountSuccess(loginResult: LoginResult, isSkip: Boolean)
        fun onBindThirdAccountFailed(msg: String?)

        fun onThirdVisibleSuccess(thirdLoginVisibleBean: ThirdLoginVisibleBean)
        fun onThirdVisibleFailed(msg: String?)
    }

    interface Model : IModel {
        fun getCartAndSummary(mContext: Context): Observable<ShoppingCartBean>
        fun synchronise(mContext: Context, customer: Customer): Observable<CartResponse>
        fun getThirdLoginUser(mContext: Context, thirdLoginBean: ThirdLoginBean): Observable<LoginResult>
        fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean, isRegister: Boolean): Observable<LoginResult>
        fun getThirdVisible(mContext: Context): Observable<ThirdLoginVisibleBean>
    }
}
