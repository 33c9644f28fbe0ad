/*
 * Handles newsletter subscribe and unsubscribe for the settings screen. Each method checks
 * connectivity, shows loading, and subscribes a NetObserver to the matching SettingModel request.
 * Loading is hidden before the success or failure callback runs.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.contract.SettingContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.SettingModel;
import mirilor.android.util.NetworkUtils;

import io.reactivex.Observer;

public class SettingPresenter extends BasePresenter<SettingContract.Model, SettingContract.View> {

    public SettingPresenter(SettingContract.View iView) {
        super(iView);
    }

    @Override
    public SettingContract.Model obtainModel() {
        return new SettingModel();
    }

    public void makeWsCallSubscribe(EmailJsonModel emailJsonModel, Context context) {
        // When no connection exists the method does nothing: it shows no loading and calls no
        // callback, so the view gets no feedback.
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            Observer<Boolean> observer = new NetObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mView.hideLoading();
                    mView.subscribeNewsLetterSuccess(aBoolean);
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.subscribeNewsLetterFailure(ex.getMessage());
                }
            };
            mModel.makeWsCallSubscribe(context, emailJsonModel).subscribe(observer);
        }
    }

    /**
     * Mirrors makeWsCallSubscribe but reports to the unsubscribe callbacks; the Boolean from the
     * request is passed on unchanged.
     */
    public void makeWsCallUnSubscribe(EmailJsonModel emailJsonModel, Context context) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            Observer<Boolean> observer = new NetObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    mView.hideLoading();
                    mView.unSubscribeNewsLetterSuccess(aBoolean);
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.unSubscribeNewsLetterFailure(ex.getMessage());
                }
            };
            mModel.makeWsCallUnSubscribe(context, emailJsonModel).subscribe(observer);
        }
    }

}
