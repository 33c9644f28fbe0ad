/*
 * Declares the deals-zone brands contract: the Model fetches a DZBrandsBean and the category head
 * adverts by id, each as an Observable. The View takes the brand items as a List of DZBrandsItem
 * or a failure message. It also exposes header controls (a show flag, a title, an image with its
 * height, and clearing) and closing a loading view.
 */
package mirilor.android.contract.dealszone;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.dealszone.DZBrandsBean;
import mirilor.android.bean.dealszone.DZBrandsItem;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.bean.home.tvpage.Materials;

import io.reactivex.Observable;

import java.util.List;

public interface SubBrandsContract {
    interface Model extends IModel {
        Observable<DZBrandsBean> getDealsZoneBrandList(final Context context);

        Observable<RightAdvBean> getCategoryHeadAdvs(final Context context, String id);
    }

    interface View extends IView {

        void isShowHeadImg(boolean flag);

        void setHeadTitle(String titleStr);

        void setHeadImg(int height, Materials m);

        void removeAllHeader();

        void getDealsZoneBrandListSuccess(List<DZBrandsItem> itemList);

        void getDealsZoneBrandListFailed(String message);

        void closeLoadingView();
    }
}
