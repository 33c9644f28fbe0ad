/*
 * Declares the thank-you screen contract. The Model fetches an order as OrderItemModel through
 * either of two lookups, and a switch-payment result as AddProductResult, each as an Observable.
 * The View has one success and failure pair for each result type.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.product.AddProductResult;

import io.reactivex.Observable;

public interface ThankyouContract {

    interface View extends IView {
        void onOrderDetailSuccess(OrderItemModel result);

        void onOrderDetailFailed(String msg);

        void onThankYouSwitchPaymentSuccess(AddProductResult result);

        void onThankYouSwitchPaymentFailed(String msg);
    }

    interface Model extends IModel {
        Observable<OrderItemModel> getOrderDetail(final Context context,String orderId);

        /**
         * Emits the same OrderItemModel as getOrderDetail from a single orderId string, so its
         * result fits onOrderDetailSuccess too.
         */
        Observable<OrderItemModel> getOrderDetailbyIncrementId(final Context context,String orderId);

        Observable<AddProductResult> getThankYouSwitchPayment(final Context context, String orderId);
    }
}
