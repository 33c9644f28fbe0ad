/*
 * Submits a ChangeEmailBean through the Model and reports the resulting ChangeEmailResults, an
 * error message, or a no-argument noNetConnect to the View.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;

import io.reactivex.Observable;

public interface ChangeEmailContract {
    interface View extends IView {
        void changeEmailSuccess(ChangeEmailResults results);

        void changeEmailFiled(String message);

        void noNetConnect();
    }

    interface Model extends IModel {
        Observable<ChangeEmailResults> changeEmail(Context context, ChangeEmailBean changeEmailBean);
    }
}
