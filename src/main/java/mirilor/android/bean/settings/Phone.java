/*
 * Wraps one phone number string so it can be parcelled between Android components.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A service phone number of the shop.
 */
public class Phone implements Parcelable {

    private String value;

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This single string is the whole content of the parcel, and the Parcel constructor reads
        // back just this one value.
        dest.writeString(this.value);
    }

    protected Phone(Parcel in) {
        this.value = in.readString();
    }

    public static final Creator<Phone> CREATOR = new Creator<Phone>() {
        @Override
        public Phone createFromParcel(Parcel source) {
            return new Phone(source);
        }

        @Override
        public Phone[] newArray(int size) {
            return new Phone[size];
        }
    };
}
