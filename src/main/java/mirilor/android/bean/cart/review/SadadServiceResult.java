/*
 * Wraps one SadadPaymentResult and exposes it read-only. Nothing in this class sets it except the
 * Parcel constructor, so the no-arg constructor leaves it null.
 */
package mirilor.android.bean.cart.review;

import android.os.Parcel;
import android.os.Parcelable;

public class SadadServiceResult implements Parcelable {

    private SadadPaymentResult InitiatePaymentResult;

    public SadadPaymentResult getInitiatePaymentResult() {
        return InitiatePaymentResult;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the nested object's class name before its data, and writes a
        // null marker when the field is null.
        dest.writeParcelable(this.InitiatePaymentResult, flags);
    }

    public SadadServiceResult() {
    }

    protected SadadServiceResult(Parcel in) {
        // readParcelable finds the nested class's CREATOR through this class loader; a null
        // written earlier comes back as null.
        this.InitiatePaymentResult = in.readParcelable(SadadPaymentResult.class.getClassLoader());
    }

    public static final Creator<SadadServiceResult> CREATOR = new Creator<SadadServiceResult>() {
        @Override
        public SadadServiceResult createFromParcel(Parcel source) {
            return new SadadServiceResult(source);
        }

        @Override
        public SadadServiceResult[] newArray(int size) {
            return new SadadServiceResult[size];
        }
    };
}
