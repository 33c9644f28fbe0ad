/*
 * Lets the cancellation screen load the list of cancel reasons and submit a chosen
 * OrderCancelReason with a token, each through an Observable from the Model. The View receives the
 * reason list, the String returned by the cancel request, or a failure message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.CancellationListBean;
import mirilor.android.bean.OrderCancelReason;

import io.reactivex.Observable;

import java.util.List;

public interface CancellationContract {
    interface View extends IView {
        void getCancelOrderReasonListSuccess(List<CancellationListBean> result);

        void getCancelOrderReasonListFailed(String message);

        void orderCancelSuccess(String orderCancel);

        void orderCancelFailed(String message);

    }
    interface Model extends IModel {
        Observable<List<CancellationListBean>> getCancelOrderReasonList(Context context);

        Observable<String> sendCancelOrderReason(Context context, String token, OrderCancelReason orderCancelReason);
    }

}
