/*
 * Drives the phone-number change flow: sending an SMS code, resending it, verifying the entered
 * code and saving the new number, each forwarded to ApiMethods. The model holds no state, so the
 * order of these steps is kept by its caller.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.contract.ChangeNumberContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class ChangeNumberModel extends BaseModel implements ChangeNumberContract.Model {

    @Override
    public Observable<User> savePhone(Context context, PhoneRequestBean requestBean) {
        return ApiMethods.savePhone(context, requestBean);
    }

    /**
     * The return type is the http BaseModel wrapper, written fully qualified because
     * mirilor.android.base.BaseModel is the imported superclass name.
     */
    @Override
    public Observable<mirilor.android.http.base.BaseModel<SendSmsResult>> sendSMS(Context context, SendSmsModel bean) {
        // sendSMS and reSendSMS take the same SendSmsModel type but call separate ApiMethods
        // entries, so a resend is not just a repeat of this call.
        return ApiMethods.sendSMS(context, bean);
    }

    @Override
    public Observable<mirilor.android.http.base.BaseModel<SendSmsResult>> reSendSMS(Context context, SendSmsModel bean) {
        return ApiMethods.reSendSMS(context, bean);
    }

    @Override
    public Observable<User> verifyPinNew(Context context, SmsVerifyBean body) {
        return ApiMethods.verifyPinNew(context,body);
    }
}
