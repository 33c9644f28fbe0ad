/*
 * Connects a paged product list to its View. The three list calls share a page number, sort order
 * and filter, and each emits a ClassificationReturnDataModel. The View receives only a
 * List<ClassificationDataList> through getClassificationListSuccess, plus separate calls that stop
 * refreshing or loading and that allow or prohibit further pages.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ProductListAdvBean;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.classification.ClassificationDataList;
import mirilor.android.bean.classification.ClassificationReturnDataModel;

import io.reactivex.Observable;

import java.util.List;

public interface ProductListContract {
    interface View extends IView {
        void onSuccessForUnReadState(boolean isHas);

        void onSuccessForCancelMark(Boolean aBoolean);

        void onFailedForCancelMark(String errorMsg);

        void getClassificationListSuccess(List<ClassificationDataList> classificationDataList);

        void getClassificationListFailed(String errorMsg);

        void stopRefreshOrLoadMore();

        void allowLoadMore();

        void prohibitLoadMore();

        void setMaxPrice(int maxPrice);

        void getProductAdvSuccess(ProductListAdvBean productAdv);

        void getProductAdvFailed(String message);
    }

    interface Model extends IModel {
        /**
         * The sixth argument is named min here but currency in the other two list calls; all three
         * are Strings passed in the same position.
         */
        Observable<ClassificationReturnDataModel> getClassificationList(Context context, String collectionId, int page, String sortOrderBy, String filter, String min);

        Observable<ClassificationReturnDataModel> searchProductList(Context context, String keyWords, int page, String sortOrderBy, String filter, String currency);

        Observable<ClassificationReturnDataModel> getBrandClassificationList(Context context, String brandId, int page, String sortOrderBy, String filter, String currency);

        Observable<UnReadStateBean> getNotificationUnReadState(Context context);

        Observable<Boolean> cancelnoMart(Context context, String markCode);

        /**
         * Takes a screenName String and emits the ProductListAdvBean that getProductAdvSuccess
         * accepts.
         */
        Observable<ProductListAdvBean> getProductAdvPic(Context context, String screenName);
    }
}
