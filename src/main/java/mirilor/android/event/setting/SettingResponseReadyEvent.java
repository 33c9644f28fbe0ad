/*
 * Wraps one SettingResult, set once by the constructor and handed back as the same reference by
 * getSettingResult.
 */
package mirilor.android.event.setting;

import mirilor.android.bean.settings.SettingResult;

public class SettingResponseReadyEvent {

    private SettingResult settingResult;

    public SettingResponseReadyEvent(SettingResult settingResult) {
        this.settingResult = settingResult;
    }

    public SettingResult getSettingResult() {
        return settingResult;
    }
}
