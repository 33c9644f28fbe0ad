// Stands in for SmartRefreshLayout 1.x's DensityUtil (com.scwang.smartrefresh is not served).
package com.scwang.smartrefresh.layout.util;

import android.content.res.Resources;

public class DensityUtil {

    /** dp to pixels at the screen's density, rounded. */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
