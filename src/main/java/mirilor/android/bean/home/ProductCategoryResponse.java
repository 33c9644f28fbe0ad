/*
 * Represents one page of a product category listing: the current page number, the page count, the
 * total count and the products on this page. Apart from the Parcel constructor, no code here
 * assigns these fields, and getItems never hands out null.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.product.ProductDetailModel;

import java.util.ArrayList;

public class ProductCategoryResponse implements Parcelable {

    /**
     * The fields are package-private with no setters.
     */
    int current_page;

    int nb_page;

    int total_count;

    ArrayList<ProductDetailModel> item;

    public ProductCategoryResponse() {

    }
    protected ProductCategoryResponse(Parcel in) {
        this.current_page = in.readInt();
        this.nb_page = in.readInt();
        this.total_count = in.readInt();
        // readList fills an existing list, so one is created first. After unparceling, item is
        // never null.
        this.item = new ArrayList<>();
        // The class loader is used to resolve the class names that writeList stored with each
        // element.
        in.readList(this.item, ProductItemModel.class.getClassLoader());
    }

    public static final Creator<ProductCategoryResponse> CREATOR = new Creator<ProductCategoryResponse>() {
        @Override
        public ProductCategoryResponse createFromParcel(Parcel in) {
            return new ProductCategoryResponse(in);
        }

        @Override
        public ProductCategoryResponse[] newArray(int size) {
            return new ProductCategoryResponse[size];
        }
    };

    /**
     * When item is null, a new empty list is returned on every call. Adding to that list does not
     * store anything in this object.
     */
    public ArrayList<ProductDetailModel> getItems() {
        return item == null ? new ArrayList<>() : item;
    }

    public int getCurrentPage() {
        return current_page;
    }

    public int getNbPage() {
        return nb_page;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.current_page);
        dest.writeInt(this.nb_page);
        dest.writeInt(this.total_count);
        // writeList records each element with its type tag, which readList in the Parcel
        // constructor relies on.
        dest.writeList(this.item);
    }

    public int getTotal_count() {
        return total_count;
    }

    /**
     * Prints only the item list; the page counters are left out.
     */
    @Override
    public String toString() {
        return "ProductCategoryResponse{" +
                "item=" + item +
                '}';
    }
}
