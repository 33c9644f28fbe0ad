/*
 * Fetches the product list for a channel on a given date by forwarding to ApiMethods.getEPG.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.channel.ChanleProductBean;
import mirilor.android.contract.CommonChanelContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.ArrayList;

public class CommonChanelModel extends BaseModel implements CommonChanelContract.Model {

    @Override
    public Observable<ArrayList<ChanleProductBean>> getChannelData(Context context, String date) {
        // The date string is passed on unparsed, so its format is whatever ApiMethods expects.
        return ApiMethods.getEPG(context, date);
    }
}
