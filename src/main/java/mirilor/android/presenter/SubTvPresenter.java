/*
 * Loads the brand categories, top banner and per-brand product pages for a TV-page screen, and
 * pushes the results into the view. Each request first checks connectivity. Without a connection,
 * the view gets a no-network state and load-more is switched off. getBrandList caches the first
 * top-banner material in topImg, which getTopImg returns, so getTopImg yields null until a
 * brand-list response with a banner arrives. getProductList sets the view's paging controls from
 * the total page count the server reports.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.home.tvpage.TVProductListModel;
import mirilor.android.bean.home.tvpage.TvProductListReturnDataModel;
import mirilor.android.contract.SubTvContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.SubTvModel;
import mirilor.android.util.NetworkUtils;

public class SubTvPresenter extends BasePresenter<SubTvContract.Model, SubTvContract.View> {
    /**
     * Banner built from the first top material of the latest brand-list response that had one. An
     * empty banner list leaves the earlier value in place.
     */
    private TVProductListModel topImg;

    public SubTvPresenter(SubTvContract.View rootView) {
        super(rootView);
    }

    @Override
    public SubTvModel obtainModel() {
        return new SubTvModel();
    }

    /**
     * page is compared against total_page - 1, so it is treated as zero-based. It is final so the
     * anonymous observer can read it.
     */
    public void getProductList(Context context, String brandId, final int page) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.hideNoNetView();
            mModel.getProductList(context, brandId, page).subscribe(new NetObserver<TvProductListReturnDataModel>() {
                @Override
                public void onSuccess(TvProductListReturnDataModel data) {
                    if (data != null) {
                        // Last-page check: with total_page 3, page 2 gives 2 <= 2 and load-more is
                        // switched off, while page 1 gives 2 <= 1 and load-more stays on. A total
                        // of 0 also stops paging, since -1 <= 0.
                        if (data.getTotal_page() - 1 <= page) {
                            mView.stopRefreshOrLoadMore();
                            mView.prohibitLoadMore();
                        } else {
                            mView.allowLoadMore();
                            mView.stopRefreshOrLoadMore();
                        }
                        // The data is delivered after the refresh and load-more state has been
                        // settled in either branch.
                        mView.getProductListSuccess(data.getData());
                    } else {
                        mView.getProductListFailed("empty data");
                        mView.stopRefreshOrLoadMore();
                    }
                }

                @Override
                public void onError(ApiException e) {
                    mView.getProductListFailed(e.getMessage());
                    mView.stopRefreshOrLoadMore();
                }
            });
        } else {
            // Unlike getBrandList, this uses the product-list variant of the no-network view.
            mView.showProductListNoNetView();
            mView.stopRefreshOrLoadMore();
            mView.prohibitLoadMore();
        }
    }

    public TVProductListModel getTopImg() {
        return topImg;
    }

    public void getBrandList(Context context, String code) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.hideNoNetView();
            mModel.getBrandList(context, code).subscribe(new NetObserver<BrandInfoDataReturnData>() {
                @Override
                public void onSuccess(BrandInfoDataReturnData data) {
                    if (data == null) {
                        mView.getBrandLIstFailed("empty data");
                        return;
                    }

                    // The view's clickTag index is marked selected only when it lies inside the
                    // material list. A tag at or past the end marks nothing.
                    if (data.getTvpage_category_list().getMaterials().size() > mView.clickTag()){

                        //默认选中项
                        data.getTvpage_category_list().getMaterials().get(mView.clickTag()).setClicked(true);
                    }

                    if (data.getTvpage_top().getMaterials().size() > 0) {
                        // Only the first top material is used. Its link type, link and name seed
                        // the banner model.
                        topImg = new TVProductListModel(1, data.getTvpage_top().getMaterials().get(0).getLink_type(), data.getTvpage_top().getMaterials().get(0).getLink(), data.getTvpage_top().getMaterials().get(0).getName());
                        topImg.setImage(data.getTvpage_top().getMaterials().get(0).getImage());
                        // The weight is the top section's reported image height divided by its
                        // width.
                        topImg.setImgWeight(data.getTvpage_top().getImage_height() / data.getTvpage_top().getImage_width());
                        topImg.setAdvId(data.getTvpage_top().getMaterials().get(0).getId());
                        mView.setAdvertisPositionCode(data.getTvpage_top().getPosition_code());
                    }
                    // The category position code and list are sent whether or not a banner was
                    // found.
                    mView.setBrandPositionCode(data.getTvpage_category_list().getPosition_code());
                    mView.getBrandListSuccess(data.getTvpage_category_list().getMaterials());
                }

                @Override
                public void onError(ApiException e) {
                    // Only the failure message is forwarded. The refresh and load-more state is
                    // left as it is.
                    mView.getBrandLIstFailed(e.getMessage());
                }
            });
        } else {
            mView.showNoNetView();
            mView.stopRefreshOrLoadMore();
            mView.prohibitLoadMore();
        }
    }
}
