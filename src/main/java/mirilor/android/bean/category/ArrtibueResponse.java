/*
 * Gives a product child a Parcelable form that carries no data, so it can sit inside a parcelled
 * parent without adding any bytes.
 */
package mirilor.android.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A configurable child of a product. Nothing reads its content; it only travels inside
 * ProductDetailModel.
 */
public class ArrtibueResponse implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the constructor must read nothing. Adding a field means writing and
     * reading it in both places, in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    protected ArrtibueResponse(Parcel in) {
    }

    public static final Creator<ArrtibueResponse> CREATOR = new Creator<ArrtibueResponse>() {
        @Override
        public ArrtibueResponse createFromParcel(Parcel source) {
            return new ArrtibueResponse(source);
        }

        @Override
        public ArrtibueResponse[] newArray(int size) {
            return new ArrtibueResponse[size];
        }
    };
}
