/*
 * Drives a daily-video product screen with three separate requests: product data for a video by
 * tag id, a product's detail by sku, and adding an item to the cart. Each request shows the view's
 * loading indicator first. Both callbacks hide it before passing on the result or the error
 * message. Adding to the cart takes the signed-in or the guest model call, depending on whether
 * the stored "token" preference is non-empty. The guest path saves the returned quote id and
 * masked id in shared preferences.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.DailyVideoModel;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.DailyProductVideoContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.DailyProductVideoModel;
import mirilor.android.util.SharedPreferenceManager;

public class DailyProductVideoPresenter extends BasePresenter<DailyProductVideoContract.Model, DailyProductVideoContract.View> {
    public DailyProductVideoPresenter(DailyProductVideoContract.View mView) {
        super(mView);
    }

    public void getDailyVideoProductDetail(Context context, String tagId) {
        mView.showLoading();
        // The tagId goes to the model unchanged, and on success the whole DailyVideoModel is
        // passed to the view.
        mModel.getDailyVideoProductDetail(context, tagId).subscribe(new NetObserver<DailyVideoModel>() {
            @Override
            public void onSuccess(DailyVideoModel data) {
                mView.hideLoading();
                mView.onSuccessDailyVideoProductData(data);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.onFailedDailyVideoProductData(ex.getMessage());
            }
        });
    }

    public void getProductDetail(Context context, String sku) {
        mView.showLoading();
        mModel.getProductDetails(context, sku).subscribe(new NetObserver<ProductDetailModel>() {

            @Override
            public void onSuccess(ProductDetailModel productDetailModel) {
                mView.hideLoading();
                mView.getDetailSuccess(productDetailModel);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.getDetailFailed(ex.getMessage());
            }
        });
    }

    /**
     * The stored "token" preference, read with "" as its default, only picks the path. The token
     * argument is what gets passed to whichever model call runs. Both paths report through
     * addToCartGuestSuccess and addToCartGuestFailed.
     */
    public void addToCart(Context mContext, String token, AddCartModel addCartModel) {
        mView.showLoading();
        String auth = SharedPreferenceManager.getInstance(mContext.getApplicationContext()).getValue("token", "");
        if (!auth.equals("")) {
            mModel.addToCart(mContext, token, addCartModel).subscribe(new NetObserver<ProductDetailModel>() {
                @Override
                public void onSuccess(ProductDetailModel productDetailModel) {
                    mView.hideLoading();
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(ex.getMessage());
                }
            });
        } else {
            mModel.addToCartGuest(mContext, token, addCartModel).subscribe(new NetObserver<AddProductResult>() {

                @Override
                public void onSuccess(AddProductResult addProductResult) {
                    mView.hideLoading();
                    // The masked id is written only when non-empty, so an empty value leaves any
                    // earlier "maskedId" in place. "quoteId" is overwritten on every guest
                    // success.
                    if(!addProductResult.getExtension_attributes().getMasked_id().isEmpty())
                        SharedPreferenceManager.getInstance(mContext).setValue("maskedId", addProductResult.getExtension_attributes().getMasked_id());
                    SharedPreferenceManager.getInstance(mContext).setValue("quoteId", addProductResult.getQuote_id());
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(ex.getMessage());
                }
            });
        }
    }

    @Override
    public DailyProductVideoContract.Model obtainModel() {
        return new DailyProductVideoModel();
    }
}
