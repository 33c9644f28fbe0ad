/*
 * Backs the wish list screen with four calls: a paged list fetch, removal by wish id, adding to a
 * cart, and a product detail lookup by SKU. Each is forwarded unchanged to ApiMethods as an
 * Observable.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.contract.WishContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class WishModel extends BaseModel implements WishContract.Model {

    @Override
    public Observable<WishBean> getWishList(Context context, int page, int pageSize) {
        return ApiMethods.getWishListData(context, page, pageSize);
    }

    @Override
    public Observable<Boolean> removeToWish(Context context, String wishId) {
        return ApiMethods.removeToWish(context, wishId);
    }

    /**
     * Forwards to ApiMethods.addoProductToCart. The result is typed as ProductDetailModel rather
     * than as a cart type, so callers read it as a product.
     */
    @Override
    public Observable<ProductDetailModel> addToCart(Context context, String cartId, AddCartModel body) {
        return ApiMethods.addoProductToCart(context, cartId, body);
    }

    @Override
    public Observable<ProductDetailModel> getProductDetails(Context context, String sku) {
        return ApiMethods.getProductDetails(context, sku);
    }
}
