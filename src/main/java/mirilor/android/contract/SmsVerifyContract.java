/*
 * Declares the SMS verification contract as two nested interfaces. The Model has four requests,
 * each taking an Android Context and returning an RxJava Observable, and the View has callbacks
 * that take those results or an error. The payload types line up in pairs: sendSMS and reSendSMS
 * emit BaseModel<SendSmsResult>, which sendSmsSuccess takes, while verifyPinNew and savePhone emit
 * User, which verifyPinSuccess and savePhoneSuccess take.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.http.base.BaseModel;

import io.reactivex.Observable;

public interface SmsVerifyContract {

    interface View extends IView {
        void noNetConnect();

        void sendSmsSuccess(BaseModel<SendSmsResult> sendSmsResultBaseModel);

        void sendSmsFailed(String errorMessage);

        void verifyPinSuccess(User user);

        /**
         * Takes two strings, unlike the other failure callbacks here, which take one.
         */
        void verifyPinFailed(String customCode, String smsEmptyMsg);

        void savePhoneSuccess(User user);

        void savePhoneFailed(String s);


    }

    interface Model extends IModel {

        Observable<BaseModel<SendSmsResult>> sendSMS(final Context context, SendSmsModel sendSmsModel);

        Observable<BaseModel<SendSmsResult>> reSendSMS(final Context context, SendSmsModel smsModel);

        Observable<User> verifyPinNew(final Context context, SmsVerifyBean smsVerifyBean);

        Observable<User> savePhone(final Context context,PhoneRequestBean phone);

    }
}
