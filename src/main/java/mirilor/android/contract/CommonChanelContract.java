/*
 * Fetches the product list for one channel, chosen by its id string, through the Model and passes
 * it to the View's onSuccess, or a message to onFailed.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.channel.ChanleProductBean;

import io.reactivex.Observable;

import java.util.ArrayList;

/**
 * CommonChanel
 */
public interface CommonChanelContract {
    interface View extends IView {
        void onSuccess(ArrayList<ChanleProductBean> productList);

        void onFailed(String message);

    }

    interface Model extends IModel {
        Observable<ArrayList<ChanleProductBean>> getChannelData(Context context, String id);

    }
}
