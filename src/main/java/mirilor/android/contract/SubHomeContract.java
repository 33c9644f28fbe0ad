/*
 * Declares the home screen contract. The Model has seventeen requests, each taking an Android
 * Context and returning an RxJava Observable, and the View has seventeen success and failure
 * pairs, whose failure side always takes only a message string. Most success callbacks take
 * exactly the type their request emits, such as HomeAdModel for the banner or HotSaleModel for hot
 * sales. Two do not line up directly: getProductList emits a ProductCategoryResponse while
 * onSuccessCategoryList takes a page number and an ArrayList of ProductDetailModel, and
 * onSuccessADPic2 takes an extra index.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.bean.home.BrandBean;
import mirilor.android.bean.home.FlashSaleData;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.home.HomeAdPicModel;
import mirilor.android.bean.home.HomeVideoAdModel;
import mirilor.android.bean.home.HotSaleModel;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.model.HomeOutletsModel;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public interface SubHomeContract {

    interface View extends IView {

        void onHomeBannerSuccess(HomeAdModel responseModel);

        void onHomeBannerFailed(String errMsg);

        /**
         * This unqualified onSuccess/onFailed pair takes the HomeVideoAdModel that
         * getHomeVideoList emits.
         */
        void onSuccess(HomeVideoAdModel responseModel);

        void onFailed(String errMsg);

        void onSuccessADPic(HomeAdPicModel homeAdPicModel);

        void onFailedADPic(String errMsg);

        void onSuccesKol(List<ItemHomeKolBean> itemKols);

        void onFailureKol(String errMsg);

        void onSuccesFlashSale(FlashSaleData flashSaleData);

        void onFailureFlashSale(String errMsg);

        void onSuccessHomeLive(List<HomeTvLiveBean> responseLive);

        void onFailedHomeLive(String errMsg);

        void onSuccessHotSale(HotSaleModel responseModel);

        void onFailedHotSale(String errMsg);

        void onSuccessHomeBrand(List<BrandBean> brandBeanArrayList);

        void onFailedHomeBrand(String errMsg);

        /**
         * Besides the list that getAdvertisingPic2 emits, it receives an int index that the list
         * does not carry. getAdvertisingPic2ThreeTop emits the same list type but has its own
         * callback pair without an index.
         */
        void onSuccessADPic2(List<HomeAdModel> responseModel, int getIndex);

        void onFailedAdPic2(String errMsg);

        void onSuccessADPic2ThreeTop(List<HomeAdModel> responseModel);

        void onFailedAdPic2ThreeTop(String errMsg);

        /**
         * Receives the page number alongside the products, while getProductList emits a
         * ProductCategoryResponse; the products arrive as an ArrayList rather than the List used
         * by the other callbacks here.
         */
        void onSuccessCategoryList(int page,ArrayList<ProductDetailModel> result);

        void onFailedCategoryList(String errMsg);

        void onSuccessScrollScreenData(HomeAdModel homeAdModel);

        void onFailedScrollScreenData(String errMsg);

        void onSuccessSquareData(HomeAdModel adModel);

        void onFailedSquareData(String errMsg);

        void onSuccessWebData(HomeAdModel adModel);

        void onFailedWebData(String errMsg);

        void onSuccessBlogsListData(HomeBlogsListBean listBean);

        void onFailedBlogsListData(String errMsg);

        void onSuccessOutletsViewData(HomeOutletsModel outletsModel);

        void onFailedOutletsViewData(String errMsg);

        void onSuccessProductOfDayData(ProductOfDayModel productOfDayModel);

        void onFailedProductOfDayData(String errMsg);
    }

    interface Model extends IModel {
        /**
         * Paged by both page and pageSize, whereas getHomeVideoList takes only a page.
         */
        Observable<ProductCategoryResponse> getProductList(final Context context, String categoryId, int page, int pageSize);

        Observable<HomeAdModel> getHomeBannerAD(final Context context);

        /**
         * getScrollScreenData, getSquareData and getWebData all take a position string and emit
         * HomeAdModel, yet each has its own View pair.
         */
        Observable<HomeAdModel> getScrollScreenData(final Context context, String positionCode);

        Observable<HomeVideoAdModel> getHomeVideoList(final Context context, int page);

        Observable<HomeOutletsModel> getOutletsViewData(final Context context, String zppCode);

        Observable<ProductOfDayModel> getProductOfDayData(final Context context);

        Observable<HomeAdPicModel> getAdvertisingPic(final Context context);

        Observable<List<HomeAdModel>> getAdvertisingPic2(final Context context, String zpcode);

        Observable<List<HomeAdModel>> getAdvertisingPic2ThreeTop(final Context context, String zpcode);

        Observable<List<ItemHomeKolBean>> getKolList(final Context context);

        Observable<FlashSaleData> getFlashSale(final Context context);

        Observable<List<HomeTvLiveBean>> getHomeLiveVideo(final Context context);

        Observable<HotSaleModel> getHotSale(final Context context);

        Observable<List<BrandBean>> getBrandList(final Context context);

        Observable<HomeBlogsListBean> getHomeBlogsListBean(final Context context);

        Observable<HomeAdModel> getSquareData(final Context context, String position);

        Observable<HomeAdModel> getWebData(final Context context, String position);

    }
}
