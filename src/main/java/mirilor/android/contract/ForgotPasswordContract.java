/*
 * Sends an EmailJsonModel through the Model and reports the BaseModel-wrapped Boolean result to
 * the View, or a failure message, or a no-argument connection failure.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.http.base.BaseModel;

import io.reactivex.Observable;

public interface ForgotPasswordContract {
    interface View extends IView {
        void forgotPasswordSuccess(BaseModel<Boolean> forgotPasswordResult);

        void forgotPasswordFailed(String message);
        void forgotPasswordConnexionFailed();
    }


    interface Model extends IModel {
        Observable<BaseModel<Boolean>> forgetPassword(Context context, EmailJsonModel emailJsonModel);
    }
}
