/*
 * Pairs the main screen's data calls with their result callbacks: each Model method returns an
 * RxJava Observable, and the View has success and failure methods whose argument types line up
 * with those emissions. For example, UpdateBean from getVersionInfo goes into getVersionSuccess,
 * and SplashAdModel from getSplashAd goes into onSplashSuccess.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.UpdateBean;
import mirilor.android.http.exception.ApiException;

import io.reactivex.Observable;

public interface MainContract {
    interface View extends IView {
        void onSuccessForUnReadState(Boolean isHas);
        void onSuccessForCancelMark();
        void onSplashSuccess(SplashAdModel model);
        void onSplashFailed(ApiException e);
        void getVersionSuccess(UpdateBean runModel);
        void getVersionFailed(String errorMsg);
        /**
         * Takes a primitive int, so the Integer emitted by either order summary call is unboxed on
         * the way in, and a null would throw.
         */
        void onGetOrderSummarySuccess(int tag);
        void onGetOrderSummaryFailed(String message);
    }

    interface Model extends IModel {
        Observable<UnReadStateBean> getNotificationUnReadState(Context context);
        Observable<Boolean> cancelNoMark(Context context, String markCode);
        Observable<SplashAdModel> getSplashAd(Context context, String adType, String language);
        Observable<UpdateBean> getVersionInfo(Context context);
        Observable<Integer> getOrderSummaryMine(Context context);
        Observable<Integer> getOrderSummaryGuest(Context context);
    }
}
