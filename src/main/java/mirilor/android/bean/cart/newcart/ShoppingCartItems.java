/*
 * Holds one cart line's prices, tax and discount figures, quantity, ids, name and image as plain
 * fields, and lets it be written to and rebuilt from an Android Parcel. Amounts stay strings
 * exactly as given, while item_id and qty are ints. The long constructor sets all but three
 * fields, and those three are set only through setters or a parcel. writeToParcel and the Parcel
 * constructor handle all 21 fields in one fixed order, which must stay in step between them.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;

public class ShoppingCartItems  implements Parcelable {
    /**
     * Amounts and percentages are strings kept exactly as set; nothing in this class parses or
     * checks them.
     */
    private String base_discount_amount;
    private String base_price;
    private String base_price_incl_tax;
    private String base_row_total;
    private String base_row_total_incl_tax;
    private String base_tax_amount;
    private String discount_amount;
    private String discount_percent;
    /**
     * An int, so it defaults to 0 when unset and is parceled with writeInt rather than as text.
     */
    private int item_id;
    private String name;
    private String price;
    private String price_incl_tax;
    /**
     * Also an int defaulting to 0. No range is checked, so any value is stored and parceled as
     * given.
     */
    private int qty;
    private String row_total;
    private String row_total_incl_tax;
    private String row_total_with_discount;
    private String tax_amount;
    private String tax_percent;
    /**
     * Kept apart from price and price_incl_tax with its own getter and setter; nothing here
     * derives one from another.
     */
    private String unit_price;
    /**
     * A string, unlike item_id, so it is parceled with writeString.
     */
    private String product_id;
    private String image;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }


    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getBase_discount_amount() {
        return base_discount_amount;
    }

    public void setBase_discount_amount(String base_discount_amount) {
        this.base_discount_amount = base_discount_amount;
    }

    public String getBase_price() {
        return base_price;
    }

    public void setBase_price(String base_price) {
        this.base_price = base_price;
    }

    public String getBase_price_incl_tax() {
        return base_price_incl_tax;
    }

    public void setBase_price_incl_tax(String base_price_incl_tax) {
        this.base_price_incl_tax = base_price_incl_tax;
    }

    public String getBase_row_total() {
        return base_row_total;
    }

    public void setBase_row_total(String base_row_total) {
        this.base_row_total = base_row_total;
    }

    public String getBase_row_total_incl_tax() {
        return base_row_total_incl_tax;
    }

    public void setBase_row_total_incl_tax(String base_row_total_incl_tax) {
        this.base_row_total_incl_tax = base_row_total_incl_tax;
    }

    public String getBase_tax_amount() {
        return base_tax_amount;
    }

    public void setBase_tax_amount(String base_tax_amount) {
        this.base_tax_amount = base_tax_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getDiscount_percent() {
        return discount_percent;
    }

    public void setDiscount_percent(String discount_percent) {
        this.discount_percent = discount_percent;
    }

    public int getItem_id() {
        return item_id;
    }

    public void setItem_id(int item_id) {
        this.item_id = item_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPrice_incl_tax() {
        return price_incl_tax;
    }

    public void setPrice_incl_tax(String price_incl_tax) {
        this.price_incl_tax = price_incl_tax;
    }

    public int getQty() {
        return qty;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public String getRow_total() {
        return row_total;
    }

    public void setRow_total(String row_total) {
        this.row_total = row_total;
    }

    public String getRow_total_incl_tax() {
        return row_total_incl_tax;
    }

    public void setRow_total_incl_tax(String row_total_incl_tax) {
        this.row_total_incl_tax = row_total_incl_tax;
    }

    public String getRow_total_with_discount() {
        return row_total_with_discount;
    }

    public void setRow_total_with_discount(String row_total_with_discount) {
        this.row_total_with_discount = row_total_with_discount;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getTax_percent() {
        return tax_percent;
    }

    public void setTax_percent(String tax_percent) {
        this.tax_percent = tax_percent;
    }

    /**
     * Sets 18 of the 21 fields in declaration order. unit_price, product_id and image are left
     * null.
     */
    public ShoppingCartItems(String base_discount_amount, String base_price, String base_price_incl_tax, String base_row_total, String base_row_total_incl_tax, String base_tax_amount, String discount_amount, String discount_percent, int item_id, String name, String price, String price_incl_tax, int qty, String row_total, String row_total_incl_tax, String row_total_with_discount, String tax_amount, String tax_percent) {
        this.base_discount_amount = base_discount_amount;
        this.base_price = base_price;
        this.base_price_incl_tax = base_price_incl_tax;
        this.base_row_total = base_row_total;
        this.base_row_total_incl_tax = base_row_total_incl_tax;
        this.base_tax_amount = base_tax_amount;
        this.discount_amount = discount_amount;
        this.discount_percent = discount_percent;
        this.item_id = item_id;
        this.name = name;
        this.price = price;
        this.price_incl_tax = price_incl_tax;
        this.qty = qty;
        this.row_total = row_total;
        this.row_total_incl_tax = row_total_incl_tax;
        this.row_total_with_discount = row_total_with_discount;
        this.tax_amount = tax_amount;
        this.tax_percent = tax_percent;
    }

    /**
     * Leaves every string field null and item_id and qty at 0 until setters run.
     */
    public ShoppingCartItems(){

    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel carries no file descriptors or other special objects.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes all 21 fields. The Parcel constructor must read them in this exact order with
        // matching types, because the parcel stores values without names.
        dest.writeString(this.base_discount_amount);
        dest.writeString(this.base_price);
        dest.writeString(this.base_price_incl_tax);
        dest.writeString(this.base_row_total);
        dest.writeString(this.base_row_total_incl_tax);
        dest.writeString(this.base_tax_amount);
        dest.writeString(this.discount_amount);
        dest.writeString(this.discount_percent);
        // item_id and qty are the only writeInt calls, so the reader uses readInt at the same two
        // positions.
        dest.writeInt(this.item_id);
        dest.writeString(this.name);
        dest.writeString(this.price);
        dest.writeString(this.price_incl_tax);
        dest.writeInt(this.qty);
        dest.writeString(this.row_total);
        dest.writeString(this.row_total_incl_tax);
        dest.writeString(this.row_total_with_discount);
        dest.writeString(this.tax_amount);
        dest.writeString(this.tax_percent);
        // The three fields the long constructor skips are written last. A null string is written
        // and read back as null.
        dest.writeString(this.unit_price);
        dest.writeString(this.product_id);
        dest.writeString(this.image);
    }

    /**
     * Mirrors writeToParcel line for line, so a missing or reordered read shifts every later
     * field. ShoppingCartBean's Parcel constructor reaches this through CREATOR once for each
     * element of its items list.
     */
    protected ShoppingCartItems(Parcel in) {
        this.base_discount_amount = in.readString();
        this.base_price = in.readString();
        this.base_price_incl_tax = in.readString();
        this.base_row_total = in.readString();
        this.base_row_total_incl_tax = in.readString();
        this.base_tax_amount = in.readString();
        this.discount_amount = in.readString();
        this.discount_percent = in.readString();
        this.item_id = in.readInt();
        this.name = in.readString();
        this.price = in.readString();
        this.price_incl_tax = in.readString();
        this.qty = in.readInt();
        this.row_total = in.readString();
        this.row_total_incl_tax = in.readString();
        this.row_total_with_discount = in.readString();
        this.tax_amount = in.readString();
        this.tax_percent = in.readString();
        this.unit_price = in.readString();
        this.product_id = in.readString();
        this.image = in.readString();
    }

    /**
     * ShoppingCartBean passes this CREATOR to createTypedArrayList to rebuild each item in its
     * items list.
     */
    public static final Creator<ShoppingCartItems> CREATOR = new Creator<ShoppingCartItems>() {
        @Override
        public ShoppingCartItems createFromParcel(Parcel source) {
            return new ShoppingCartItems(source);
        }

        @Override
        public ShoppingCartItems[] newArray(int size) {
            // Allocates an array of nulls of the requested size for Android's typed-array reads.
            return new ShoppingCartItems[size];
        }
    };
}
