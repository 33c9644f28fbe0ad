/*
 * Holds one bundle selection for transport through an Android Parcel: product id, name, option and
 * selection ids, type, position, default and change-quantity markers, and a quantity, all as
 * strings. Only getters are exposed, and fields are assigned only in the Parcel constructor. The
 * no-argument constructor leaves all of them null.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class BundelModel implements Parcelable {

    private String qty;

    private String product_id;

    private String name;

    private String option_id;

    private String selection_id;

    private String type;

    private String position;

    private String is_default;

    private String can_change_qty;

    public String getPosition() {
        return position;
    }

    public String getQty() {
        return qty;
    }

    public String getName() {
        return name;
    }

    public String getOptionId() {
        return option_id;
    }

    public String getProductId() {
        return product_id;
    }

    public String getSelectionId() {
        return selection_id;
    }

    /**
     * Returns the stored string as it is; no boolean conversion happens here, and the value may be
     * null.
     */
    public String isDefault() {
        return is_default;
    }

    public String isCanChangeQty() {
        return can_change_qty;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nine fields are written in a fixed order that the Parcel constructor reads in the same
     * order. A change to one side needs the same change to the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.product_id);
        dest.writeString(this.name);
        dest.writeString(this.option_id);
        dest.writeString(this.selection_id);
        dest.writeString(this.type);
        dest.writeString(this.position);
        dest.writeString(this.is_default);
        dest.writeString(this.can_change_qty);
        // qty is declared first but written last, and the Parcel constructor reads it last as
        // well.
        dest.writeString(this.qty);
    }

    public BundelModel() {
    }

    /**
     * Mirrors writeToParcel with nine readString calls in the same order.
     */
    protected BundelModel(Parcel in) {
        this.product_id = in.readString();
        this.name = in.readString();
        this.option_id = in.readString();
        this.selection_id = in.readString();
        this.type = in.readString();
        this.position = in.readString();
        this.is_default = in.readString();
        this.can_change_qty = in.readString();
        this.qty = in.readString();
    }

    /**
     * The platform looks up this public static field to rebuild BundelModel instances.
     */
    public static final Parcelable.Creator<BundelModel> CREATOR = new Parcelable.Creator<BundelModel>() {
        @Override
        public BundelModel createFromParcel(Parcel source) {
            return new BundelModel(source);
        }

        @Override
        public BundelModel[] newArray(int size) {
            return new BundelModel[size];
        }
    };
}
