/*
 * Submits an edited User through the Model, which emits the updated User, and reports it, a
 * failure message, or noNetConnect to the View.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.login.User;

import io.reactivex.Observable;

public interface EditPersonNameContract {

    interface View extends IView {
        void updataUserInfoSuccess(User user);

        void updataUserInfoFiled(String message);

        void noNetConnect();
    }
    interface Model extends IModel {
        Observable<User> editPersonalInfo(Context context, User user);
    }
}
