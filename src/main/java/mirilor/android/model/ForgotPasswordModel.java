/*
 * Sends a password-reset request built from an EmailJsonModel to ApiMethods.forgotPassword.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.contract.ForgotPasswordContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ForgotPasswordModel extends BaseModel implements ForgotPasswordContract.Model{


    @Override
    public Observable<mirilor.android.http.base.BaseModel<Boolean>> forgetPassword(Context context, EmailJsonModel bean) {
        // The result stays wrapped in the http BaseModel and is not unwrapped to a Boolean, so
        // callers read the value from the wrapper.
        return ApiMethods.forgotPassword(context,bean);
    }
}
