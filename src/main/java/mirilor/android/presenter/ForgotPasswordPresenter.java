/*
 * Sends a password-reset request for the given email model only when a network connection exists.
 * Otherwise it reports a connection failure at once, without showing loading.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.contract.ForgotPasswordContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ForgotPasswordModel;
import mirilor.android.util.NetworkUtils;

public class ForgotPasswordPresenter extends BasePresenter<ForgotPasswordContract.Model, ForgotPasswordContract.View> {

    public ForgotPasswordPresenter(ForgotPasswordContract.View mView) {
        super(mView);
    }

    @Override
    public ForgotPasswordContract.Model obtainModel() {
        return new ForgotPasswordModel();
    }

    public void forgotPassword(Context context, EmailJsonModel emailJsonModel) {
        // Connectivity is checked before showLoading, so the offline branch never shows an
        // indicator. Success passes the whole BaseModel<Boolean> to the view, while an error
        // passes only the message.
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.forgetPassword(context, emailJsonModel).subscribe(new NetObserver<BaseModel<Boolean>>() {
                @Override
                public void onSuccess(BaseModel<Boolean> data) {
                    mView.hideLoading();
                    mView.forgotPasswordSuccess(data);
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.forgotPasswordFailed(ex.getMessage());
                }
            });
        } else {
            mView.forgotPasswordConnexionFailed();
        }
    }


}
