/*
 * Wraps one Language reference passed at construction and returns that same reference through
 * getLanguage.
 */
package mirilor.android.event.language;

import mirilor.android.bean.settings.Language;

public class LanguageSelectedEvent {

    Language language;

    public LanguageSelectedEvent(Language language){
        this.language = language;
    }

    public Language getLanguage(){
        return language;
    }

}
