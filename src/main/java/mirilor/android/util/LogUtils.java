/*
 * Forwards info-level messages to android.util.Log.
 */
package mirilor.android.util;

import android.util.Log;

public class LogUtils {

    private LogUtils() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
