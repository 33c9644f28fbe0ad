/*
 * Loads the data for the home screen's sections. Most public methods make one model request and
 * route the result to that section's own success or failure callback on the view. Two methods
 * chain requests. advertisingAndBottomVideo runs three ad picture lists and then the video in
 * order, and numbers each list with the shared position counter. getHomeADAndLive loads ad
 * pictures first and then the live list. Only getCategoryList shows and hides the loading
 * indicator.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.bean.HomeTvLiveBean;
import mirilor.android.bean.home.BrandBean;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.home.HomeAdPicModel;
import mirilor.android.bean.home.HomeVideoAdModel;
import mirilor.android.bean.home.HotSaleModel;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.ProductOfDayModel;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.contract.SubHomeContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.HomeOutletsModel;
import mirilor.android.model.SubHomeModel;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SubHomeFragmentPresenter extends BasePresenter<SubHomeContract.Model, SubHomeContract.View> {
    /**
     * Slot index passed to onSuccessADPic2, shared by the three ad picture sources and
     * advertisingAndBottomVideo. It goes up by one for each list delivered, or for each failed
     * source. It returns to 0 only when the video source emits or fails, so a run whose video
     * completes without emitting leaves it at 3 for the next run.
     */
    int position = 0;

    public SubHomeFragmentPresenter(SubHomeContract.View view) {
        super(view);
    }

    @Override
    public SubHomeContract.Model obtainModel() {
        return new SubHomeModel();
    }


    //home广播视频广告以上图片
    private Observable<List<HomeAdModel>> getAdvertisingAbove(Context context) {
        // This, getAdvertisingBottom and getAdvertisingThreeTop1 differ only in the model method
        // and the fixed string argument they pass. Each returns an Observable with no subscriber
        // attached, so the requests are driven by advertisingAndBottomVideo.
        return mModel.getAdvertisingPic2(context, "")
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // An empty list is sent for the failed slot and the counter is still
                        // advanced. The later lists therefore keep their indices: if this source
                        // fails as the second one, it fills slot 1 and the bottom list still lands
                        // in slot 2.
                        mView.onSuccessADPic2(new ArrayList<>(), position);
                        position++;
                    }
                });
    }

    //home广播视频广告以下图片
    public Observable<List<HomeAdModel>> getAdvertisingBottom(Context context) {
        return mModel.getAdvertisingPic2(context, "1")
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSuccessADPic2(new ArrayList<>(), position);
                        position++;
                    }
                });
    }

    //new home三张上部的图片
    public Observable<List<HomeAdModel>> getAdvertisingThreeTop1(Context context) {
        return mModel.getAdvertisingPic2ThreeTop(context, "new_index")
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onSuccessADPic2(new ArrayList<>(), position);
                        position++;
                    }
                });
    }

    /**
     * advertising top, advertising above, advertising below, then video
     *
     * @param context
     * @param typeId
     */
    public void advertisingAndBottomVideo(Context context, int typeId) {
        // concatArrayDelayError subscribes to the sources one at a time in argument order, and
        // holds back any error until all four have finished. A failed picture source therefore
        // still lets the remaining pictures and the video load. Example: top succeeds, so the list
        // goes to slot 0 and position becomes 1. Above fails, so an empty list goes to slot 1 and
        // position becomes 2. Bottom succeeds, so its list goes to slot 2 and position becomes 3.
        // The video arrives, position is reset to 0 and onSuccess is called. The held-back error
        // then reaches the empty onError.
        Observable.concatArrayDelayError(getAdvertisingThreeTop1(context), getAdvertisingAbove(context), getAdvertisingBottom(context), mModel.getHomeVideoList(context, typeId).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The video's failure is reported through onFailed rather than a picture slot, and
                // the counter is reset so the next run starts numbering at 0.
                position = 0;
                mView.onFailed(throwable.getMessage());
            }
        })).subscribe(new NetObserver<Object>() {
            @Override
            public void onSuccess(Object result) {
                // Items from all four sources arrive as Object, so the type of each item picks its
                // handler. Lists are treated as picture slots in arrival order, and a
                // HomeVideoAdModel ends the run. Anything else is ignored.
                if (result instanceof List) {
                    mView.onSuccessADPic2((List<HomeAdModel>) result, position);
                    position++;
                } else if (result instanceof HomeVideoAdModel) {
                    // Reset before onSuccess, so a new run started from inside the view callback
                    // begins numbering at 0.
                    position = 0;
                    mView.onSuccess((HomeVideoAdModel) result);
                }
            }

            @Override
            public void onError(ApiException error) {
            }
        });
    }

    //首页轮播图和视频信息初始化
    public void getHomeADAndLive(Context context) {
        // concat subscribes to the live request only after the ad pictures complete. An error in
        // the first source skips the second, so onError reports failure to the live section, and to
        // the ad picture section only if the ad pictures have not already loaded.
        Observable.concat(mModel.getAdvertisingPic(context), mModel.getHomeLiveVideo(context)).subscribe(new NetObserver<Object>() {
            private boolean adPicLoaded;

            @Override
            public void onSuccess(Object result) {
                if (result instanceof HomeAdPicModel) {
                    adPicLoaded = true;
                    mView.onSuccessADPic((HomeAdPicModel) result);
                } else {
                    // Every item that is not a HomeAdPicModel is cast to the live list. This
                    // relies on the second source of the concat emitting only
                    // List<HomeTvLiveBean>.
                    mView.onSuccessHomeLive((List<HomeTvLiveBean>) result);
                }

            }

            @Override
            public void onError(ApiException error) {
                if (!adPicLoaded) {
                    mView.onFailedADPic(error.getMessage());
                }
                mView.onFailedHomeLive(error.getMessage());

            }
        });
    }


    //商品分类列表
    public void getCategoryList(Context context, int page, String filter, int size) {
        mView.showLoading();
        mModel.getProductList(context, filter, page, size).subscribe(new NetObserver<ProductCategoryResponse>() {
            @Override
            public void onSuccess(ProductCategoryResponse result) {
                // The total page count is read from getNbPage and passed along with the items, so
                // the view can work out whether more pages exist for this filter.
                ArrayList<ProductDetailModel> items = result.getItems();
                int totalPages = result.getNbPage();
                // Hidden before the result callback on both paths, so the indicator shown at the
                // start of the request is always dismissed.
                mView.hideLoading();
                mView.onSuccessCategoryList(totalPages, items);
            }

            @Override
            public void onError(ApiException error) {
                mView.hideLoading();
                mView.onFailedCategoryList(error.getMessage());
            }
        });
    }

    //首页轮播图初始化
    public void getAdvertisingPic(Context context) {
        // A standalone version of the first source in getHomeADAndLive. A failure here reports
        // only to the ad picture section.
        mModel.getAdvertisingPic(context).subscribe(new NetObserver<HomeAdPicModel>() {
            @Override
            public void onSuccess(HomeAdPicModel result) {
                mView.onSuccessADPic(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedADPic(error.getMessage());
            }
        });
    }

    //home广播视频
    public void getHomeVideoList(Context context, int typeId) {
        mModel.getHomeVideoList(context, typeId).subscribe(new NetObserver<HomeVideoAdModel>() {
            @Override
            public void onSuccess(HomeVideoAdModel result) {
                mView.onSuccess(result);
            }

            @Override
            public void onError(ApiException error) {
            }
        });
    }

    //热卖产品
    public void getHotSale(Context context) {
        mModel.getHotSale(context).subscribe(new NetObserver<HotSaleModel>() {
            @Override
            public void onSuccess(HotSaleModel result) {
                mView.onSuccessHotSale(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedHotSale(error.getMessage());
            }
        });
    }


    //首页直播
    public void getHomeLiveVideo(Context context) {
        mModel.getHomeLiveVideo(context).subscribe(new NetObserver<List<HomeTvLiveBean>>() {
            @Override
            public void onSuccess(List<HomeTvLiveBean> result) {
                mView.onSuccessHomeLive(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedHomeLive(error.getMessage());
            }
        });
    }

    //首页Kol
    public void getHomeKolList(Context context) {
        mModel.getKolList(context).subscribe(new NetObserver<List<ItemHomeKolBean>>() {
            @Override
            public void onSuccess(List<ItemHomeKolBean> result) {
                mView.onSuccesKol(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailureKol(error.getMessage());
            }
        });
    }

    //首页品牌
    public void getHomeBrandList(Context context) {
        mModel.getBrandList(context).subscribe(new NetObserver<List<BrandBean>>() {
            @Override
            public void onSuccess(List<BrandBean> result) {
                mView.onSuccessHomeBrand(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedHomeBrand(error.getMessage());
            }
        });
    }

    //首页轮播广告
    public void getHomeBannerAD(Context context) {
        mModel.getHomeBannerAD(context).subscribe(new NetObserver<HomeAdModel>() {
            @Override
            public void onSuccess(HomeAdModel result) {
                // A response whose materials list is empty counts as a failure and reaches the
                // view as onHomeBannerFailed with the text "no data". This means the view's
                // success path only ever sees a banner with at least one material.
                if (result.getMaterials().size() == 0)
                    mView.onHomeBannerFailed("no data");
                else
                    mView.onHomeBannerSuccess(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onHomeBannerFailed(error.getMessage());
            }
        });
    }

    //首页outlets
    public void getOutletsData(Context context) {
        // Like getSquareData, getScrollScreenData and getWebData, this passes a fixed key string
        // to the model, and each key is used by only one method here.
        mModel.getOutletsViewData(context, "tvoutlets").subscribe(new NetObserver<HomeOutletsModel>() {
            @Override
            public void onSuccess(HomeOutletsModel result) {
                mView.onSuccessOutletsViewData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedOutletsViewData(error.getMessage());
            }
        });
    }

    //首页方形轮播
    public void getSquareData(Context context) {
        mModel.getSquareData(context, "square-rotation").subscribe(new NetObserver<HomeAdModel>() {
            @Override
            public void onSuccess(HomeAdModel result) {
                mView.onSuccessSquareData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedSquareData(error.getMessage());
            }
        });
    }

    //首页滚屏
    public void getScrollScreenData(Context context) {
        mModel.getScrollScreenData(context, "scroll_screen").subscribe(new NetObserver<HomeAdModel>() {
            @Override
            public void onSuccess(HomeAdModel result) {
                mView.onSuccessScrollScreenData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedScrollScreenData(error.getMessage());
            }
        });
    }

    //首页web广告
    public void getWebData(Context context) {
        mModel.getWebData(context, "index_wap_ads").subscribe(new NetObserver<HomeAdModel>() {
            @Override
            public void onSuccess(HomeAdModel result) {
                mView.onSuccessWebData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedWebData(error.getMessage());
            }
        });
    }

    //每日产品
    public void getProductOfDayData(Context context) {
        mModel.getProductOfDayData(context).subscribe(new NetObserver<ProductOfDayModel>() {
            @Override
            public void onSuccess(ProductOfDayModel result) {
                mView.onSuccessProductOfDayData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedProductOfDayData(error.getMessage());
            }
        });
    }

    //首页博客列表
    public void getHomeBlogsListBean(Context context) {
        // Like the other single-request methods, this keeps no state, so it can run alongside the
        // other section loads in any order.
        mModel.getHomeBlogsListBean(context).subscribe(new NetObserver<HomeBlogsListBean>() {
            @Override
            public void onSuccess(HomeBlogsListBean result) {
                mView.onSuccessBlogsListData(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.onFailedBlogsListData(error.getMessage());
            }
        });
    }

}
