/*
 * Provides a custom page's header and a paged recommendation list, forwarding each to ApiMethods
 * with some fixed arguments added.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.home.ProductCategoryResponse;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.contract.CustomModeContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class CustomModeModel extends BaseModel implements CustomModeContract.Model {


    @Override
    public Observable<BrandInfoDataReturnData> getHederData(Context context, String pageName) {
        // A fixed page-list code is sent ahead of the caller's pageName, so callers supply only
        // the page name.
        return ApiMethods.getHeaderData(context, "b2c_advertising2_page_list", pageName);
    }

    @Override
    public Observable<ProductCategoryResponse> getRecommendList(Context context, int pageIndex, int pageNumber) {
        // ApiMethods receives pageNumber before pageIndex, followed by a fixed 10.
        return ApiMethods.getRecommendProductList(context, pageNumber, pageIndex, 10);
    }

}
