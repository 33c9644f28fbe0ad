/*
 * Supplies a category's header ads and its category tree for the deals zone by forwarding to
 * ApiMethods. It implements the contract directly and keeps no state.
 */
package mirilor.android.model.dealszone;

import android.content.Context;

import mirilor.android.bean.dealszone.ChildrenBean;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubKitchenMoreContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SubKitchenMoreModel implements SubKitchenMoreContract.Model {
    @Override
    public Observable<RightAdvBean> getCategoryHeadAdvs(Context context, String categoryId) {
        return ApiMethods.getCategoryHeadAdvs(context,categoryId);
    }

    @Override
    public void onDestroy() {

    }

    /**
     * cacheKey and categoryId are forwarded in that order; swapping them would still compile,
     * since both are strings.
     */
    @Override
    public Observable<ChildrenBean> getDealsZoneTreeList(Context context, String cacheKey, String categoryId) {
        return ApiMethods.getDealsZoneTreeList(context,cacheKey,categoryId);
    }
}
