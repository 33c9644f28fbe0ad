/*
 * Forwards the payment-outcome requests for an order to ApiMethods and returns their Observables
 * untouched. These are a cancel with a message, a combined result report, and a payment-switch
 * lookup by order id. The class holds no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.contract.TabbyCancelContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class TabbyCancelModel extends BaseModel implements TabbyCancelContract.Model {
    @Override
    public Observable<String> getCancelPayment(Context mContext, String orderNumber, String message) {
        return ApiMethods.getCancelPayment(mContext, orderNumber, message);
    }

    /**
     * result and message are passed through as they are; no value of result is checked here.
     */
    @Override
    public Observable<String> getSuccessAndCancelPayment(Context mContext, String orderNumber, String result, String message) {
        return ApiMethods.getSuccessAndCancelPayment(mContext, orderNumber, result, message);
    }

    @Override
    public Observable<AddProductResult> getThankYouSwitchPayment(Context mContext, String orderId) {
        return ApiMethods.getThankYouSwitchPayment(mContext, orderId);
    }
}
