/*
 * Declares the contract for a deals-zone sub-category tree. The Model fetches a ChildrenBean tree
 * by id and position code, and the head adverts by id, each as an Observable. The View takes the
 * children as a List of SubChildrenBean or an error string.
 */
package mirilor.android.contract.dealszone;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.dealszone.ChildrenBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.bean.dealszone.SubChildrenBean;
import mirilor.android.bean.home.tvpage.Materials;

import io.reactivex.Observable;

import java.util.List;

public interface SubKitchenMoreContract {

    interface Model extends IModel {

        Observable<ChildrenBean> getDealsZoneTreeList(final Context context, String id, String positionCode);

        Observable<RightAdvBean> getCategoryHeadAdvs(final Context context, String id);
    }

    interface View extends IView {
        void getDealsZoneTreeListSuccess(List<SubChildrenBean> KitchenList);

        void getDealsZoneTreeListFailed(String error);

        /**
         *  设置头图
         * @param imgHeight
         * @param m
         */
        void setHeadImg(int imgHeight, Materials m);

        /**
         * Together with isShowHeadImg and removeAllHeader, these match the header controls in the
         * brands and hot categories contracts.
         */
        void setHeadTitle(String categoryName);
        void isShowHeadImg(boolean flag);

        void removeAllHeader();

    }
}
