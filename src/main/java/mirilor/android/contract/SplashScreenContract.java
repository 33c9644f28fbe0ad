/*
 * Declares the splash screen contract: the Model fetches an UpdateBean as an Observable, and the
 * View takes that bean or a failure message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.UpdateBean;

import io.reactivex.Observable;

public interface SplashScreenContract {


    interface View extends IView {

        void getVersionSuccess(UpdateBean updateBean);

        void getVersionFailed(String message);
    }

    interface Model extends IModel {
        Observable<UpdateBean> getVersionInfo(Context context);

        /**
         * Returns void, unlike getVersionInfo, so nothing it produces reaches a View callback in
         * this contract.
         */
        void makeSettngWSCall(Context context);
    }
}
