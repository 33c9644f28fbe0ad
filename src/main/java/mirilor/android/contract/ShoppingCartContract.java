/*
 * Defines the cart screen pair: the Model fetches and edits the cart, coupons, wishlist, stock and
 * payment methods as RxJava Observables, and the View gets the success and failure callbacks.
 * Logged-in and guest variants exist for cart loading, discount codes and adding to cart. The
 * discount and cart-list variants emit the same types, so each pair can share one View callback.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;

import io.reactivex.Observable;

public interface ShoppingCartContract {
    interface View extends IView {
        void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean);

        /**
         * Receives the ShoppingCartBean that updateCart emits for an ItemTab.
         */
        void updateCartListSuccess(ShoppingCartBean cart);

        void updateCartListFailed(String errMsg);

        void getShoppingCartListFailed(String errMsg);

        void applyDiscountCodeSuccess(Boolean aBoolean);

        void applyDiscountCodeFailed(String errMsg);

        void cancelDiscountCodeSuccess(Boolean aBoolean);

        void cancelDiscountCodeFailed(String errMsg);

        void delTheWholeGoodsByGoodsIDSuccess(Boolean aBoolean);

        void delTheWholeGoodsByGoodsIDFailed(String errMsg);

        /**
         * Takes no arguments, and no View method here accepts the AddProductResult or
         * ProductDetailModel that the two add-to-cart calls emit.
         */
        void addToCartGuestSuccess();

        void addToCartGuestFailed(String msg);

        /**
         * Takes five product fields, while addToWish emits only one String, so the icon, name, id,
         * classes and brandId come from the caller rather than from the emission.
         */
        void addToWishSuccess(String icon, String productName, String productId, String classes, int brandId);

        void addToWishFailed(String mag);

        void onMyCouponsOrderListSuccess(MyCouponsBean couponsList);

        void onMyCouponsOrderListFailed(String errMsg);

        void onSuccessStockStatus(ProductStockBean productStockBean);

        void onFailedStockStatus(String msg);

        /**
         * Three outcomes for getPaymentMethods: the result, a message, or a connection failure
         * carrying nothing.
         */
        void onPaymentMethodSuccess(PaymentMethodResult result);

        void onPaymentMethodFailed(String msg);

        void onPaymentMethodConnexionFailed();
    }

    interface Model extends IModel {
        Observable<ShoppingCartBean> getShoppingCartList(Context context);

        Observable<ShoppingCartBean> updateCart(Context context, ItemTab param);

        Observable<Boolean> applyDiscountCodeGuest(Context context, String couponId);

        Observable<Boolean> applyDiscountCode(Context context, String couponId);

        Observable<ShoppingCartBean> getGuestCartList(Context context);

        /**
         * Takes one String id and emits a Boolean that delTheWholeGoodsByGoodsIDSuccess receives.
         */
        Observable<Boolean> delTheWholeGoodsByGoodsID(Context context, String id);

        /**
         * Takes no coupon id, unlike both apply calls.
         */
        Observable<Boolean> cancelDiscountCode(Context context);

        Observable<AddProductResult> addToCartGuest(Context context, String adsType, AddCartModel addCartModel);

        Observable<ProductDetailModel> addToCart(Context context, String adsType, AddCartModel addCartModel);

        Observable<String> addToWish(Context context, String adsType);

        Observable<MyCouponsBean> getMyCouponsOrderList(Context context, String productId);

        Observable<ProductStockBean> getProductsStockStatus(Context context, String productId);

        Observable<PaymentMethodResult> getPaymentMethods(Context context, PaymentMethodsInput paymentMethodsInput);
    }
}
