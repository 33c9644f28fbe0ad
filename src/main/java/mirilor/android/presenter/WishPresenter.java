/*
 * Drives a wish-list screen: paged loading, removing an entry, adding an entry to the cart, and
 * fetching product details to choose options. Every call shows loading and hides it on both
 * success and error. Several callbacks pass the caller's itemId back to the view instead of data
 * from the response. Which view callbacks fire on failure differs from method to method.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.contract.WishContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.WishModel;

public class WishPresenter extends BasePresenter<WishContract.Model, WishContract.View> {
    public WishPresenter(WishContract.View rootView) {
        super(rootView);
    }

    @Override
    public WishContract.Model obtainModel() {
        return new WishModel();
    }

    /**
     * page and pageSize go straight to the model. No paging state is kept here.
     */
    public void getWishList(Context context, int page, int pageSize) {
        mView.showLoading();
        mModel.getWishList(context, page, pageSize).subscribe(new NetObserver<WishBean>() {
            @Override
            public void onSuccess(WishBean data) {
                mView.hideLoading();
                mView.getListDataSuccess(data);
            }

            // A failed list load only hides loading. The view gets no failure callback.
            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
            }
        });
    }

    public void removeWish(Context context, String itemID) {
        mView.showLoading();
        mModel.removeToWish(context, itemID).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                mView.hideLoading();
                // A false result hides loading and reports neither success nor failure.
                if (data) {
                    mView.deletWishSuccess(itemID);
                }
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.deletWishFailed();
            }
        });
    }

    public void addToCart(Context context, String sku, AddCartModel addCartModel, String itemId) {
        mView.showLoading();
        mModel.addToCart(context, sku, addCartModel).subscribe(new NetObserver<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel data) {
                mView.hideLoading();
                // The returned product detail is ignored. The view is told which wish item
                // succeeded by way of itemId.
                mView.addToCartSuccess(itemId);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.addToCartFailed(e.getMessage());
            }
        });
    }

    /**
     * type selects the reaction. Configurable products open the option dialog, bundles go to
     * existDetailResponse along with the type, and any other type only hides loading.
     */
    public void getSpe(Context context, String sku, final String type, String itemID) {
        mView.showLoading();
        mModel.getProductDetails(context, sku).subscribe(new NetObserver<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel data) {
                mView.hideLoading();
                if ("configurable".equals(type)) {

                    mView.showSpeDialog(data, itemID);

                } else if ("bundle".equals(type)) {

                    mView.existDetailResponse(data, type, itemID);
                }

            }

            @Override
            public void onError(ApiException e) {
                // Errors are dropped after loading is hidden.
                mView.hideLoading();

            }
        });
    }
}
