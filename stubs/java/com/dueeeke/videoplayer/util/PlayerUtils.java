// Stands in for DKPlayer 3.x (com.dueeeke.videoplayer) PlayerUtils.
package com.dueeeke.videoplayer.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

public final class PlayerUtils {

    private PlayerUtils() {
    }

    /** The Activity a context belongs to, or null (an Application context has none). */
    public static Activity scanForActivity(Context context) {
        if (context == null) return null;
        if (context instanceof Activity) return (Activity) context;
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }
}
