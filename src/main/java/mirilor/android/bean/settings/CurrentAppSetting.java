/*
 * Carries three strings, a thumbnail, a web site and a language, and lets Android pass them
 * between components as a Parcelable. writeToParcel and the Parcel constructor must keep the same
 * field order (thumbnail, web_site, language), or values land in the wrong fields.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentAppSetting implements Parcelable{
    private String thumbnail;
    private String web_site;
    private String language;

    public CurrentAppSetting() {
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getWeb_site() {
        return web_site;
    }

    public void setWeb_site(String web_site) {
        this.web_site = web_site;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnail);
        dest.writeString(this.web_site);
        dest.writeString(this.language);
    }

    /**
     * Reads the strings back in the exact order writeToParcel wrote them, and null strings come
     * back as null.
     */
    protected CurrentAppSetting(Parcel in) {
        this.thumbnail = in.readString();
        this.web_site = in.readString();
        this.language = in.readString();
    }

    public static final Parcelable.Creator<CurrentAppSetting> CREATOR = new Parcelable.Creator<CurrentAppSetting>() {
        @Override
        public CurrentAppSetting createFromParcel(Parcel source) {
            return new CurrentAppSetting(source);
        }

        @Override
        public CurrentAppSetting[] newArray(int size) {
            return new CurrentAppSetting[size];
        }
    };
}
