/*
 * Wraps the sign-in network calls: checking which third-party logins are visible, third-party
 * login, binding or registering a third-party account, fetching the cart and synchronising a
 * customer. Each method forwards directly to ApiMethods and returns its Observable without
 * caching. The class is open, and the email and phone sign-in models inherit these calls.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.base.BaseModel
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.ThirdLoginVisibleBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignInContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

/**
 * 登录、注册
 */
open class SignInModel : BaseModel(), SignInContract.Model {
    override fun getThirdVisible(mContext: Context): Observable<ThirdLoginVisibleBean> {
        return ApiMethods.getThirdVisible(mContext)
    }

    override fun getCartAndSummary(mContext: Context): Observable<ShoppingCartBean> {
        return ApiMethods.getCart(mContext)
    }

    override fun getThirdLoginUser(mContext: Context, thirdLoginBean: ThirdLoginBean): Observable<LoginResult> {
        return ApiMethods.getThirdLogin(mContext,thirdLoginBean)
    }

    override fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean,isRegister: Boolean): Observable<LoginResult> {
        // isRegister chooses between creating a new account from the third-party data and binding
        // that data to an existing account; SignUpModel makes the same choice.
        return if(isRegister){
            ApiMethods.registerThirdAccount(mContext,thirdLoginBean)
        }else{
            ApiMethods.bindThirdAccount(mContext,thirdLoginBean)
        }

    }

    override fun synchronise(mContext: Context, customer: Customer): Observable<CartResponse> {
        return ApiMethods.synchronise(mContext,customer)
    }


}
