/*
 * Manages the address book: loading the address list, saving an edited address, and deleting one
 * by id. Each call checks connectivity first and, when offline, reports through its own
 * connection-failure callback without making a request. When online, it shows loading, subscribes
 * to the model's Observable, and passes the result or the error message to the view. Address edits
 * reuse the editPersonalInfo request, which answers with the updated User.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.User;
import mirilor.android.contract.AddressBookContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.AddressBookModel;
import mirilor.android.util.NetworkUtils;

/**
 * @Name AddressBookPresenter
 */
public class AddressBookPresenter extends BasePresenter<AddressBookContract.Model, AddressBookContract.View> {
    public AddressBookPresenter(AddressBookContract.View view) {
        super(view);
    }

    /**
     * Creates the AddressBookModel that backs this presenter's contract Model.
     */
    @Override
    public AddressBookContract.Model obtainModel() {
        return new AddressBookModel();
    }

    /**
     * Get address list
     *
     * @param context
     */
    public void getAddress(Context context) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // The addresses come back inside a LoginResult, which is handed whole to the view to
            // unpack.
            mModel.getAddresses(context).subscribe(new NetObserver<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    mView.hideLoading();
                    mView.getAddressSuccess(loginResult);
                }

                @Override
                public void onError(ApiException e) {
                    mView.getAddressFailed(e.getMessage());
                }
            });
        } else {
            mView.getAddressConnexionFailed();
        }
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
            // The address that could not be sent goes back to the view along with the connection
            // failure.
            mView.onFailureConnexion(address);
        }
    }

    /**
     * 删除地址
     * @param context
     * @param addressId
     */
    public void deleteAddress(Context context, String addressId) {
        // addressId is forwarded unchanged; no empty or null check happens here.
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // The server reply is a Boolean passed through as it is. A false value still reaches
            // deleteAddressSuccess, so the view must check it.
            mModel.deleteAddress(context,addressId).subscribe(new NetObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean response) {
                    mView.hideLoading();
                    mView.deleteAddressSuccess(response);
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.deleteAddressFailed(e.getMessage());
                }
            });
        } else {
            mView.deleteAddressConnexionFailed();
        }
    }
}
