/*
 * Shared base for sign-in presenters: third-party login visibility, third-party login and account
 * binding, customer sync and cart fetch. Most methods follow the same sequence: check
 * connectivity, show loading, call the model, tie the stream to the SignInFragment lifecycle, then
 * hide loading and forward either the data or the ApiException message to the view. When there is
 * no connection, each of these methods returns without touching the view. Subclasses replace
 * obtainModel with a more specific model.
 */
package mirilor.android.presenter

import android.content.Context

import mirilor.android.base.BasePresenter
import mirilor.android.bean.ThirdLoginBean
import mirilor.android.bean.ThirdLoginVisibleBean
import mirilor.android.bean.cart.CartResponse
import mirilor.android.bean.cart.newcart.ShoppingCartBean
import mirilor.android.bean.login.LoginResult
import mirilor.android.bean.product.Customer
import mirilor.android.contract.SignInContract
import mirilor.android.fragment.SignInFragment
import mirilor.android.http.NetObserver
import mirilor.android.http.exception.ApiException
import mirilor.android.model.SignInModel
import mirilor.android.util.NetworkUtils

abstract class SignInPresenter(view: SignInContract.View)
    : BasePresenter<SignInContract.Model, SignInContract.View>(view) {


    /**
     * Default model; SignInForPhonePresenter overrides this, and its casts depend on that
     * override.
     */
    override fun obtainModel(): SignInContract.Model {
        return SignInModel()
    }




    /**
     * Asks the model which third-party login options to show and hands the ThirdLoginVisibleBean
     * to the view.
     */
    fun getThirdLoginVisible(mContext: Context) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()

            // bindToLifecycle ends the subscription with the fragment's lifecycle, so the
            // callbacks below do not run after it ends.
            mModel.getThirdVisible(mContext)
                    .compose((mView as SignInFragment).bindToLifecycle())
                    .subscribe(object : NetObserver<ThirdLoginVisibleBean>() {
                        override fun onSuccess(data: ThirdLoginVisibleBean) {
                            mView.hideLoading()
                            mView.onThirdVisibleSuccess(data)
                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            mView.onThirdVisibleFailed(e.message)
                        }
                    })
        }
    }


    /**
     * Sends the Customer to the model's synchronise call and gives the resulting CartResponse to
     * the view.
     */
    fun synchronize(mContext: Context,user: Customer) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()
            mModel.synchronise(mContext, user)
                    .compose((mView as SignInFragment).bindToLifecycle())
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
    }


    /**
     * Loads the cart together with its summary as one ShoppingCartBean.
     */
    fun getCartAndSummary(mContext: Context) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()
            mModel.getCartAndSummary(mContext)
                    .compose((mView as SignInFragment).bindToLifecycle())
                    .subscribe(object : NetObserver<ShoppingCartBean>() {
                        override fun onSuccess(data: ShoppingCartBean) {
                            mView.hideLoading()
                            mView.getCartAndSummarySuccess(data)
                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            mView.getCartAndSummaryFailed(e.message)
                        }
                    })
        }
    }


    /**
     * Exchanges the third-party credentials in thirdLoginBean for a LoginResult, which the view
     * gets on success.
     */
    fun getThirdLoginUser(mContext: Context,
                          thirdLoginBean: ThirdLoginBean) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading()
            mModel.getThirdLoginUser(mContext, thirdLoginBean)
                    .compose((mView as SignInFragment).bindToLifecycle())
                    .subscribe(object : NetObserver<LoginResult>() {
                        override fun onSuccess(data: LoginResult) {
                            mView.hideLoading()
                            mView.getThirdLoginUserSuccess(data)

                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            mView.getThirdLoginUserFailed(e.message)

                        }

                    })
        }
    }

    /**
     * isRegister goes to the model and is returned unchanged to onBindThirdAccountSuccess, so the
     * view can tell which flow finished.
     */
    fun bindThirdAccount(mContext: Context, thirdLoginBean: ThirdLoginBean, isRegister: Boolean) {
        if (NetworkUtils.isInternetExist(mContext)){
            mView.showLoading()

            // Unlike the other requests here, this one is subscribed without the fragment
            // lifecycle binding.
            mModel.bindThirdAccount(mContext,thirdLoginBean,isRegister)
                    .subscribe(object : NetObserver<LoginResult>() {
                        override fun onSuccess(data: LoginResult) {
                            mView.hideLoading()
                            mView.onBindThirdAccountSuccess(data, isRegister)
                        }

                        override fun onError(e: ApiException) {
                            mView.hideLoading()
                            mView.onBindThirdAccountFailed(e.message)
                        }
                    })
        }
    }
}
