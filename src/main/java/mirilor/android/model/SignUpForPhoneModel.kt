/*
 * Extends SignUpModel with the phone steps: sending an SMS code through the login SMS endpoint and
 * checking the entered pin with ApiMethods.verifySignUpPin, which emits a Boolean.
 */
package mirilor.android.model

import android.content.Context

import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import mirilor.android.bean.sms.SmsVerifyBean
import mirilor.android.contract.SignUpForPhoneContract
import mirilor.android.http.ApiMethods

import io.reactivex.Observable

@Suppress("UNCHECKED_CAST")
class SignUpForPhoneModel : SignUpModel(), SignUpForPhoneContract.Model {

    override fun verifyPin(mContext: Context, model: SmsVerifyBean): Observable<Boolean> {
        return ApiMethods.verifySignUpPin(mContext,model)
    }

    /**
     * Shares sendSMSForLogin with SignInForPhoneModel.
     */
    override fun getLoginSMSCode(mContext: Context, model: SendSmsModel): Observable<SendSmsResult> {
        return ApiMethods.sendSMSForLogin( mContext,model )
    }

}
