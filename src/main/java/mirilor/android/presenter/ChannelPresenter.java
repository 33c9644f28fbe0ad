/*
 * Loads the channel indicator list for the view, but only after checking connectivity first. When
 * NetworkUtils reports a connection, a loading indicator wraps the request and the list or the
 * error message is forwarded. Otherwise no request is made and the view gets onFailedConnexion.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.contract.ChannelContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ChannelModel;
import mirilor.android.util.NetworkUtils;

import java.util.ArrayList;

public class ChannelPresenter extends BasePresenter<ChannelContract.Model, ChannelContract.View> {

    public ChannelPresenter(ChannelContract.View view) {
        super(view);
    }

    @Override
    public ChannelContract.Model obtainModel() {
        return new ChannelModel();
    }

    public void getChannelData(Context context){
        // The offline branch never calls showLoading, so there is no indicator to hide there.
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.getChannelData(context)
                    .subscribe(new NetObserver<ArrayList<ChanelIndecatorBean>>() {
                        @Override
                        public void onSuccess(ArrayList<ChanelIndecatorBean> data) {
                            mView.hideLoading();
                            // The ArrayList from the model is passed on as-is.
                            mView.onSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onFailed(e.getMessage());
                        }
                    });
        }else {
            mView.onFailedConnexion();
        }
    }
}
