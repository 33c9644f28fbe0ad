/*
 * Ties the product detail screen's data calls to its View callbacks: the Model returns an RxJava
 * Observable for each request, and the View has success and failure methods. Several pairs match
 * by argument type, such as ProductStockBean, MyCouponsBean and HomeAdModel. Where they differ, as
 * with the cart-add and reminder calls, the emitted value cannot pass to the View unchanged.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductRemeberArrivalBean;
import mirilor.android.bean.product.ProductStockBean;

import io.reactivex.Observable;

import java.util.ArrayList;

public interface ProductDetailsContract {
    interface View extends IView {
        void onSuccessProductDetailsTopPicData(HomeAdModel homeAdModel);

        void onFailedProductDetailsTopPicData(String msg);

        void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean);

        void getShoppingCartListFailed(String errMsg);

        void getProductToWish(String result);

        void getProductToWishFailed(String msg);

        void getDetailSuccess(ProductDetailModel result);

        void getDetailFailed(String msg);

        /**
         * Takes no arguments, so the AddProductResult from addToCartGuest does not reach the View
         * through it.
         */
        void addToCartGuestSuccess();

        void addToCartGuestFailed(String msg);

        void addToWishSuccess(String result);

        void addToWishFailed(String msg);

        /**
         * Takes a primitive boolean while removeToWish emits Boolean, so the value is unboxed, and
         * a null emission would throw.
         */
        void removeToWishSuccess(boolean b);

        void removeToWishFailed(String msg);

        void onMyCouponsOrderListSuccess(MyCouponsBean couponsList);

        void onMyCouponsOrderListFailed(String errMsg);

        void onSuccessStockStatus(ProductStockBean productStockBean);

        void onFailedStockStatus(String msg);

        void getRelativeProductsSuccess(ArrayList<RecommendBean> result);

        void getRelativeProductsFailed(String errMsg);

        /**
         * Takes nothing, whereas requestProductRemember emits a Boolean, so the emitted value is
         * not passed on.
         */
        void getRememberSuccess();

        void getRememberFailed();

        /**
         * Receives a boolean, while getNotificationUnReadState emits an UnReadStateBean.
         */
        void onSuccessForUnReadState(boolean is);

        void onSuccessForCancelMark(Boolean aBoolean);

        void onFailedForCancelMark(String result);

        void onGetOrderSummarySuccess(int tag);

        void onGetOrderSummaryFailed(String message);

        /**
         * Three outcomes for getPaymentMethods: the result, a failure message, or a connection
         * failure with no message.
         */
        void onPaymentMethodSuccess(PaymentMethodResult result);

        void onPaymentMethodFailed(String msg);

        void onPaymentMethodConnexionFailed();
    }

    interface Model extends IModel {

        Observable<HomeAdModel> getProductDetailsTopPic(Context context);

        Observable<ShoppingCartBean> getShoppingCartList(Context context);

        Observable<AddProductResult> addToCartGuest(Context context, String adsType, AddCartModel addCartModel);

        /**
         * Emits a ProductDetailModel, the same type getDetailSuccess accepts, unlike
         * addToCartGuest, which emits AddProductResult.
         */
        Observable<ProductDetailModel> addToCart(Context context, String adsType, AddCartModel addCartModel);

        Observable<ProductDetailModel> getProductDetails(Context context, String productId);

        /**
         * Emits the same ShoppingCartBean type as getShoppingCartList, so both can feed
         * getShoppingCartListSuccess.
         */
        Observable<ShoppingCartBean> getGuestCartList(Context context);

        /**
         * Both this and addToWish take a String named adsType and emit a String, matching
         * getProductToWish(result) and addToWishSuccess(result) on the View.
         */
        Observable<String> getProductToWish(Context context, String adsType);

        Observable<String> addToWish(Context context, String adsType);

        Observable<MyCouponsBean> getMyCouponsOrderList(Context context, String productId);

        Observable<ProductStockBean> getProductsStockStatus(Context context, String productId);

        Observable<PaymentMethodResult> getPaymentMethods(Context context, PaymentMethodsInput paymentMethodsInput);

        Observable<ArrayList<RecommendBean>> getRelativeProducts(Context context, String productId);

        Observable<Boolean> requestProductRemember(Context context, ProductRemeberArrivalBean productRemeberArrivalBean);

        Observable<UnReadStateBean> getNotificationUnReadState(Context context);

        /**
         * Emits the Boolean that onSuccessForCancelMark accepts.
         */
        Observable<Boolean> cancelnoMart(Context context, String markCode);

        Observable<Integer> getOrderSummaryMine(Context context);

        Observable<Integer> getOrderSummaryGuest(Context context);

        Observable<Boolean> removeToWish(Context context, String productId);
    }
}
