/*
 * Supplies the account screen's data by forwarding each request to ApiMethods and returning the
 * Observable it gives back, with no caching, transformation or state of its own. The Context is
 * passed on in every call rather than stored, so the model keeps no reference to it.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.contract.AccountContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.ArrayList;

public class AccountModel extends BaseModel implements AccountContract.Model{

    /**
     * 获取轮播图
     */
    @Override
    public Observable<CarouselResponse> getMorePageAd(Context context, String pageCode, String position) {
        // pageCode and position are passed through in this order, and no default is applied here.
        return ApiMethods.getMorePageAd(context, pageCode, position);
    }

    @Override
    public Observable<OrderQuantity> getOrderQuantity(Context context, String customerId) {
        // customerId is passed through untouched; no check for null or empty is made here.
        return ApiMethods.getOrderQuantity(context, customerId);
    }

    @Override
    public Observable<ArrayList<RecommendBean>> getRecommendGoods(Context context) {
        return ApiMethods.getRecommendGoods(context);
    }
}
