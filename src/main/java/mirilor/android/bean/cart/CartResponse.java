/*
 * Holds one shopping cart as Gson reads it from JSON and passes it between Android components as a
 * Parcelable. Amounts, currency codes and fee data are kept as raw strings. A few getters turn
 * them into usable values: getDiscount_amount returns an unsigned discount, and
 * getDropship_cod_fees and getCod_fees split "A::x|B::y" text into new SellerShippingfees lists.
 * Five display flags have fixed defaults and travel only through the parcel and the long
 * constructor, unless the JSON happens to use their exact names. writeToParcel and the protected
 * Parcel constructor must handle the same fields in the same order, with ExtensionAttributes,
 * CartProduct and TotalSegment carried as nested parcelables.
 */
package mirilor.android.bean.cart;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import mirilor.android.bean.cart.newcart.SellerShippingfees;
import mirilor.android.bean.cart.thankyou.TotalSegment;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Parcelable is implemented by hand, and CREATOR rebuilds instances through the protected Parcel
 * constructor, so any new field must be added to both writeToParcel and that constructor.
 */
public class CartResponse implements Parcelable{

    /**
     * Gson binds this field to the JSON key "quote_id" rather than to "id", both when reading and
     * when writing.
     */
    @SerializedName("quote_id")
    String id;
    /**
     * These flags start with fixed defaults. Gson builds the object through the no-argument
     * constructor, so the defaults stay unless the JSON holds keys with these exact field names.
     */
    private boolean withDeleteButton = true;
    private boolean canChangeQantity = true;
    private boolean withAdditionalViews = false;
    private boolean showitemsHorizontally = false;

    /**
     * Gson reads the list from either the "cartItems" key or the "items" key, and writes it back
     * under "cartItems".
     */
    @SerializedName(alternate = "items", value = "cartItems")
    ArrayList<CartProduct> cartItems;
    /**
     * Fields without SerializedName use their own names, such as "grand_total", as JSON keys, so
     * renaming one of them changes the key it binds to.
     */
    private String grand_total;
    private String quote_currency_code;
    private String shipping_amount;
    private String discount_amount;
    private String subtotal;
    private String coupon_code;
    private String customs_clearance;
    private String dropship_cod_fees;
    private String cod_fees;
    private String real_base_shipping_amount;
    private String real_base_subtotal;
    private String real_base_tax_amount;
    private String real_base_discount_amount;
    private String displayTax;
    private String displayGrandTotal;
    private String base_currency_code;
    private String base_shipping_amount;
    private String base_discount_amount;
    private String base_grand_total;
    /**
     * This is the only numeric field, so a response without "items_qty" leaves it at 0.
     */
    private int items_qty;

    private String base_tax_amount;
    private String base_subtotal;
    private String tax_amount;
    private ExtensionAttributes extension_attributes;

    /**
     * Parceled with writeTypedList and rebuilt with TotalSegment.CREATOR, so TotalSegment must
     * stay Parcelable.
     */
    private ArrayList<TotalSegment> total_segments;

    /**
     * Although it is declared after the other flags, this one is written and read fifth, right
     * after the four flags declared at the top.
     */
    private boolean showUpdateCartButton = false;
    private String payment_message;
    private String payfort_currency_code ;
    private String base_grand_total_cents ;
    private String grand_total_cents ;
    private String base_price ;

    public String getPayment_message() {
        return payment_message;
    }

    public void setPayment_message(String payment_message) {
        this.payment_message = payment_message;
    }

    public String getBase_grand_total_cents() {
        return base_grand_total_cents;
    }

    public void setBase_grand_total_cents(String base_grand_total_cents) {
        this.base_grand_total_cents = base_grand_total_cents;
    }

    public String getGrand_total_cents() {
        return grand_total_cents;
    }

    public void setGrand_total_cents(String grand_total_cents) {
        this.grand_total_cents = grand_total_cents;
    }

    public ArrayList<CartProduct> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<CartProduct> cartItems) {
        this.cartItems = cartItems;
    }

    public String getReal_base_discount_amount() {
        return real_base_discount_amount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getReal_base_shipping_amount() {
        return real_base_shipping_amount;
    }

    public void setReal_base_shipping_amount(String real_base_shipping_amount) {
        this.real_base_shipping_amount = real_base_shipping_amount;
    }

    public String getReal_base_subtotal() {
        return real_base_subtotal;
    }

    public void setReal_base_subtotal(String real_base_subtotal) {
        this.real_base_subtotal = real_base_subtotal;
    }

    public String getReal_base_tax_amount() {
        return real_base_tax_amount;
    }

    public void setReal_base_tax_amount(String real_base_tax_amount) {
        this.real_base_tax_amount = real_base_tax_amount;
    }

    public String getDisplayTax() {
        return displayTax;
    }

    public void setDisplayTax(String displayTax) {
        this.displayTax = displayTax;
    }

    public String getDisplayGrandTotal() {
        return displayGrandTotal;
    }

    public void setDisplayGrandTotal(String displayGrandTotal) {
        this.displayGrandTotal = displayGrandTotal;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public ArrayList<TotalSegment> getTotal_segments() {
        return total_segments;
    }

    public void setTotal_segments(ArrayList<TotalSegment> total_segments) {
        this.total_segments = total_segments;
    }

    /**
     * Creates and stores an empty ExtensionAttributes on the first call when none was parsed or
     * set, so callers never get null. Changes a caller makes to the returned object stay in this
     * cart. After this call, writeToParcel writes that object instead of a null marker.
     */
    public ExtensionAttributes getExtension_attributes() {
        if(extension_attributes == null){
            extension_attributes = new ExtensionAttributes();
        }
        return extension_attributes;
    }

    public void setExtension_attributes(ExtensionAttributes extension_attributes) {
        this.extension_attributes = extension_attributes;
    }

    public String getBase_subtotal() {
        return base_subtotal;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public String getQuote_currency_code() {
        return quote_currency_code;
    }

    public String getBase_currency_code() {
        return base_currency_code;
    }

    public String getBase_tax_amount() {
        return base_tax_amount;
    }

    public int getItems_qty() {
        return items_qty;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public void setQuote_currency_code(String quote_currency_code) {
        this.quote_currency_code = quote_currency_code;
    }

    public void setItems_qty(int items_qty) {
        this.items_qty = items_qty;
    }

    public boolean isShowUpdateCartButton() {
        return showUpdateCartButton;
    }

    public void setShowUpdateCartButton(boolean showUpdateCartButton) {
        this.showUpdateCartButton = showUpdateCartButton;
    }

    public String getPayfort_currency_code() {
        return payfort_currency_code;
    }

    public void setPayfort_currency_code(String payfort_currency_code) {
        this.payfort_currency_code = payfort_currency_code;
    }

    public boolean isCanChangeQantity() {
        return canChangeQantity;
    }

    public void setCanChangeQantity(boolean canChangeQantity) {
        this.canChangeQantity = canChangeQantity;
    }

    public boolean isWithDeleteButton() {
        return withDeleteButton;
    }

    public void setWithDeleteButton(boolean withDeleteButton) {
        this.withDeleteButton = withDeleteButton;
    }

    public String getId() {
        return id;
    }

    public boolean isWithAdditionalViews() {
        return withAdditionalViews;
    }

    public void setWithAdditionalViews(boolean withAdditionalViews) {
        this.withAdditionalViews = withAdditionalViews;
    }

    public boolean isShowitemsHorizontally() {
        return showitemsHorizontally;
    }

    public void setShowitemsHorizontally(boolean showitemsHorizontally) {
        this.showitemsHorizontally = showitemsHorizontally;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    /**
     * Returns the discount as unsigned text. Null or empty gives "0", a leading "-" is removed,
     * and any value that parses to zero becomes "0". For example, "-15.50" gives "15.50", "-0.00"
     * gives "0" and "12" stays "12". The text is not reformatted otherwise, so "-15.5000" gives
     * "15.5000".
     */
    public String getDiscount_amount() {
        String amount = "0";
        try {
            if (!TextUtils.isEmpty(discount_amount)){
                if(discount_amount.startsWith("-")){
                    amount = discount_amount.substring(1);
                }else{
                    amount = discount_amount;
                }
                if(Double.parseDouble(amount) == 0){
                    amount = "0";
                }
            }
            return amount;
        } catch (Exception e) {
            // Text that Double.parseDouble rejects, such as "abc", throws NumberFormatException.
            // The stack trace is logged at info level and the method falls through to return "0".
            Log.i("CartResponse", Arrays.toString(e.getStackTrace()));
        }
        return "0";
    }


    /**
     * Stores the raw "A::x|B::y" text. The getter of the same name parses it on every read, so the
     * setter and getter use different types.
     */
    public void setDropship_cod_fees(String dropship_cod_fees) {
        this.dropship_cod_fees = dropship_cod_fees;
    }

    public String getCustoms_clearance() {
        return customs_clearance;
    }

    public void setCustoms_clearance(String customs_clearance) {
        this.customs_clearance = customs_clearance;
    }

    /**
     * Builds a new list on each call, so edits to the returned list do not change the stored
     * string. Each entry is split on "::", and its first and second parts go to the
     * SellerShippingfees constructor. For example, "A::10|B::5" gives (A,10) and (B,5), "A::10::x"
     * gives (A,10), and null gives an empty list.
     */
    public List<SellerShippingfees> getDropship_cod_fees() {
        List<SellerShippingfees> list = new ArrayList<>();

        if(dropship_cod_fees != null && dropship_cod_fees.contains("|")){
            // The pipe is escaped because split takes a regular expression, in which a bare "|"
            // matches the empty string. Trailing empty strings are dropped, so "A::10|" yields the
            // single entry "A::10".
            String [] sellers =dropship_cod_fees.split("\\|");

            for (int i = 0; i < sellers.length; i++) {
                // An entry without a fee after "::" (for example an empty string or an entry
                // produced by a leading "|") is skipped.
                if (sellers[i].split("::").length < 2) continue;
                // Because of the check above, "::5" still passes, with an empty first part and "5"
                // as the second.
                list.add(new SellerShippingfees(sellers[i].split("::")[0],sellers[i].split("::")[1]));
            }
        } else if(dropship_cod_fees != null && dropship_cod_fees.split("::").length >= 2){
            // A value without "|" is treated as a single entry and is skipped without "::".
            list.add(new SellerShippingfees(dropship_cod_fees.split("::")[0],dropship_cod_fees.split("::")[1]));
        }
        return list;
    }

    /**
     * Uses the same "A::x|B::y" format and the same rules as getDropship_cod_fees. A null value
     * gives an empty list, and an entry without "::" is skipped.
     */
    public List<SellerShippingfees> getCod_fees() {
        // A single entry such as "C::3" contains no "|" and so takes the else branch, where it
        // gives one element.
        List<SellerShippingfees> list = new ArrayList<>();

        if(cod_fees != null && cod_fees.contains("|")){
            String [] sellers =cod_fees.split("\\|");

            for (int i = 0; i < sellers.length; i++) {
                if (sellers[i].split("::").length < 2) continue;
                list.add(new SellerShippingfees(sellers[i].split("::")[0],sellers[i].split("::")[1]));
            }
        } else if(cod_fees != null && cod_fees.split("::").length >= 2){
            list.add(new SellerShippingfees(cod_fees.split("::")[0],cod_fees.split("::")[1]));
        }
        return list;
    }

    public void setCod_fees(String cod_fees) {
        this.cod_fees = cod_fees;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Reads the same field as getBase_currency_code. Likewise, setbase_currency_code and
     * setBase_currency_code both write that one field.
     */
    public String getbase_currency_code() {
        return base_currency_code;
    }

    public void setbase_currency_code(String base_currency_code) {
        this.base_currency_code = base_currency_code;
    }

    public String getBase_shipping_amount() {
        return base_shipping_amount;
    }

    public void setBase_shipping_amount(String base_shipping_amount) {
        this.base_shipping_amount = base_shipping_amount;
    }

    public String getBase_discount_amount() {
        return base_discount_amount;
    }

    public void setBase_discount_amount(String base_discount_amount) {
        this.base_discount_amount = base_discount_amount;
    }

    public String getBase_grand_total() {
        return base_grand_total;
    }

    public void setBase_grand_total(String base_grand_total) {
        this.base_grand_total = base_grand_total;
    }
    public void setReal_base_discount_amount(String real_base_discount_amount) {
        this.real_base_discount_amount = real_base_discount_amount;
    }

    public void setBase_currency_code(String base_currency_code) {
        this.base_currency_code = base_currency_code;
    }


    public void setBase_tax_amount(String base_tax_amount) {
        this.base_tax_amount = base_tax_amount;
    }

    public void setBase_subtotal(String base_subtotal) {
        this.base_subtotal = base_subtotal;
    }

    /**
     * Gson uses this constructor, so the four display flags and showUpdateCartButton keep their
     * field defaults, and every other field stays null or 0 until the JSON or a setter fills it.
     */
    public CartResponse() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor exactly. Adding,
        // removing or swapping a field on only one side shifts every value after it.
        dest.writeString(this.id);
        // Each boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.withDeleteButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.canChangeQantity ? (byte) 1 : (byte) 0);
        dest.writeByte(this.withAdditionalViews ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showitemsHorizontally ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUpdateCartButton ? (byte) 1 : (byte) 0);
        // writeTypedList records a null list as a marker, and createTypedArrayList then returns
        // null, so a null cartItems comes back null instead of empty.
        dest.writeTypedList(this.cartItems);

        dest.writeString(this.grand_total);
        dest.writeString(this.quote_currency_code);
        dest.writeString(this.shipping_amount);
        dest.writeString(this.discount_amount);
        dest.writeString(this.subtotal);
        dest.writeString(this.coupon_code);
        dest.writeString(this.customs_clearance);
        dest.writeString(this.dropship_cod_fees);
        dest.writeString(this.cod_fees);

        dest.writeString(this.real_base_shipping_amount);
        dest.writeString(this.real_base_subtotal);
        dest.writeString(this.real_base_tax_amount);
        dest.writeString(this.real_base_discount_amount);
        dest.writeString(this.displayTax);
        dest.writeString(this.displayGrandTotal);
        dest.writeString(this.base_currency_code);
        dest.writeString(this.base_shipping_amount);
        dest.writeString(this.base_discount_amount);
        dest.writeString(this.base_grand_total);
        // items_qty is the only int in the sequence and must be read with readInt at the same
        // position. All neighbouring values are strings.
        dest.writeInt(this.items_qty);
        dest.writeString(this.base_tax_amount);

        dest.writeString(this.base_subtotal);
        dest.writeString(this.tax_amount);
        // A null extension_attributes is written as a null marker and read back as null. Once
        // getExtension_attributes has run, the empty object it created is written instead.
        dest.writeParcelable(this.extension_attributes, flags);
        dest.writeTypedList(this.total_segments);
        dest.writeString(this.payment_message);
        dest.writeString(this.payfort_currency_code);
        dest.writeString(this.base_grand_total_cents);
        dest.writeString(this.grand_total_cents);

        dest.writeString(this.base_price);

    }

    /**
     * Rebuilds the cart by reading every field in the order writeToParcel wrote it.
     */
    protected CartResponse(Parcel in) {
        this.id = in.readString();
        this.withDeleteButton = in.readByte() != 0;
        this.canChangeQantity = in.readByte() != 0;
        this.withAdditionalViews = in.readByte() != 0;
        this.showitemsHorizontally = in.readByte() != 0;
        this.showUpdateCartButton = in.readByte() != 0;
        this.cartItems = in.createTypedArrayList(CartProduct.CREATOR);

        this.grand_total = in.readString();
        this.quote_currency_code = in.readString();
        this.shipping_amount = in.readString();
        this.discount_amount = in.readString();
        this.subtotal = in.readString();
        this.coupon_code = in.readString();
        this.customs_clearance = in.readString();
        this.dropship_cod_fees = in.readString();
        this.cod_fees = in.readString();

        this.real_base_shipping_amount = in.readString();
        this.real_base_subtotal = in.readString();
        this.real_base_tax_amount = in.readString();
        this.real_base_discount_amount = in.readString();
        this.displayTax = in.readString();
        this.displayGrandTotal = in.readString();
        this.base_currency_code = in.readString();
        this.base_shipping_amount = in.readString();
        this.base_discount_amount = in.readString();
        this.base_grand_total = in.readString();
        this.items_qty = in.readInt();
        this.base_tax_amount = in.readString();

        this.base_subtotal = in.readString();
        this.tax_amount = in.readString();
        // The ExtensionAttributes class loader is passed so that readParcelable can find that
        // class's CREATOR.
        this.extension_attributes = in.readParcelable(mirilor.android.bean.cart.ExtensionAttributes.class.getClassLoader());
        this.total_segments = in.createTypedArrayList(TotalSegment.CREATOR);
        this.payment_message = in.readString();
        this.payfort_currency_code = in.readString();
        this.base_grand_total_cents = in.readString();
        this.grand_total_cents = in.readString();

        this.base_price = in.readString();

    }

    /**
     * Android calls createFromParcel to rebuild a CartResponse. newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Creator<CartResponse> CREATOR = new Creator<CartResponse>() {
        @Override
        public CartResponse createFromParcel(Parcel source) {
            return new CartResponse(source);
        }

        @Override
        public CartResponse[] newArray(int size) {
            return new CartResponse[size];
        }
    };

    /**
     * Sets every field except payment_message, payfort_currency_code, base_grand_total_cents,
     * grand_total_cents and base_price, which stay null. Unlike the Gson path, this constructor
     * sets the five display flags directly. customs_clearance, dropship_cod_fees and cod_fees are
     * the last three parameters, although they are assigned among the earlier fields.
     */
    public CartResponse(String id, boolean withDeleteButton, boolean canChangeQantity, boolean withAdditionalViews, boolean showitemsHorizontally, boolean showUpdateCartButton, ArrayList<CartProduct> cartItems, String grand_total, String quote_currency_code, String shipping_amount, String discount_amount, String subtotal, String coupon_code, String real_base_shipping_amount, String real_base_subtotal, String real_base_tax_amount, String real_base_discount_amount, String displayTax, String displayGrandTotal, String base_currency_code, String base_shipping_amount, String base_discount_amount, String base_grand_total, int items_qty, String base_tax_amount, String base_subtotal, String tax_amount, ExtensionAttributes extension_attributes, ArrayList<TotalSegment> total_segments,String customs_clearance, String dropship_cod_fees, String cod_fees) {
        this.id = id;
        this.withDeleteButton = withDeleteButton;
        this.canChangeQantity = canChangeQantity;
        this.withAdditionalViews = withAdditionalViews;
        this.showitemsHorizontally = showitemsHorizontally;
        this.showUpdateCartButton = showUpdateCartButton;
        this.cartItems = cartItems;
        this.grand_total = grand_total;
        this.quote_currency_code = quote_currency_code;
        this.shipping_amount = shipping_amount;
        this.discount_amount = discount_amount;
        this.subtotal = subtotal;
        this.coupon_code = coupon_code;
        this.customs_clearance = customs_clearance;
        this.dropship_cod_fees = dropship_cod_fees;
        this.cod_fees = cod_fees;
        this.real_base_shipping_amount = real_base_shipping_amount;
        this.real_base_subtotal = real_base_subtotal;
        this.real_base_tax_amount = real_base_tax_amount;
        this.real_base_discount_amount = real_base_discount_amount;
        this.displayTax = displayTax;
        this.displayGrandTotal = displayGrandTotal;
        this.base_currency_code = base_currency_code;
        this.base_shipping_amount = base_shipping_amount;
        this.base_discount_amount = base_discount_amount;
        this.base_grand_total = base_grand_total;
        this.items_qty = items_qty;
        this.base_tax_amount = base_tax_amount;
        this.base_subtotal = base_subtotal;
        this.tax_amount = tax_amount;
        this.extension_attributes = extension_attributes;
        this.total_segments = total_segments;
    }

}
