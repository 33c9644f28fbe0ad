// Stands in for Twitter Kit's TwitterAuthClient (com.twitter.sdk.android, not served). No Twitter sign-in page
// is shown: every authorization ends as cancelled, reported to the callback's failure() on the main thread.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {

    private static final int REQUEST_CODE = 140;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        mainHandler.post(() -> callback.failure(new TwitterException("Twitter sign-in was cancelled")));
    }

    public int getRequestCode() {
        return REQUEST_CODE;
    }

    /** No sign-in page was started, so no result belongs to this client. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void cancelAuthorize() {
        mainHandler.removeCallbacksAndMessages(null);
    }
}
