/*
 * Loads the channel indicator list through a single pass-through call to ApiMethods. The Context
 * is passed on, not stored, and no state is kept.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.channel.ChanelIndecatorBean;
import mirilor.android.contract.ChannelContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

import java.util.ArrayList;

public class ChannelModel extends BaseModel implements ChannelContract.Model {

    @Override
    public Observable<ArrayList<ChanelIndecatorBean>> getChannelData(Context context) {
        return ApiMethods.getChannelData(context);
    }

}
