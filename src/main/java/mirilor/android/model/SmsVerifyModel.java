/*
 * Handles phone verification. sendSMS and reSendSMS post a SendSmsModel and return the http
 * BaseModel wrapper around SendSmsResult. verifyPinNew sends an SmsVerifyBean and savePhone a
 * PhoneRequestBean, and both yield a User. Every call is forwarded to ApiMethods unchanged, and no
 * state is kept between them.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.contract.SmsVerifyContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SmsVerifyModel extends BaseModel implements SmsVerifyContract.Model {
    @Override
    public Observable<mirilor.android.http.base.BaseModel<SendSmsResult>> sendSMS(Context context, SendSmsModel body) {
        return ApiMethods.sendSMS(context, body);
    }

    @Override
    public Observable<mirilor.android.http.base.BaseModel<SendSmsResult>> reSendSMS(Context context, SendSmsModel body) {
        return ApiMethods.reSendSMS(context, body);
    }

    @Override
    public Observable<User> verifyPinNew(Context context, SmsVerifyBean body) {
        return ApiMethods.verifyPinNew(context, body);
    }

    @Override
    public Observable<User> savePhone(Context context, PhoneRequestBean body) {
        return ApiMethods.savePhone(context, body);
    }
}
