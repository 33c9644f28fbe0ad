/*
 * Bundles the request data for fetching payment methods, namely the shipping method and carrier
 * codes, a customer id, a delivery address and a version string, and carries it across an Android
 * Parcel. Callers fill it through setters after the no-arg constructor, or CREATOR restores it
 * from a parcel.
 */
package mirilor.android.bean.cart.shipment;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.login.Addresse;

public class PaymentMethodsInput implements Parcelable {


    private String shipping_method_code;
    private String shipping_carrier_code;
    private String customer_id;
    private Addresse addresse;
    private String version;

    /**
     * Leaves every field null until the setters fill it in.
     */
    public PaymentMethodsInput() {
    }

    /**
     * Reads the three strings, then the address and then the version, in the order writeToParcel uses.
     */
    protected PaymentMethodsInput(Parcel in) {
        shipping_method_code = in.readString();
        shipping_carrier_code = in.readString();
        customer_id = in.readString();
        // The address is a nested Parcelable, so it is rebuilt with its own class loader. A null
        // address written by writeParcelable reads back as null.
        addresse = in.readParcelable(Addresse.class.getClassLoader());
        version = in.readString();
    }

    /**
     * The Android framework looks up CREATOR to rebuild instances from a parcel. It delegates to
     * the protected Parcel constructor and sizes arrays for typed reads.
     */
    public static final Creator<PaymentMethodsInput> CREATOR = new Creator<PaymentMethodsInput>() {
        @Override
        public PaymentMethodsInput createFromParcel(Parcel in) {
            return new PaymentMethodsInput(in);
        }

        @Override
        public PaymentMethodsInput[] newArray(int size) {
            return new PaymentMethodsInput[size];
        }
    };

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getShipping_method_code() {
        return shipping_method_code;
    }

    public void setShipping_method_code(String shipping_method_code) {
        this.shipping_method_code = shipping_method_code;
    }

    public String getShipping_carrier_code() {
        return shipping_carrier_code;
    }

    public void setShipping_carrier_code(String shipping_carrier_code) {
        this.shipping_carrier_code = shipping_carrier_code;
    }

    public String getCustomer_id() {
        return customer_id;
    }

    public void setCustomer_id(String customer_id) {
        this.customer_id = customer_id;
    }

    public Addresse getAddresse() {
        return addresse;
    }

    public void setAddresse(Addresse addresse) {
        this.addresse = addresse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is three strings, then the address and then the version. It must match the Parcel constructor
     * field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shipping_method_code);
        dest.writeString(shipping_carrier_code);
        dest.writeString(customer_id);
        // flags is forwarded so the address is written under the same context as this object.
        dest.writeParcelable(addresse, flags);
        dest.writeString(version);
    }

}
