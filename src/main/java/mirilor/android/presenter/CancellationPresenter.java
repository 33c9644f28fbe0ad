/*
 * Loads the list of order-cancellation reasons and submits a chosen reason for one order,
 * reporting each outcome to the view. The reason list is fetched without a loading indicator.
 * Submitting wraps the request in showLoading and hideLoading, and turns the server's string reply
 * into a success or failure callback.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.bean.OrderCancelReason;
import mirilor.android.contract.CancellationContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.CancellationModel;

import java.util.List;

public class CancellationPresenter extends BasePresenter<CancellationContract.Model, CancellationContract.View> {

    public CancellationPresenter(CancellationContract.View view) {
        super(view);
    }

    @Override
    public CancellationContract.Model obtainModel() {
        return new CancellationModel();
    }

    /**
     * No loading indicator here; the reason list or the error message is passed through as-is.
     */
    public void getCancelOrderReasonList(Context context){
        mModel.getCancelOrderReasonList(context)
                .subscribe(new NetObserver<List<CancellationListBean>>() {
                    @Override
                    public void onSuccess(List<CancellationListBean> data) {
                        mView.getCancelOrderReasonListSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.getCancelOrderReasonListFailed(e.getMessage());
                    }
                });
    }

    /**
     * The free-text reason is wrapped in an OrderCancelReason before it is sent for entityId.
     */
    public void sendCancelReason(Context context, String entityId, String reason){
        mView.showLoading();
        mModel.sendCancelOrderReason(context, entityId, new OrderCancelReason(reason))
                .subscribe(new NetObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.hideLoading();
                        // Only the exact, case-sensitive string "true" counts as cancelled;
                        // "True", "false", an empty string or null all go to orderCancelFailed
                        // with a fixed message.
                        if ("true".equals(data)){
                            mView.orderCancelSuccess("ok");
                        } else {
                            mView.orderCancelFailed("order failed");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        // hideLoading runs before the failure callback, so the indicator is
                        // cleared on both the success and the error path.
                        mView.hideLoading();
                        mView.orderCancelFailed(e.getMessage());
                    }
                });
    }
}
