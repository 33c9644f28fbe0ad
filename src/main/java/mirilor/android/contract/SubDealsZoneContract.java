/*
 * Declares a deals-zone page contract as interfaces nested in a plain class. The Model fetches a
 * HomeTitleModel as an Observable, and the View takes that model or an ApiException, and toggles
 * image loading.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.http.exception.ApiException;

import io.reactivex.Observable;

public class SubDealsZoneContract {

    public interface View extends IView {

        /**
         * Receives the whole ApiException rather than a message string.
         */
        void onFailed(ApiException ex);

        void onSuccess(HomeTitleModel homeTitleModel);

        void showImgLoading();

        void cancelImgLoading();
    }

    public interface Model extends IModel {
        Observable<HomeTitleModel> requestTitle(final Context context, String url, String Titleurl, String Titlequery);
    }
}
