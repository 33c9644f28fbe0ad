/*
 * Fetches the home page's banner title data through the model and passes the result, or the whole
 * exception, to the view, with loading shown while the request runs.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.contract.HomePageContract;
import mirilor.android.fragment.HomePageFragment;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.HomePageModel;
import mirilor.android.util.SharedPreferenceManager;

public class HomePagePresenter extends BasePresenter<HomePageContract.Model, HomePageContract.View> {

    public HomePagePresenter(HomePageFragment mView) {
        super(mView);
    }

    public void getHomeTitle(Context mContext) {
        mView.showLoading();
        // The stored "website" and "language" preferences, "" when unset, are read each time this
        // is called. They are sent along with the fixed key "b2c.index.banner_title".
        mModel.requestTitle(mContext, SharedPreferenceManager.getInstance(mContext).getValue("website", ""),
                SharedPreferenceManager.getInstance(mContext).getValue("language", ""),
                "b2c.index.banner_title").subscribe(new NetObserver<HomeTitleModel>() {
            @Override
            public void onSuccess(HomeTitleModel homeTitleModel) {
                mView.hideLoading();
                mView.onSuccess(homeTitleModel);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                // Unlike most of these presenters, the view receives the full ApiException, so it
                // can read more than the message.
                mView.onFailed(ex);
            }
        });
    }

    @Override
    public HomePageContract.Model obtainModel() {
        return new HomePageModel();
    }
}
