/*
 * Connects the product list view to ProductListModel: each public method wraps a NetObserver
 * around one model request and turns its outcome into view calls. The three list searches handle
 * results the same way. They set the maximum price first, then either pass the items on with
 * load-more switched on or off by page position, or report "empty data" and disable load-more. A
 * failure whose message is exactly "Canceled" leaves the view untouched. The advertisement,
 * cancel-mark and unread-state calls report to their own view callbacks, and the last two are
 * wrapped in showLoading and hideLoading.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.activity.ProductListActivity;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.classification.ClassificationReturnDataModel;
import mirilor.android.contract.ProductListContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ProductListModel;

import io.reactivex.Observer;

public class ProductListPresenter extends BasePresenter<ProductListContract.Model, ProductListContract.View> {
    public ProductListPresenter(ProductListActivity iView) {
        super(iView);
    }

    @Override
    public ProductListContract.Model obtainModel() {
        return new ProductListModel();
    }

    /**
     * Unlike the two classification searches below, this passes name and value to the model
     * unchanged, so a "-1"/"0" pair is sent as given. The observer captures page to decide whether
     * more pages remain.
     */
    public void searchProductList(final Context context, final String key, final int page, String sort, String name, String value) {
        Observer<ClassificationReturnDataModel> observer = new NetObserver<ClassificationReturnDataModel>() {
            @Override
            public void onSuccess(ClassificationReturnDataModel data) {
                // The maximum price is pushed before the emptiness check, so the view receives it
                // even when no items came back.
                mView.setMaxPrice(data.getMaxPrice());
                if (data.getData() != null && data.getData().size() > 0) {
                    // Treats page as zero-based against the page count. With total_page 3, page 2
                    // gives 2 <= 2 and load-more is turned off, while page 1 gives 2 <= 1 and it
                    // stays on.
                    if (data.getTotal_page() - 1 <= page)
                        mView.prohibitLoadMore();
                    else
                        mView.allowLoadMore();
                    mView.getClassificationListSuccess(data.getData());
                    mView.stopRefreshOrLoadMore();
                } else {
                    // A null or empty list is reported as a failure with the fixed text "empty
                    // data", and paging is stopped so the list asks for no further pages.
                    mView.getClassificationListFailed("empty data");
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }

            }

            @Override
            public void onError(ApiException ex) {
                // Cancellation is recognised only by this exact message; in that case no callback
                // runs, not even stopRefreshOrLoadMore.
                if (!"Canceled".equals(ex.getMessage())) {
                    mView.getClassificationListFailed(ex.getMessage());
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }
            }
        };
        mModel.searchProductList(context, key, page, sort, name, value).subscribe(observer);
    }

    public void getClassificationList(final Context context, final String key, final int page,
                                      String sort, String name, String value) {
        // Only the exact pair clears the filter: name "-1" with value "0" becomes two empty
        // strings, while "-1" with "5", or a null name, is passed through unchanged.
        final String name1;
        final String value1;
        // The "-1"/"0" pair is sent as an empty filter
        if ("-1".equals(name) && ("0").equals(value)) {
            name1 = "";
            value1 = "";
        } else {
            name1 = name;
            value1 = value;
        }
        Observer<ClassificationReturnDataModel> observer = new NetObserver<ClassificationReturnDataModel>() {
            @Override
            public void onSuccess(ClassificationReturnDataModel data) {
                mView.setMaxPrice(data.getMaxPrice());
                if (data.getData() != null && data.getData().size() > 0) {
                    // Same paging rule as searchProductList: load-more stays on only while page is
                    // below total_page - 1.
                    if (data.getTotal_page() - 1 <= page)
                        mView.prohibitLoadMore();
                    else
                        mView.allowLoadMore();
                    mView.getClassificationListSuccess(data.getData());
                    mView.stopRefreshOrLoadMore();
                } else {
                    mView.getClassificationListFailed("empty data");
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }

            }

            @Override
            public void onError(ApiException ex) {
                if (!"Canceled".equals(ex.getMessage())) {
                    mView.getClassificationListFailed(ex.getMessage());
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }
            }
        };
        // Sends the adjusted name1 and value1 rather than the raw arguments.
        mModel.getClassificationList(context, key, page, sort, name1, value1).subscribe(observer);
    }

    /**
     * Identical to getClassificationList apart from the model request, and it reports to the same
     * view callbacks, so the view cannot tell which of the two produced a result.
     */
    public void getBrandClassificationList(final Context context, final String key, final int page, String sort, String name, String value) {
        final String name1;
        final String value1;
        // The "-1"/"0" pair is sent as an empty filter
        if ("-1".equals(name) && ("0").equals(value)) {
            name1 = "";
            value1 = "";
        } else {
            name1 = name;
            value1 = value;
        }
        Observer<ClassificationReturnDataModel> observer = new NetObserver<ClassificationReturnDataModel>() {
            @Override
            public void onSuccess(ClassificationReturnDataModel data) {
                mView.setMaxPrice(data.getMaxPrice());
                if (data.getData() != null && data.getData().size() > 0) {
                    if (data.getTotal_page() - 1 <= page)
                        mView.prohibitLoadMore();
                    else
                        mView.allowLoadMore();
                    mView.getClassificationListSuccess(data.getData());
                    mView.stopRefreshOrLoadMore();
                } else {
                    mView.getClassificationListFailed("empty data");
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }

            }

            @Override
            public void onError(ApiException ex) {
                if (!"Canceled".equals(ex.getMessage())) {
                    mView.getClassificationListFailed(ex.getMessage());
                    mView.stopRefreshOrLoadMore();
                    mView.prohibitLoadMore();
                }
            }
        };
        mModel.getBrandClassificationList(context, key, page, sort, name1, value1).subscribe(observer);
    }

    /**
     * No loading indicator is shown here, and errors reach the view without the "Canceled" filter
     * used by the list searches.
     */
    public void getProductAdvPic(final Context context, final String id) {
        Observer<ProductListAdvBean> observer = new NetObserver<ProductListAdvBean>() {
            @Override
            public void onSuccess(ProductListAdvBean advBean) {
                mView.getProductAdvSuccess(advBean);
            }

            @Override
            public void onError(ApiException ex) {
                mView.getProductAdvFailed(ex.getMessage());
            }
        };
        mModel.getProductAdvPic(context, id).subscribe(observer);
    }

    public void cancelNoMark(Context contexts, String sku) {
        // The loading indicator is hidden on both success and error, before the result callback
        // runs.
        mView.showLoading();
        Observer<Boolean> observer = new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                mView.hideLoading();
                mView.onSuccessForCancelMark(aBoolean);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.onFailedForCancelMark(ex.getMessage());
            }
        };
        mModel.cancelnoMart(contexts, sku).subscribe(observer);
    }

    /**
     * Only the unread value from the response reaches the view; on error the loading indicator is
     * hidden and nothing else is reported.
     */
    public void getUnReadState(Context context) {
        mView.showLoading();
        Observer<UnReadStateBean> observer = new NetObserver<UnReadStateBean>() {
            @Override
            public void onSuccess(UnReadStateBean data) {
                mView.hideLoading();
                mView.onSuccessForUnReadState(data.getUnread());
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
            }
        };
        mModel.getNotificationUnReadState(context).subscribe(observer);
    }
}
