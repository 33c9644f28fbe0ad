/*
 * Feeds the TV page by forwarding to ApiMethods with fixed request identifiers. Callers supply
 * only the page id and, for products, the page number.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.home.tvpage.BrandInfoDataReturnData;
import mirilor.android.bean.home.tvpage.TvProductListReturnDataModel;
import mirilor.android.contract.SubTvContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SubTvModel extends BaseModel implements SubTvContract.Model {

    @Override
    public Observable<BrandInfoDataReturnData> getBrandList(Context context, String pageId) {
        return ApiMethods.getBrandList(context, "b2c_advertising2_page_list", pageId);
    }

    @Override
    public Observable<TvProductListReturnDataModel> getProductList(Context context, String pageId,int currentPage) {
        // Page size is fixed at 10 here, so callers load more by advancing currentPage. Changing
        // the size means changing this literal.
        return ApiMethods.getTvProductList(context,"b2c.category.category_goods_list", pageId,currentPage,10);
    }

}
