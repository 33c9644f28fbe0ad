package mirilor.android.util;

import android.content.Context;

import com.onesignal.OSDeviceState;
import com.onesignal.OneSignal;

/**
 * Push subscription of this device: its id and the user tags it carries.
 */
public class OneSignalUtil {

    private OneSignalUtil() {
    }

    /**
     * Tags the device with the signed-in user, so pushes can target the user.
     */
    public static void addTagOneSignal(Context context, String userId, String email) {
        OneSignal.sendTag("user_id", userId);
        OneSignal.sendTag("user_email", email);
    }

    /**
     * The device's push id, "" while it has none.
     */
    public static String getUserId() {
        OSDeviceState state = OneSignal.getDeviceState();
        return state == null || state.getUserId() == null ? "" : state.getUserId();
    }
}
