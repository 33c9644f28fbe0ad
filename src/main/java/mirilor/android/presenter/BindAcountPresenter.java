/*
 * Handles the account-binding flow: synchronising a customer's cart, binding a third-party login
 * to an account, and fetching the cart with its summary. Each call runs only with a connection;
 * when offline, it returns silently with no callback. When online, it shows loading, subscribes,
 * and hides loading before passing on the result or the error message. The isSkip and isRegister
 * flags are carried through to the success callbacks so the view can tell which flow it is in.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.product.Customer;
import mirilor.android.contract.BindAcountContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.BindAcountModel;
import mirilor.android.util.NetworkUtils;

/**
 * @Name BindAcountPresenter
 */
public class BindAcountPresenter extends BasePresenter<BindAcountContract.Model, BindAcountContract.View> {

    public BindAcountPresenter(BindAcountContract.View view) {
        super(view);
    }

    /**
     * Creates the BindAcountModel that backs this presenter's contract Model.
     */
    @Override
    public BindAcountContract.Model obtainModel() {
        return new BindAcountModel();
    }

    /**
     * isSkip is final so the anonymous observer can capture it and return it with the sync result.
     */
    public void synchronize(Context context, Customer customer, final boolean isSkip) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.synchronise(context, customer)
                    .subscribe(new NetObserver<CartResponse>() {
                        @Override
                        public void onSuccess(CartResponse responseData) {
                            mView.hideLoading();
                            mView.onSynchronizeSuccess(responseData,isSkip);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onSynchronizeFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * isRegister goes both to the model's bindThirdAccount and back to onBindThirdAccountSuccess.
     * The failure callback gets only the message.
     */
    public void bindThirdAccount(Context context, ThirdLoginBean bean, final boolean isRegister) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.bindThirdAccount(context, bean, isRegister)
                    .subscribe(new NetObserver<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult responseData) {
                            mView.hideLoading();
                            mView.onBindThirdAccountSuccess(responseData,isRegister);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onBindThirdAccountFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * As in synchronize, isSkip is echoed only on success, so the failure callback cannot tell
     * which path triggered it.
     */
    public void getCartAndSummary(Context context, final boolean isSkip) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.getCartAndSummary(context)
                    .subscribe(new NetObserver<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(ShoppingCartBean responseData) {
                            mView.hideLoading();
                            mView.getCartAndSummarySuccess(responseData,isSkip);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.getCartAndSummaryFailed(e.getMessage());
                        }
                    });
        }
    }

}
