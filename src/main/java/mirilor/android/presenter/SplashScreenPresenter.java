/*
 * Presenter for the splash screen. It hands activity start-up work to StartMainActivityRunnable
 * through a Handler, passes the settings call straight to the model, and sends the version-check
 * result to the view. Unlike the other presenters here, no network check or loading indicator is
 * involved.
 */
package mirilor.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Parcelable;

import mirilor.android.activity.SplashScreenActivity;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.UpdateBean;
import mirilor.android.contract.SplashScreenContract;
import mirilor.android.handler.StartMainActivityRunnable;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.SplashScreenModel;

public class SplashScreenPresenter extends BasePresenter<SplashScreenContract.Model, SplashScreenContract.View> {
    //handler
    private Handler mHandler = new Handler();

    /**
     * The activity itself is passed to the base as the view, so SplashScreenActivity must satisfy
     * the type the base constructor expects.
     */
    public SplashScreenPresenter(SplashScreenActivity activity) {
        super(activity);
    }

    /**
     * Posts with no delay, so the runnable runs on a later pass of the handler's looper rather
     * than inside this call. The handler was built with the no-argument constructor, which binds
     * it to the looper of the thread that created the presenter.
     */
    public void openDelayedActivity(Activity activity, String cartId, String jsonArray, String redrawFragment, Parcelable parcelable) {
        mHandler.post(new StartMainActivityRunnable(activity, cartId, jsonArray, redrawFragment,parcelable));
    }

    @Override
    public SplashScreenContract.Model obtainModel() {
        return new SplashScreenModel();
    }

    /**
     * Nothing is subscribed here, so any response handling is up to the model.
     */
    public void makeSettngWSCall(Context context) {
        mModel.makeSettngWSCall(context);
    }

    /**
     * Both outcomes go straight to the view with no hideLoading call, because no loading indicator
     * is shown for this request.
     */
    public void getVersionInfo(Context context) {
        mModel.getVersionInfo(context).subscribe(new NetObserver<UpdateBean>() {
            @Override
            public void onSuccess(UpdateBean result) {
                mView.getVersionSuccess(result);
            }

            @Override
            public void onError(ApiException error) {
                mView.getVersionFailed(error.getMessage());
            }
        });
    }

}
