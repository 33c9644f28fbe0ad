/*
 * Flags a call as a repeat when it comes within 500 ms of the previous call; one static timestamp
 * is shared by all callers and reset on every call.
 */
package mirilor.android.util.repeatclick;

public class PreventRepeatClickUtils {
    private static final int TIME_SPACE = 500;
    private static long lastClickTime;

    public synchronized static boolean isRepeatClick() {
        long cuTime = System.currentTimeMillis();
        boolean result = cuTime - lastClickTime <= TIME_SPACE;
        lastClickTime = cuTime;
        return result;
    }
}
