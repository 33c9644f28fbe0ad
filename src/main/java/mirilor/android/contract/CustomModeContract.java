/*
 * Drives a configurable page with a head image, advertising, a brand list and a paged
 * recommendation list. The Model loads the head data for a position code and the recommendations
 * by page number and size. The View has init and hide callbacks per section, load-more toggles,
 * refresh stopping, and head layout request and recovery; getRecommendListSuccess receives the
 * page number alongside the products.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.product.ProductDetailModel;

import io.reactivex.Observable;

import java.util.List;

public interface CustomModeContract {
    interface View extends IView {
        void initHeadImg(Materials materials);

        void initAdvertising(List<Materials> materials);

        void initBrandList(List<Materials> materials);

        void getHeadDataFailed();

        void getHeadDataSuccess(int threadColor);

        void hideHeadImg();

        void hideBrandList();

        void hideAdvertisList();

        void hideRecommendList();

        void getRecommendListFailed(String validatCode);

        void getRecommendListSuccess(List<ProductDetailModel> productList, int page);

        void allowLoadMore();

        void prohibitLoadMore();

        void stopRefreshOrLoadMore();

        void requestHeadLayout();

        void recoveryHeadLayout();

        void setRecommendText(String text);

        void setRecommendPositionCode(String code);
        void setAdvertisPositionCode(String code);
        void setBrandPositionCode(String code);



    }

    interface Model extends IModel {
        Observable<BrandInfoDataReturnData> getHederData(Context context, String positionCode);

        /**
         * pageNo and pageSize are passed straight to the implementer; whether pages start at 0 or
         * 1 is not fixed here.
         */
        Observable<ProductCategoryResponse> getRecommendList(Context context,int pageNo, int pageSize);
    }
}
