/*
 * Loads the channel indicator list as an ArrayList through the Model and hands it to the View's
 * onSuccess, or reports onFailed with a message or onFailedConnexion with none.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.channel.ChanelIndecatorBean;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * Channel
 */
public interface ChannelContract {
    interface View extends IView{
        void onSuccess(ArrayList<ChanelIndecatorBean> channelList);
        void onFailed(String message);
        void onFailedConnexion();
    }
    interface Model extends IModel{
        Observable<ArrayList<ChanelIndecatorBean>> getChannelData(Context context);

    }
}
