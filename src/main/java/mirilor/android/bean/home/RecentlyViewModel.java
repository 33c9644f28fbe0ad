/*
 * Holds one product entry (thumbnail, stock flag, id, sku, name, new and old price, currency,
 * manufacturer, configurable string, attribute and bundle lists, quantity) and makes it Parcelable
 * so it can travel inside an Android Parcel. writeToParcel and the protected Parcel constructor
 * must write and read the same fields in exactly the same order. The static CREATOR sends every
 * Parcel read to that constructor. Otherwise the object is built with the empty constructor and
 * filled through plain setters.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.ConfigurableAttributesModel;

import java.util.ArrayList;

public class RecentlyViewModel implements Parcelable {


    private String thumbnail;
    /**
     * Boxed Boolean that starts as true, so a new object counts as in stock until set otherwise;
     * it can also hold null.
     */
    private Boolean is_in_stock = true;
    private  int id ;
    private String sku ;
    private String name ;
    private float newPrice ;
    private float oldPrice ;
    private String current_currency ;
    private String manufacturer;

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Declared here but written last to the parcel, after the bundle list; the parcel order comes
     * from writeToParcel, not from where fields are declared.
     */
    private int quantity  ;
    private String configurable ;

    public ArrayList<ConfigurableAttributesModel> getConfigurable_attributes() {
        return configurable_attributes;
    }

    public void setConfigurable_attributes(ArrayList<ConfigurableAttributesModel> configurable_attributes) {
        this.configurable_attributes = configurable_attributes;
    }

    private ArrayList<ConfigurableAttributesModel> configurable_attributes ;

    public ArrayList<BundelModel> getBundle() {
        return bundle;
    }

    public void setBundle(ArrayList<BundelModel> bundle) {
        this.bundle = bundle;
    }

    private ArrayList<BundelModel> bundle ;

    public RecentlyViewModel() {

    }


    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public Boolean getIs_in_stock() {
        return is_in_stock;
    }

    public void setIs_in_stock(Boolean is_in_stock) {
        this.is_in_stock = is_in_stock;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public void setNewPrice(float newPrice) {
        this.newPrice = newPrice;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public void setOldPrice(float oldPrice) {
        this.oldPrice = oldPrice;
    }

    public String getCurrent_currency() {
        return current_currency;
    }

    public void setCurrent_currency(String current_currency) {
        this.current_currency = current_currency;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public String getConfigurable() {
        return configurable;
    }

    public void setConfigurable(String configurable) {
        this.configurable = configurable;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order below must match the Parcel constructor field for field. For example,
        // swapping newPrice and oldPrice in only one of them would quietly exchange the two
        // prices, because both are floats and nothing checks them.
        dest.writeString(this.thumbnail);
        // writeValue is used instead of a primitive write because the field is a boxed Boolean
        // that may be null.
        dest.writeValue(this.is_in_stock);
        dest.writeInt(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.name);
        dest.writeFloat(this.newPrice);
        dest.writeFloat(this.oldPrice);
        dest.writeString(this.current_currency);
        dest.writeString(this.manufacturer);
        dest.writeString(this.configurable);
        // Both lists are written element by element through the Parcel value mechanism, so their
        // elements must be types a Parcel can write.
        dest.writeList(this.configurable_attributes);
        dest.writeList(this.bundle);
        dest.writeInt(this.quantity);
    }


    protected RecentlyViewModel(Parcel in) {
        this.thumbnail = in.readString();
        // Mirrors writeValue above; the result is cast back to Boolean and may be null.
        this.is_in_stock = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.id = in.readInt();
        this.sku = in.readString();
        this.name = in.readString();
        this.newPrice = in.readFloat();
        this.oldPrice = in.readFloat();
        this.current_currency = in.readString();
        this.manufacturer = in.readString();
        this.configurable = in.readString();
        // readList fills an existing list rather than creating one, so each list is allocated just
        // before its read. After unparceling, both list fields are therefore non-null.
        this.configurable_attributes = new ArrayList<>();
        in.readList(this.configurable_attributes, ConfigurableAttributesModel.class.getClassLoader());
        this.bundle = new ArrayList<>();
        in.readList(this.bundle, BundelModel.class.getClassLoader());
        this.quantity = in.readInt();
    }


    @Override
    public int describeContents() {
        // 0 means no special contents such as file descriptors are flagged.
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR. newArray returns an array of the given size whose
     * slots are all null.
     */
    public static final Creator<RecentlyViewModel> CREATOR = new Creator<RecentlyViewModel>() {
        @Override
        public RecentlyViewModel createFromParcel(Parcel source) {
            return new RecentlyViewModel(source);
        }

        @Override
        public RecentlyViewModel[] newArray(int size) {
            return new RecentlyViewModel[size];
        }
    };
}
