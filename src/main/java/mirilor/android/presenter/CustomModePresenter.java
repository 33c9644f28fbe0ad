/*
 * Fills a custom-mode page in two stages. getHeadData fetches the header content and shows or
 * hides the banner, brand, advertising and recommend sections one by one. When the recommend block
 * has a usable link, getHeadData hands it to the view as an id through getHeadDataSuccess.
 * getRecommendList then loads a page of items for a category id. The private titleName and
 * titleVisible fields carry the recommend heading from the header response to the list response. A
 * null header body or a request error hides every section through hideAllView.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.util.Log;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.contract.CustomModeContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.CustomModeModel;

public class CustomModePresenter extends BasePresenter<CustomModeContract.Model, CustomModeContract.View> {

    public CustomModePresenter(CustomModeContract.View mView) {
        super(mView);
    }

    @Override
    public CustomModeContract.Model obtainModel() {
        return new CustomModeModel();
    }

    /**
     * Each section is decided on its own. A non-null block with at least one material is shown,
     * and anything else is hidden, so one empty block never hides another. Only the first banner
     * material is used.
     */
    public void getHeadData(Context mContext, String title) {
        mModel.getHederData(mContext,title).subscribe(new NetObserver<BrandInfoDataReturnData>() {
            @Override
            public void onSuccess(BrandInfoDataReturnData itemsBean) {
                if (itemsBean != null) {
                    //banner
                    if (itemsBean.getInt_head() != null && itemsBean.getInt_head().getMaterials().size() > 0) {
                        mView.initHeadImg(itemsBean.getInt_head().getMaterials().get(0));
                    } else {
                        mView.hideHeadImg();
                    }
                    //品牌
                    if (itemsBean.getInt_catgorys() != null && itemsBean.getInt_catgorys().getMaterials().size() > 0) {
                        // The position code is handed over before the list is built, and
                        // requestHeadLayout follows. An empty brand block calls recoveryHeadLayout
                        // before hiding the list.
                        mView.setBrandPositionCode(itemsBean.getInt_catgorys().getPosition_code());
                        mView.initBrandList(itemsBean.getInt_catgorys().getMaterials());
                        mView.requestHeadLayout();
                    } else {
                        mView.recoveryHeadLayout();
                        mView.hideBrandList();
                    }
                    //广告
                    if (itemsBean.getInt_third() != null && itemsBean.getInt_third().getMaterials().size() > 0) {
                        mView.setAdvertisPositionCode(itemsBean.getInt_third().getPosition_code());
                        mView.initAdvertising(itemsBean.getInt_third().getMaterials());
                    } else {
                        mView.hideAdvertisList();
                    }
                    // 推荐
                    if (itemsBean.getInt_recommend() != null && itemsBean.getInt_recommend().getMaterials().size() > 0) {
                        // The first recommend material's link is parsed as the id passed to
                        // getHeadDataSuccess, so "12" gives 12. A non-numeric link throws, and the
                        // catch stops refresh, clears titleVisible and hides the recommend list.
                        try {
                            mView.setRecommendPositionCode(itemsBean.getInt_recommend().getPosition_code());
                            CustomModePresenter.this.titleVisible = true;
                            // The name is stored before the link is parsed, so titleName already
                            // holds the first material's name even when the parse then fails.
                            CustomModePresenter.this.titleName = itemsBean.getInt_recommend().getMaterials().get(0).getName();
                            mView.getHeadDataSuccess(Integer.parseInt(itemsBean.getInt_recommend().getMaterials().get(0).getLink()));
                        } catch (Exception e) {
                            // trying to convert link to int
                            CustomModePresenter.this.titleVisible = false;
                            mView.stopRefreshOrLoadMore();
                            mView.hideRecommendList();
                            Log.e("thx", "convert integer error: " + e.getMessage());
                        }
                    } else {
                        // Without recommend materials no id reaches getHeadDataSuccess, so the
                        // refresh or load-more state is stopped here.
                        mView.stopRefreshOrLoadMore();
                        mView.hideRecommendList();
                    }
                } else {
                    // A successful call whose body is null is handled the same way as a failed
                    // request.
                    hideAllView();
                }
            }

            @Override
            public void onError(ApiException ex) {
                hideAllView();
            }
        });
    }

    /**
     * Written by getHeadData and read by getRecommendList. titleVisible is set back to false only
     * when the recommend header data cannot be used.
     */
    private String titleName;
    private boolean titleVisible;


    /**
     * Stops any running refresh or load-more, hides all four sections and turns load-more off. It
     * runs both for a null header body and for a header request error.
     */
    public void hideAllView() {
        //加载完毕
        mView.stopRefreshOrLoadMore();
        mView.hideHeadImg();
        mView.hideBrandList();
        mView.hideAdvertisList();
        mView.hideRecommendList();
        mView.prohibitLoadMore();
    }

    public void getRecommendList(Context mContext, int categoryId, int pageNum) {
        // The model takes pageNum before categoryId, which is the reverse of this method's
        // parameter order.
        mModel.getRecommendList(mContext,pageNum, categoryId).subscribe(new NetObserver<ProductCategoryResponse>() {
            @Override
            public void onSuccess(ProductCategoryResponse data) {

                // Only a non-null list with zero items counts as empty. It is reported to the view
                // as a failure with the text "empty data".
                if (data.getItems() != null && data.getItems().size() < 1) {
                    mView.getRecommendListFailed("empty data");
                    return;
                }

                // When titleVisible is false, either because no header response has set it yet or
                // because the recommend data could not be used, the view's heading is left as it
                // is.
                if (CustomModePresenter.this.titleVisible) {
                    mView.setRecommendText(CustomModePresenter.this.titleName);
                }
                mView.getRecommendListSuccess(data.getItems(), data.getTotal_count());

                mView.stopRefreshOrLoadMore();
            }

            @Override
            public void onError(ApiException ex) {
                // Errors report the fixed text "error" rather than the exception's message, then
                // stop the refresh or load-more state.
                mView.getRecommendListFailed("error");
                mView.stopRefreshOrLoadMore();
            }
        });
    }
}
