/*
 * Holds one cart product line, filled from a response and read through getters, and lets it travel
 * between Android components as a Parcelable. writeToParcel flattens the twelve fields in
 * declaration order, and the Parcel constructor, reached through CREATOR, reads them back in
 * exactly that order.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One product line of a seller in the cart. unit_price is text; is_tabby and is_tamara are
 * "yes" when the product may be paid by instalments with that provider. product_type is
 * "ctv_free_gift" for a free gift.
 */
public class SubShoppingCartBean implements Parcelable {

    private int item_id;
    private int product_id;
    private String name;
    private String manufacturer;
    private String option_str;
    private String image;
    private String unit_price;
    private int quantity;
    private String product_type;
    private boolean stock_status;
    private String is_tabby;
    private String is_tamara;

    public int getItem_id() {
        return item_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getOption_str() {
        return option_str;
    }

    public String getImage() {
        return image;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getProduct_type() {
        return product_type;
    }

    public boolean isStock_status() {
        return stock_status;
    }

    public String getIs_tabby() {
        return is_tabby;
    }

    public String getIs_tamara() {
        return is_tamara;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: two ints, five strings, an int, a string, a byte and two
        // strings. The constructor below must read the same sequence, or every later field would
        // take the wrong bytes.
        dest.writeInt(this.item_id);
        dest.writeInt(this.product_id);
        dest.writeString(this.name);
        dest.writeString(this.manufacturer);
        dest.writeString(this.option_str);
        dest.writeString(this.image);
        dest.writeString(this.unit_price);
        dest.writeInt(this.quantity);
        dest.writeString(this.product_type);
        // The flag is sent as one byte, 1 for true and 0 for false.
        dest.writeByte(this.stock_status ? (byte) 1 : (byte) 0);
        dest.writeString(this.is_tabby);
        dest.writeString(this.is_tamara);
    }

    /**
     * Rebuilds a line from a Parcel written by writeToParcel. Being protected, it is called by
     * CREATOR or by a subclass, not by other callers.
     */
    protected SubShoppingCartBean(Parcel in) {
        this.item_id = in.readInt();
        this.product_id = in.readInt();
        this.name = in.readString();
        this.manufacturer = in.readString();
        this.option_str = in.readString();
        this.image = in.readString();
        this.unit_price = in.readString();
        this.quantity = in.readInt();
        this.product_type = in.readString();
        // Any non-zero byte reads as true, so the 1 written above comes back as true and the 0 as
        // false.
        this.stock_status = in.readByte() != 0;
        this.is_tabby = in.readString();
        this.is_tamara = in.readString();
    }

    /**
     * Required by Parcelable: Android looks this static field up by name to rebuild the bean, for
     * example from an Intent extra or a typed list.
     */
    public static final Creator<SubShoppingCartBean> CREATOR = new Creator<SubShoppingCartBean>() {
        @Override
        public SubShoppingCartBean createFromParcel(Parcel source) {
            return new SubShoppingCartBean(source);
        }

        @Override
        public SubShoppingCartBean[] newArray(int size) {
            // Returns an array of nulls of the requested length, which the Parcel then fills
            // element by element.
            return new SubShoppingCartBean[size];
        }
    };
}
