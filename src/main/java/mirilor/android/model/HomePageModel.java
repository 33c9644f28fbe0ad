/*
 * Requests the home page title data from ApiMethods, passing pageType, languageCode and source
 * through in that order with no defaults applied and no state kept.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.home.HomeTitleModel;
import mirilor.android.contract.HomePageContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class HomePageModel extends BaseModel implements HomePageContract.Model {

    @Override
    public Observable<HomeTitleModel> requestTitle(Context context, String pageType, String languageCode, String source) {
        return ApiMethods.getHomeTitle(context, pageType, languageCode, source);
    }

}
