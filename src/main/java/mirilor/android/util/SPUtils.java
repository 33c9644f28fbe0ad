/*
 * A singleton that reads and writes strings through SharedPreferenceManager using the application
 * instance, so callers need no Context.
 */
package mirilor.android.util;

import mirilor.android.MirilorApplication;

/**
 * String values kept in the app's preferences (SharedPreferenceManager).
 */
public class SPUtils {

    private static final SPUtils INSTANCE = new SPUtils();

    private SPUtils() {
    }

    public static SPUtils getInstance() {
        return INSTANCE;
    }

    /**
     * A missing key reads as the empty string.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return SharedPreferenceManager.getInstance(MirilorApplication.getInstances()).getValue(key, defaultValue);
    }

    public void put(String key, String value) {
        SharedPreferenceManager.getInstance(MirilorApplication.getInstances()).setValue(key, value);
    }
}
