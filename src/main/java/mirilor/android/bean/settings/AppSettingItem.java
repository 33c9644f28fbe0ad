/*
 * A code and value pair for one app setting. It is passed between Android components as a
 * Parcelable that writes the code before the value.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One app setting: its code and value.
 */
public class AppSettingItem implements Parcelable {

    private String code;
    private String value;

    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The code goes first and the value second. The Parcel constructor reads in the same
        // order, so swapping either side would swap the two strings.
        dest.writeString(this.code);
        dest.writeString(this.value);
    }

    protected AppSettingItem(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
    }

    /**
     * Static creator that Android uses to rebuild items, and arrays of them, from a Parcel.
     */
    public static final Creator<AppSettingItem> CREATOR = new Creator<AppSettingItem>() {
        @Override
        public AppSettingItem createFromParcel(Parcel source) {
            return new AppSettingItem(source);
        }

        @Override
        public AppSettingItem[] newArray(int size) {
            return new AppSettingItem[size];
        }
    };
}
