/*
 * Sends a password change to ApiMethods and returns its Observable of String; onDestroy is empty
 * because the class has no fields.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.bean.ChangePwdBean;
import mirilor.android.contract.ChangePwdContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ChangePwdModel implements ChangePwdContract.Model {


    // 修改密码
    @Override
    public Observable<String> changePwd(Context context, ChangePwdBean changePwdBean) {
        return ApiMethods.changePwd(context, changePwdBean);
    }

    @Override
    public void onDestroy() {

    }
}
