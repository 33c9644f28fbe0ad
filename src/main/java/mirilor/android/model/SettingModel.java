/*
 * Subscribes or unsubscribes an email from the newsletter by passing an EmailJsonModel to the
 * matching ApiMethods call and returning its Boolean Observable unchanged; no state is kept.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.EmailJsonModel;
import mirilor.android.contract.SettingContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class SettingModel extends BaseModel implements SettingContract.Model {
    @Override
    public Observable<Boolean> makeWsCallSubscribe(Context context, EmailJsonModel model) {
        return ApiMethods.subscribeNewsLetter(context, model);
    }

    @Override
    public Observable<Boolean> makeWsCallUnSubscribe(Context context, EmailJsonModel model) {
        return ApiMethods.unsubscribeNewsLetter(context, model);
    }
}
