/*
 * Sign-up contract that the email and phone sign-up variants extend. It mirrors SignInContract's
 * cart and binding methods, but creates an account from a UserInputRegister instead of logging in.
 * It extends IView and IModel directly rather than SignInContract, so shared names such as
 * getCartAndSummary are separate declarations.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.base.IModel
import mirilor.android.base.IView
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputRegister
import mirilor.android.bean.product.Customer
import io.reactivex.Observable

/**
 *desc 注册协议
 */
interface SignUpContract {


    interface View : IView {
        fun createAccountSuccess(result: LoginResult)
        fun createAccountFailed(message: String?)


        fun getCartAndSummarySuccess(result: ShoppingCartBean)
        fun getCartAndSummaryFailed(message: String?)


        fun onSynchronizeSuccess(result: CartResponse)
        fun onSynchronizeFailed(message: String?)


        fun onBindThirdAccountSuccess(loginResult: LoginResult,isSkip: Boolean)
        fun onBindThirdAccountFailed(msg:String?)

    }

    interface Model : IModel {

        fun createAccount(mContext: Context,userInputRegister: UserInputRegister): Observable<LoginResult>
        fun getCartAndSummary(mContext: Context): Observable<ShoppingCartBean>
        fun synchronise(mContext: Context,customer: Customer): Observable<CartResponse>
        /**
         * isRegister is passed to the model, while the view gets back an isSkip flag with the
         * LoginResult.
         */
        fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean,isRegister: Boolean) : Observable<LoginResult>
    }
}
