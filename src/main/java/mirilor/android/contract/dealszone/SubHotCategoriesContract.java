/*
 * Declares the hot categories contract: the Model's only request fetches head adverts by id as an
 * Observable. The View offers header controls and takes a category list as Materials, and it has
 * no failure callback.
 */
package mirilor.android.contract.dealszone;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.bean.home.tvpage.Materials;

import io.reactivex.Observable;

import java.util.List;

public interface SubHotCategoriesContract {


    interface Model extends IModel {
        Observable<RightAdvBean> getCategoryHeadAdvs(final Context context, String id);
    }

    interface View extends IView {
        void isShowHeadImg(boolean flag);

        void setHeadTitle(String titleStr);
        void setHeadImg(int height,Materials m);
        void removeAllHeader();
        void setCategorysList(List<Materials> materials);
    }

}
