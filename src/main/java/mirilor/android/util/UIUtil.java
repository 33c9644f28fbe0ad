/*
 * Converts dp and sp to pixels and reads the screen size through Utils.
 */
package mirilor.android.util;

import android.content.Context;

public class UIUtil {

    private UIUtil() {
    }

    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5, so 28 px.
        return (int) (dpValue * density + 0.5);
    }

    public static int sp2px(Context context, int spValue) {
        float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scaledDensity + 0.5f);
    }

    /**
     * Index 0 of Utils.getScreenSize is taken as the width and index 1 as the height.
     */
    public static int getScreenWidth(Context context) {
        return Utils.getScreenSize(context)[0];
    }

    public static int getScreenHeight(Context context) {
        return Utils.getScreenSize(context)[1];
    }
}
