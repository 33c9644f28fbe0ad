/*
 * Adds SMS sending and pin checking to sign-up: getLoginSMSCode emits a SendSmsResult, and
 * verifyPin takes a SmsVerifyBean and emits a Boolean.
 */
package mirilor.android.contract

import android.content.Context
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import mirilor.android.bean.sms.SmsVerifyBean
import io.reactivex.Observable

/**
 *desc 电话注册协议
 */
interface SignUpForPhoneContract {

    interface View : SignUpContract.View{
        fun getSMSPinSuccess(pin: String)
        fun getSMSPinFailed(message: String?)
        /**
         * The view receives verifyPin's Boolean as isVerify, or a nullable message on failure.
         */
        fun onVerifyPinSuccess(isVerify: Boolean)
        fun onVerifyPinFailed(msg:String?)
    }

    interface Model : SignUpContract.Model {

        fun getLoginSMSCode(mContext: Context, model: SendSmsModel): Observable<SendSmsResult>
        fun verifyPin(mContext: Context, model: SmsVerifyBean): Observable<Boolean>

    }
}
