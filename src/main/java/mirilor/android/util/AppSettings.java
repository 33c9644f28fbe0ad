/*
 * Reads configuration values from setting items kept by SharedPreferenceManager. getValueForKey
 * scans the stored app-settings list on every call. getThirdLoginSetting parses a JSON list from
 * the "mobile_setting" preference and caches the one value it looks for in a static field for the
 * rest of the process.
 */
package mirilor.android.util;

import android.content.Context;
import android.text.TextUtils;

import mirilor.android.bean.settings.AppSettingItem;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class AppSettings {
    private static String newThirdLogin = null;

    AppSettings() {
    }


    /**
     * Returns the first non-empty value whose code equals key exactly. Items with a null code or
     * value are skipped, and a matching item with an empty value does not stop the scan. The
     * result is "" when nothing matches or the settings are absent.
     */
    public static String getValueForKey(Context context, String key) {
        String value = "";
        if (SharedPreferenceManager.getInstance(context) != null
                && SharedPreferenceManager.getInstance(context).getAppSettings() != null
                && SharedPreferenceManager.getInstance(context).getAppSettings().getMobile_app_settings() != null) {
            for (AppSettingItem appSettingItem : SharedPreferenceManager.getInstance(context).getAppSettings().getMobile_app_settings()) {
                if (appSettingItem.getValue() != null && appSettingItem.getCode() != null) {
                    if (key.equals(appSettingItem.getCode())) {
                        value = appSettingItem.getValue();
                    } else {
                        value = "";
                    }

                    if (!TextUtils.isEmpty(value)) {
                        break;
                    }
                }
            }
        }

        return value;
    }

    public static String getThirdLoginSetting(Context context) {

        // Only a found value is cached; a null result is not, so each later call parses the JSON
        // again.
        if (newThirdLogin != null) {
            return newThirdLogin;
        }


        Gson gson = new Gson();
        String json = SharedPreferenceManager.getInstance(context).getValue("mobile_setting", "");
        Type type = new TypeToken<List<AppSettingItem>>() {
        }.getType();

        List<AppSettingItem> appSettingItemList = gson.fromJson(json, type);
        if (appSettingItemList == null) {
            return null;
        }

        for (int x = 0; x < appSettingItemList.size(); x++) {

            AppSettingItem appSettingItem = appSettingItemList.get(x);

            if ("newThirdLogin".equals(appSettingItem.getCode())) {
                newThirdLogin = appSettingItem.getValue();
                return newThirdLogin;
            }

        }
        return null;
    }

}
