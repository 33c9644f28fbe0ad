/*
 * Fetches the header ads for one deals-zone category through ApiMethods.getCategoryHeadAdvs, the
 * call the other deals-zone models use, and returns the Observable as it is.
 */
package mirilor.android.model.dealszone;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.dealszone.RightAdvBean;
import mirilor.android.contract.dealszone.SubHotCategoriesContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SubHotCategoriesModel extends BaseModel implements SubHotCategoriesContract.Model {
    @Override
    public Observable<RightAdvBean> getCategoryHeadAdvs(Context context, String categoryId) {
        return ApiMethods.getCategoryHeadAdvs(context,categoryId);
    }
}
