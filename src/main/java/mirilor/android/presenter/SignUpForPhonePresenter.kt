/*
 * Handles phone sign-up steps: sending an SMS code and verifying the pin the user enters, through
 * SignUpForPhoneModel. Both methods show loading without a connectivity check, cast mView to
 * SignUpFragment to bind the request to its lifecycle, and always hide loading before reporting to
 * the view. The ApiException in both error callbacks is nullable, so the view may receive a null
 * message.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import mirilor.android.bean.sms.SmsVerifyBean
import mirilor.android.contract.SignUpForPhoneContract
import mirilor.android.fragment.SignUpFragment
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.SignUpForPhoneModel

class SignUpForPhonePresenter(mView: SignUpForPhoneContract.View): SignUpPresenter(mView){

    /**
     * Both methods below cast mModel to SignUpForPhoneContract.Model, which this override
     * supplies.
     */
    override fun obtainModel(): SignUpForPhoneContract.Model {
        return SignUpForPhoneModel()
    }


    /**
     * Sends the SmsVerifyBean to the model; the Boolean result goes to onVerifyPinSuccess as it
     * is, so a false result still arrives through the success callback.
     */
    fun verifyPin(mContext: Context, model: SmsVerifyBean) {
        mView.showLoading()

        (mModel as SignUpForPhoneContract.Model).verifyPin(mContext, model)
                .compose((mView as SignUpFragment).bindToLifecycle())
                .subscribe(object : NetObserver<Boolean>() {
                    override fun onSuccess(data: Boolean) {
                        mView.hideLoading()
                        (mView as SignUpForPhoneContract.View).onVerifyPinSuccess(data)
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        (mView as SignUpForPhoneContract.View).onVerifyPinFailed(e?.message)
                    }
                })
    }


    /**
     * Uses the model's getLoginSMSCode call and passes only the returned pin to getSMSPinSuccess.
     */
    fun sendSMSForLogin(mContext : Context,
                        model : SendSmsModel) {
        mView.showLoading()

        (mModel as SignUpForPhoneContract.Model).getLoginSMSCode(mContext, model)
                .compose((mView as SignUpFragment).bindToLifecycle())
                .subscribe(object : NetObserver<SendSmsResult>() {
                    override fun onSuccess(data: SendSmsResult) {
                        mView.hideLoading()
                        (mView as SignUpForPhoneContract.View).getSMSPinSuccess(data.pin)
                    }

                    override fun onError(e: ApiException?) {
                        mView.hideLoading()
                        (mView as SignUpForPhoneContract.View).getSMSPinFailed(e?.message)
                    }
                })
    }

}
