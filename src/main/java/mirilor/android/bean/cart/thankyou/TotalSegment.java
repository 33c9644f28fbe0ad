/*
 * Holds one named total line of an order as two strings and parcels them code first, then value.
 * The subclass TotalSegments reuses this constructor, so changing the read order here changes it
 * for both types.
 */
package mirilor.android.bean.cart.thankyou;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A total line of an order, such as "cod_fee", with its amount as text.
 */
public class TotalSegment implements Parcelable {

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
        dest.writeString(this.code);
        dest.writeString(this.value);
    }

    protected TotalSegment(Parcel in) {
        this.code = in.readString();
        this.value = in.readString();
    }

    /**
     * The type is fixed to TotalSegment, so a list read with this creator yields base-class
     * objects even if subclass instances were written.
     */
    public static final Creator<TotalSegment> CREATOR = new Creator<TotalSegment>() {
        @Override
        public TotalSegment createFromParcel(Parcel source) {
            return new TotalSegment(source);
        }

        @Override
        public TotalSegment[] newArray(int size) {
            return new TotalSegment[size];
        }
    };
}
