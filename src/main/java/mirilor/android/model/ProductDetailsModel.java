/*
 * Supplies the product details screen with its remote data by forwarding each contract call to the
 * matching static method in ApiMethods and returning that Observable unchanged, so scheduling,
 * parsing and error handling come from ApiMethods and from whoever subscribes. No state is kept
 * between calls, and each method needs only a Context plus its own arguments. Guest and signed-in
 * flows (cart count, cart contents, add to cart) are separate methods the caller chooses between.
 * The remark-cancel and notification calls instead make that choice themselves from
 * UserInfoUtil.isLogin.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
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
import mirilor.android.contract.ProductDetailsContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ProductDetailsModel extends BaseModel implements ProductDetailsContract.Model {
    /**
     * Guest counterpart of getOrderSummaryMine; both yield the Integer from a cart quantity call
     * rather than a summary object, so a caller wanting line items uses getGuestCartList or
     * getShoppingCartList instead.
     */
    @Override
    public Observable<Integer> getOrderSummaryGuest(Context context) {
        return ApiMethods.getCartQtyGuest(context);
    }

    @Override
    public Observable<Integer> getOrderSummaryMine(Context context) {
        return ApiMethods.getCartQty(context);
    }

    @Override
    public Observable<ProductDetailModel> getProductDetails(Context context, String id) {
        return ApiMethods.getProductDetails(context, id);
    }

    /**
     * The guest add returns an AddProductResult while the signed-in addToCart below returns a
     * ProductDetailModel, so the presenter has to handle the two responses as different types.
     */
    @Override
    public Observable<AddProductResult> addToCartGuest(Context context, String productsNo, AddCartModel model) {
        return ApiMethods.addoProductToCartGuest(context, productsNo, model);
    }

    @Override
    public Observable<ProductDetailModel> addToCart(Context context, String productsNo, AddCartModel model) {
        return ApiMethods.addoProductToCart(context, productsNo, model);
    }

    @Override
    public Observable<Boolean> requestProductRemember(Context context, ProductRemeberArrivalBean bean) {
        return ApiMethods.requestProductRemember(context, bean);
    }

    @Override
    public Observable<ArrayList<RecommendBean>> getRelativeProducts(Context context, String id) {
        return ApiMethods.getRelativeProducts(context, id);
    }

    @Override
    public Observable<String> getProductToWish(Context context, String goodsID) {
        return ApiMethods.getProductToWish(context, goodsID);
    }

    @Override
    public Observable<String> addToWish(Context context, String goodsID) {
        return ApiMethods.addToWish(context, goodsID);
    }

    @Override
    public Observable<Boolean> removeToWish(Context context, String goodsID) {

        return ApiMethods.removeToWish(context, goodsID);
    }

    /**
     * Picks the request by login state: a signed-in user sends the OneSignal user id plus the
     * account email, a guest sends the same id with an empty email, and the trailing false is
     * passed unchanged in both branches.
     */
    @Override
    public Observable<Boolean> cancelnoMart(Context context, String goodsID) {
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.cancelNoMark(context, goodsID, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context), false);
        } else {
            return ApiMethods.cancelNoMark(context, goodsID, OneSignalUtil.getUserId(), "", false);
        }
    }

    /**
     * Same login split as cancelnoMart: the email goes in only when UserInfoUtil.isLogin is true,
     * otherwise an empty string takes its place next to the OneSignal id.
     */
    @Override
    public Observable<UnReadStateBean> getNotificationUnReadState(Context context) {
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context));
        } else {
            return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), "");
        }
    }

    @Override
    public Observable<HomeAdModel> getProductDetailsTopPic(Context context) {
        return ApiMethods.getProductDetailsTopPic(context);
    }

    @Override
    public Observable<ProductStockBean> getProductsStockStatus(Context context, String goodsId) {
        return ApiMethods.getProductsStockStatus(context, goodsId);
    }

    @Override
    public Observable<PaymentMethodResult> getPaymentMethods(Context context, PaymentMethodsInput body) {
        return ApiMethods.getPaymentMethods(context, body);
    }

    /**
     * Cart contents come from getCart for a signed-in user and getCartGuest for a guest; unlike
     * cancelnoMart, this model does not check login here, so the caller must pick the right one.
     */
    @Override
    public Observable<ShoppingCartBean> getShoppingCartList(Context context) {
        return ApiMethods.getCart(context);
    }

    @Override
    public Observable<ShoppingCartBean> getGuestCartList(Context context) {
        return ApiMethods.getCartGuest(context);
    }

    @Override
    public Observable<MyCouponsBean> getMyCouponsOrderList(Context context, String orderType) {
        return ApiMethods.getMyCouponsOrderList(context, orderType);
    }
}
