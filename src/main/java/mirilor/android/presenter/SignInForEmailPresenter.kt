/*
 * Signs the user in with an account name and password. The inherited mModel is cast to
 * SignInForEmailModel and the view to SignInFragment, so either cast throws ClassCastException if
 * it meets any other type. When there is no connection, the request is skipped and the view gets
 * loginConnexionFailed, without a loading indicator.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputLogin
import mirilor.android.contract.SignInForEmailContract
import mirilor.android.fragment.SignInFragment
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.SignInForEmailModel
import mirilor.android.util.NetworkUtils

class SignInForEmailPresenter(mView: SignInForEmailContract.View) : SignInPresenter(mView) {

    override fun obtainModel(): SignInForEmailContract.Model  = SignInForEmailModel()

    /**
     * Wraps the two fields for getLogin and does no checks on them.
     */
    fun createUserInputLogin(accountName: String, password: String): UserInputLogin  = UserInputLogin(accountName, password)

    fun getLogin(mContext: Context, user: UserInputLogin) {

        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()

            (mModel as SignInForEmailModel).getLogin(mContext,user)
                    .compose((mView  as SignInFragment).bindToLifecycle<LoginResult>())
                    .subscribe(object : NetObserver<LoginResult>() {
                        override fun onSuccess(data: LoginResult) {
                            mView.hideLoading()
                            mView.loginSuccess(data)
                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            // The message is passed to loginFailed as it is, without a fallback
                            // for null.
                            mView.loginFailed(e.message)
                        }
                    })
        }else{
            mView.loginConnexionFailed()
        }
        
    }
}
