/*
 * Extends SignInModel with phone login: getLoginSMSCode asks ApiMethods to send a login SMS, and
 * getLogin submits the phone login input. The other sign-in calls come unchanged from SignInModel.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputPhoneLogin
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import mirilor.android.contract.SignInForPhoneContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class SignInForPhoneModel : SignInModel(), SignInForPhoneContract.Model {

    override fun getLogin(mContext: Context, userInputPhoneLogin: UserInputPhoneLogin): Observable<LoginResult> {
        return ApiMethods.getLoginPhone(mContext,userInputPhoneLogin)
    }

    /**
     * Uses the same sendSMSForLogin endpoint as SignUpForPhoneModel's code request.
     */
    override fun getLoginSMSCode(mContext: Context, model: SendSmsModel): Observable<SendSmsResult> {
        return ApiMethods.sendSMSForLogin( mContext,model )
    }

}
