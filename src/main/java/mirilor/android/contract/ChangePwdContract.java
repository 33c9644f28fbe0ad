/*
 * Submits a ChangePwdBean through the Model, which emits a String result, and reports success with
 * that string, failure with a message, or noNetConnect to the View.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ChangePwdBean;

import io.reactivex.Observable;

public interface ChangePwdContract {
    interface View extends IView {
        void changePwdSuccess(String changePwd);
        void changePwdFailed(String message);
        void noNetConnect();
    }

    interface Model extends IModel {
        Observable<String> changePwd(Context context, ChangePwdBean changePwdBean);
    }
}
