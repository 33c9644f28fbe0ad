/*
 * Fetches one page of coupons through MyCouponsModel and reports it to the view, showing a loading
 * indicator while the request runs.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.contract.MyCouponsContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.MyCouponsModel;

public class MyCouponsPresenter extends BasePresenter<MyCouponsContract.Model, MyCouponsContract.View> {

    public MyCouponsPresenter(MyCouponsContract.View mView) {
        super(mView);
    }

    @Override
    public MyCouponsModel obtainModel() {
        return new MyCouponsModel();
    }


    /**
     * page, pageSize and status go to the model unchanged. On success the view receives the bean
     * before the indicator is hidden; on error the indicator is hidden first and only the message
     * is passed on.
     */
    public void getMyCouponsListMethod(Context mContext, int page, int pageSize, String status) {
        mView.showLoading();
        mModel.getMyCouponsList(mContext, page, pageSize, status).
                subscribe(new NetObserver<MyCouponsBean>() {
                    @Override
                    public void onSuccess(MyCouponsBean couponsBean) {
                        mView.onMyCouponsListSuccess(couponsBean);
                        mView.hideLoading();
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onMyCouponsListFailed(e.getMessage());
                    }
                });
    }
}
