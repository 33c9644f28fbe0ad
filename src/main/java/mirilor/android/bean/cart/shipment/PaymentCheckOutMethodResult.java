/*
 * Carries a checkout's payment options (the selected method, a discount description and a list of
 * method entries) and flattens them into an Android Parcel so the object can pass between
 * components. writeToParcel and the Parcel constructor must walk the same sequence: discount,
 * selected method, a list size, then each entry's code, title and selected flag. The nested entry
 * type is not Parcelable itself, so the outer class writes and reads its three fields inline.
 */
package mirilor.android.bean.cart.shipment;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class PaymentCheckOutMethodResult implements Parcelable {

    private String selected_payment_method;

    private String discount_discription;

    private List<PaymentMethodBean> payment_methods;

    protected PaymentCheckOutMethodResult(Parcel in) {
        discount_discription = in.readString();
        selected_payment_method = in.readString();
        // A size of -1 marks a null list on the write side. It fails the check below and leaves
        // payment_methods null, while a size of 0 yields an empty list.
        int size = in.readInt();
        if (size >= 0) {
            payment_methods = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Entries are rebuilt field by field in the order writeToParcel emits them, so
                // adding a field to the bean means changing both loops together.
                PaymentMethodBean bean = new PaymentMethodBean();
                bean.setCode(in.readString());
                bean.setTitle(in.readString());
                bean.setSelected(in.readByte() != 0);
                payment_methods.add(bean);
            }
        }
    }

    public static final Creator<PaymentCheckOutMethodResult> CREATOR = new Creator<PaymentCheckOutMethodResult>() {
        @Override
        public PaymentCheckOutMethodResult createFromParcel(Parcel in) {
            return new PaymentCheckOutMethodResult(in);
        }

        @Override
        public PaymentCheckOutMethodResult[] newArray(int size) {
            return new PaymentCheckOutMethodResult[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discount_discription);
        dest.writeString(selected_payment_method);
        if (payment_methods == null) {
            // -1 stands for a null list so the reader can tell it apart from an empty one. For two
            // entries the stream holds 2, then code, title and flag twice.
            dest.writeInt(-1);
        } else {
            dest.writeInt(payment_methods.size());
            for (PaymentMethodBean bean : payment_methods) {
                dest.writeString(bean.getCode());
                dest.writeString(bean.getTitle());
                dest.writeByte((byte) (bean.isSelected() ? 1 : 0));
            }
        }
    }

    public String getDiscount_discription() {
        return discount_discription;
    }

    public void setDiscount_discription(String discount_discription) {
        this.discount_discription = discount_discription;
    }

    public String getSelected_payment_method() {
        return selected_payment_method;
    }

    public void setSelected_payment_method(String selected_payment_method) {
        this.selected_payment_method = selected_payment_method;
    }

    public List<PaymentMethodBean> getPayment_methods() {
        return payment_methods;
    }

    public void setPayment_methods(List<PaymentMethodBean> payment_methods) {
        this.payment_methods = payment_methods;
    }

    /**
     * One payment option. selected starts false and travels in the parcel as a single byte, 1 for
     * true and 0 for false.
     */
    public static class PaymentMethodBean {

        private String code;
        private String title;
        private boolean selected = false;

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

}
