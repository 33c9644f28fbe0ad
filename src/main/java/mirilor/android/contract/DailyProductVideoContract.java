/*
 * Supports a product video page: the Model fetches product details and daily video data by SKU,
 * and adds to the cart either with a token or as a guest with a cart id. The View has success and
 * failure callbacks for the details, the guest add-to-cart and the video data.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;

import io.reactivex.Observable;

/**
 *
 描述：         DailyProductVideo
 */
public interface DailyProductVideoContract {
    interface View extends IView {
        void getDetailSuccess(ProductDetailModel product);

        void getDetailFailed(String msg);

        void addToCartGuestSuccess();

        void addToCartGuestFailed(String msg);

        void onSuccessDailyVideoProductData(DailyVideoModel dailyVideoModel);

        void onFailedDailyVideoProductData(String msg);
    }

    interface Model extends IModel {
        /**
         * The token path emits a ProductDetailModel, unlike the guest path's AddProductResult.
         */
        Observable<ProductDetailModel> addToCart(Context context, String token, AddCartModel addCartModel);

        Observable<ProductDetailModel> getProductDetails(Context context, String sku);

        Observable<AddProductResult> addToCartGuest(Context context, String cartId, AddCartModel addCartModel);
        Observable<DailyVideoModel> getDailyVideoProductDetail(Context context, String sku);

    }
}
