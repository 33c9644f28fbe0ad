/*
 * Supplies the deals-zone category list and the header ads for one category by forwarding both to
 * ApiMethods, with no state or transformation.
 */
package mirilor.android.model.dealszone;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.dealszone.CategoryListBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.DealsZoneContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class DealsZoneModel extends BaseModel implements DealsZoneContract.Model {
    @Override
    public Observable<CategoryListBean> getCategoryList(Context context) {
        return ApiMethods.getDealsZoneCategoryList(context);
    }

    /**
     * The same ApiMethods.getCategoryHeadAdvs call also backs the sub-page models in this package.
     */
    @Override
    public Observable<RightAdvBean> getCategoryHeadAdvs(Context context, String categoryId) {
        return ApiMethods.getCategoryHeadAdvs(context, categoryId);
    }
}
