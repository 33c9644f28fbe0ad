/*
 * Pairs a seller name with that seller's shipping fee, both as strings; ExtensionAttributes builds
 * these when it splits its packed dropship fee string. writeToParcel writes the name and then the
 * fee, and the Parcel constructor reads them back in that same order.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;

public class SellerShippingfees implements Parcelable {
    private String sellername;
    private String shipping;

    public SellerShippingfees(String sellername, String shipping) {
        this.sellername = sellername;
        this.shipping = shipping;
    }

    public String getSellername() {
        return sellername;
    }

    public void setSellername(String sellername) {
        this.sellername = sellername;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sellername);
        dest.writeString(this.shipping);
    }

    protected SellerShippingfees(Parcel in) {
        this.sellername = in.readString();
        this.shipping = in.readString();
    }

    /**
     * SellerTreeBean uses this CREATOR to rebuild its shippinglist through createTypedArrayList.
     */
    public static final Creator<SellerShippingfees> CREATOR = new Creator<SellerShippingfees>() {
        @Override
        public SellerShippingfees createFromParcel(Parcel source) {
            return new SellerShippingfees(source);
        }

        @Override
        public SellerShippingfees[] newArray(int size) {
            return new SellerShippingfees[size];
        }
    };
}
