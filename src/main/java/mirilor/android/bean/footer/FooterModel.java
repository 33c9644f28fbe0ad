/*
 * Holds a name, an integer id and a sub-item flag, with setters, getters, a readable toString and
 * Parcelable support. writeToParcel and the Parcel constructor must keep the same order (string,
 * int, then one byte), so that an instance rebuilt through CREATOR matches the one written.
 */
package mirilor.android.bean.footer;

import android.os.Parcel;
import android.os.Parcelable;

public class FooterModel implements Parcelable{
    @Override
    public String toString() {
        return "FooterModel{" +
                "name='" + name + '\'' +
                ", id=" + id +
                ", has_sub_categories=" + has_sub_categories +
                '}';
    }
    private String name;
    private int id;
    private boolean has_sub_categories;

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setHas_sub_categories(boolean has_sub_categories) {
        this.has_sub_categories = has_sub_categories;
    }

    public boolean isHas_sub_categories() {
        return has_sub_categories;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public FooterModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeInt(id);
        // The flag travels as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(has_sub_categories ? (byte) 1 : (byte) 0);
    }

    /**
     * Being protected, it can be called by subclasses. It reads the fields in the order
     * writeToParcel wrote them.
     */
    protected FooterModel(Parcel in) {
        this.name = in.readString();
        this.id = in.readInt();
        this.has_sub_categories = in.readByte() != 0;
    }

    public static final Creator<FooterModel> CREATOR = new Creator<FooterModel>() {
        @Override
        public FooterModel createFromParcel(Parcel source) {
            return new FooterModel(source);
        }

        @Override
        public FooterModel[] newArray(int size) {
            return new FooterModel[size];
        }
    };
}
