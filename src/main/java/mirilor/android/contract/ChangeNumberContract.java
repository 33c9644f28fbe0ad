/*
 * Covers changing a phone number: the Model sends or resends an SMS code wrapped in
 * BaseModel<SendSmsResult>, verifies the pin into a User, and saves the phone into a User. The
 * View splits pin failures across two message callbacks, has success and failure callbacks for the
 * user update and the SMS send, and a noNetConnect callback.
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

public interface ChangeNumberContract {
    interface View extends IView {
        void verifyPinSuccess(User user);

        void verifyPinFailed(String message);
        void verifyPinOtherFailed(String message);

        void updataUserInfoSuccess(User user);

        void updataUserInfoFiled(String message);


        void sendSmsFailed(String message);

        void sendSmsSuccess();


        void noNetConnect();
    }

    interface Model extends IModel {
        Observable<User> verifyPinNew(Context context, SmsVerifyBean smsVerifyBean);
        Observable<User> savePhone(Context context, PhoneRequestBean phoneRequestBean);

        Observable<BaseModel<SendSmsResult>> sendSMS(Context context, SendSmsModel sendSmsModel);

        Observable<BaseModel<SendSmsResult>> reSendSMS(Context context, SendSmsModel sendSmsModel);
    }
}
