/*
 * Supplies the splash screen's data layer. One call hands its Context to the GlobalWsManager
 * singleton, which does the work and returns nothing. The other returns the version-info
 * Observable from ApiMethods unchanged for the caller to subscribe to.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.GlobalWsManager;
import mirilor.android.base.BaseModel;
import mirilor.android.bean.UpdateBean;
import mirilor.android.contract.SplashScreenContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

/**
 * @Name SplashScreenModel
 * @Description Splash Page 业务逻辑
 */
public class SplashScreenModel extends BaseModel implements SplashScreenContract.Model  {
    @Override
    public void makeSettngWSCall(Context context) {
        GlobalWsManager.getInstance().makeSettngWSCall(context);
    }

    @Override
    public Observable<UpdateBean> getVersionInfo(Context mContext) {
        return ApiMethods.getVersion(mContext);
    }
}
