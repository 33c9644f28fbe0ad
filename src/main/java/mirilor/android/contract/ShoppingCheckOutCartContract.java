/*
 * Combines cart editing and checkout payment in one View and Model pair. The Model returns RxJava
 * Observables for cart, discount, wishlist, card, order and payment session calls. The View
 * declares success and failure callbacks and, for several calls, an argument-free connection
 * failure callback. Unlike the cart and payment contracts, payment methods and order placement
 * here take an explicit cartId, and payment methods arrive wrapped in BaseModel.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.http.base.BaseModel;

import io.reactivex.Observable;

import java.util.List;

public interface ShoppingCheckOutCartContract {
    interface View extends IView {
        void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean);

        void getShoppingCartListFailed(String errMsg);

        void applyDiscountCodeSuccess(Boolean aBoolean);

        void applyDiscountCodeFailed(String errMsg);

        void cancelDiscountCodeSuccess(Boolean aBoolean);

        void cancelDiscountCodeFailed(String errMsg);

        void delTheWholeGoodsByGoodsIDSuccess(Boolean aBoolean);

        void delTheWholeGoodsByGoodsIDFailed(String errMsg);

        /**
         * Receives the BaseModel<PaymentMethodResult> exactly as getCheckOutPaymentMethods emits
         * it, not a bare PaymentMethodResult.
         */
        void onCheckOutPaymentMethodSuccess(BaseModel<PaymentMethodResult> result);

        void onCheckOutPaymentMethodFailed(String msg);

        void onCheckOutPaymentMethodConnexionFailed();

        /**
         * Takes five product fields, while addToWish emits a single String, so the other fields
         * come from the caller.
         */
        void addToWishSuccess(String icon, String productName, String productId, String classes, int brandId);

        void addToWishFailed(String mag);

        void onCreditListSuccess(List<CreditCardBean> datas);

        void onCreditListFailed(String msg);

        void updateCartListFailed(String errMsg);

        void updateCartListSuccess(ShoppingCartBean updateInfo);

        void onCallSadadSuccess(SadadServiceResult result);

        void onCallSadadFailed(String msg);

        void onPaypalPurchaseSuccess(Boolean isSuccess);

        void onPaypalPurchaseFailed(String msg);

        void onReplaceOrderSuccess(String id);

        void onReplaceOrderFailed(String msg);

        void onReplaceOrderConnnexionFailed();

        void onSelectPaymentMethodSuccess(CartResponse bean);

        void onSelectPaymentMethodFailed(String msg);

        void onSelectPaymentMethodConnexionFailed();

        /**
         * Accepts the same CartResponse as onSelectPaymentMethodSuccess; selectPaymentMethod has
         * one signature, so which of the two receives a result is decided outside the Model.
         */
        void onSelectPaymentMethodSuccessProduct(CartResponse bean);

        void onSelectPaymentMethodFailedProduct(String msg);

        void onSelectPaymentMethodConnexionFailedProduct();

        /**
         * No View method accepts the CreditCardResponse that requestCreditCard emits; this
         * callback takes a url and an id instead.
         */
        void onPayfortSuccess(String url, String id);

        void onPayfortFailed();

        /**
         * A connection failure variant with no matching success or message failure callback.
         */
        void onSelectPaymentMethodConnexionFailedCod();

        void onReserveOrderSuccess(String orderId);

        void onReserveOrderFailed(String msg);

        void onReserveOrderConnnexionFailed();

        void onSaveCreditSuccess(Boolean isSuccess);

        void onSaveCreditFailed(String msg);
        void onBindPaymentSuccess(String msg);
        void onBindPaymentFailed(String msg);
        void onCreateSessionSuccess(CheckoutSession checkoutSession);
        void onCreateSessionFailed(String msg);
        void onThankYouSwitchPaymentSuccess(AddProductResult addProductResult);
        void onThankYouSwitchPaymentFailed(String msg);
    }

    interface Model extends IModel {
        Observable<ShoppingCartBean> getShoppingCartList(Context context);

        /**
         * The guest and logged-in discount calls both emit Boolean and share
         * applyDiscountCodeSuccess.
         */
        Observable<Boolean> applyDiscountCodeGuest(Context context, String couponId);

        Observable<Boolean> applyDiscountCode(Context context, String couponId);

        Observable<ShoppingCartBean> getGuestCartList(Context context);

        Observable<Boolean> delTheWholeGoodsByGoodsID(Context context, String id);

        Observable<Boolean> cancelDiscountCode(Context context);

        /**
         * Needs a cartId in addition to the PaymentMethodsInput, unlike getPaymentMethods in the
         * cart contract.
         */
        Observable<BaseModel<PaymentMethodResult>> getCheckOutPaymentMethods(Context context, String cartId, PaymentMethodsInput paymentMethodsInput);

        Observable<String> addToWish(Context context, String adsType);

        Observable<ShoppingCartBean> updateCart(Context context, ItemTab param);

        Observable<List<CreditCardBean>> requestCreditCardList(Context context);

        /**
         * Also keyed by cartId; its String result matches onReplaceOrderSuccess(id).
         */
        Observable<String> replaceCheckOutOrder(Context context, String cartId, OrderPlaceInput input);

        Observable<CartResponse> selectPaymentMethod(Context context, SelectPaymentMethodInput input);

        Observable<Boolean> paypalPurchase(Context context, PaypalPurchaseInput input);

        Observable<CreditCardResponse> requestCreditCard(Context context, CreditRequest creditRequest);

        /**
         * Takes only the Context and emits the String that onReserveOrderSuccess receives as
         * orderId.
         */
        Observable<String> reserveOrder(Context context);

        /**
         * Emits a Boolean that onSaveCreditSuccess receives, so a success callback can still carry
         * false.
         */
        Observable<Boolean> saveCreditCard(Context context, CreditCardRequestBean cardRequest);

        Observable<String> getBindPayment(Context context, BindPaymentBean input);

        Observable<CheckoutSession> getCreateSession(Context context, TabbyRootBean input);

        /**
         * Takes an orderId String and emits the AddProductResult accepted by
         * onThankYouSwitchPaymentSuccess.
         */
        Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId);
    }
}
