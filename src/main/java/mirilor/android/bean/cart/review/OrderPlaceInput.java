/*
 * Groups the inputs for placing an order into one Parcelable: a payment method, a sadad_no and a
 * token name. Each field can be read and replaced through its accessor. writeToParcel and the
 * Parcel constructor keep the order method, sadad_no, token_name.
 */
package mirilor.android.bean.cart.review;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderPlaceInput implements Parcelable {

    private String method;
    private String sadad_no;
    private String token_name;

    /**
     * Arguments go in the order method, sadad_no, token name and are stored without checks. Any of
     * them may be null, and parceling carries a null through as null.
     */
    public OrderPlaceInput(String method, String sadad_no, String token_name) {
        this.method = method;
        this.sadad_no = sadad_no;
        this.token_name = token_name;
    }

    public String getToken_name() {
        return token_name;
    }

    public void setToken_name(String token_name) {
        this.token_name = token_name;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getSadad_no() {
        return sadad_no;
    }

    public void setSadad_no(String sadad_no) {
        this.sadad_no = sadad_no;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
        dest.writeString(this.sadad_no);
        dest.writeString(this.token_name);
    }

    /**
     * Reads in write order; changing only one side would shift values between fields, since all
     * three are strings and no error would be raised.
     */
    protected OrderPlaceInput(Parcel in) {
        this.method = in.readString();
        this.sadad_no = in.readString();
        this.token_name = in.readString();
    }

    public static final Creator<OrderPlaceInput> CREATOR = new Creator<OrderPlaceInput>() {
        @Override
        public OrderPlaceInput createFromParcel(Parcel source) {
            return new OrderPlaceInput(source);
        }

        @Override
        public OrderPlaceInput[] newArray(int size) {
            return new OrderPlaceInput[size];
        }
    };
}
