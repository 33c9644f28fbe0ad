/*
 * Holds one selectable attribute value for transport through an Android Parcel: an id, a label, a
 * quantity and a remind flag, all kept as strings. The protected Parcel constructor, reached
 * through CREATOR, restores the four strings that writeToParcel stores.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class AttributeValueModel implements Parcelable {

    /**
     * Kept as a string rather than a boolean, so the value is stored and parceled unchanged, and
     * null stays null.
     */
    private String is_remind;

    private String attribute_value_id;

    private String attribute_value_label;

    private String attribute_value_qty;

    public String getIs_remind() {
        return is_remind;
    }

    public void setIs_remind(String is_remind) {
        this.is_remind = is_remind;
    }

    public String getAttribute_value_id() {
        return attribute_value_id;
    }

    public void setAttribute_value_id(String attribute_value_id) {
        this.attribute_value_id = attribute_value_id;
    }

    public String getAttribute_value_label() {
        return attribute_value_label;
    }

    public void setAttribute_value_label(String attribute_value_label) {
        this.attribute_value_label = attribute_value_label;
    }

    public String getAttribute_value_qty() {
        return attribute_value_qty;
    }

    public void setAttribute_value_qty(String attribute_value_qty) {
        this.attribute_value_qty = attribute_value_qty;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Id, label, qty and remind flag are written in this order, and the Parcel constructor reads them in the
     * same order. Change both together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.attribute_value_id);
        dest.writeString(this.attribute_value_label);
        dest.writeString(this.attribute_value_qty);
        dest.writeString(this.is_remind);
    }

    /**
     * Leaves all four fields null until the setters fill them.
     */
    public AttributeValueModel() {
    }

    /**
     * Reads in write order, which differs from declaration order: is_remind is declared first but
     * comes last in the Parcel.
     */
    protected AttributeValueModel(Parcel in) {
        this.attribute_value_id = in.readString();
        this.attribute_value_label = in.readString();
        this.attribute_value_qty = in.readString();
        this.is_remind = in.readString();
    }

    /**
     * Also serves the lists that ConfigurableAttributesModel writes with writeList, which find
     * this CREATOR through the class loader that class passes.
     */
    public static final Parcelable.Creator<AttributeValueModel> CREATOR = new Parcelable.Creator<AttributeValueModel>() {
        @Override
        public AttributeValueModel createFromParcel(Parcel source) {
            return new AttributeValueModel(source);
        }

        @Override
        public AttributeValueModel[] newArray(int size) {
            return new AttributeValueModel[size];
        }
    };
}
