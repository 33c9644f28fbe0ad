/*
 * Pairs an order id with a token name as a Parcelable so both can be passed between components
 * together. writeToParcel and the Parcel constructor both use the order order_id, then token_name.
 * CREATOR is the entry point Android uses to rebuild an instance from a Parcel.
 */
package mirilor.android.bean.cart.review;

import android.os.Parcel;
import android.os.Parcelable;

public class PayfortPurchaseInput implements Parcelable {

    private String order_id;
    private String token_name;

    public PayfortPurchaseInput(String order_id, String token_name) {
        this.order_id = order_id;
        this.token_name = token_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getToken_name() {
        return token_name;
    }

    public void setToken_name(String token_name) {
        this.token_name = token_name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.token_name);
    }

    protected PayfortPurchaseInput(Parcel in) {
        this.order_id = in.readString();
        this.token_name = in.readString();
    }

    public static final Creator<PayfortPurchaseInput> CREATOR = new Creator<PayfortPurchaseInput>() {
        @Override
        public PayfortPurchaseInput createFromParcel(Parcel source) {
            return new PayfortPurchaseInput(source);
        }

        @Override
        public PayfortPurchaseInput[] newArray(int size) {
            return new PayfortPurchaseInput[size];
        }
    };
}
