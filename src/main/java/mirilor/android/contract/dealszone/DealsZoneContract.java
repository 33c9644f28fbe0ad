/*
 * Declares the deals-zone category contract: the Model fetches a CategoryListBean and head adverts
 * by id as Observables, and the View takes a List of CategoryListItem or an error string.
 */
package mirilor.android.contract.dealszone;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.dealszone.CategoryListBean;
import mirilor.android.bean.dealszone.CategoryListItem;
import mirilor.android.bean.dealszone.RightAdvBean;

import io.reactivex.Observable;

import java.util.List;

public interface DealsZoneContract {

    interface Model extends IModel {

        Observable<CategoryListBean> getCategoryList(final Context context);

        /**
         * Has no matching View callback in this contract.
         */
        Observable<RightAdvBean> getCategoryHeadAdvs(final Context context, String id);
    }

    interface View extends IView {

        void getCategoryListSuccess(List<CategoryListItem> categoryListItem);

        void getCategoryListFiled(String error);
    }


}
