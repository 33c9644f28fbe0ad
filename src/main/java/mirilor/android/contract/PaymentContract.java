/*
 * Defines the checkout payment pair: every Model call takes a Context first and returns an RxJava
 * Observable. The View exposes success and failure callbacks whose argument types match those
 * emissions, such as CartResponse from selectPaymentMethod and List<CreditCardBean> from
 * requestCreditCardList. The order placement, reservation and payment selection calls also have a
 * third, argument-free connection failure callback.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.base.IModel;
import mirilor.android.base.IView;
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
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;

import io.reactivex.Observable;

import java.util.List;

public interface PaymentContract {
    interface View extends IView {
        void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean);
        void getShoppingCartListFailed(String errMsg);
        /**
         * A cart-load outcome separate from getShoppingCartListFailed; it carries no message, so
         * the View cannot show the cause.
         */
        void getShoppingCartListFailedConnected();
        void onCallSadadSuccess(SadadServiceResult result);
        void onCallSadadFailed(String msg);
        /**
         * Receives the Boolean emitted by paypalPurchase, so reaching this callback does not by
         * itself mean the flag is true; the same holds for onSaveCreditSuccess and
         * onDeleteCreditSuccess.
         */
        void onPaypalPurchaseSuccess(Boolean isSuccess);
        void onPaypalPurchaseFailed(String msg);
        void onPayfortPurchaseSuccess(String url);
        void onPayfortPurchaseFailed(String msg);
        void onReplaceOrderSuccess(String id);
        void onReplaceOrderFailed(String msg);
        /**
         * Like onSelectPaymentMethodConnexionFailed and onReserveOrderConnnexionFailed, this takes
         * no message, which sets connection-level failures apart from the failure callbacks that
         * carry a String.
         */
        void onReplaceOrderConnnexionFailed();
        void onSelectPaymentMethodSuccess(CartResponse bean);
        void onSelectPaymentMethodFailed(String msg);
        void onSelectPaymentMethodConnexionFailed();
        /**
         * Takes both a url and an id, while payfortPurchase emits a single String, so at least the
         * id comes from somewhere other than that emission.
         */
        void onPayfortSuccess(String url, String id);
        void onPayfortFailed();
        void onCreditListSuccess(List<CreditCardBean> datas);
        void onCreditListFailed(String msg);
        void onSaveCreditSuccess(Boolean isSuccess);
        void onSaveCreditFailed(String msg);
        void onDeleteCreditSuccess(Boolean isSuccess);
        void onDeleteCreditFailed(String msg);
        void onReserveOrderSuccess(String orderId);
        void onReserveOrderFailed(String msg);
        void onReserveOrderConnnexionFailed();
        void onTamaraCheckoutSuccess(TamaraCheckoutResponseModel tamaraCheckoutResponseModel);
        void onTamaraCheckoutFailed(String msg);
        void onCreateSessionSuccess(CheckoutSession checkoutSession);
        void onCreateSessionFailed(String msg);
        void onBindPaymentSuccess(String msg);
        void onBindPaymentFailed(String msg);
        void onThankYouSwitchPaymentSuccess(AddProductResult addProductResult);
        void onThankYouSwitchPaymentFailed(String msg);
    }

    interface Model extends IModel {
        Observable<ShoppingCartBean> getNewCart(Context context);
        Observable<String> replaceOrder(Context context, OrderPlaceInput input);
        Observable<CartResponse> selectPaymentMethod(Context context, SelectPaymentMethodInput input);
        Observable<Boolean> paypalPurchase(Context context, PaypalPurchaseInput input);
        Observable<String> payfortPurchase(Context context, PayfortPurchaseInput input);
        /**
         * No View callback accepts a CreditCardResponse, so this result cannot be handed to the
         * View unchanged.
         */
        Observable<CreditCardResponse> requestCreditCard(Context context, CreditRequest creditRequest);
        Observable<List<CreditCardBean>> requestCreditCardList(Context context);
        Observable<Boolean> saveCreditCard(Context context, CreditCardRequestBean cardRequest);
        Observable<Boolean> deleteCreditCard(Context context, String token);
        /**
         * Takes only the Context, so the order to reserve is not chosen through any argument; its
         * String result matches onReserveOrderSuccess(orderId).
         */
        Observable<String> reserveOrder(Context context);
        Observable<TamaraCheckoutResponseModel> tamaraCall(Context context, String paymentId);
        Observable<CheckoutSession> getCreateSession(Context context, TabbyRootBean input);
        Observable<String> getBindPayment(Context context, BindPaymentBean input);
        /**
         * Takes an orderId and emits the AddProductResult that onThankYouSwitchPaymentSuccess
         * accepts.
         */
        Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId);
    }
}
