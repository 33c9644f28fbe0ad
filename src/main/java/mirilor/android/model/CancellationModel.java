/*
 * Fetches the list of order-cancellation reasons and submits the chosen reason for an order,
 * forwarding both to ApiMethods. It implements the contract directly rather than extending
 * BaseModel, so it supplies its own onDestroy.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.bean.CancellationListBean;
import mirilor.android.bean.OrderCancelReason;
import mirilor.android.contract.CancellationContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

public class CancellationModel implements CancellationContract.Model{

    // 获取申请退款理由list
    @Override
    public Observable<List<CancellationListBean>> getCancelOrderReasonList(Context context) {
        return ApiMethods.getCancelOrderReasonList(context);
    }

    @Override
    public Observable<String> sendCancelOrderReason(Context context, String orderId, OrderCancelReason requestBean) {
        return ApiMethods.sendCancelOrderReason(context, orderId, requestBean);
    }

    @Override
    public void onDestroy() {

    }
}
