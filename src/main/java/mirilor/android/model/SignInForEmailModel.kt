/*
 * Extends SignInModel with email login by forwarding the user's login input to
 * ApiMethods.getLogin; the third-party, cart and sync calls are inherited unchanged.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputLogin
import mirilor.android.contract.SignInForEmailContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class SignInForEmailModel : SignInModel(), SignInForEmailContract.Model {
    override fun getLogin(mContext: Context, userInputLogin: UserInputLogin): Observable<LoginResult> {
        return ApiMethods.getLogin(mContext,userInputLogin)
    }
}
