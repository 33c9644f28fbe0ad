/*
 * Supplies the checkout flow with its server calls: cart loading and editing, discount codes,
 * saved and new credit cards, and payment method lookup and selection. It also covers order
 * reservation and placement, PayPal purchase, bound payments, sessions built from a TabbyRootBean,
 * and switching payment after an order. Each method forwards to ApiMethods and returns that
 * Observable unchanged; the only value added here is the account id for the card list. The order
 * of the steps is left entirely to the caller.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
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
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.contract.ShoppingCheckOutCartContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.List;

public class ShoppingCheckOutCartModel extends BaseModel implements ShoppingCheckOutCartContract.Model {
    @Override
    public Observable<ShoppingCartBean> getShoppingCartList(Context context) {
        return ApiMethods.getCart(context);
    }

    /**
     * Unlike ShoppingCartModel, the guest cart and the cart update go through the
     * checkout-specific getCheckOutCartGuest and updateCheckOutCart, while the signed-in cart
     * still uses the plain getCart.
     */
    @Override
    public Observable<ShoppingCartBean> getGuestCartList(Context context) {
        return ApiMethods.getCheckOutCartGuest(context);
    }

    @Override
    public Observable<ShoppingCartBean> updateCart(Context context, ItemTab itemTab) {
        return ApiMethods.updateCheckOutCart(context, itemTab);
    }

    @Override
    public Observable<Boolean> delTheWholeGoodsByGoodsID(Context context, String productId) {
        return ApiMethods.removeProductFromCart(context, productId);
    }

    @Override
    public Observable<Boolean> applyDiscountCode(Context context, String discountCode) {

        return ApiMethods.applyCoupon(context, discountCode);
    }

    @Override
    public Observable<Boolean> applyDiscountCodeGuest(Context context, String discountCode) {
        return ApiMethods.applyCouponGuest(context, discountCode);
    }

    @Override
    public Observable<String> addToWish(Context context, String goodsID) {
        return ApiMethods.addToWish(context, goodsID);
    }

    @Override
    public Observable<Boolean> cancelDiscountCode(Context context) {
        return ApiMethods.cancelCoupon(context);
    }

    /**
     * Returns the http BaseModel wrapper around PaymentMethodResult rather than the bare result,
     * so the caller reads the payload out of that wrapper itself.
     */
    @Override
    public Observable<mirilor.android.http.base.BaseModel<PaymentMethodResult>> getCheckOutPaymentMethods(Context context, String id, PaymentMethodsInput body) {
        return ApiMethods.getCheckOutPaymentMethods(context, id, body);
    }

    @Override
    public Observable<CartResponse> selectPaymentMethod(Context context, SelectPaymentMethodInput body) {
        return ApiMethods.selectPaymentMethod(context, body);
    }

    /**
     * The card list is looked up by the account id from UserInfoUtil.getId, so it depends on a
     * stored signed-in account.
     */
    @Override
    public Observable<List<CreditCardBean>> requestCreditCardList(Context context) {
        return ApiMethods.requestCreditCardList(context, UserInfoUtil.getId(context));
    }

    @Override
    public Observable<Boolean> saveCreditCard(Context context, CreditCardRequestBean bean) {
        return ApiMethods.saveCreditCard(context, bean);
    }

    @Override
    public Observable<CreditCardResponse> requestCreditCard(Context context, CreditRequest bean) {
        return ApiMethods.requestCreditCard(context, bean);
    }

    /**
     * Placement sends an id alongside an OrderPlaceInput body and yields a String, whereas
     * reserveOrder needs nothing beyond the Context.
     */
    @Override
    public Observable<String> replaceCheckOutOrder(Context context, String id, OrderPlaceInput bean) {
        return ApiMethods.replaceCheckOutOrder(context, id, bean);
    }

    @Override
    public Observable<Boolean> paypalPurchase(Context context, PaypalPurchaseInput bean) {
        return ApiMethods.paypalPurchase(context, bean);
    }

    @Override
    public Observable<String> reserveOrder(Context context) {
        return ApiMethods.reserveOrder(context);
    }

    @Override
    public Observable<String> getBindPayment(Context context, BindPaymentBean bindPaymentBean) {
        return ApiMethods.getBindPayment(context, bindPaymentBean);
    }

    @Override
    public Observable<CheckoutSession> getCreateSession(Context context, TabbyRootBean bean) {
        return ApiMethods.getCreateSession(context, bean);
    }

    @Override
    public Observable<AddProductResult> getThankYouSwitchPayment(Context context, String orderId) {
        return ApiMethods.getThankYouSwitchPayment(context, orderId);
    }
}
