/*
 * Holds one order for transport through an Android Parcel: its amounts, identifiers, status and
 * tracking text as strings, plus addresses, shipping method names, a cancel flag, a customer, a
 * payment and the ordered products. writeToParcel writes the twenty fields in one fixed order, and
 * the protected Parcel constructor reads them back in that same order. CREATOR is what the
 * platform calls to rebuild instances. The getters and setters store and return the references
 * they are given, so a list returned by a getter is the list the model holds.
 */
package mirilor.android.bean.order.list;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.order.PaymentModel;
import mirilor.android.bean.order.ProductOrderedItemModel;

import java.util.ArrayList;

public class OrderDataListModel implements Parcelable {

    /**
     * Amounts are kept as strings, so this class does no rounding or currency math, and callers
     * that need numbers must parse them.
     */
    private String total;

    private String shipping_amount;

    private String id;

    private String currency;

    private String status;

    private String incrementId;

    private String createdAt;

    /**
     * If this list is null when written, it reads back as null.
     */
    private ArrayList<Addresse> addresses;

    private ArrayList<String> shippingMethod;

    /**
     * Parceled as a single byte, 1 for true and 0 for false; on reading, any nonzero byte counts
     * as true.
     */
    private boolean isCancelable;

    private String track_number;

    private String track_link;

    private String shipping_description;

    private String discount_amount;

    private String base_shipping_amount;

    private String cod_fee;

    private String base_cod_fee;

    private CustomerModel customer;

    private PaymentModel payment;

    private ArrayList<ProductOrderedItemModel> products;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getShipping_amount() {
        return shipping_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIncrementId() {
        return incrementId;
    }

    public void setIncrementId(String incrementId) {
        this.incrementId = incrementId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public ArrayList<Addresse> getAddresses() {
        return addresses;
    }

    public void setAddresses(ArrayList<Addresse> addresses) {
        this.addresses = addresses;
    }

    public ArrayList<String> getShippingMethod() {
        return shippingMethod;
    }

    public void setShippingMethod(ArrayList<String> shippingMethod) {
        this.shippingMethod = shippingMethod;
    }

    public boolean isCancelable() {
        return isCancelable;
    }

    public void setCancelable(boolean cancelable) {
        isCancelable = cancelable;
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

    public CustomerModel getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerModel customer) {
        this.customer = customer;
    }

    public PaymentModel getPayment() {
        return payment;
    }

    public void setPayment(PaymentModel payment) {
        this.payment = payment;
    }

    public ArrayList<ProductOrderedItemModel> getProducts() {
        return products;
    }

    public void setProducts(ArrayList<ProductOrderedItemModel> products) {
        this.products = products;
    }

    /**
     * Leaves every reference field null and the cancel flag false, so getters can return null
     * until setters or unparceling fill them.
     */
    public OrderDataListModel() {
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the Parcel needs no special
     * marshalling flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format. The Parcel constructor must read exactly these twenty
     * values in this sequence, so adding, removing or reordering a field on one side only shifts
     * every later read onto the wrong value. Null strings are recorded with a null marker and come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.total);
        dest.writeString(this.shipping_amount);
        dest.writeString(this.id);
        dest.writeString(this.currency);
        dest.writeString(this.status);
        dest.writeString(this.incrementId);
        dest.writeString(this.createdAt);
        // writeTypedList writes each Addresse through its own writeToParcel, with no class name,
        // so the reader must supply Addresse.CREATOR itself.
        dest.writeTypedList(this.addresses);
        dest.writeStringList(this.shippingMethod);
        dest.writeByte(this.isCancelable ? (byte) 1 : (byte) 0);
        dest.writeString(this.track_number);
        dest.writeString(this.track_link);
        dest.writeString(this.shipping_description);
        dest.writeString(this.discount_amount);
        dest.writeString(this.base_shipping_amount);
        dest.writeString(this.cod_fee);
        dest.writeString(this.base_cod_fee);
        // writeParcelable stores the class name before the object's fields, so the reader can find
        // the matching CREATOR; the flags are passed down unchanged.
        dest.writeParcelable(this.customer, flags);
        dest.writeParcelable(this.payment, flags);
        dest.writeTypedList(this.products);
    }

    /**
     * Reached through CREATOR, and it mirrors writeToParcel step for step.
     */
    protected OrderDataListModel(Parcel in) {
        this.total = in.readString();
        this.shipping_amount = in.readString();
        this.id = in.readString();
        this.currency = in.readString();
        this.status = in.readString();
        this.incrementId = in.readString();
        this.createdAt = in.readString();
        // createTypedArrayList builds a new ArrayList using Addresse.CREATOR.
        this.addresses = in.createTypedArrayList(Addresse.CREATOR);
        this.shippingMethod = in.createStringArrayList();
        this.isCancelable = in.readByte() != 0;
        this.track_number = in.readString();
        this.track_link = in.readString();
        this.shipping_description = in.readString();
        this.discount_amount = in.readString();
        this.base_shipping_amount = in.readString();
        this.cod_fee = in.readString();
        this.base_cod_fee = in.readString();
        // The class loader resolves the class name that writeParcelable stored; a customer written
        // as null comes back as null.
        this.customer = in.readParcelable(CustomerModel.class.getClassLoader());
        this.payment = in.readParcelable(PaymentModel.class.getClassLoader());
        this.products = in.createTypedArrayList(ProductOrderedItemModel.CREATOR);
    }

    /**
     * The platform looks up this public static field by name to rebuild OrderDataListModel objects
     * and arrays from a Parcel.
     */
    public static final Creator<OrderDataListModel> CREATOR = new Creator<OrderDataListModel>() {
        @Override
        public OrderDataListModel createFromParcel(Parcel source) {
            return new OrderDataListModel(source);
        }

        @Override
        public OrderDataListModel[] newArray(int size) {
            return new OrderDataListModel[size];
        }
    };

    /**
     * Lists every field for debugging. Text fields are wrapped in single quotes, while amounts,
     * id, lists and nested objects are not; null values print as null, and nested objects print
     * through their own toString.
     */
    @Override
    public String toString() {
        return "OrderDataListModel{" +
                "total=" + total +
                ", shipping_amount=" + shipping_amount +
                ", id=" + id +
                ", currency='" + currency + '\'' +
                ", status='" + status + '\'' +
                ", incrementId='" + incrementId + '\'' +
                ", createdAt='" + createdAt + '\'' +
                ", addresses=" + addresses +
                ", shippingMethod=" + shippingMethod +
                ", isCancelable=" + isCancelable +
                ", track_number='" + track_number + '\'' +
                ", track_link='" + track_link + '\'' +
                ", shipping_description='" + shipping_description + '\'' +
                ", discount_amount=" + discount_amount +
                ", base_shipping_amount=" + base_shipping_amount +
                ", cod_fee=" + cod_fee +
                ", base_cod_fee=" + base_cod_fee +
                ", customer=" + customer +
                ", payment=" + payment +
                ", products=" + products +
                '}';
    }
}
