/*
 * Models one row of the multi-type cart list. A seller-group row carries that seller's cart items,
 * seller type, shipping and cash-on-delivery fees and delivery window. A summary row carries
 * subtotal, shipping, discount, tax, customs clearance and a per-seller shipping list. Each
 * constructor fills only the fields its kind of row uses, and getItemType tells the list adapter
 * which layout to use. getDiscountcode normalises the stored discount, and the whole bean,
 * including its nested lists, is written to a Parcel in a fixed field order.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;

import mirilor.android.bean.product.ProductDetailModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.Arrays;
import java.util.List;

/**
 * @describe：购物车列表Bean，实现MultiItemEntity
 */
public class SellerTreeBean implements MultiItemEntity, Parcelable {
    /**
     * Raw type code; getItemType replaces zero or negative values with Constants.ITEM.
     */
    private int itemType;
    private List<SubShoppingCartBean> items;
    private String seller;
    private ProductDetailModel.SellerType sellerType;
    //shipping
    private String shippingFee;
    //codfee
    private String codFee;
    //deliveryTimeFrom
    private String deliveryTimeFrom;
    //deliveryTimeTo
    private String deliveryTimeTo;

    //payment
    private String payMethod;

    //addmount
    private String subtotal, shipping, discountcode, tax, customs_clearance, usediscountcode;
    private List<SellerShippingfees> shippinglist;
    /**
     * Besides tagging log output, this is written to the Parcel first, so it takes a slot in the
     * parcel layout.
     */
    private String TAG = "SellerTreeBean";

    public SellerTreeBean() {

    }

    /**
     * Row with only a type code; every data field stays null.
     */
    public SellerTreeBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Fills only the type and the two discount fields; getDiscountcode later normalises the raw
     * discountcode value.
     */
    public SellerTreeBean(int itemType, String discountcode, String usediscountcode) {
        this.itemType = itemType;
        this.discountcode = discountcode;
        this.usediscountcode = usediscountcode;
    }

    /**
     * Summary row constructor; it matches the next one except that codFee stays null.
     */
    public SellerTreeBean(int itemType, String subtotal, String shipping, String discountcode, String tax, String usediscountcode, List<SellerShippingfees> shippinglist, String customs_clearance) {
        this.itemType = itemType;
        this.subtotal = subtotal;
        this.shipping = shipping;
        this.discountcode = discountcode;
        this.tax = tax;
        this.customs_clearance = customs_clearance;
        this.usediscountcode = usediscountcode;
        this.shippinglist = shippinglist;
    }

    /**
     * Summary row that also records the cash-on-delivery fee.
     */
    public SellerTreeBean(int itemType, String subtotal, String shipping, String discountcode, String tax, String usediscountcode, List<SellerShippingfees> shippinglist, String codFee, String customs_clearance) {
        this.itemType = itemType;
        this.subtotal = subtotal;
        this.shipping = shipping;
        this.discountcode = discountcode;
        this.tax = tax;
        this.customs_clearance = customs_clearance;
        this.usediscountcode = usediscountcode;
        this.shippinglist = shippinglist;
        this.codFee = codFee;
    }

    /**
     * Seller-group constructor; all summary fields (subtotal, tax, shippinglist and so on) stay
     * null.
     */
    public SellerTreeBean(int itemType, List<SubShoppingCartBean> items, String seller, ProductDetailModel.SellerType sellerType, String shippingFee, String codFee, String deliveryTimeFrom, String deliveryTimeTo) {
        this.itemType = itemType;
        this.items = items;
        this.seller = seller;
        this.sellerType = sellerType;
        this.shippingFee = shippingFee;
        this.codFee = codFee;
        this.deliveryTimeFrom = deliveryTimeFrom;
        this.deliveryTimeTo = deliveryTimeTo;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(String payMethod) {
        this.payMethod = payMethod;
    }

    @Override
    public int getItemType() {
        // A free_gift seller type overrides any stored itemType, so a gift group shows as GIFT
        // even if it was built with ITEM. Otherwise itemType 0 gives ITEM (1) and itemType 5 gives
        // 5.
        if (ProductDetailModel.SellerType.free_gift == sellerType) {
            return Constants.GIFT;
        } else {
            return itemType > 0 ? itemType : Constants.ITEM;
        }
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public List<SubShoppingCartBean> getItems() {
        return items;
    }

    public void setItems(List<SubShoppingCartBean> items) {
        this.items = items;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public ProductDetailModel.SellerType getSellerType() {
        return sellerType;
    }

    public void setSellerType(ProductDetailModel.SellerType sellerType) {
        this.sellerType = sellerType;
    }

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    public String getCodFee() {
        return codFee;
    }

    public void setCodFee(String codFee) {
        this.codFee = codFee;
    }

    public String getDeliveryTimeFrom() {
        return deliveryTimeFrom;
    }

    public void setDeliveryTimeFrom(String deliveryTimeFrom) {
        this.deliveryTimeFrom = deliveryTimeFrom;
    }

    public String getDeliveryTimeTo() {
        return deliveryTimeTo;
    }

    public void setDeliveryTimeTo(String deliveryTimeTo) {
        this.deliveryTimeTo = deliveryTimeTo;
    }

    public String getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(String subtotal) {
        this.subtotal = subtotal;
    }

    public String getShipping() {
        return shipping;
    }

    public void setShipping(String shipping) {
        this.shipping = shipping;
    }

    /**
     * Returns the discount as an unsigned number string, or "0" when it is empty, zero or not
     * numeric. Examples: "-12.5" gives "12.5", "12.5" stays "12.5", "-0.00" gives "0", and "abc"
     * fails to parse, is logged and gives "0". Only one leading minus sign is removed.
     */
    public String getDiscountcode() {

        String price = "0";
        try {
            if (!TextUtils.isEmpty(discountcode)) {
                String value = discountcode.startsWith("-") ? discountcode.substring(1) : discountcode;
                if (Double.parseDouble(value) != 0) {
                    price = value;
                }
            }
        } catch (Exception e) {
            // The parse failure is logged at info level and not passed on, so callers just see
            // "0".
            Log.i(TAG, Arrays.toString(e.getStackTrace()));
        }
        return price;
    }

    public void setDiscountcode(String discountcode) {
        this.discountcode = discountcode;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getCustoms_clearance() {
        return customs_clearance;
    }

    public void setCustoms_clearance(String customs_clearance) {
        this.customs_clearance = customs_clearance;
    }

    public List<SellerShippingfees> getShippinglist() {
        return shippinglist;
    }

    public void setShippinglist(List<SellerShippingfees> shippinglist) {
        this.shippinglist = shippinglist;
    }

    public String getUsediscountcode() {
        return usediscountcode;
    }

    public void setUsediscountcode(String usediscountcode) {
        this.usediscountcode = usediscountcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads in exactly this order, so any field added here must
        // be added at the same position there.
        dest.writeString(this.TAG);
        dest.writeString(this.payMethod);
        dest.writeInt(this.itemType);
        dest.writeTypedList(this.items);
        dest.writeString(this.seller);
        // The enum is written as its ordinal, with -1 for null; adding or reordering SellerType
        // constants changes which value a stored ordinal maps back to.
        dest.writeInt(this.sellerType == null ? -1 : this.sellerType.ordinal());
        dest.writeString(this.shippingFee);
        dest.writeString(this.codFee);
        dest.writeString(this.deliveryTimeFrom);
        dest.writeString(this.deliveryTimeTo);
        dest.writeString(this.subtotal);
        dest.writeString(this.shipping);
        dest.writeString(this.discountcode);
        dest.writeString(this.usediscountcode);
        dest.writeString(this.tax);
        dest.writeString(this.customs_clearance);
        dest.writeTypedList(this.shippinglist);
    }

    protected SellerTreeBean(Parcel in) {
        this.TAG = in.readString();
        this.payMethod = in.readString();
        this.itemType = in.readInt();
        // Needs SubShoppingCartBean.CREATOR; a list written as null is read back as null, not as
        // an empty list.
        this.items = in.createTypedArrayList(SubShoppingCartBean.CREATOR);
        this.seller = in.readString();
        int tmpSellerType = in.readInt();
        // -1 restores null; any other value is used as an index into values(), so it must be an
        // ordinal written by the same enum definition.
        this.sellerType = tmpSellerType == -1 ? null : ProductDetailModel.SellerType.values()[tmpSellerType];
        this.shippingFee = in.readString();
        this.codFee = in.readString();
        this.deliveryTimeFrom = in.readString();
        this.deliveryTimeTo = in.readString();
        this.subtotal = in.readString();
        this.shipping = in.readString();
        this.discountcode = in.readString();
        this.usediscountcode = in.readString();
        this.tax = in.readString();
        this.customs_clearance = in.readString();
        this.shippinglist = in.createTypedArrayList(SellerShippingfees.CREATOR);
    }

    /**
     * The Parcelable contract needs this to rebuild single rows and row arrays from a Parcel.
     */
    public static final Creator<SellerTreeBean> CREATOR = new Creator<SellerTreeBean>() {
        @Override
        public SellerTreeBean createFromParcel(Parcel source) {
            return new SellerTreeBean(source);
        }

        @Override
        public SellerTreeBean[] newArray(int size) {
            return new SellerTreeBean[size];
        }
    };
}
