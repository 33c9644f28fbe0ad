/*
 * Extends the sign-in contract with an SMS step: getLoginSMSCode emits a SendSmsResult, and
 * getLogin takes a UserInputPhoneLogin and emits a LoginResult.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputPhoneLogin
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import io.reactivex.Observable

/**
 *desc 手机登录协议
 */
interface SignInForPhoneContract {

    interface View : SignInContract.View {
        /**
         * The view receives the pin as a String, not as the SendSmsResult the model emits.
         */
        fun getSMSPinSuccess(pin: String)
        fun getSMSPinFailed(message: String?)
    }

    interface Model : SignInContract.Model {
        fun getLoginSMSCode(mContext: Context, model: SendSmsModel): Observable<SendSmsResult>
        fun getLogin(mContext: Context, userInputPhoneLogin: UserInputPhoneLogin): Observable<LoginResult>

    }
}
