package mirilor.android.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Payment method of an order, parcelled as id, method, then description list.
 */
public class PaymentModel implements Parcelable {

    private int id ;
    private String method ;
    ArrayList<String> payment_method_description;

    public ArrayList<String> getPayment_method_description() {
        return payment_method_description;
    }

    public void setPayment_method_description(ArrayList<String> payment_method_description) {
        this.payment_method_description = payment_method_description;
    }

    public PaymentModel() {
    }

    public int getId() {
        return id;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Reads id, method, then description list, the order writeToParcel uses.
     */
    protected PaymentModel(Parcel in) {
        id = in.readInt();
        method = in.readString();
        payment_method_description = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, method, then description list; the Parcel constructor depends on this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(method);
        dest.writeStringList(payment_method_description);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<PaymentModel> CREATOR = new Parcelable.Creator<PaymentModel>() {
        @Override
        public PaymentModel createFromParcel(Parcel in) {
            return new PaymentModel(in);
        }

        @Override
        public PaymentModel[] newArray(int size) {
            return new PaymentModel[size];
        }
    };
}
