/*
 * Decides the first screen after launch. It gives up if the launching activity is already
 * finishing. Otherwise it reads the AGREEMENTACCEPTED flag, with false as the default, and starts
 * MainActivity or PrivacyPolicyActivity. Both targets get the same extras, copied unchanged from
 * the final fields set in the constructor.
 */
package mirilor.android.handler;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;

import mirilor.android.activity.MainActivity;
import mirilor.android.activity.PrivacyPolicyActivity;
import mirilor.android.http.Constants;
import mirilor.android.util.SharedPreferenceManager;

/**
 * Leaves the splash screen: to MainActivity, or first to the permissions disclosure while it has
 * not been accepted. The push extras and the menu go along.
 */
public class StartMainActivityRunnable implements Runnable {

    private final Activity activity;
    private final String notification;
    private final String title;
    private final String androidNotificationId;
    private final Parcelable menu;

    public StartMainActivityRunnable(Activity activity, String notification, String title,
                                     String androidNotificationId, Parcelable menu) {
        this.activity = activity;
        this.notification = notification;
        this.title = title;
        this.androidNotificationId = androidNotificationId;
        this.menu = menu;
    }

    @Override
    public void run() {
        // An activity that is already finishing must not start another screen or be finished a
        // second time.
        if (activity.isFinishing()) {
            return;
        }
        // When the flag was never stored, the false default sends the user to
        // PrivacyPolicyActivity first.
        boolean accepted = SharedPreferenceManager.getInstance(activity)
                .getBooleanValue(Constants.AGREEMENTACCEPTED, false);
        Intent intent = new Intent(activity, accepted ? MainActivity.class : PrivacyPolicyActivity.class);
        intent.putExtra("notification", notification);
        intent.putExtra("title", title);
        intent.putExtra("androidNotificationId", androidNotificationId);
        intent.putExtra("menu", menu);
        // Marks the intent as coming from this launch path, for whichever of the two screens
        // receives it.
        intent.putExtra("fromLaunch", true);
        activity.startActivity(intent);
        // Finishing the launching activity removes it from the back stack, so Back from the next
        // screen does not return to it.
        activity.finish();
    }
}
