/*
 * Couples the address list View with a Model that loads addresses as a LoginResult, edits one
 * Addresse into an updated User, and deletes by address id with a Boolean result. Each operation
 * has a success callback, a failure with a message and a separate connection failure;
 * onFailureConnexion also receives the Addresse involved.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;

import io.reactivex.Observable;

public interface AddressBookContract {
    interface View extends IView {
        void getAddressSuccess(LoginResult loginResult);
        void getAddressFailed(String message);
        void getAddressConnexionFailed();

        void deleteAddressSuccess(Boolean aBoolean);
        void deleteAddressFailed(String message);
        void deleteAddressConnexionFailed();

        void onSuccess(User user);
        void onFailure(String message);
        void onFailureConnexion(Addresse addresse);
    }

    interface Model extends IModel {
        Observable<LoginResult> getAddresses(Context context);

        Observable<User> editPersonalInfo(Context context, Addresse addresse);

        Observable<Boolean> deleteAddress(Context context, String addressId);

    }
}
