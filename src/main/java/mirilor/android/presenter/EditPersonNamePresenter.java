/*
 * Sends the edited user details to the model and reports the returned User, or the error message,
 * to the view, with loading shown while the request runs.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.login.User;
import mirilor.android.contract.EditPersonNameContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.EditPersonNameModel;

public class EditPersonNamePresenter extends BasePresenter<EditPersonNameContract.Model, EditPersonNameContract.View> {

    public EditPersonNamePresenter(EditPersonNameContract.View mView) {
        super(mView);
    }

    public void updataUserInfo(Context mContext, User user) {
        mView.showLoading();
        // Besides onSuccess and onError, the noNetConnect override gives the no-connection case
        // its own view callback. It too hides the loading indicator first.
        mModel.editPersonalInfo(mContext,user).subscribe(new NetObserver<User>() {
            @Override
            public void onSuccess(User data) {
                mView.hideLoading();
                mView.updataUserInfoSuccess(data);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.updataUserInfoFiled(ex.getMessage());
            }

            @Override
            public void noNetConnect(){
                mView.hideLoading();
                mView.noNetConnect();
            }
        });
    }

    @Override
    public EditPersonNameContract.Model obtainModel() {
        return new EditPersonNameModel();
    }
}
