/*
 * Forwards address edits and mobile-number verification for the add-address flow to ApiMethods,
 * returning each Observable unchanged and holding no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.MobileVerifyModel;
import mirilor.android.contract.AddAddressContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class AddAddressModel extends BaseModel implements AddAddressContract.Model {
    @Override
    public Observable<User> editPersonalInfo(Context context, Addresse addresse) {
        // The Addresse goes to ApiMethods.changePersonalInfo, the same call AddressBookModel uses
        // for edits, and the result is typed as a User.
        return ApiMethods.changePersonalInfo(context, addresse);
    }

    @Override
    public Observable<Integer> verifyMobile(Context context, MobileVerifyModel body) {
        return ApiMethods.verifyMobile(context, body);
    }
}
