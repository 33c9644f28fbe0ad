/*
 * Sends profile edits through ApiMethods, either as a list of multipart parts or as a User object;
 * both overloads return the resulting User Observable unchanged and keep no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.login.User;
import mirilor.android.contract.ProfileContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

public class ProfileModel extends BaseModel implements ProfileContract.Model {
    @Override
    public Observable<User> changePersonalInfo(Context context, List<MultipartBody.Part> body) {
        return ApiMethods.changePersonalInfo(context, body);
    }

    @Override
    public Observable<User> changePersonalInfo(Context context, User user) {
        return ApiMethods.changePersonalInfo(context, user);
    }
}
