/*
 * Pairs newsletter subscribe and unsubscribe calls, each taking an EmailJsonModel and emitting a
 * Boolean, with View callbacks that receive that Boolean or a failure message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.EmailJsonModel;

import io.reactivex.Observable;

public interface SettingContract {
    interface View extends IView {
        /**
         * Receives the emitted Boolean, which can still be false.
         */
        void subscribeNewsLetterSuccess(Boolean isSuccess);
        void subscribeNewsLetterFailure(String msg);
        void unSubscribeNewsLetterSuccess(Boolean isSuccess);
        void unSubscribeNewsLetterFailure(String msg);
    }

    interface Model extends IModel {
        Observable<Boolean> makeWsCallSubscribe(Context context, EmailJsonModel emailStr);
        Observable<Boolean> makeWsCallUnSubscribe(Context context, EmailJsonModel emailStr);
    }
}
