/*
 * Runs three payment requests for an order and forwards each outcome to a matching view callback.
 * The requests cancel a payment, report a payment response code along with a cancel, and switch
 * payment from the thank-you step. Every request shows the loading indicator before subscribing.
 * Both the success and the error path hide it before the view callback runs. Failures pass on only
 * the exception message.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.contract.TabbyCancelContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.TabbyCancelModel;

public class TabbyCancelPresenter extends BasePresenter<TabbyCancelContract.Model, TabbyCancelContract.View> {
    public TabbyCancelPresenter(TabbyCancelContract.View rootView) {
        super(rootView);
    }

    @Override
    public TabbyCancelContract.Model obtainModel() {
        return new TabbyCancelModel();
    }

    /**
     * On success, the string from the model is handed to the view unchanged.
     */
    public void getCancelPayment(Context context, String orderIncrementId, String paymentId) {
        mView.showLoading();
        mModel.getCancelPayment(context, orderIncrementId, paymentId)
                .subscribe(new NetObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        mView.hideLoading();
                        mView.onCancelPaymentSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onCancelPaymentFailed(e.getMessage());
                    }
                });
    }

    /**
     * responseCode goes to the model together with both ids. The view gets success and failure
     * callbacks that are separate from the plain cancel's.
     */
    public void getSuccessAndCancelPayment(Context context, String orderIncrementId, String paymentId, String responseCode) {
        mView.showLoading();
        mModel.getSuccessAndCancelPayment(context, orderIncrementId, paymentId, responseCode)
                .subscribe(new NetObserver<String>() {

                    @Override
                    public void onSuccess(String data) {
                        mView.hideLoading();
                        mView.onSuccessAndCancelSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onSuccessAndCancelFailed(e.getMessage());
                    }
                });
    }

    /**
     * Same flow and callback pairing as ThankYouPresenter.getThankYouSwitchPayment, but through
     * this contract's model and view.
     */
    public void getThankYouSwitchPayment(Context context, String orderId) {
        mView.showLoading();
        mModel.getThankYouSwitchPayment(context, orderId)
                .subscribe(new NetObserver<AddProductResult>() {

                    @Override
                    public void onSuccess(AddProductResult data) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentFailed(e.getMessage());
                    }
                });
    }
}
