/*
 * Backs the daily product video screen: it loads the video item by SKU, loads full product details
 * by id, and adds the product to the cart, forwarding each call to ApiMethods. Adding has two
 * variants, addToCart and addToCartGuest, which call different ApiMethods entries; the caller
 * picks one.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.DailyProductVideoContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class DailyProductVideoModel extends BaseModel implements DailyProductVideoContract.Model {

    @Override
    public Observable<DailyVideoModel> getDailyVideoProductDetail(Context context, String sku) {
        return ApiMethods.getDailyVideoProductDetail(context, sku);
    }

    @Override
    public Observable<ProductDetailModel> getProductDetails(Context context, String productId) {
        return ApiMethods.getProductDetails(context, productId);
    }

    @Override
    public Observable<ProductDetailModel> addToCart(Context context, String id, AddCartModel body) {
        return ApiMethods.addoProductToCart(context, id, body);
    }

    @Override
    public Observable<AddProductResult> addToCartGuest(Context context, String id, AddCartModel body) {
        // The guest variant returns an AddProductResult rather than a ProductDetailModel, so
        // callers must handle the two results differently.
        return ApiMethods.addoProductToCartGuest(context, id, body);
    }
}
