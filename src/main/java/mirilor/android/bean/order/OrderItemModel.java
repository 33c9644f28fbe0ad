/*
 * Describes one placed order: amounts and fees as strings, status and tracking details, name
 * fields, the customer, the payment method, the addresses and the ordered products. It is filled
 * through setters and travels between Android components as a Parcelable, with the nested
 * Addresse, User, PaymentModel and ProductOrderedItemModel objects written inside it. The Parcel
 * constructor reads every field back in exactly the order writeToParcel writes them. Two getters
 * do more than return a field: getCod_fees parses a packed string into per-seller fee objects, and
 * getCoupon_code turns empty or "null" text into null.
 */
package mirilor.android.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.cart.newcart.SellerShippingfees;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;

import java.util.ArrayList;
import java.util.List;

public class OrderItemModel implements Parcelable  {



    private String id;
    /**
     * Amounts are kept as strings and nothing here parses them, so getters return them in whatever
     * format they were set.
     */
    private String total;
    private String currency ;
    private String status ;
    private String incrementId;
    /**
     * Parcelled with writeTypedList and rebuilt through Addresse.CREATOR.
     */
    private ArrayList<Addresse> addresses;
    private String createdAt ;
    private User customer ;
    private PaymentModel payment;
    private ArrayList<ProductOrderedItemModel> products ;

    private String track_number;
    private String track_link;




    private String shipping_description;
    private String shipping_amount;
    private String discount_amount;
    private String tax_amount;
    private String subtotal;

    private boolean  isCancelable;

    private String base_shipping_amount;
    private String cod_fee;
    private String base_cod_fee;
    String last_name;
    String first_name;
    private String coupon_code;
    private String base_subtotal;
    private String revenue_total;
    private String base_tax_amount;
    private String customs_clearance;
    /**
     * Raw packed text; only getCod_fees interprets it, and the raw form is what gets parcelled.
     */
    private String cod_fees;

    public String getRevenue_total() {
        return revenue_total;
    }

    public void setRevenue_total(String revenue_total) {
        this.revenue_total = revenue_total;
    }

    public String getBase_subtotal() {
        return base_subtotal;
    }

    public void setBase_subtotal(String base_subtotal) {
        this.base_subtotal = base_subtotal;
    }

    public String getBase_tax_amount() {
        return base_tax_amount;
    }

    public void setBase_tax_amount(String base_tax_amount) {
        this.base_tax_amount = base_tax_amount;
    }

    public String getCustoms_clearance() {
        return customs_clearance;
    }

    public void setCustoms_clearance(String customs_clearance) {
        this.customs_clearance = customs_clearance;
    }

    // cod_fees holds "seller::fee" entries separated by '|'
    public List<SellerShippingfees> getCod_fees() {
        // Example: "A::5|B::7" splits into "A::5" and "B::7" and gives two entries, (A, 5) and (B,
        // 7). A null cod_fees skips both branches and yields an empty list.
        List<SellerShippingfees>codfees = new ArrayList<>();
        if (cod_fees!=null && cod_fees.contains("|")){
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // matches the empty string and would split between every character.
            String [] cods=cod_fees.split("\\|");
            for (int i = 0; i <cods.length ; i++) {
                // An entry without a fee after "::" is skipped. Any text after a second "::" in an
                // entry is dropped.
                String[] parts = cods[i].split("::");
                if (parts.length > 1)
                    codfees.add(new SellerShippingfees(parts[0],parts[1]) );
            }
        }else if (cod_fees!=null){
            // Same rule for a single entry: with no "::", including an empty cod_fees, nothing
            // is added.
            String[] parts = cod_fees.split("::");
            if (parts.length > 1)
                codfees.add(new SellerShippingfees(parts[0],parts[1]) );
        }
        // A fresh list is built on every call and is never null, so changing it does not change
        // cod_fees.
        return codfees;
    }

    public void setCod_fees(String cod_fees) {
        this.cod_fees = cod_fees;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getTax_amount() {
        return tax_amount;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public void setAddresses(ArrayList<Addresse> addresses) {
        this.addresses = addresses;
    }

    public void setCustomer(User customer) {
        this.customer = customer;
    }

    public void setPayment(PaymentModel payment) {
        this.payment = payment;
    }

    public void setProducts(ArrayList<ProductOrderedItemModel> products) {
        this.products = products;
    }

    public String getTrack_number() {
        return track_number;
    }

    public void setTrack_number(String track_number) {
        this.track_number = track_number;
    }

    public String getTrack_link() {
        return track_link;
    }

    public void setTrack_link(String track_link) {
        this.track_link = track_link;
    }

    public String getShipping_description() {
        return shipping_description;
    }

    public void setShipping_description(String shipping_description) {
        this.shipping_description = shipping_description;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public String getBase_shipping_amount() {
        return base_shipping_amount;
    }

    public void setBase_shipping_amount(String base_shipping_amount) {
        this.base_shipping_amount = base_shipping_amount;
    }

    public String getCod_fee() {
        return cod_fee;
    }

    public void setCod_fee(String cod_fee) {
        this.cod_fee = cod_fee;
    }

    public String getBase_cod_fee() {
        return base_cod_fee;
    }

    public void setBase_cod_fee(String base_cod_fee) {
        this.base_cod_fee = base_cod_fee;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public OrderItemModel() {
    }

    public ArrayList<Addresse> getAddresses() {
        return addresses;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public ArrayList<ProductOrderedItemModel> getProducts() {
        return products;
    }

    public String getCoupon_code() {
        // Returns null for a null, empty or literal "null" coupon_code, so callers need to test
        // only for null; a value such as "SAVE10" comes back unchanged.
        if (coupon_code!= null && coupon_code.length()>=1 && !("null".equals(coupon_code)) )
        return coupon_code;
        else
            return null;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public PaymentModel getPayment() {
        return payment;
    }

    public String getCurrency() {
        return currency;
    }



    public String getId() {
        return id;
    }

    public String getStatus() {
        return status;
    }


    public User getCustomer() {
        return customer;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Must stay in step with writeToParcel field by field. For example, isCancelable sits after
     * subtotal as a single byte, so inserting a string before it on one side only would make every
     * later read land on the wrong value.
     */
    protected OrderItemModel(Parcel in) {
        id = in.readString();
        total = in.readString();
        currency = in.readString();
        status = in.readString();
        incrementId = in.readString();
        // Rebuilt through Addresse.CREATOR to match writeTypedList; a list written as null comes
        // back as null.
        addresses = in.createTypedArrayList(Addresse.CREATOR);
        createdAt = in.readString();
        // readParcelable takes the class loader of the expected type to rebuild the nested object
        // that writeParcelable stored.
        customer = in.readParcelable(User.class.getClassLoader());
        payment = in.readParcelable(PaymentModel.class.getClassLoader());
        // Uses ProductOrderedItemModel.CREATOR, so each product comes back as that subtype with
        // its qty_ordered.
        products = in.createTypedArrayList(ProductOrderedItemModel.CREATOR);
        track_number = in.readString();
        track_link = in.readString();
        shipping_description = in.readString();
        shipping_amount = in.readString();
        discount_amount = in.readString();
        tax_amount = in.readString();
        subtotal = in.readString();
        // Any nonzero byte reads as true.
        isCancelable = in.readByte() != 0;
        base_shipping_amount = in.readString();
        cod_fee = in.readString();
        base_cod_fee = in.readString();
        last_name=in.readString();
        first_name=in.readString();
        // Read raw, so a literal "null" survives the trip and getCoupon_code still filters it out.
        coupon_code=in.readString();
        base_subtotal = in.readString()                     ;
        revenue_total = in.readString();
        base_tax_amount =in.readString();
        customs_clearance =in.readString();
        cod_fees =in.readString();

    }

    /**
     * Used by Parcel to rebuild orders, including lists written with writeTypedList.
     */
    public static final Creator<OrderItemModel> CREATOR = new Creator<OrderItemModel>() {
        @Override
        public OrderItemModel createFromParcel(Parcel in) {
            return new OrderItemModel(in);
        }

        @Override
        public OrderItemModel[] newArray(int size) {
            return new OrderItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any new field must be written here at the same position at which the Parcel constructor
     * reads it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(total);
        dest.writeString(currency);
        dest.writeString(status);
        dest.writeString(incrementId);
        dest.writeTypedList(addresses);
        dest.writeString(createdAt);
        // writeParcelable stores the object's class along with its contents, which lets
        // readParcelable rebuild the right type.
        dest.writeParcelable(customer, flags);
        dest.writeParcelable(payment, flags);
        dest.writeTypedList(products);
        dest.writeString(track_number);
        dest.writeString(track_link);
        dest.writeString(shipping_description);
        dest.writeString(shipping_amount);
        dest.writeString(discount_amount);
        dest.writeString(tax_amount);
        dest.writeString(subtotal);
        // Sent as 1 or 0 and read back as nonzero meaning true.
        dest.writeByte((byte) (isCancelable ? 1 : 0));
        dest.writeString(base_shipping_amount);
        dest.writeString(cod_fee);
        dest.writeString(base_cod_fee);
        dest.writeString(last_name);
        dest.writeString(first_name);
        dest.writeString(coupon_code);
        dest.writeString(base_subtotal)                       ;
        dest.writeString(revenue_total)                      ;
        dest.writeString(base_tax_amount)                   ;
        dest.writeString(customs_clearance) ;
        // Written last and raw, which matches the final read in the Parcel constructor.
        dest.writeString(cod_fees)                          ;
    }
}
