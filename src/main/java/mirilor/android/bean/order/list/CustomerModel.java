/*
 * Carries an order's customer name and email between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must keep the same field order.
 */
package mirilor.android.bean.order.list;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The customer of an order in the order list.
 */
public class CustomerModel implements Parcelable {

    private String first_name;
    private String last_name;
    private String email;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written as first name, last name, then email. The Parcel constructor
        // reads them back in exactly this order, so reordering either side swaps the values.
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.email);
    }

    protected CustomerModel(Parcel in) {
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.email = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<CustomerModel> CREATOR = new Creator<CustomerModel>() {
        @Override
        public CustomerModel createFromParcel(Parcel source) {
            return new CustomerModel(source);
        }

        @Override
        public CustomerModel[] newArray(int size) {
            return new CustomerModel[size];
        }
    };
}
