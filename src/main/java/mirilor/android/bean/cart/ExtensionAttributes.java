/*
 * Holds extra cart attributes: a cash-on-delivery fee, reward, coupon and customs strings, a
 * dropship flag and two per-entry fee strings. The fee strings are stored as "A::x|B::y" text and
 * parsed on every read into new SellerShippingfees lists. CartResponse carries an instance as a
 * nested parcelable. writeToParcel and the Parcel constructor keep the same field order and choose
 * the boolean encoding by API level.
 */
package mirilor.android.bean.cart;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.cart.newcart.SellerShippingfees;

import java.util.ArrayList;
import java.util.List;

public class ExtensionAttributes implements Parcelable {
    private String cashondelivery_fee;
    private String reward_points_balance;
    private String reward_currency_amount;
    private String base_reward_currency_amount;
    private String couponcode;
    private String customs_clearance;
    private boolean dropship_enabled;
    private String dropship_shipping_fees;
    private String dropship_cod_fees;

    public String getCashondelivery_fee() {
        return cashondelivery_fee;
    }

    public void setCashondelivery_fee(String cashondelivery_fee) {
        this.cashondelivery_fee = cashondelivery_fee;
    }

    public String getReward_points_balance() {
        return reward_points_balance;
    }

    public void setReward_points_balance(String reward_points_balance) {
        this.reward_points_balance = reward_points_balance;
    }

    public String getReward_currency_amount() {
        return reward_currency_amount;
    }

    public void setReward_currency_amount(String reward_currency_amount) {
        this.reward_currency_amount = reward_currency_amount;
    }

    public String getBase_reward_currency_amount() {
        return base_reward_currency_amount;
    }

    public void setBase_reward_currency_amount(String base_reward_currency_amount) {
        this.base_reward_currency_amount = base_reward_currency_amount;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public void setCouponcode(String couponcode) {
        this.couponcode = couponcode;
    }

    public String getCustoms_clearance() {
        return customs_clearance;
    }

    public void setCustoms_clearance(String customs_clearance) {
        this.customs_clearance = customs_clearance;
    }

    public boolean isDropship_enabled() {
        return dropship_enabled;
    }

    public void setDropship_enabled(boolean dropship_enabled) {
        this.dropship_enabled = dropship_enabled;
    }

    /**
     * Returns a new list on each call. The text is split on "|" and then each entry on "::", with
     * the first and second parts going to the SellerShippingfees constructor. For example,
     * "A::10|B::5" gives (A,10) and (B,5), a value without "|" such as "A::10" gives one entry,
     * and null gives an empty list. Unlike the CartResponse parsers, no entry is skipped. Every
     * entry must have the form part::part, because index 1 is read without a length check and
     * other input throws ArrayIndexOutOfBoundsException.
     */
    public List<SellerShippingfees> getDropship_shipping_fees() {
        List<SellerShippingfees> list = new ArrayList<>();

        if(dropship_shipping_fees != null && dropship_shipping_fees.contains("|")){
            String [] sellers =dropship_shipping_fees.split("\\|");

            for (int i = 0; i < sellers.length; i++) {
                list.add(new SellerShippingfees(sellers[i].split("::")[0],sellers[i].split("::")[1]));
            }
        } else if(dropship_shipping_fees != null){
            list.add(new SellerShippingfees(dropship_shipping_fees.split("::")[0],dropship_shipping_fees.split("::")[1]));
        }
        return list;
    }

    /**
     * Stores the raw text. The getter above parses it on each read, so setter and getter use
     * different types.
     */
    public void setDropship_shipping_fees(String dropship_shipping_fees) {
        this.dropship_shipping_fees = dropship_shipping_fees;
    }

    public void setDropship_cod_fees(String dropship_cod_fees) {
        this.dropship_cod_fees = dropship_cod_fees;
    }

    /**
     * Parses dropship_cod_fees with the same splitting rules and the same part::part requirement
     * as getDropship_shipping_fees.
     */
    public List<SellerShippingfees> getDropship_cod_fees() {
        List<SellerShippingfees> list = new ArrayList<>();

        if(dropship_cod_fees != null && dropship_cod_fees.contains("|")){
            String [] sellers =dropship_cod_fees.split("\\|");

            for (int i = 0; i < sellers.length; i++) {
                list.add(new SellerShippingfees(sellers[i].split("::")[0],sellers[i].split("::")[1]));
            }
        } else if(dropship_cod_fees != null){
            list.add(new SellerShippingfees(dropship_cod_fees.split("::")[0],dropship_cod_fees.split("::")[1]));
        }
        return list;
    }


    /**
     * Sets all nine fields directly.
     */
    public ExtensionAttributes(String cashondelivery_fee, String reward_points_balance, String reward_currency_amount, String base_reward_currency_amount, String couponcode, String customs_clearance, boolean dropship_enabled, String dropship_shipping_fees, String dropship_cod_fees) {
        this.cashondelivery_fee = cashondelivery_fee;
        this.reward_points_balance = reward_points_balance;
        this.reward_currency_amount = reward_currency_amount;
        this.base_reward_currency_amount = base_reward_currency_amount;
        this.couponcode = couponcode;
        this.customs_clearance = customs_clearance;
        this.dropship_enabled = dropship_enabled;
        this.dropship_shipping_fees = dropship_shipping_fees;
        this.dropship_cod_fees = dropship_cod_fees;
    }

    /**
     * Leaves every string null and dropship_enabled false. CartResponse.getExtension_attributes
     * creates exactly this empty state when no attributes were parsed.
     */
    public ExtensionAttributes() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // The order of writes must match the reads in the Parcel constructor below. A change on
        // only one side shifts every later value.
        dest.writeString(this.cashondelivery_fee);
        dest.writeString(this.reward_points_balance);
        dest.writeString(this.reward_currency_amount);
        dest.writeString(this.base_reward_currency_amount);
        dest.writeString(this.couponcode);
        dest.writeString(this.customs_clearance);
        // Parcel.writeBoolean exists only from API 29. Below that, the flag is written as an int,
        // the same layout writeBoolean uses.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            dest.writeBoolean(this.dropship_enabled);
        } else {
            dest.writeInt(this.dropship_enabled ? 1 : 0);
        }
        dest.writeString(this.dropship_shipping_fees);
        dest.writeString(this.dropship_cod_fees);
    }

    protected ExtensionAttributes(android.os.Parcel in) {
        this.cashondelivery_fee = in.readString();
        this.reward_points_balance = in.readString();
        this.reward_currency_amount = in.readString();
        this.base_reward_currency_amount = in.readString();
        this.couponcode = in.readString();
        this.customs_clearance = in.readString();
        // The flag is read under the same API-level check used when writing, so each branch reads
        // back what the matching branch wrote.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            this.dropship_enabled = in.readBoolean();
        } else {
            this.dropship_enabled = in.readInt() != 0;
        }
        this.dropship_shipping_fees = in.readString();
        this.dropship_cod_fees = in.readString();
    }

    /**
     * readParcelable in CartResponse finds this field by its name to rebuild the nested attributes
     * through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ExtensionAttributes> CREATOR = new Parcelable.Creator<ExtensionAttributes>() {
        @Override
        public ExtensionAttributes createFromParcel(android.os.Parcel source) {
            return new ExtensionAttributes(source);
        }

        @Override
        public ExtensionAttributes[] newArray(int size) {
            return new ExtensionAttributes[size];
        }
    };
}
