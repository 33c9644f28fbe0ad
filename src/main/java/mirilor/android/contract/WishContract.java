/*
 * Declares the wish list contract: the Model pages the wish list, removes an item by
 * wishlistItemId, fetches product details by SKU and adds to cart, each as an Observable. The
 * View's removal success callback is keyed by sku, while removeToWish takes a wishlistItemId and
 * emits a Boolean. addToCart emits a ProductDetailModel, while its View callbacks take only a
 * message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.wish.WishBean;

import io.reactivex.Observable;

public interface WishContract {
    interface View extends IView {

        void getListDataSuccess(WishBean wishdata);

        void deletWishSuccess(String sku);
        void deletWishFailed();

        /**
         * Receives a qty and sku with the product details, neither of which getProductDetails
         * emits.
         */
        void existDetailResponse(ProductDetailModel result, String qty, String sku);
        void addToCartSuccess(String message);
        void addToCartFailed(String message);

        void showSpeDialog(ProductDetailModel result,String sku);
    }

    interface Model extends IModel {
        Observable<WishBean> getWishList(final Context context, int page, int pageSize);
        Observable<Boolean> removeToWish(final Context context, String wishlistItemId);
        Observable<ProductDetailModel> getProductDetails(final Context context, String sku);
        Observable<ProductDetailModel> addToCart(final Context context, String message, AddCartModel cartModel);

    }
}
