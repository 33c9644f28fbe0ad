/*
 * Serves the main screen's background requests: notification unread state, splash ad, cart
 * quantity for guests or members, version info, and clearing a message's unread mark. Both
 * notification calls always send OneSignalUtil.getUserId() and add the account email only when
 * UserInfoUtil reports a login. The other methods forward to ApiMethods unchanged.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.UpdateBean;
import mirilor.android.contract.MainContract;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.UserInfoUtil;

import io.reactivex.Observable;

public class MainModel extends BaseModel implements MainContract.Model {

    @Override
    public Observable<UnReadStateBean> getNotificationUnReadState(Context context) {
        // When no one is logged in, an empty string takes the email's place, so both branches call
        // the same ApiMethods method with the same argument shape.
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context));
        }
        return ApiMethods.getNotificationUnReadStatus(context, OneSignalUtil.getUserId(), "");
    }

    @Override
    public Observable<SplashAdModel> getSplashAd(Context context, String pageType, String storeId) {
        return ApiMethods.getSplashAd(context, pageType, storeId);
    }

    @Override
    public Observable<Integer> getOrderSummaryGuest(Context context) {
        // The caller chooses between the guest and member cart-count calls; neither method checks
        // the login state.
        return ApiMethods.getCartQtyGuest(context);
    }

    @Override
    public Observable<Integer> getOrderSummaryMine(Context context) {
        return ApiMethods.getCartQty(context);
    }

    @Override
    public Observable<UpdateBean> getVersionInfo(Context context) {
        return ApiMethods.getVersion(context);
    }

    @Override
    public Observable<Boolean> cancelNoMark(Context context, String messageId) {
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.cancelNoMark(context, messageId, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context), false);
        }
        return ApiMethods.cancelNoMark(context, messageId, OneSignalUtil.getUserId(), "", false);
    }

}
