/*
 * Gathers the home page's data requests behind the SubHomeContract.Model interface. Each method
 * forwards its arguments to one ApiMethods call and returns that Observable without subscribing,
 * mapping or caching it, so presenters subscribe and handle results and errors. No state is held,
 * so the methods can be called in any order and repeatedly. Several calls take a cacheKey that is
 * passed through untouched; the others take only the Context or paging numbers.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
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
import mirilor.android.contract.SubHomeContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

/**
 * @Name SubHomeModel
 * @Description Sub-HomePage 业务逻辑
 */
public class SubHomeModel extends BaseModel implements SubHomeContract.Model {

    /**
     * Returns a single ad-picture payload, unlike getAdvertisingPic2 below, which yields a list of
     * ads for the given cache key.
     */
    @Override
    public Observable<HomeAdPicModel> getAdvertisingPic(Context context) {
        return ApiMethods.getAdvertisingPic(context);
    }

    @Override
    public Observable<List<HomeAdModel>> getAdvertisingPic2(Context context, String cacheKey) {
        return ApiMethods.getAdvertisingPic2(context, cacheKey);
    }

    /**
     * Has the same list shape as getAdvertisingPic2 but goes through a separate ApiMethods call;
     * the cache key is forwarded as given.
     */
    @Override
    public Observable<List<HomeAdModel>> getAdvertisingPic2ThreeTop(Context context, String cacheKey) {
        return ApiMethods.getAdvertisingPic2ThreeTop(context, cacheKey);
    }

    @Override
    public Observable<HomeOutletsModel> getOutletsViewData(Context context, String cacheKey) {
        return ApiMethods.getOutletsViewData(context, cacheKey);
    }

    @Override
    public Observable<HomeAdModel> getSquareData(Context context, String cacheKey) {
        return ApiMethods.getSquareData(context, cacheKey);
    }

    @Override
    public Observable<HomeAdModel> getScrollScreenData(Context context, String cacheKey) {
        return ApiMethods.getScrollScreenData(context, cacheKey);
    }

    @Override
    public Observable<HomeAdModel> getWebData(Context context, String cacheKey) {
        return ApiMethods.getWebData(context, cacheKey);
    }

    @Override
    public Observable<ProductOfDayModel> getProductOfDayData(Context context) {
        return ApiMethods.getProductOfDayData(context);
    }

    /**
     * The page number goes straight to ApiMethods; no bounds check or index conversion happens
     * here.
     */
    @Override
    public Observable<HomeVideoAdModel> getHomeVideoList(Context context, int page) {
        return ApiMethods.getHomeVideoList(context, page);
    }

    @Override
    public Observable<HotSaleModel> getHotSale(Context context) {
        return ApiMethods.getHotSale(context);
    }

    /**
     * The interface name and the ApiMethods name differ here: this forwards to getHomeLiveData.
     */
    @Override
    public Observable<List<HomeTvLiveBean>> getHomeLiveVideo(Context context) {
        return ApiMethods.getHomeLiveData(context);
    }

    /**
     * categoryId, currentPage and pageSize are forwarded unchanged, so the paging rules live with
     * the caller and ApiMethods.
     */
    @Override
    public Observable<ProductCategoryResponse> getProductList(Context context, String categoryId, int currentPage, int pageSize) {
        return ApiMethods.getProductList(context, categoryId, currentPage, pageSize);
    }

    @Override
    public Observable<FlashSaleData> getFlashSale(Context context) {
        return ApiMethods.getHomeFlashSale(context);
    }

    @Override
    public Observable<List<ItemHomeKolBean>> getKolList(Context context) {
        return ApiMethods.getHomeKol(context);
    }

    @Override
    public Observable<List<BrandBean>> getBrandList(Context context) {
        return ApiMethods.getHomeBrandList(context);
    }

    /**
     * Forwards to ApiMethods.getHomeBrandAd, whose name differs from this method's.
     */
    @Override
    public Observable<HomeAdModel> getHomeBannerAD(Context context) {
        return ApiMethods.getHomeBrandAd(context);
    }

    @Override
    public Observable<HomeBlogsListBean> getHomeBlogsListBean(Context context) {
        return ApiMethods.getHomeBlogsListBean(context);
    }

}
