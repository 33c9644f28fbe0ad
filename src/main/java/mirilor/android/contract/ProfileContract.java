/*
 * Handles profile edits: changePersonalInfo is overloaded to send either a list of multipart parts
 * or a User object, and both forms emit a User that changeInfoSuccess accepts. updateAvatar takes
 * a Bitmap that no Model call here emits.
 */
package mirilor.android.contract;

import android.content.Context;
import android.graphics.Bitmap;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.login.User;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public interface ProfileContract {
    interface View extends IView {
        void changeInfoSuccess(User user);

        void changeInfoFailed(String errMsg);

        void changeInfoConnexionFialed();

        void updateAvatar(Bitmap bitmap);
    }

    interface Model extends IModel {
        Observable<User> changePersonalInfo(Context context, List<MultipartBody.Part> parts);

        Observable<User> changePersonalInfo(Context context, User user);
    }
}
