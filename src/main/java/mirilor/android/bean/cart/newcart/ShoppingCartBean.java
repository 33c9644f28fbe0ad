/*
 * Holds a shopping cart's totals, currency codes, coupon, fees, and nested item, seller and
 * segment lists, and lets the whole cart be written to and rebuilt from an Android Parcel. Values
 * come in through the full constructor, the setters, or the Parcel constructor that CREATOR calls.
 * They go out through getters or writeToParcel. Most getters return fields as stored, but three
 * derive their result: the dropship fee getter parses the raw string into seller/fee pairs, the
 * coupon getter hides empty and "null" values, and the extension-attributes getter creates an
 * empty object on first call. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order, since a parcel holds bare values without names.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCartBean implements Parcelable {

    /**
     * Money amounts here are strings kept exactly as set; nothing in this class parses, rounds or
     * checks them.
     */
    private String subtotal;
    private String discount_amount;
    private String base_shipping_amount;
    private String base_grand_total_amount;
    private String shipping_amount;
    private String base_discount_amount;
    private String grand_total;
    private String tax_amount;
    private String quote_currency_code;
    /**
     * Raw fee text, parceled as is; no getter returns it unparsed, because
     * getDropship_shipping_fees rebuilds a list from it on each call.
     */
    private String dropship_shipping_fees;
    /**
     * Stored raw, so an empty string or the text "null" is kept here and parceled, and only
     * getCoupon_code hides it.
     */
    private String coupon_code;
    private String cod_fee;
    private String cod_fees;
    private String quote_id;
    /**
     * The setter takes an ArrayList and the getter returns the same object as a List, so callers
     * share one list with this bean rather than a copy.
     */
    private ArrayList<SubShoppingCartBean> cartItems;
    private String base_currency_code;
    private String real_base_shipping_amount;
    private String real_base_discount_amount;
    private String real_base_subtotal;
    private String real_base_tax_amount;
    private ArrayList<SellerTreeBean> sellerTree;
    private String base_grand_total;
    private String base_shipping_discount_amount;
    private String base_subtotal;
    private String base_subtotal_with_discount;
    private String base_tax_amount;
    /**
     * May be null after the full constructor or parceling; getExtension_attributes replaces a null
     * with an empty instance.
     */
    private ExtensionAttributes extension_attributes;
    private ArrayList<ShoppingCartItems> items;
    /**
     * An int, unlike the string amounts, so it defaults to 0 and is parceled with writeInt.
     */
    private int items_qty;
    private String shipping_discount_amount;
    private String subtotal_with_discount;
    /**
     * Declared as a List, but after parceling it holds whatever createTypedArrayList returns: an
     * ArrayList, or null if null was written.
     */
    private List<TotalSegments> total_segments;
    /**
     * Not a parameter of the full constructor, so it stays null until setDisplayGrandTotal or the
     * Parcel constructor sets it.
     */
    private String displayGrandTotal;
    private String customs_clearance;
    /**
     * Also outside the full constructor, so it defaults to false; it is parceled as a single byte.
     */
    private boolean includeGift;



    public String getDisplayGrandTotal() {
        return displayGrandTotal;
    }

    public void setDisplayGrandTotal(String displayGrandTotal) {
        this.displayGrandTotal = displayGrandTotal;
    }


    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getBase_shipping_amount() {
        return base_shipping_amount;
    }

    public void setBase_shipping_amount(String base_shipping_amount) {
        this.base_shipping_amount = base_shipping_amount;
    }

    public String getBase_grand_total_amount() {
        return base_grand_total_amount;
    }

    public void setBase_grand_total_amount(String base_grand_total_amount) {
        this.base_grand_total_amount = base_grand_total_amount;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public String getBase_discount_amount() {
        return base_discount_amount;
    }

    public void setBase_discount_amount(String base_discount_amount) {
        this.base_discount_amount = base_discount_amount;
    }

    public String getGrand_total() {
        return grand_total;
    }

    public void setGrand_total(String grand_total) {
        this.grand_total = grand_total;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getQuote_currency_code() {
        return quote_currency_code;
    }

    public void setQuote_currency_code(String quote_currency_code) {
        this.quote_currency_code = quote_currency_code;
    }

    /**
     * Parses the raw fees string: entries separated by "|", each entry "seller::fee".
     */
    public List<SellerShippingfees> getDropship_shipping_fees() {

        List<SellerShippingfees> sellerShippingFeesList = new ArrayList<>();
        // The pipe test picks the multi-entry path. Text with no pipe falls to the single-entry
        // branch below, and null skips both, giving an empty list.
        if(dropship_shipping_fees!=null&&dropship_shipping_fees.contains("|")) {
            // The pipe is escaped because split takes a regular expression, where a bare | would
            // match the empty string between every character. Trailing empty pieces are dropped,
            // so "A::5|B::7|" still gives two pieces.
            String[] sellerShippingSplit = dropship_shipping_fees.split("\\|");

            // For "A::5|B::7" the loop sees "A::5" and then "B::7" and adds seller A with fee 5,
            // then seller B with fee 7, keeping input order.
            for (int i = 0; i < sellerShippingSplit.length; i++) {
                String splitValue = sellerShippingSplit[i];
                // "A::" splits into one piece, since split drops the trailing empty string, so it
                // fails this length test just like "A".
                if (splitValue.split("::").length < 2) {
                    continue;
                }
                // An entry without "::" or without a fee after it is skipped; otherwise the part
                // before it becomes the seller and the part after it the fee. Any text after a
                // second "::" is ignored.
                sellerShippingFeesList.add(new SellerShippingfees(splitValue.split("::")[0], splitValue.split("::")[1]));
            }
        } else if (dropship_shipping_fees != null && dropship_shipping_fees.split("::").length >= 2) {
            // With no pipe the whole text is one entry: "A::5" gives a one-element list, while "A"
            // or "A::" gives an empty list.
            sellerShippingFeesList.add(new SellerShippingfees(dropship_shipping_fees.split("::")[0], dropship_shipping_fees.split("::")[1]));
        }
        // A new list is built on each call and is never null, so changes to it do not reach the
        // stored string.
        return sellerShippingFeesList;
    }

    public void setDropship_shipping_fees(String dropship_shipping_fees) {
        this.dropship_shipping_fees = dropship_shipping_fees;
    }

    public String getCoupon_code() {
        // Returns null for a null field, an empty string or the literal text "null". A single
        // space has length 1 and is returned unchanged.
        if(coupon_code!=null && coupon_code.length() >=1 && !"null".equals(coupon_code) ){
            return coupon_code;
        }else{
            return null;
        }
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getCod_fee() {
        return cod_fee;
    }

    public void setCod_fee(String cod_fee) {
        this.cod_fee = cod_fee;
    }

    public String getCod_fees() {
        return cod_fees;
    }

    public String getCustoms_clearance() {
        return customs_clearance;
    }

    public void setCustoms_clearance(String customs_clearance) {
        this.customs_clearance = customs_clearance;
    }

    public void setCod_fees(String cod_fees) {
        this.cod_fees = cod_fees;
    }

    public String getQuote_id() {
        return quote_id;
    }

    public void setQuote_id(String quote_id) {
        this.quote_id = quote_id;
    }

    public List<SubShoppingCartBean> getCartItems() {
        return cartItems;
    }

    public void setCartItems(ArrayList<SubShoppingCartBean> cartItems) {
        this.cartItems = cartItems;
    }

    public String getBase_currency_code() {
        return base_currency_code;
    }

    public void setBase_currency_code(String base_currency_code) {
        this.base_currency_code = base_currency_code;
    }

    public String getReal_base_shipping_amount() {
        return real_base_shipping_amount;
    }

    public void setReal_base_shipping_amount(String real_base_shipping_amount) {
        this.real_base_shipping_amount = real_base_shipping_amount;
    }

    public String getReal_base_discount_amount() {
        return real_base_discount_amount;
    }

    public void setReal_base_discount_amount(String real_base_discount_amount) {
        this.real_base_discount_amount = real_base_discount_amount;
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

    public List<SellerTreeBean> getSellerTree() {
        return sellerTree;
    }

    public void setSellerTree(ArrayList<SellerTreeBean> sellerTree) {
        this.sellerTree = sellerTree;
    }

    public String getBase_grand_total() {
        return base_grand_total;
    }

    public void setBase_grand_total(String base_grand_total) {
        this.base_grand_total = base_grand_total;
    }

    public String getBase_shipping_discount_amount() {
        return base_shipping_discount_amount;
    }

    public void setBase_shipping_discount_amount(String base_shipping_discount_amount) {
        this.base_shipping_discount_amount = base_shipping_discount_amount;
    }

    public String getBase_subtotal() {
        return base_subtotal;
    }

    public void setBase_subtotal(String base_subtotal) {
        this.base_subtotal = base_subtotal;
    }

    public String getBase_subtotal_with_discount() {
        return base_subtotal_with_discount;
    }

    public void setBase_subtotal_with_discount(String base_subtotal_with_discount) {
        this.base_subtotal_with_discount = base_subtotal_with_discount;
    }

    public String getBase_tax_amount() {
        return base_tax_amount;
    }

    public void setBase_tax_amount(String base_tax_amount) {
        this.base_tax_amount = base_tax_amount;
    }

    public ExtensionAttributes getExtension_attributes() {
        // The first call on a null field creates and stores an empty ExtensionAttributes, so this
        // getter changes state. A later writeToParcel writes that object instead of null, and
        // every caller gets the same instance.
        if(extension_attributes == null ){
            extension_attributes = new ExtensionAttributes();
        }
        return extension_attributes;
    }

    public void setExtension_attributes(ExtensionAttributes extension_attributes) {
        this.extension_attributes = extension_attributes;
    }

    public List<ShoppingCartItems> getItems() {
        return items;
    }

    public void setItems(ArrayList<ShoppingCartItems> items) {
        // Stored as given, without a copy; the old list is left to whoever still holds it.
        this.items = items;
    }

    public int getItems_qty() {
        return items_qty;
    }

    public void setItems_qty(int items_qty) {
        this.items_qty = items_qty;
    }

    public String getShipping_discount_amount() {
        return shipping_discount_amount;
    }

    public void setShipping_discount_amount(String shipping_discount_amount) {
        this.shipping_discount_amount = shipping_discount_amount;
    }

    public String getSubtotal_with_discount() {
        return subtotal_with_discount;
    }

    public void setSubtotal_with_discount(String subtotal_with_discount) {
        this.subtotal_with_discount = subtotal_with_discount;
    }

    public List<TotalSegments> getTotal_segments() {
        return total_segments;
    }

    public void setTotal_segments(List<TotalSegments> total_segments) {
        this.total_segments = total_segments;
    }

    public boolean isIncludeGift() {
        return includeGift;
    }

    public void setIncludeGift(boolean includeGift) {
        this.includeGift = includeGift;
    }

    /**
     * Initializes all cart totals, seller shipping details and items at once.
     */

    public ShoppingCartBean(String subtotal, String discount_amount, String base_shipping_amount, String base_grand_total_amount, String shipping_amount, String base_discount_amount, String grand_total, String tax_amount, String quote_currency_code, String dropship_shipping_fees, String coupon_code, String cod_fee, String cod_fees, String customs_clearance,
                            String quote_id, ArrayList<SubShoppingCartBean> cartItems, String base_currency_code, String real_base_shipping_amount, String real_base_discount_amount, String real_base_subtotal, String real_base_tax_amount, ArrayList<SellerTreeBean> sellerTree, String base_grand_total, String base_shipping_discount_amount, String base_subtotal, String base_subtotal_with_discount, String base_tax_amount, ExtensionAttributes extension_attributes,
                            ArrayList<ShoppingCartItems> items, int items_qty, String shipping_discount_amount, String subtotal_with_discount, List<TotalSegments> total_segments) {
        // Lists and extension_attributes are stored by reference. displayGrandTotal and
        // includeGift are not among the parameters and keep null and false.
        this.subtotal = subtotal;
        this.discount_amount = discount_amount;
        this.base_shipping_amount = base_shipping_amount;
        this.base_grand_total_amount = base_grand_total_amount;
        this.shipping_amount = shipping_amount;
        this.base_discount_amount = base_discount_amount;
        this.grand_total = grand_total;
        this.tax_amount = tax_amount;
        this.quote_currency_code = quote_currency_code;
        this.dropship_shipping_fees = dropship_shipping_fees;
        this.coupon_code = coupon_code;
        this.cod_fee = cod_fee;
        this.cod_fees = cod_fees;
        this.customs_clearance = customs_clearance;
        this.quote_id = quote_id;
        this.cartItems = cartItems;
        this.base_currency_code = base_currency_code;
        this.real_base_shipping_amount = real_base_shipping_amount;
        this.real_base_discount_amount = real_base_discount_amount;
        this.real_base_subtotal = real_base_subtotal;
        this.real_base_tax_amount = real_base_tax_amount;
        this.sellerTree = sellerTree;
        this.base_grand_total = base_grand_total;
        this.base_shipping_discount_amount = base_shipping_discount_amount;
        this.base_subtotal = base_subtotal;
        this.base_subtotal_with_discount = base_subtotal_with_discount;
        this.base_tax_amount = base_tax_amount;
        this.extension_attributes = extension_attributes;
        this.items = items;
        this.items_qty = items_qty;
        this.shipping_discount_amount = shipping_discount_amount;
        this.subtotal_with_discount = subtotal_with_discount;
        this.total_segments = total_segments;
    }

    /**
     * Leaves object fields null, items_qty 0 and includeGift false until setters run.
     */
    public ShoppingCartBean() {
    }

    /**
     * override Parcelable methods
     * @param dest
     * @param flags
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write needs a read at the same position in ShoppingCartBean(Parcel). Adding a field
        // means adding both calls at matching places, or every later read takes the wrong value.
        dest.writeString(this.subtotal);
        dest.writeString(this.discount_amount);
        dest.writeString(this.base_shipping_amount);
        dest.writeString(this.base_grand_total_amount);
        dest.writeString(this.shipping_amount);
        dest.writeString(this.base_discount_amount);
        dest.writeString(this.grand_total);
        dest.writeString(this.tax_amount);
        // coupon_code comes before quote_currency_code, unlike the declaration order, and the
        // reader follows this order. The raw field is written, not the filtered getter value.
        dest.writeString(this.coupon_code);
        dest.writeString(this.quote_currency_code);
        dest.writeString(this.dropship_shipping_fees);
        dest.writeString(this.cod_fee);
        dest.writeString(this.cod_fees);
        dest.writeString(this.quote_id);
        // writeTypedList writes a null list as a -1 count, which createTypedArrayList reads back
        // as null; each element is written through its own writeToParcel.
        dest.writeTypedList(cartItems);
        dest.writeString(this.base_currency_code);
        dest.writeString(this.real_base_shipping_amount);
        dest.writeString(this.real_base_discount_amount);
        dest.writeString(this.real_base_subtotal);
        dest.writeString(this.real_base_tax_amount);
        dest.writeTypedList(this.sellerTree);
        dest.writeString(this.base_grand_total);
        dest.writeString(this.base_shipping_discount_amount);
        dest.writeString(this.base_subtotal);
        dest.writeString(this.base_subtotal_with_discount);
        dest.writeString(this.base_tax_amount);
        // A null field is written as null here. For an object, the parcel records its class so
        // readParcelable can find the matching creator.
        dest.writeParcelable(this.extension_attributes, flags);
        dest.writeTypedList(this.items);
        // The only writeInt call, so the reader must call readInt at this same spot.
        dest.writeInt(this.items_qty);
        dest.writeString(this.shipping_discount_amount);
        dest.writeString(this.subtotal_with_discount);
        dest.writeTypedList(this.total_segments);
        // displayGrandTotal, customs_clearance and includeGift come last in both methods, after
        // total_segments.
        dest.writeString(this.displayGrandTotal);
        dest.writeString(this.customs_clearance);
        // The boolean is written as 1 or 0 and read back as true for any nonzero byte.
        dest.writeByte(this.includeGift ? (byte) 1 : (byte) 0);
    }

    /**
     * Restores the attributes in the order written by writeToParcel.
     * @param in
     */
    protected ShoppingCartBean(Parcel in) {
        // Reading with another type or at another position misreads every later field, so each
        // line mirrors its write call above.
        this.subtotal = in.readString();
        this.discount_amount = in.readString();
        this.base_shipping_amount = in.readString();
        this.base_grand_total_amount = in.readString();
        this.shipping_amount = in.readString();
        this.base_discount_amount = in.readString();
        this.grand_total = in.readString();
        this.tax_amount = in.readString();
        this.coupon_code = in.readString();
        this.quote_currency_code = in.readString();
        this.dropship_shipping_fees = in.readString();
        this.cod_fee = in.readString();
        this.cod_fees = in.readString();
        this.quote_id = in.readString();
        // createTypedArrayList needs the element type's CREATOR to rebuild each element, and
        // returns null if a null list was written.
        this.cartItems = in.createTypedArrayList(SubShoppingCartBean.CREATOR);
        this.base_currency_code = in.readString();
        this.real_base_shipping_amount = in.readString();
        this.real_base_discount_amount = in.readString();
        this.real_base_subtotal = in.readString();
        this.real_base_tax_amount = in.readString();
        this.sellerTree = in.createTypedArrayList(SellerTreeBean.CREATOR);
        this.base_grand_total = in.readString();
        this.base_shipping_discount_amount = in.readString();
        this.base_subtotal = in.readString();
        this.base_subtotal_with_discount = in.readString();
        this.base_tax_amount = in.readString();
        // The class loader of ExtensionAttributes lets readParcelable load the class named in the
        // parcel.
        this.extension_attributes = in.readParcelable(ExtensionAttributes.class.getClassLoader());
        this.items = in.createTypedArrayList(ShoppingCartItems.CREATOR);
        this.items_qty = in.readInt();
        this.shipping_discount_amount = in.readString();
        this.subtotal_with_discount = in.readString();
        this.total_segments = in.createTypedArrayList(TotalSegments.CREATOR);
        this.displayGrandTotal = in.readString();
        this.customs_clearance = in.readString();
        this.includeGift = in.readByte() != 0;
    }

    /**
     * Android rebuilds instances and arrays through CREATOR. createFromParcel hands the parcel to
     * the protected constructor, which reads from the parcel's current position.
     */
    public static final Creator<ShoppingCartBean> CREATOR = new Creator<ShoppingCartBean>() {
        @Override
        public ShoppingCartBean createFromParcel(Parcel source) {
            return new ShoppingCartBean(source);
        }

        @Override
        public ShoppingCartBean[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new ShoppingCartBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 marks that the parcel carries no file descriptors or other special objects.
        return 0;
    }
}
