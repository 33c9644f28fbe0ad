/*
 * Declares the TV page contract. The Model fetches a brand list by category and a paged product
 * list, each as an Observable of a return-data wrapper, while the View takes plain lists,
 * List<Materials> and List<TVProductListModel>, or a message. Beyond results, the View exposes
 * refresh and load-more controls, no-network views and position-code setters.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.bean.home.tvpage.TVProductListModel;
import mirilor.android.bean.home.tvpage.TvProductListReturnDataModel;

import io.reactivex.Observable;

import java.util.List;

/**
 * TV页面MVP viewMode
 */
public interface SubTvContract {

    interface View extends IView {

        void showNoNetView();

        void hideNoNetView();


        void getBrandListSuccess(List<Materials> bodyList);

        void getBrandLIstFailed(String errMsg);

        void getProductListSuccess(List<TVProductListModel> body);

        void getProductListFailed(String errMsg);

        void allowLoadMore();

        void prohibitLoadMore();

        void stopRefreshOrLoadMore();

        void showProductListNoNetView();

        void setBrandPositionCode(String brandPositionCode);

        void setAdvertisPositionCode(String positionCode);

        /**
         * The only View method here that returns a value, so the View can hand an int tag back to
         * its caller.
         */
        int clickTag();
    }


    interface Model extends IModel {
        Observable<BrandInfoDataReturnData> getBrandList(final Context context, String categoryId);

        Observable<TvProductListReturnDataModel> getProductList(final Context context, String categoryId, int page);
    }

}
