/*
 * Holds extra cart amounts as strings (reward amounts and balance, cash-on-delivery and dropship
 * fees, a coupon code) plus a dropship flag, and lets Android components pass them to each other
 * as a Parcelable. Most accessors return fields as stored, but two do parsing:
 * getDropship_shipping_fees expands the packed per-seller fee string into SellerShippingfees
 * objects, and getCouponcode turns blank codes into null. writeToParcel and the Parcel constructor
 * must handle the eight fields in the same order.
 */
package mirilor.android.bean.cart.newcart;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ExtensionAttributes implements Parcelable {

    private String base_reward_currency_amount;
    private String cashondelivery_fee;
    private String dropship_cod_fees;
    private boolean dropship_enabled;
    private String dropship_shipping_fees;
    private String reward_currency_amount;
    private String reward_points_balance;
    private String couponcode; //折扣

    public ExtensionAttributes(String base_reward_currency_amount, String cashondelivery_fee, String dropship_cod_fees, boolean dropship_enabled, String dropship_shipping_fees, String reward_currency_amount, String reward_points_balance, String couponcode) {
        this.base_reward_currency_amount = base_reward_currency_amount;
        this.cashondelivery_fee = cashondelivery_fee;
        this.dropship_cod_fees = dropship_cod_fees;
        this.dropship_enabled = dropship_enabled;
        this.dropship_shipping_fees = dropship_shipping_fees;
        this.reward_currency_amount = reward_currency_amount;
        this.reward_points_balance = reward_points_balance;
        this.couponcode = couponcode;
    }
    public ExtensionAttributes() {
    }

    public String getBase_reward_currency_amount() {
        return base_reward_currency_amount;
    }

    public void setBase_reward_currency_amount(String base_reward_currency_amount) {
        this.base_reward_currency_amount = base_reward_currency_amount;
    }

    public String getCashondelivery_fee() {
        return cashondelivery_fee;
    }

    public void setCashondelivery_fee(String cashondelivery_fee) {
        this.cashondelivery_fee = cashondelivery_fee;
    }

    public String getDropship_cod_fees() {
        return dropship_cod_fees;
    }

    public void setDropship_cod_fees(String dropship_cod_fees) {
        this.dropship_cod_fees = dropship_cod_fees;
    }

    public boolean isDropship_enabled() {
        return dropship_enabled;
    }

    public void setDropship_enabled(boolean dropship_enabled) {
        this.dropship_enabled = dropship_enabled;
    }

    /**
     * Builds a new list on every call from the packed string: entries are separated by '|', and
     * each entry is split at '::' into seller name and fee. Example: "A::5|B::7" gives (A, 5) and
     * (B, 7), "A::5" alone gives one entry, and null gives an empty list. Each entry needs a '::'
     * because index 1 is always read.
     */
    public List<SellerShippingfees> getDropship_shipping_fees() {
        List<SellerShippingfees> shipping = new ArrayList<>();
        if (dropship_shipping_fees != null && dropship_shipping_fees.contains("|")) {
            // The pipe is escaped because split takes a regular expression, in which a bare |
            // would match the empty string.
            String[] value = dropship_shipping_fees.split("\\|");
            for (int i = 0; i < value.length; i++) {
                shipping.add(new SellerShippingfees(value[i].split("::")[0], value[i].split("::")[1]));
            }
        } else if (dropship_shipping_fees != null) {
            shipping.add(new SellerShippingfees(dropship_shipping_fees.split("::")[0], dropship_shipping_fees.split("::")[1]));
        }
        return shipping;
    }

    /**
     * Returns the packed string unparsed, for callers that need the raw form instead of the list.
     */
    public String getDropship_shipping_fees_originally() {
        return dropship_shipping_fees;
    }

    public void setDropship_shipping_fees(String dropship_shipping_fees) {
        this.dropship_shipping_fees = dropship_shipping_fees;
    }

    public String getReward_currency_amount() {
        return reward_currency_amount;
    }

    public void setReward_currency_amount(String reward_currency_amount) {
        this.reward_currency_amount = reward_currency_amount;
    }

    public String getReward_points_balance() {
        return reward_points_balance;
    }

    public void setReward_points_balance(String reward_points_balance) {
        this.reward_points_balance = reward_points_balance;
    }

    public String getCouponcode() {
        // Null, empty and the literal text "null" all come back as null, so callers only need one
        // null check to know whether a coupon is applied.
        return couponcode != null && couponcode.length() >= 1 && !"null".equals(couponcode) ? couponcode : null;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.base_reward_currency_amount);
        dest.writeString(this.cashondelivery_fee);
        dest.writeString(this.dropship_cod_fees);
        // The flag is stored as byte 1 or 0, and the Parcel constructor reads any non-zero byte as
        // true.
        dest.writeByte(this.dropship_enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.dropship_shipping_fees);
        dest.writeString(this.reward_currency_amount);
        dest.writeString(this.reward_points_balance);
        dest.writeString(this.couponcode);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; if either side is reordered,
     * every later field gets the wrong value.
     */
    protected ExtensionAttributes(Parcel in) {
        this.base_reward_currency_amount = in.readString();
        this.cashondelivery_fee = in.readString();
        this.dropship_cod_fees = in.readString();
        this.dropship_enabled = in.readByte() != 0;
        this.dropship_shipping_fees = in.readString();
        this.reward_currency_amount = in.readString();
        this.reward_points_balance = in.readString();
        this.couponcode = in.readString();
    }

    /**
     * The Parcelable contract needs this to rebuild single instances and typed arrays from a
     * Parcel.
     */
    public static final Creator<ExtensionAttributes> CREATOR = new Creator<ExtensionAttributes>() {
        @Override
        public ExtensionAttributes createFromParcel(Parcel source) {
            return new ExtensionAttributes(source);
        }

        @Override
        public ExtensionAttributes[] newArray(int size) {
            return new ExtensionAttributes[size];
        }
    };
}
