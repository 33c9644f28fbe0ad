/*
 * Represents a currency with its code, a base flag, a name and a rate, all stored as strings, and
 * implements Parcelable. writeToParcel and the Parcel constructor must handle the four fields in
 * the same order (code, isBase, name, rate), because a parcel holds its values by position only.
 */
package mirilor.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CurrentCurrency implements Parcelable {

    private String code;
    private String isBase;
    private String name;
    private String rate;

    public CurrentCurrency() {}

    public CurrentCurrency(String code, String isBase, String name, String rate) {
        this.code = code;
        this.isBase = isBase;
        this.name = name;
        this.rate = rate;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getIsBase() {
        return isBase;
    }

    public void setIsBase(String isBase) {
        this.isBase = isBase;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }



    /**
     * Android looks up this static CREATOR to rebuild instances. createFromParcel hands the work
     * to the protected Parcel constructor, and newArray only allocates an empty array.
     */
    public static final Creator<CurrentCurrency> CREATOR = new Creator<CurrentCurrency>() {
        public CurrentCurrency createFromParcel(Parcel source) {
            return new CurrentCurrency(source);
        }

        public CurrentCurrency[] newArray(int size) {
            return new CurrentCurrency[size];
        }
    };

    /**
     * Reads the fields in the exact order writeToParcel wrote them. A new field must be added to
     * both methods at the same position.
     */
    protected CurrentCurrency(Parcel in) {
        this.code = in.readString();
        this.isBase = in.readString();
        this.name = in.readString();
        this.rate = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.isBase);
        dest.writeString(this.name);
        dest.writeString(this.rate);
    }
}
