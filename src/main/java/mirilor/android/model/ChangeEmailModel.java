/*
 * Submits an email change by passing the ChangeEmailBean to ApiMethods and returning its
 * Observable; onDestroy is empty because nothing is held.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;
import mirilor.android.contract.ChangeEmailContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ChangeEmailModel implements ChangeEmailContract.Model {

    @Override
    public Observable<ChangeEmailResults> changeEmail(Context context, ChangeEmailBean bean) {
        return ApiMethods.changeEmail(context, bean);
    }

    @Override
    public void onDestroy() {

    }
}
