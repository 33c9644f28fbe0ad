/*
 * Pairs the account screen's View callbacks with a Model whose methods return RxJava Observables
 * for the ad carousel, order counts and recommended goods. Success callbacks receive the parsed
 * result, and failure callbacks receive a message string.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.bean.account.RecommendBean;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * 描述：         My Account
 */
public interface AccountContract {
    interface View extends IView {

        void getADSuccess(CarouselResponse images);
        void getADFailed(String msg);

        void getOrderQuantityFailed(String message);

        void getOrderQuantitySuccess(OrderQuantity orderQuantity);
    }
    interface Model extends IModel {
        Observable<CarouselResponse> getMorePageAd(Context context,String param1, String param2);

        /**
         * The caller supplies the token string used for the order-count request.
         */
        Observable<OrderQuantity> getOrderQuantity(Context context, String token);

        Observable<ArrayList<RecommendBean>> getRecommendGoods(Context context);
    }
}
