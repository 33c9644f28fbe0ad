/*
 * Extends the product item model with an ordered quantity, appended after everything the parent
 * parcels. writeToParcel calls the parent first and then writes qty_ordered, and the Parcel
 * constructor calls super(in) before reading it. The two must keep this order.
 */
package mirilor.android.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.home.ProductItemModel;

public class ProductOrderedItemModel extends ProductItemModel {

    private int qty_ordered ;

    public ProductOrderedItemModel() {
    }

    public int getQty_ordered() {
        return qty_ordered;
    }

    protected ProductOrderedItemModel(Parcel in) {
        super(in);
        qty_ordered = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(qty_ordered);
    }

    /**
     * Shows only qty_ordered, none of the inherited fields.
     */
    @Override
    public String toString() {
        return "ProductOrderedItemModel{" +
                "qty_ordered=" + qty_ordered +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * OrderItemModel rebuilds its products with this CREATOR, so they come back as this subtype
     * together with their quantity.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ProductOrderedItemModel> CREATOR = new Parcelable.Creator<ProductOrderedItemModel>() {
        @Override
        public ProductOrderedItemModel createFromParcel(Parcel in) {
            return new ProductOrderedItemModel(in);
        }

        @Override
        public ProductOrderedItemModel[] newArray(int size) {
            return new ProductOrderedItemModel[size];
        }
    };


}
