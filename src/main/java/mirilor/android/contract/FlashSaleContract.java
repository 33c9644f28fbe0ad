/*
 * Loads a flash sale's head image data and its sale list through two Model Observables. Besides a
 * success and a failure callback for each, the View has four no-argument callbacks for sales being
 * ongoing only, next only, both, or none.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.flashsale.FlashSaleBean;
import mirilor.android.bean.flashsale.FlashSaleHeadBean;

import io.reactivex.Observable;

/**
 * FlashSale
 */
public interface FlashSaleContract {
    interface View extends IView {
        void getHeadSuccess(FlashSaleHeadBean headBean);

        void getHeadFiled(String message);

        void onlyOnGoing();

        void onlyNext();

        void bothHave();

        void noneSale();

        void getFlashSaleListSuccessful(FlashSaleBean flashSaleBean);

        void getFlashSaleListFailed(String message);

    }

    interface Model extends IModel {

        Observable<FlashSaleHeadBean> getHeadImg(Context context);
        Observable<FlashSaleBean> getSaleList(Context context);

    }
}
