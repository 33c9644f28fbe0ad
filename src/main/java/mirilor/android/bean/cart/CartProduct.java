/*
 * Holds one cart line as parsed and lets it pass between Android components as a Parcelable.
 * writeToParcel writes every field, and the Parcel constructor reads them back in the same order
 * when the platform calls CREATOR. A Parcel has no field names, so the two must stay in step: a
 * field added, dropped or moved on one side only shifts every later value.
 */
package mirilor.android.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * One line of a cart. Prices are text; quantity is a count.
 */
public class CartProduct implements Parcelable {

    private String item_id;
    /**
     * product_id is a number while item_id is text, so one goes through writeInt and the other
     * through writeString.
     */
    private int product_id;
    private String sku;
    private String name;
    private String manufacturer;
    private String option_str;
    private String image;
    private String product_type;
    private String price;
    private String base_price;
    private String unit_price;
    private String oldPrice;
    private String current_currency;
    // A cart bean's "items" lines, which CartResponse also reads, carry the count as "qty".
    @SerializedName(value = "quantity", alternate = "qty")
    private int quantity;
    private boolean stock_status;
    private boolean selected;

    public String getItem_id() {
        return item_id;
    }

    public int getProduct_id() {
        return product_id;
    }

    public String getSku() {
        return sku;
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

    public String getProduct_type() {
        return product_type;
    }

    public String getPrice() {
        return price;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public String getCurrent_currency() {
        return current_currency;
    }

    public int getQuantity() {
        return quantity;
    }

    public boolean isStock_status() {
        return stock_status;
    }

    public boolean isSelected() {
        return selected;
    }

    @Override
    public int describeContents() {
        // Returning 0 says the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.item_id);
        dest.writeInt(this.product_id);
        dest.writeString(this.sku);
        dest.writeString(this.name);
        dest.writeString(this.manufacturer);
        dest.writeString(this.option_str);
        dest.writeString(this.image);
        dest.writeString(this.product_type);
        dest.writeString(this.price);
        dest.writeString(this.base_price);
        dest.writeString(this.unit_price);
        dest.writeString(this.oldPrice);
        dest.writeString(this.current_currency);
        // Written as an int, whichever of the two JSON names filled it.
        dest.writeInt(this.quantity);
        // Each flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.stock_status ? (byte) 1 : (byte) 0);
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields one by one in writeToParcel's order. Adding a field means writing and
     * reading it at the same position in both methods.
     */
    protected CartProduct(Parcel in) {
        this.item_id = in.readString();
        this.product_id = in.readInt();
        this.sku = in.readString();
        this.name = in.readString();
        this.manufacturer = in.readString();
        this.option_str = in.readString();
        this.image = in.readString();
        this.product_type = in.readString();
        this.price = in.readString();
        this.base_price = in.readString();
        this.unit_price = in.readString();
        this.oldPrice = in.readString();
        this.current_currency = in.readString();
        this.quantity = in.readInt();
        // Any non-zero byte reads as true, which matches the 1 written for true.
        this.stock_status = in.readByte() != 0;
        this.selected = in.readByte() != 0;
    }

    /**
     * The platform looks up this static field by name to rebuild instances, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CartProduct> CREATOR = new Creator<CartProduct>() {
        @Override
        public CartProduct createFromParcel(Parcel source) {
            return new CartProduct(source);
        }

        @Override
        public CartProduct[] newArray(int size) {
            // Returns an array of nulls of the requested size, which the platform fills when
            // reading an array of cart lines.
            return new CartProduct[size];
        }
    };
}
