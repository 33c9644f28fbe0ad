/*
 * Holds a language's code and name plus a selected flag that callers can flip. All three are
 * parcelled, so the flag keeps its value when the object is passed between Android components.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A language the shop offers. selected marks the one in use on the settings screen.
 */
public class Language implements Parcelable {

    private String code;
    private String name;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
        // The flag is stored as one byte, 1 for true and 0 for false, after the two strings.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected Language(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
        // Any non-zero byte reads back as true, so a written 1 returns as selected.
        this.selected = in.readByte() != 0;
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            return new Language(source);
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
