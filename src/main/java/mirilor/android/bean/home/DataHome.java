/*
 * Describes one item inside a home-screen section: a name and id, three nullable Boolean flags,
 * several display and link strings, and two nested lists of product details and recently viewed
 * entries. It is Parcelable so that HomeModel can carry a list of these items through a Parcel.
 * The Parcel constructor and writeToParcel must stay in the same field order. Several fields have
 * no setter in this class, so within this code only the Parcel constructor assigns them.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.product.ProductDetailModel;

import java.util.ArrayList;

public class DataHome implements Parcelable {
    private String name;
    private int id;
    /**
     * Boxed Booleans let a missing value stay null, distinct from false. writeValue and readValue
     * below keep that null across a Parcel round trip.
     */
    private Boolean has_sub_categories;
    /**
     * Starts as false for both public constructors. The Parcel constructor overwrites it with
     * whatever value was written.
     */
    private Boolean hot = false;
    private Boolean show_more_button;
    private String image;
    private String title;
    private String linkType;
    private String linkId;
    private String sku;
    private String product_id;
    private String thumbnail;
    private ArrayList<ProductDetailModel> products;
    private ArrayList<RecentlyViewModel> content;

    public DataHome() {

    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Sets only name and id. Every other field stays null, except hot, which stays false.
     */
    public DataHome(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    protected DataHome(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        // readValue returns Object, so each flag is cast back to Boolean. A written null reads
        // back as null.
        this.has_sub_categories = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.hot = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.show_more_button = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.image = in.readString();
        this.title = in.readString();
        this.linkType = in.readString();
        this.linkId = in.readString();
        this.sku = in.readString();
        this.product_id = in.readString();
        this.thumbnail = in.readString();
        // createTypedArrayList builds each element with the given CREATOR, matching writeTypedList
        // below. A list written as null comes back as null, not empty.
        this.products = in.createTypedArrayList(ProductDetailModel.CREATOR);
        this.content= in.createTypedArrayList(RecentlyViewModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeInt(this.id);
        dest.writeValue(this.has_sub_categories);
        dest.writeValue(this.hot);
        dest.writeValue(this.show_more_button);
        dest.writeString(this.image);
        dest.writeString(this.title);
        dest.writeString(this.linkType);
        dest.writeString(this.linkId);
        dest.writeString(this.sku);
        dest.writeString(this.product_id);
        dest.writeString(this.thumbnail);
        // writeTypedList writes no class names, only each element's own data. The reader must
        // therefore know the element type, which is why the constructor names
        // ProductDetailModel.CREATOR and RecentlyViewModel.CREATOR.
        dest.writeTypedList(products);
        dest.writeTypedList(content);
    }

    public static final Creator<DataHome> CREATOR = new Creator<DataHome>() {
        @Override
        public DataHome createFromParcel(Parcel in) {
            return new DataHome(in);
        }

        @Override
        public DataHome[] newArray(int size) {
            return new DataHome[size];
        }
    };

    public ArrayList<RecentlyViewModel> getContent() {
        return content;
    }

    public void setContent(ArrayList<RecentlyViewModel> content) {
        this.content = content;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public Boolean getHas_sub_categories() {
        return has_sub_categories;
    }

    public Boolean getHot() {
        return hot;
    }

    public Boolean getShow_more_button() {
        return show_more_button;
    }

    public String getImage() {
        return image;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getSku() {
        return sku;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ArrayList<ProductDetailModel> getProducts() {
        return products;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProducts(ArrayList<ProductDetailModel> products) {
        this.products = products;
    }

    /**
     * Includes both nested lists, so its output depends on the toString of ProductDetailModel and
     * RecentlyViewModel.
     */
    @Override
    public String toString() {
        return "DataHome{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", has_sub_categories=" + has_sub_categories +
                ", hot=" + hot +
                ", show_more_button=" + show_more_button +
                ", image='" + image + '\'' +
                ", title='" + title + '\'' +
                ", linkType='" + linkType + '\'' +
                ", linkId='" + linkId + '\'' +
                ", sku='" + sku + '\'' +
                ", product_id='" + product_id + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", products=" + products +
                ", content=" + content +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
