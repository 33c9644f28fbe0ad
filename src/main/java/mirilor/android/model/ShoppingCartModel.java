/*
 * Gives the cart screen its server operations: loading the cart for a signed-in user or a guest,
 * changing or removing items, applying and cancelling discount codes, moving an item to the wish
 * list, adding products, and fetching stock, coupons and payment methods. Every method forwards to
 * ApiMethods and returns that Observable unchanged. The caller chooses between the guest and
 * signed-in variants and handles threading and errors.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.contract.ShoppingCartContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ShoppingCartModel extends BaseModel implements ShoppingCartContract.Model {
    @Override
    public Observable<ShoppingCartBean> getShoppingCartList(Context context) {
        return ApiMethods.getCart(context);
    }

    @Override
    public Observable<ShoppingCartBean> getGuestCartList(Context context) {
        return ApiMethods.getCartGuest(context);
    }

    /**
     * An item change is sent as an ItemTab and comes back as a full ShoppingCartBean rather than a
     * status flag.
     */
    @Override
    public Observable<ShoppingCartBean> updateCart(Context context, ItemTab itemTab) {
        return ApiMethods.updateCart(context, itemTab);
    }

    /**
     * Removal and the discount calls return only a Boolean, so a caller that needs new totals
     * reloads the cart with getShoppingCartList or getGuestCartList afterwards.
     */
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

    /**
     * Takes no code and has no guest variant, unlike applyDiscountCode and applyDiscountCodeGuest.
     */
    @Override
    public Observable<Boolean> cancelDiscountCode(Context context) {
        return ApiMethods.cancelCoupon(context);
    }

    @Override
    public Observable<MyCouponsBean> getMyCouponsOrderList(Context context, String orderType) {
        return ApiMethods.getMyCouponsOrderList(context, orderType);
    }

    @Override
    public Observable<ProductDetailModel> addToCart(Context context, String productId, AddCartModel model) {
        return ApiMethods.addoProductToCart(context, productId, model);
    }

    @Override
    public Observable<ProductStockBean> getProductsStockStatus(Context context, String productId) {
        return ApiMethods.getProductsStockStatus(context, productId);
    }

    @Override
    public Observable<AddProductResult> addToCartGuest(Context context, String productId, AddCartModel addCartModel) {
        return ApiMethods.addoProductToCartGuest(context, productId, addCartModel);
    }


    @Override
    public Observable<PaymentMethodResult> getPaymentMethods(Context context, PaymentMethodsInput body) {
        return ApiMethods.getPaymentMethods(context, body);
    }
}
