/*
 * Saves a name change by sending the whole User to ApiMethods.changePersonalInfo and returning an
 * Observable of User; onDestroy is empty because there is no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.bean.login.User;
import mirilor.android.contract.EditPersonNameContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class EditPersonNameModel implements EditPersonNameContract.Model {
    @Override
    public Observable<User> editPersonalInfo(Context context, User user) {
        return ApiMethods.changePersonalInfo(context,user);
    }

    @Override
    public void onDestroy() {

    }
}
