/*
 * Presenter for phone verification: it sends or resends an SMS code, checks the entered code and
 * saves a phone number. Each of the four request methods follows the same pattern. It checks
 * connectivity with the given context, shows the view's loading indicator, and subscribes to the
 * matching call on the SmsVerifyModel. It then reports the outcome through a view callback pair
 * for that operation. No state is kept between calls, so the methods can be called in any order
 * and each request is independent.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.contract.SmsVerifyContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.SmsVerifyModel;
import mirilor.android.util.NetworkUtils;

public class SmsVerifyPresenter extends BasePresenter<SmsVerifyContract.Model, SmsVerifyContract.View> {

    public SmsVerifyPresenter(SmsVerifyContract.View view) {
        super(view);
    }

    /**
     * Supplies a new SmsVerifyModel whose sendSMS, reSendSMS, verifyPinNew and savePhone calls
     * back the four request methods below.
     */
    @Override
    public SmsVerifyContract.Model obtainModel() {
        return new SmsVerifyModel();
    }

    /**
     * When the device is offline, only noNetConnect is called: no loading indicator is shown and
     * no request is made. When online, hideLoading runs before the result callback on both success
     * and error, so the indicator is dismissed whichever way the request ends.
     */
    public void sendSms(Context context, SendSmsModel model) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.sendSMS(context, model).subscribe(new NetObserver<BaseModel<SendSmsResult>>() {
                @Override
                public void onSuccess(BaseModel<SendSmsResult> result) {
                    mView.hideLoading();
                    mView.sendSmsSuccess(result);
                }

                @Override
                public void onError(ApiException error) {
                    mView.hideLoading();
                    mView.sendSmsFailed(error.getMessage());
                }
            });
        } else {
            mView.noNetConnect();
        }
    }

    /**
     * Same flow and the same view callbacks as sendSms; only the model call differs. The view
     * therefore cannot tell a resend result apart from a first send.
     */
    public void resendSms(Context context, SendSmsModel model) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.reSendSMS(context, model).subscribe(new NetObserver<BaseModel<SendSmsResult>>() {
                @Override
                public void onSuccess(BaseModel<SendSmsResult> result) {
                    mView.hideLoading();
                    mView.sendSmsSuccess(result);
                }

                @Override
                public void onError(ApiException error) {
                    mView.hideLoading();
                    mView.sendSmsFailed(error.getMessage());
                }
            });
        } else {
            mView.noNetConnect();
        }
    }

    /**
     * On success the view receives the User returned by the model; on error it receives the
     * message plus error.getRes(), which only this method's failure path passes on.
     */
    public void verifyPin(Context context, SmsVerifyBean bean) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.verifyPinNew(context, bean).subscribe(new NetObserver<User>() {
                @Override
                public void onSuccess(User result) {
                    mView.hideLoading();
                    mView.verifyPinSuccess(result);
                }

                @Override
                public void onError(ApiException error) {
                    mView.hideLoading();
                    mView.verifyPinFailed(error.getMessage(), error.getRes());
                }
            });
        } else {
            mView.noNetConnect();
        }
    }

    /**
     * Mirrors verifyPin's flow, but the failure callback gets only the error message.
     */
    public void savePhone(Context context, PhoneRequestBean bean) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.savePhone(context, bean).subscribe(new NetObserver<User>() {
                @Override
                public void onSuccess(User result) {
                    mView.hideLoading();
                    mView.savePhoneSuccess(result);
                }

                @Override
                public void onError(ApiException error) {
                    mView.hideLoading();
                    mView.savePhoneFailed(error.getMessage());
                }
            });
        } else {
            mView.noNetConnect();
        }
    }
}
