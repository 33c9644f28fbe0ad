/*
 * Carries an order id and a payment id as a Parcelable, so both can be passed together through
 * Intents or Bundles. The two fields are written and read in the same order: order id, then
 * payment id.
 */
package mirilor.android.bean.cart.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class PaypalPurchaseInput implements Parcelable {
    /**
     * These fields are package-private, so other classes in this package can read or set them
     * without the accessors.
     */
    String order_id;
    String payment_id;

    public PaypalPurchaseInput(String order_id, String payment_id) {
        this.order_id = order_id;
        this.payment_id = payment_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public void setPayment_id(String payment_id) {
        this.payment_id = payment_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.order_id);
        dest.writeString(this.payment_id);
    }

    /**
     * Reads back in writeToParcel's order; a null string that was written is restored as null.
     */
    protected PaypalPurchaseInput(Parcel in) {
        this.order_id = in.readString();
        this.payment_id = in.readString();
    }

    public static final Creator<PaypalPurchaseInput> CREATOR = new Creator<PaypalPurchaseInput>() {
        @Override
        public PaypalPurchaseInput createFromParcel(Parcel source) {
            return new PaypalPurchaseInput(source);
        }

        @Override
        public PaypalPurchaseInput[] newArray(int size) {
            return new PaypalPurchaseInput[size];
        }
    };
}
