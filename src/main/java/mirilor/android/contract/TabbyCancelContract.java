/*
 * Declares the payment-cancel contract: the Model has three Observable requests keyed by order and
 * payment ids, and the View has a success and a failure callback for each. Both cancel requests
 * emit a String, and their success callbacks take an orderId string. The switch-payment request
 * emits AddProductResult, which its success callback takes.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.product.AddProductResult;

import io.reactivex.Observable;

public interface TabbyCancelContract {
    interface View extends IView {
        void onSuccessAndCancelSuccess(String orderId);

        void onSuccessAndCancelFailed(String msg);

        void onCancelPaymentSuccess(String orderId);

        void onCancelPaymentFailed(String msg);

        void onThankYouSwitchPaymentSuccess(AddProductResult result);

        void onThankYouSwitchPaymentFailed(String msg);
    }

    interface Model extends IModel {
        /**
         * Takes paidOrderId in addition to the two ids that getCancelPayment takes.
         */
        Observable<String> getSuccessAndCancelPayment(final Context context, String paymentId, String orderId, String paidOrderId);

        Observable<String> getCancelPayment(final Context context, String paymentId, String orderId);

        Observable<AddProductResult> getThankYouSwitchPayment(final Context context, String orderId);
    }
}
