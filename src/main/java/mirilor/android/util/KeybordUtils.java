package mirilor.android.util;

import android.content.Context;

public class KeybordUtils {

    private KeybordUtils() {
    }

    /**
     * Hides the soft keyboard of the focused view of a BaseActivity.
     */
    public static void hideKeyboard(Context context) {
        Utils.hideKeyboard(context);
    }
}
