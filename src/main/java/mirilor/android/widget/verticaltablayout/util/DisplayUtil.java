package mirilor.android.widget.verticaltablayout.util;

import android.content.Context;

/**
 * dp to pixel conversion.
 */
public class DisplayUtil {

    /**
     * Converts dp to whole pixels, rounded to nearest: 12dp at density 3 gives 36px.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
