/*
 * Serves the order-confirmation screen with three pass-through ApiMethods calls. Two of them fetch
 * the same OrderItemModel by different identifiers, and each returns its Observable unsubscribed.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.contract.ThankyouContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ThankYouModel extends BaseModel implements ThankyouContract.Model {
    @Override
    public Observable<OrderItemModel> getOrderDetail(Context context, String orderId) {
        return ApiMethods.getOrderDetail(context, orderId);
    }

    /**
     * Takes the same parameter name as getOrderDetail but forwards to the increment-id lookup.
     * Callers must therefore pass the matching kind of identifier.
     */
    @Override
    public Observable<OrderItemModel> getOrderDetailbyIncrementId(Context context, String orderId) {
        return ApiMethods.getOrderDetailbyIncrementId(context, orderId);
    }

    @Override
    public Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId) {
        return ApiMethods.getThankYouSwitchPayment(context,orderId);
    }
}
