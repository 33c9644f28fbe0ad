/*
 * Backs the address book by reading addresses, editing one and deleting one, each through a single
 * pass-through call to ApiMethods with no state kept between calls.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;
import mirilor.android.contract.AddressBookContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class AddressBookModel extends BaseModel implements AddressBookContract.Model {

    @Override
    public Observable<LoginResult> getAddresses(Context context) {
        // Addresses come from the customer-info request, so the caller gets a whole LoginResult
        // and must take the addresses out of it.
        return ApiMethods.getCustomerInfo(context);
    }

    @Override
    public Observable<User> editPersonalInfo(Context context, Addresse addresse) {
        return ApiMethods.changePersonalInfo(context, addresse);
    }

    @Override
    public Observable<Boolean> deleteAddress(Context context, String id) {
        // The id string is passed on without any check.
        return ApiMethods.deleteAddress(context,id);
    }

}
