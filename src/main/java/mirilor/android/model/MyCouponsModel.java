/*
 * Fetches one page of coupons filtered by status, forwarding page, limit and status to ApiMethods
 * unchanged; no range check on page or limit happens here.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.contract.MyCouponsContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class MyCouponsModel extends BaseModel implements MyCouponsContract.Model {

    @Override
    public Observable<MyCouponsBean> getMyCouponsList(Context context, int page, int limit, String status) {
        return ApiMethods.getMyCouponsList(context, page, limit, status);
    }
}
