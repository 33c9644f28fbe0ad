/*
 * Defines the address editing screen: the Model submits an Addresse and emits the updated User, or
 * verifies a mobile number and emits an Integer. The View has a success callback and two kinds of
 * failure callback for each operation.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.MobileVerifyModel;

import io.reactivex.Observable;

public interface AddAddressContract {
    interface View extends IView {
        void onSuccess(User user);
        void onFailure(String message);
        void onFailureConnexion(Addresse addresse);

        void onVerifyMobileSuccess(Integer user);
        void onVerifyMobileFailed(String message);
        void onFailedConnexionVerifyMobile();


    }
    interface Model extends IModel {
        Observable<User> editPersonalInfo(Context context, Addresse addresse);
        Observable<Integer> verifyMobile(Context context, MobileVerifyModel mobileVerifyModel);
    }

}
