/*
 * Wraps a single payment method string as a Parcelable. It has no getter or setter, so after
 * construction the value can only be reached by parceling the object.
 */
package mirilor.android.bean.cart.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class SelectPaymentMethodInput implements Parcelable {
    private String method;

    public SelectPaymentMethodInput(String method) {
        this.method = method;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.method);
    }

    protected SelectPaymentMethodInput(Parcel in) {
        this.method = in.readString();
    }

    public static final Creator<SelectPaymentMethodInput> CREATOR = new Creator<SelectPaymentMethodInput>() {
        @Override
        public SelectPaymentMethodInput createFromParcel(Parcel source) {
            return new SelectPaymentMethodInput(source);
        }

        @Override
        public SelectPaymentMethodInput[] newArray(int size) {
            return new SelectPaymentMethodInput[size];
        }
    };
}
