/*
 * Gathers the payment step's requests: listing, saving and deleting saved cards, card requests,
 * cart reload, payment-method selection, order reserve and placement, and purchases or sessions
 * with several payment providers. Each method is a single call to ApiMethods. Two of them add the
 * current customer id read from UserInfoUtil. None keeps state, so any order between steps is kept
 * by the caller.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.base.BaseModel;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.PayfortPurchaseInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.contract.PaymentContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.List;

public class PaymentAPIModel extends BaseModel implements PaymentContract.Model {

    @Override
    public Observable<List<CreditCardBean>> requestCreditCardList(Context context) {
        // The customer id is read from UserInfoUtil on each call rather than passed in, so the
        // list follows whoever is signed in at that moment.
        return ApiMethods.requestCreditCardList(context, UserInfoUtil.getId(context));
    }

    @Override
    public Observable<Boolean> deleteCreditCard(Context context, String id) {
        // The caller's card id is paired with the stored customer id, as in requestCreditCardList.
        return ApiMethods.deleteCredit(context, id, UserInfoUtil.getId(context));
    }

    @Override
    public Observable<Boolean> saveCreditCard(Context context, CreditCardRequestBean body) {
        return ApiMethods.saveCreditCard(context, body);
    }

    @Override
    public Observable<CreditCardResponse> requestCreditCard(Context context, CreditRequest creditRequest) {
        return ApiMethods.requestCreditCard(context, creditRequest);
    }

    @Override
    public Observable<ShoppingCartBean> getNewCart(Context context) {
        // getNewCart uses the same ApiMethods.getCart call that other models expose as
        // getCartAndSummary.
        return ApiMethods.getCart(context);
    }

    @Override
    public Observable<CartResponse> selectPaymentMethod(Context context, SelectPaymentMethodInput input) {
        return ApiMethods.selectPaymentMethod(context, input);
    }

    @Override
    public Observable<String> replaceOrder(Context context, OrderPlaceInput input) {
        return ApiMethods.replaceOrder(context, input);
    }

    @Override
    public Observable<String> payfortPurchase(Context context, PayfortPurchaseInput input) {
        return ApiMethods.payfortPurchase(context, input);
    }

    @Override
    public Observable<Boolean> paypalPurchase(Context context, PaypalPurchaseInput input) {
        return ApiMethods.paypalPurchase(context, input);
    }

    @Override
    public Observable<String> reserveOrder(Context context) {
        return ApiMethods.reserveOrder(context);
    }

    @Override
    public Observable<TamaraCheckoutResponseModel> tamaraCall(Context context, String url) {
        // The url string is handed to ApiMethods as is, with no parsing or check here.
        return ApiMethods.tamaraCall(context, url);
    }

    @Override
    public Observable<String> getBindPayment(Context context, BindPaymentBean paymentBean) {
        return ApiMethods.getBindPayment(context, paymentBean);
    }

    @Override
    public Observable<CheckoutSession> getCreateSession(Context context, TabbyRootBean rootBean) {
        return ApiMethods.getCreateSession(context, rootBean);
    }

    @Override
    public Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId) {
        // Only the order id is sent, and the result is typed as AddProductResult.
        return ApiMethods.getThankYouSwitchPayment(context, orderId);
    }

}
