/*
 * Provides the header ads for a category and the deals-zone brand list, forwarding both to
 * ApiMethods. Unlike DealsZoneModel, it implements the contract directly without extending
 * BaseModel, so it supplies its own onDestroy.
 */
package mirilor.android.model.dealszone;

import android.content.Context;

import mirilor.android.bean.dealszone.DZBrandsBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubBrandsContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SubBrandsModel implements SubBrandsContract.Model {
    @Override
    public Observable<RightAdvBean> getCategoryHeadAdvs(Context context, String categoryId) {
        return ApiMethods.getCategoryHeadAdvs(context,categoryId);
    }

    /**
     * Empty, because the class holds no fields to release.
     */
    @Override
    public void onDestroy() {

    }

    @Override
    public Observable<DZBrandsBean> getDealsZoneBrandList(Context context) {
        return ApiMethods.getDealsZoneBrandList(context);
    }
}
