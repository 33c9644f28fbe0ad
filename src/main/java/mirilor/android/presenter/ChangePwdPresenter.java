/*
 * Submits an old and new password pair and reports whether the change went through, with a loading
 * indicator around the request. The server's string reply decides success, and errors or a lack of
 * network are forwarded after the indicator is hidden.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ChangePwdBean;
import mirilor.android.contract.ChangePwdContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ChangePwdModel;

public class ChangePwdPresenter extends BasePresenter<ChangePwdContract.Model, ChangePwdContract.View> {

    public ChangePwdPresenter(ChangePwdContract.View view) {
        super(view);
    }

    @Override
    public ChangePwdContract.Model obtainModel() {
        return new ChangePwdModel();
    }

    public void changePwd(Context context, String oldPwd, String newPwd){
        mView.showLoading();
        // Both passwords go to the model inside one ChangePwdBean; no comparison or strength check
        // happens here.
        mModel.changePwd(context, new ChangePwdBean(oldPwd, newPwd))
                .subscribe(new NetObserver<String>() {
                    @Override
                    public void onSuccess(String data) {
                        mView.hideLoading();
                        // Only the exact string "true" counts as success; any other reply,
                        // including null, calls changePwdFailed with "failed".
                        if ("true".equals(data)){
                            mView.changePwdSuccess("ok");
                        } else {
                            mView.changePwdFailed("failed");
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.changePwdFailed(e.getMessage());
                    }

                    @Override
                    public void noNetConnect() {
                        mView.hideLoading();
                        mView.noNetConnect();
                    }
                });
    }
}
