/*
 * Drives the add-address screen's two server calls: saving an address through the personal-info
 * edit, and checking whether a mobile number is already in use. Both follow one pattern. With a
 * connection, the method shows loading, subscribes, then hides loading before the success or
 * failure callback. Without one, it calls a connection-failure callback instead and makes no
 * request.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.sms.MobileVerifyModel;
import mirilor.android.contract.AddAddressContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.AddAddressModel;
import mirilor.android.util.NetworkUtils;

/**
 * @Name AddShippingAddressPresenter
 */
public class AddShippingAddressPresenter extends BasePresenter<AddAddressContract.Model, AddAddressContract.View> {
    public AddShippingAddressPresenter(AddAddressContract.View view) {
        super(view);
    }

    @Override
    public AddAddressContract.Model obtainModel() {
        return new AddAddressModel();
    }

    /**
     * edit customer like add address
     *
     * @param context
     * @param address
     */
    public void editPersonalInfo(Context context, Addresse address) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.editPersonalInfo(context,address).subscribe(new NetObserver<User>() {
                @Override
                public void onSuccess(User userResponse) {
                    // Loading is hidden before each result callback so the indicator does not
                    // outlive the request.
                    mView.hideLoading();
                    mView.onSuccess(userResponse);
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.onFailure(e.getMessage());
                }
            });
        } else {
            // The address that was not sent is handed back to the view.
            mView.onFailureConnexion(address);
        }
    }

    /**
     * verify mobile is exist
     * @param context
     * @param body
     */
    public void verifyMobile(Context context, MobileVerifyModel body){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // The server's answer arrives as an Integer and is passed unchanged to the view; this
            // presenter does not interpret its value.
            mModel.verifyMobile(context,body).subscribe(new NetObserver<Integer>() {
                @Override
                public void onSuccess(Integer responseData) {
                    mView.hideLoading();
                    mView.onVerifyMobileSuccess(responseData);
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.onVerifyMobileFailed(e.getMessage());
                }
            });
        } else {
            // Unlike editPersonalInfo, this offline path carries no data back.
            mView.onFailedConnexionVerifyMobile();
        }
    }
}
