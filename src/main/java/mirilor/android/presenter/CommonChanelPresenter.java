/*
 * Loads the product list for one channel title through the model and hands the list, or the error
 * message, to the view, with the loading indicator shown while the request runs.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.contract.CommonChanelContract;
import mirilor.android.fragment.CommonChanelFramgment;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.CommonChanelModel;

import java.util.ArrayList;

public class CommonChanelPresenter extends BasePresenter<CommonChanelContract.Model, CommonChanelContract.View> {

    public CommonChanelPresenter(CommonChanelFramgment mView) {
        super(mView);
    }

    @Override
    public CommonChanelContract.Model obtainModel() {
        return new CommonChanelModel();
    }

    /**
     * Loading is shown before subscribing, and both callbacks hide it before anything else, so the
     * indicator is cleared however the request ends. On failure only the exception's message text
     * reaches the view.
     */
    public void getChannelData(Context mContext, String title) {
        mView.showLoading();
        mModel.getChannelData(mContext,title).subscribe(new NetObserver<ArrayList<ChanleProductBean>>() {
            @Override
            public void onSuccess(ArrayList<ChanleProductBean> data) {
                mView.hideLoading();
                mView.onSuccess(data);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.onFailed(ex.getMessage());
            }
        });
    }
}
