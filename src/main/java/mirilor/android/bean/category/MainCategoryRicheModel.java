/*
 * Describes a category for display, with its name, id, position, three display flags and a list of
 * product details, and passes it through an Android Parcel. writeToParcel and the Parcel
 * constructor walk the same order: name, three flag bytes, id, position, then the typed product
 * list.
 */
package mirilor.android.bean.category;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.product.ProductDetailModel;

import java.util.ArrayList;

public class MainCategoryRicheModel implements Parcelable {
    private String name;
    /**
     * has_sub_categories, hot, show_more_button and position have no setters. Within this class
     * they change only through the Parcel constructor and otherwise keep false or 0.
     */
    private boolean has_sub_categories;
    private boolean hot;
    private boolean show_more_button;
    private int id;
    private int position;
    private ArrayList<ProductDetailModel> products;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setProducts(ArrayList<ProductDetailModel> products) {
        this.products = products;
    }

    public ArrayList<ProductDetailModel> getProducts() {
        return products;
    }

    public String getName() {
        return name;
    }

    public boolean isHas_sub_categories() {
        return has_sub_categories;
    }

    public boolean isHot() {
        return hot;
    }

    public boolean isShow_more_button() {
        return show_more_button;
    }

    public int getId() {
        return id;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Leaves name and products null and every flag and number at false or 0.
     */
    public MainCategoryRicheModel() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeByte(this.has_sub_categories ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.show_more_button ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.position);
        // writeTypedList writes -1 for a null list, and createTypedArrayList in the constructor
        // below turns that back into null rather than an empty list.
        dest.writeTypedList(this.products);
    }

    protected MainCategoryRicheModel(Parcel in) {
        this.name = in.readString();
        this.has_sub_categories = in.readByte() != 0;
        this.hot = in.readByte() != 0;
        this.show_more_button = in.readByte() != 0;
        this.id = in.readInt();
        this.position = in.readInt();
        this.products = in.createTypedArrayList(ProductDetailModel.CREATOR);
    }

    public static final Parcelable.Creator<MainCategoryRicheModel> CREATOR = new Parcelable.Creator<MainCategoryRicheModel>() {
        @Override
        public MainCategoryRicheModel createFromParcel(Parcel source) {
            return new MainCategoryRicheModel(source);
        }

        @Override
        public MainCategoryRicheModel[] newArray(int size) {
            return new MainCategoryRicheModel[size];
        }
    };
}
