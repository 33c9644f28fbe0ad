/*
 * Gathers one settings payload: lists of web sites, languages, phones, app setting items and
 * translations, plus a footer, a current currency and a current app setting. It carries this
 * payload between Android components as a Parcelable and also declares Serializable. writeToParcel
 * and the Parcel constructor walk all eight fields in one shared order, with lists going through
 * writeTypedList and each element type's CREATOR, and single objects through writeParcelable and
 * readParcelable. A new field must therefore go in at the same place in both. Phone, footer and
 * mobile app settings have getters but no setters here.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.CurrentCurrency;
import mirilor.android.bean.footer.FooterModel;
import mirilor.android.bean.translation.TranslationItemModel;

import java.io.Serializable;
import java.util.ArrayList;

public class SettingResult implements Parcelable, Serializable {
    private ArrayList<WebSite> web_sites;
    private ArrayList<Language> language;
    private ArrayList<Phone> phone;
    private FooterModel footer;
    private CurrentCurrency current_currency;
    private ArrayList<AppSettingItem> mobile_app_settings;
    private ArrayList<TranslationItemModel> translations;
    private CurrentAppSetting current_app_settings;

    public void setWeb_sites(ArrayList<WebSite> web_sites) {
        this.web_sites = web_sites;
    }

    public void setLanguage(ArrayList<Language> language) {
        this.language = language;
    }

    /**
     * Returns the web_sites field despite the different getter name.
     */
    public ArrayList<WebSite> getWebsites() {
        return web_sites;
    }

    public CurrentCurrency getCurrent_currency() {
        return current_currency;
    }

    public void setCurrent_currency(CurrentCurrency current_currency) {
        this.current_currency = current_currency;
    }

    /**
     * Returns the singly named language field as the list of languages.
     */
    public ArrayList<Language> getLanguages() {
        return language;
    }

    public ArrayList<Phone> getPhone() {
        return phone;
    }

    public FooterModel getFooter() {
        return footer;
    }

    public SettingResult() {
    }

    public ArrayList<AppSettingItem> getMobile_app_settings() {
        return mobile_app_settings;
    }

    public ArrayList<TranslationItemModel> getTranslations() {
        return translations;
    }

    public void setTranslations(ArrayList<TranslationItemModel> translations) {
        this.translations = translations;
    }

    public CurrentAppSetting getCurrent_app_settings() {
        return current_app_settings;
    }

    public void setCurrent_app_settings(CurrentAppSetting current_app_settings) {
        this.current_app_settings = current_app_settings;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a marker and comes back null from createTypedArrayList, not as
        // an empty list.
        dest.writeTypedList(this.web_sites);
        dest.writeTypedList(this.language);
        dest.writeTypedList(this.phone);
        // writeParcelable stores the object's class name before its contents, so the reader can
        // rebuild the right type, and a null object comes back as null.
        dest.writeParcelable(this.footer, flags);
        dest.writeParcelable(this.current_currency, flags);
        dest.writeTypedList(this.mobile_app_settings);
        dest.writeTypedList(this.translations);
        dest.writeParcelable(this.current_app_settings, flags);
    }

    protected SettingResult(Parcel in) {
        this.web_sites = in.createTypedArrayList(WebSite.CREATOR);
        this.language = in.createTypedArrayList(Language.CREATOR);
        this.phone = in.createTypedArrayList(Phone.CREATOR);
        // The class loader is used to look up the class name that writeParcelable stored.
        this.footer = in.readParcelable(FooterModel.class.getClassLoader());
        this.current_currency = in.readParcelable(CurrentCurrency.class.getClassLoader());
        this.mobile_app_settings = in.createTypedArrayList(AppSettingItem.CREATOR);
        this.translations = in.createTypedArrayList(TranslationItemModel.CREATOR);
        this.current_app_settings = in.readParcelable(CurrentAppSetting.class.getClassLoader());
    }

    public static final Parcelable.Creator<SettingResult> CREATOR = new Parcelable.Creator<SettingResult>() {
        @Override
        public SettingResult createFromParcel(Parcel source) {
            return new SettingResult(source);
        }

        @Override
        public SettingResult[] newArray(int size) {
            return new SettingResult[size];
        }
    };

    @Override
    public String toString() {
        // Prints five of the eight fields; current_currency, translations and current_app_settings
        // are not included.
        return "SettingResult{" +
                "web_sites=" + web_sites +
                ", language=" + language +
                ", phone=" + phone +
                ", footer=" + footer +
                ", mobile_app_settings=" + mobile_app_settings +
                '}';
    }
}
