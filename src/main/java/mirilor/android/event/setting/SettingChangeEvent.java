/*
 * Carries a language and website pair, both fixed at construction and returned unchanged. Neither
 * value is checked, so either may be null or empty.
 */
package mirilor.android.event.setting;

public class SettingChangeEvent {

    private String currentLanguage;

    private String currentWebsite;

    public SettingChangeEvent(String currentLanguage, String currentWebsite) {
        this.currentLanguage = currentLanguage;
        this.currentWebsite = currentWebsite;
    }

    public String getCurrentLanguage() {
        return currentLanguage;
    }

    public String getCurrentWebsite() {
        return currentWebsite;
    }
}
