package mirilor.android.handler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import mirilor.android.util.AppTools;
import mirilor.android.util.ToastUtils;

/**
 * Result of a tweet sent from the Twitter composer: a successful upload is confirmed to the user.
 */
public class TwitterShareResultReceiver extends BroadcastReceiver {

    private static final String UPLOAD_SUCCESS = "com.twitter.sdk.android.tweetcomposer.UPLOAD_SUCCESS";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (UPLOAD_SUCCESS.equals(intent.getAction())) {
            ToastUtils.getInstance().showToast(AppTools.getTranslation("shared_success"));
        }
    }
}
