/*
 * Requests the home title model with three string parameters through the Model; the View gets it
 * on success, or on failure the ApiException itself rather than a message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.http.exception.ApiException;

import io.reactivex.Observable;

public interface HomePageContract {
    interface Model extends IModel {
        Observable<HomeTitleModel> requestTitle(Context context,String param1, String  param2, String  param3);
    }

    interface View extends IView {
        void onSuccess(HomeTitleModel homeTitleModel);
        void onFailed(ApiException e);

    }
}
