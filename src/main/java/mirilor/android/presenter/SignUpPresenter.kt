/*
 * Presenter for the sign-up screen that sends account creation, cart loading, cart synchronisation
 * and third-party account binding to a SignUpModel and reports each result to the view. Each
 * request method first checks connectivity and returns without any view callback when offline.
 * Otherwise it shows loading, subscribes to the model's observable, and hides loading before
 * calling the view's matching success or failure method. All requests except bindThirdAccount cast
 * the view to SignUpFragment for lifecycle binding, so for those calls the view must be that
 * fragment.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.login.UserInputRegister
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignUpContract
import mirilor.android.fragment.SignUpFragment
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.SignUpModel
import mirilor.android.util.NetworkUtils

open class SignUpPresenter
/**
 * 构造函数
 * @param view Fragment view
 */
(view: SignUpContract.View) : BasePresenter<SignUpContract.Model, SignUpContract.View>(view) {

    // Creates a new SignUpModel to serve as the model; the request methods dereference mModel with
    // !!, so they depend on it being non-null.
    override fun obtainModel(): SignUpContract.Model? {
        return SignUpModel()
    }

    fun createAccount(mContext: Context, user: UserInputRegister) {
        // When offline, this returns before showLoading, so no spinner appears and no success or
        // failure callback reaches the view.
        if (!NetworkUtils.isInternetExist(mContext)) return
        mView.showLoading()
        // bindToLifecycle ties the subscription to the fragment's lifecycle, so results arriving
        // after the fragment is gone are not delivered to it.
        mModel!!.createAccount(mContext, user)
            .compose((mView as SignUpFragment).bindToLifecycle())
            .subscribe(object : NetObserver<LoginResult>() {
                override fun onSuccess(data: LoginResult) {
                    mView.hideLoading()
                    // model 层回调view 层
                    mView.createAccountSuccess(data)
                }

                override fun onError(e: ApiException) {
                    mView.hideLoading()
                    mView.createAccountFailed(e.message)
                }
            })
    }

    fun getCartAndSummary(mContext: Context) {
        if (!NetworkUtils.isInternetExist(mContext)) return
        mView.showLoading()
        mModel!!.getCartAndSummary(mContext)
            .compose((mView as SignUpFragment).bindToLifecycle())
            .subscribe(object : NetObserver<ShoppingCartBean>() {
                override fun onSuccess(data: ShoppingCartBean) {
                    mView.hideLoading()
                    // model 层回调view 层
                    mView.getCartAndSummarySuccess(data)
                }

                override fun onError(e: ApiException) {
                    mView.hideLoading()
                    mView.getCartAndSummaryFailed(e.message)
                }
            })
    }

    // Builds a registration payload without a phone number; the overload below adds one.
    fun createUserInputRegister(
        firstname: String,
        lastname: String,
        email: String,
        password: String
    ): UserInputRegister {
        return UserInputRegister(firstname, lastname, email, password)
    }

    // Same as above but also passes the phone value to UserInputRegister.
    fun createUserInputRegister(
        firstname: String,
        lastname: String,
        email: String,
        password: String,
        phone: String
    ): UserInputRegister {
        return UserInputRegister(firstname, lastname, email, password, phone)
    }

    // Sends the Customer to the model's synchronise call and delivers the returned CartResponse,
    // or the error message, to the view.
    fun synchronize(mContext: Context, user: Customer) {
        if (!NetworkUtils.isInternetExist(mContext)) return
        mView.showLoading()
        mModel!!.synchronise(mContext, user)
            .compose((mView as SignUpFragment).bindToLifecycle())
            .subscribe(object : NetObserver<CartResponse>() {
                override fun onSuccess(data: CartResponse) {
                    mView.hideLoading()
                    mView.onSynchronizeSuccess(data)
                }

                override fun onError(e: ApiException) {
                    mView.hideLoading()
                    mView.onSynchronizeFailed(e.message)
                }
            })
    }

    fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean, isRegister: Boolean) {
        if (!NetworkUtils.isInternetExist(mContext)) return
        mView.showLoading()
        // This subscription is not composed with bindToLifecycle, so it does not need the view to
        // be a SignUpFragment.
        mModel!!.bindThirdAccount(mContext, thirdLoginBean, isRegister)
            .subscribe(object : NetObserver<LoginResult>() {
                // isRegister is passed back to the view unchanged, together with the login result.
                override fun onSuccess(data: LoginResult) {
                    mView.hideLoading()
                    // model 层回调view 层
                    mView.onBindThirdAccountSuccess(data, isRegister)
                }

                override fun onError(e: ApiException) {
                    mView.hideLoading()
                    mView.onBindThirdAccountFailed(e.message)
                }
            })
    }

}
