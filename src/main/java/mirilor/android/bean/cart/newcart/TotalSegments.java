package mirilor.android.bean.cart.newcart;

import android.os.Parcel;

import mirilor.android.bean.cart.thankyou.TotalSegment;

/**
 * A total line of the cart (code and value), the same as the one of an order summary. It has its
 * own CREATOR so that a typed list of it can be read back from a Parcel.
 */
public class TotalSegments extends TotalSegment {

    protected TotalSegments(Parcel in) {
        super(in);
    }

    public static final Creator<TotalSegments> CREATOR = new Creator<TotalSegments>() {
        @Override
        public TotalSegments createFromParcel(Parcel source) {
            return new TotalSegments(source);
        }

        @Override
        public TotalSegments[] newArray(int size) {
            return new TotalSegments[size];
        }
    };
}
