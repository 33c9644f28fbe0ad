/*
 * Carries one checkout payment option: the code and title from the response, plus a selected flag
 * that the screen changes with setSelected. It is parcelled in the order code, title, selected.
 */
package mirilor.android.bean.cart.shipment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A payment method offered at checkout. selected marks the one the customer picked on screen.
 */
public class PaymentMethod implements Parcelable {

    private String code;
    private String title;
    private boolean selected;

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only mutator, and it changes only this object. Selecting one method does not
     * clear the flag on the others.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.title);
        // The flag is written after the two strings, so the constructor reads it last, as a byte
        // where 1 means true.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected PaymentMethod(Parcel in) {
        this.code = in.readString();
        this.title = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<PaymentMethod> CREATOR = new Creator<PaymentMethod>() {
        @Override
        public PaymentMethod createFromParcel(Parcel source) {
            return new PaymentMethod(source);
        }

        @Override
        public PaymentMethod[] newArray(int size) {
            return new PaymentMethod[size];
        }
    };
}
