/*
 * Holds the network calls for registration: creating an account from user input, registering or
 * binding a third-party account, fetching the cart and synchronising a customer. Each one forwards
 * straight to ApiMethods. The class is open so the email and phone sign-up models can inherit
 * these calls.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputRegister
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignUpContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

open class SignUpModel : BaseModel(), SignUpContract.Model {

    override fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean, isRegister: Boolean): Observable<LoginResult> {
        // true registers a new account from the third-party data, while false binds it to an
        // existing account, matching SignInModel.bindThirdAccount.
        return if(isRegister){
            ApiMethods.registerThirdAccount(mContext,thirdLoginBean)
        }else{
            ApiMethods.bindThirdAccount(mContext,thirdLoginBean)
        }
    }


    override fun createAccount(mContext: Context, userInputRegister: UserInputRegister): Observable<LoginResult> {
        return ApiMethods.createAccount(mContext,userInputRegister)
    }

    override fun synchronise(mContext: Context, customer: Customer): Observable<CartResponse> {
        return ApiMethods.synchronise(mContext,customer)
    }

    override fun getCartAndSummary(mContext: Context): Observable<ShoppingCartBean> {
        return ApiMethods.getCart(mContext)
    }
}
