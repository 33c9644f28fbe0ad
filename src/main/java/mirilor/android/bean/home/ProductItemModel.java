/*
 * Holds one product or order line entirely as strings: ids, type, sku, several price variants,
 * option text, manufacturer, name, images, currencies and a label. It is Parcelable, and the
 * Parcel constructor reads the eighteen strings in exactly the order writeToParcel writes them.
 * The one getter with logic is getOrderPrice, which substitutes "0" for a missing order price.
 * Every other getter and setter stores and returns its value unchanged, including null.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ProductItemModel implements Parcelable {

    private String item_id;
    private String product_type;
    private String id;
    private String sku;
    /**
     * newPrice, oldPrice, price, orderPrice, unit_price and base_price are separate text values.
     * Nothing here parses them or derives one from another.
     */
    private String newPrice;
    private String oldPrice;
    private String price;
    private String option_str;
    private String orderPrice;
    private String unit_price;
    private String manufacturer;
    private String name;
    private String image;
    private String thumbnail;
    private String current_currency;
    private String flag_label;
    private String base_price;
    private String base_currency;

    public void setBase_currency(String base_currency) {
        this.base_currency = base_currency;
    }

    public String getBase_currency() {
        return base_currency;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getBase_price() {
        return base_price;
    }

    public String getOption_str() {
        return option_str;
    }

    public void setOption_str(String option_str) {
        this.option_str = option_str;
    }

    public String getFlag_label() {
        return flag_label;
    }

    public void setFlag_label(String flag_label) {
        this.flag_label = flag_label;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
    }

    public String getProduct_type() {
        return product_type;
    }

    public void setProduct_type(String product_type) {
        this.product_type = product_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(String newPrice) {
        this.newPrice = newPrice;
    }

    public String getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(String oldPrice) {
        this.oldPrice = oldPrice;
    }

    /**
     * Returns "0" when orderPrice is null, is the literal text "null", or is empty. For example,
     * "null" gives "0", "" gives "0", and "12.50" is returned unchanged. A single space has length
     * 1, so it is returned as is.
     */
    public String getOrderPrice() {
        if (orderPrice != null && !"null".equals(orderPrice) && orderPrice.length() >= 1) {
            return orderPrice;
        } else {
            return "0";
        }

    }

    /**
     * Stores the raw value. Only the getter applies the "0" default, so the field itself can still
     * hold null or "null".
     */
    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Returns unit_price, which is a separate field from price.
     */
    @SerializedName("price")
    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCurrent_currency() {
        return current_currency;
    }

    public void setCurrent_currency(String current_currency) {
        this.current_currency = current_currency;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the raw fields, not the getter results. An orderPrice of "null" is therefore stored
     * as "null", and getOrderPrice maps it to "0" again after rebuilding.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the format the Parcel constructor expects. Swapping two lines here
        // alone, such as newPrice and oldPrice, would make those two prices trade places after a
        // round trip, with no error.
        dest.writeString(this.item_id);
        dest.writeString(this.product_type);
        dest.writeString(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.newPrice);
        dest.writeString(this.oldPrice);
        dest.writeString(this.price);
        dest.writeString(this.option_str);
        dest.writeString(this.orderPrice);
        dest.writeString(this.unit_price);
        dest.writeString(this.manufacturer);
        dest.writeString(this.name);
        dest.writeString(this.image);
        dest.writeString(this.thumbnail);
        dest.writeString(this.current_currency);
        dest.writeString(this.flag_label);
        dest.writeString(this.base_price);
        dest.writeString(this.base_currency);
    }

    /**
     * Leaves every field null. getOrderPrice on such an object returns "0".
     */
    public ProductItemModel() {
    }

    /**
     * All eighteen parameters are Strings in field order. An argument passed in the wrong position
     * compiles and lands in the wrong field.
     */
    public ProductItemModel(String item_id, String product_type, String id, String sku, String newPrice, String oldPrice, String price, String option_str, String orderPrice, String unit_price, String manufacturer, String name, String image, String thumbnail, String current_currency, String flag_label, String base_price, String base_currency) {
        this.item_id = item_id;
        this.product_type = product_type;
        this.id = id;
        this.sku = sku;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
        this.price = price;
        this.option_str = option_str;
        this.orderPrice = orderPrice;
        this.unit_price = unit_price;
        this.manufacturer = manufacturer;
        this.name = name;
        this.image = image;
        this.thumbnail = thumbnail;
        this.current_currency = current_currency;
        this.flag_label = flag_label;
        this.base_price = base_price;
        this.base_currency = base_currency;
    }

    /**
     * Used only through CREATOR. It must read in the same order as writeToParcel.
     */
    protected ProductItemModel(Parcel in) {
        this.item_id = in.readString();
        this.product_type = in.readString();
        this.id = in.readString();
        this.sku = in.readString();
        this.newPrice = in.readString();
        this.oldPrice = in.readString();
        this.price = in.readString();
        this.option_str = in.readString();
        this.orderPrice = in.readString();
        this.unit_price = in.readString();
        this.manufacturer = in.readString();
        this.name = in.readString();
        this.image = in.readString();
        this.thumbnail = in.readString();
        this.current_currency = in.readString();
        this.flag_label = in.readString();
        this.base_price = in.readString();
        this.base_currency = in.readString();
    }

    /**
     * Android looks up this field by the name CREATOR to rebuild entries from a Parcel.
     */
    public static final Creator<ProductItemModel> CREATOR = new Creator<ProductItemModel>() {
        @Override
        public ProductItemModel createFromParcel(Parcel source) {
            return new ProductItemModel(source);
        }

        @Override
        public ProductItemModel[] newArray(int size) {
            return new ProductItemModel[size];
        }
    };
}
