/*
 * Defines the coupon list pair: getMyCouponsList emits a MyCouponsBean that arrives whole at
 * onMyCouponsListSuccess, while failures reach onMyCouponsListFailed only as a message string.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.account.MyCouponsBean;

import io.reactivex.Observable;

public interface MyCouponsContract {

    interface View extends IView {

        void onMyCouponsListSuccess(MyCouponsBean couponsList);

        void onMyCouponsListFailed(String errMsg);
    }

    interface Model extends IModel {
        Observable<MyCouponsBean> getMyCouponsList(Context context, int couponsType, int type, String searchKey);
    }
}
