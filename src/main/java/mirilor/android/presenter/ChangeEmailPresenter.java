/*
 * Sends an email-change request and reports the outcome to the view, with a loading indicator
 * shown for the duration of the call. Each of the three observer callbacks hides the indicator
 * first, then forwards the result, the error message or the no-network event.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ChangeEmailBean;
import mirilor.android.bean.ChangeEmailResults;
import mirilor.android.contract.ChangeEmailContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ChangeEmailModel;

public class ChangeEmailPresenter extends BasePresenter<ChangeEmailContract.Model, ChangeEmailContract.View> {

    public ChangeEmailPresenter(ChangeEmailContract.View view) {
        super(view);
    }

    @Override
    public ChangeEmailContract.Model obtainModel() {
        return new ChangeEmailModel();
    }

    public void updataUserInfo(Context context, ChangeEmailBean requestBody){
        mView.showLoading();
        // The request body goes to the model unchanged; the new address is not validated here.
        mModel.changeEmail(context, requestBody)
                .subscribe(new NetObserver<ChangeEmailResults>() {
                    @Override
                    public void onSuccess(ChangeEmailResults data) {
                        mView.hideLoading();
                        mView.changeEmailSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.changeEmailFiled(e.getMessage());
                    }

                    // Overriding the no-network hook keeps the indicator from staying visible when
                    // the request cannot be sent.
                    @Override
                    public void noNetConnect() {
                        mView.hideLoading();
                        mView.noNetConnect();
                    }
                });
    }
}
