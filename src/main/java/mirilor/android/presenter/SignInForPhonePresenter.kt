/*
 * Runs phone-number sign-in by requesting an SMS code and submitting phone credentials through
 * SignInForPhoneModel, showing loading on the view and passing each outcome back to it. It
 * inherits the third-party login, cart and sync requests from SignInPresenter. Both requests cast
 * mModel to SignInForPhoneModel and mView to SignInFragment, so the view passed in must be a
 * SignInFragment or the cast throws ClassCastException.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputPhoneLogin
import mirilor.android.bean.sms.SendSmsModel
import mirilor.android.bean.sms.SendSmsResult
import mirilor.android.contract.SignInForPhoneContract
import mirilor.android.fragment.SignInFragment
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.SignInForPhoneModel
import mirilor.android.util.NetworkUtils

class SignInForPhonePresenter(mView: SignInForPhoneContract.View) : SignInPresenter(mView) {

    /**
     * Returns the model that the casts in sendSMSForLogin and getLogin rely on; a different model
     * here would make those casts fail.
     */
    override fun obtainModel(): SignInForPhoneContract.Model {
        return SignInForPhoneModel()
    }

    fun createUserInputLogin(accountName : String, password : String) : UserInputPhoneLogin {
        return UserInputPhoneLogin(accountName, password)
    }

    /**
     * Shows loading and calls the model right away, without the connectivity check that getLogin
     * makes first.
     */
    fun sendSMSForLogin(mContext : Context,
                        model : SendSmsModel) {
            mView.showLoading()

            (mModel as SignInForPhoneModel).getLoginSMSCode(mContext, model)
                    .compose((mView as SignInFragment).bindToLifecycle())
                    .subscribe(object : NetObserver<SendSmsResult>() {
                        // Passes only the pin from the result to the view, not the whole
                        // SendSmsResult.
                        override fun onSuccess(data: SendSmsResult) {
                            mView.hideLoading()
                            (mView as SignInForPhoneContract.View).getSMSPinSuccess(data.pin)
                        }

                        // The exception is nullable here, so a missing exception reaches the view
                        // as a null message.
                        override fun onError(e: ApiException?) {
                            mView.hideLoading()
                            (mView as SignInForPhoneContract.View).getSMSPinFailed(e?.message)
                        }
                    })
    }

    fun getLogin(mContext: Context, user: UserInputPhoneLogin) {
        // When offline, the model is never called and no loading is shown; the view gets
        // loginConnexionFailed instead.
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()

            (mModel as SignInForPhoneModel).getLogin(mContext, user)
                    .compose((mView as SignInFragment).bindToLifecycle())
                    .subscribe(object : NetObserver<LoginResult>() {
                        override fun onSuccess(data: LoginResult) {
                            mView.hideLoading()
                            mView.loginSuccess(data)
                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            mView.loginFailed(e.message)
                        }
                    })
        }else{
            mView.loginConnexionFailed()
        }
    }

}
