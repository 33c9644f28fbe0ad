package mirilor.android.util;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Each method returns silently on a null context.
 */
public class FirebaseUtils {

    private FirebaseUtils() {

    }
    public static void firebaseLogEvent(Context context, String event, Bundle bundle) {
            if(context == null){
                return;
            }
            FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
    public void firebaseUserProperty(Context context, String key, String value) {
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).setUserProperty(key, value);
    }
    public static void setUserId(Context context, String userId) {
        if (context == null) {
            return;
        }
        // Stores the id as a user property named "user_id" rather than through
        // FirebaseAnalytics.setUserId.
        FirebaseAnalytics.getInstance(context).setUserProperty("user_id", userId);
    }
}
