/*
 * Drives the phone-number change flow: sending or resending an SMS code, verifying the PIN, and
 * saving the new number to the user profile. Each step shows a loading indicator, calls one model
 * method, and hides the indicator in every callback before it tells the view. The SMS steps build
 * a SendSmsModel from the phone number and country code, and verification sends those same two
 * values with the entered PIN, so the caller must pass the same number and code to both. Error
 * messages from ApiException are forwarded as plain text.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.PhoneRequestBean;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.SendSmsModel;
import mirilor.android.bean.sms.SendSmsResult;
import mirilor.android.bean.sms.SmsVerifyBean;
import mirilor.android.contract.ChangeNumberContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ChangeNumberModel;

public class ChangeNumberPresenter extends BasePresenter<ChangeNumberContract.Model, ChangeNumberContract.View> {

    public ChangeNumberPresenter(ChangeNumberContract.View view) {
        super(view);
    }

    @Override
    public ChangeNumberContract.Model obtainModel() {
        return new ChangeNumberModel();
    }

    /**
     * Saves the number and hands the returned User to the view; errors and a lost network
     * connection also clear the indicator first.
     */
    public void updataUserInfo(Context context, PhoneRequestBean requestBody){
        mView.showLoading();
        mModel.savePhone(context, requestBody)
                .subscribe(new NetObserver<User>() {
                    @Override
                    public void onSuccess(User data) {
                        mView.hideLoading();
                        mView.updataUserInfoSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.updataUserInfoFiled(e.getMessage());
                    }

                    @Override
                    public void noNetConnect() {
                        mView.hideLoading();
                        mView.noNetConnect();
                    }
                });
    }

    public void sendSMS(Context context, String phoneNum, String countryCode) {
        mView.showLoading();
        // Success means a non-null response whose result carries a non-null pin; the pin itself is
        // not passed on to the view.
        mModel.sendSMS(context, new SendSmsModel(phoneNum, countryCode))
                .subscribe(new NetObserver<BaseModel<SendSmsResult>>() {
                    @Override
                    public void onSuccess(BaseModel<SendSmsResult> data) {
                        mView.hideLoading();
                        // A null body produces the fixed message "error" because there is no
                        // server message to show.
                        if (data == null) {
                            mView.sendSmsFailed("error");
                            return;
                        }
                        // Example: a response that has a message but a null result, or a result
                        // with a null pin, reports the server's message through sendSmsFailed.
                        if (data.getResult() == null || data.getResult().getPin() == null) {
                            mView.sendSmsFailed(data.getMessage());
                            return;
                        }
                        mView.sendSmsSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.sendSmsFailed(e.getMessage());
                    }

                    @Override
                    public void noNetConnect() {
                        mView.hideLoading();
                        mView.noNetConnect();
                    }
                });
    }

    /**
     * Applies the same checks and view callbacks as sendSMS and differs only in the model call, so
     * the view cannot tell a resend from a first send.
     */
    public void reSendSMS(Context context, String phoneNum, String countryCode) {
        mView.showLoading();
        mModel.reSendSMS(context, new SendSmsModel(phoneNum, countryCode))
                .subscribe(new NetObserver<BaseModel<SendSmsResult>>() {
                    @Override
                    public void onSuccess(BaseModel<SendSmsResult> data) {
                        mView.hideLoading();
                        if (data == null) {
                            mView.sendSmsFailed("error");
                            return;
                        }
                        if (data.getResult() == null || data.getResult().getPin() == null) {
                            mView.sendSmsFailed(data.getMessage());
                            return;
                        }
                        mView.sendSmsSuccess();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.sendSmsFailed(e.getMessage());
                    }

                    @Override
                    public void noNetConnect() {
                        mView.hideLoading();
                        mView.noNetConnect();
                    }
                });
    }

    public void verifyPin(Context context, String pin, String phoneNum, String countryCode) {
        mView.showLoading();
        // SmsVerifyBean takes the phone number first, then the pin, then the country code, which
        // is a different order from this method's parameters.
        mModel.verifyPinNew(context, new SmsVerifyBean(phoneNum, pin, countryCode))
                .subscribe(new NetObserver<User>() {
                    @Override
                    public void onSuccess(User data) {
                        mView.hideLoading();
                        // A null User counts as a failed verification and is reported with a fixed
                        // message.
                        if (data != null) {
                            mView.verifyPinSuccess(data);
                        } else {
                            mView.verifyPinFailed("verify error");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        // Errors are split by getRes(): exactly "4" goes to verifyPinFailed, and
                        // any other value, including null, goes to verifyPinOtherFailed. Unlike
                        // the other steps, this observer has no no-network override.
                        if("4".equals(e.getRes())){
                            mView.verifyPinFailed(e.getMessage());
                        }else {
                            mView.verifyPinOtherFailed(e.getMessage());
                        }
                    }
                });
    }
}
