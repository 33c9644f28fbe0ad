/*
 * Holds a list of TranslationItemModel that can be replaced after construction through its setter.
 */
package mirilor.android.event;

import mirilor.android.bean.translation.TranslationItemModel;

import java.util.ArrayList;

public class TranslationResponseReady {

    ArrayList<TranslationItemModel> translationItems;

    /**
     * Stores the list reference as given, so the getter returns the very list the caller passed,
     * not a copy.
     */
    public TranslationResponseReady(ArrayList<TranslationItemModel> translationItems) {
        this.translationItems = translationItems;

    }

    public ArrayList<TranslationItemModel> getTranslationItems(){
        return translationItems;
    }


    public void setTranslationItems(ArrayList<TranslationItemModel> translationItems) {
        this.translationItems = translationItems;
    }
}
