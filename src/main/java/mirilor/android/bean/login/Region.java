/*
 * Models a region as an int id, a code and a name. Equality and hashing are based on the id alone.
 * It is Parcelable in the order id, code, name.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A region (state) of a country. Two regions are equal when their ids are; the spinner shows
 * the name.
 */
public class Region implements Parcelable {

    private int id;
    private String code;
    private String name;

    /**
     * Builds a key with only the id set, which is enough for equals, indexOf or a hash lookup
     * against full regions. For example, a list holding new Region(5, "AB", "Alpha") returns its
     * index for new Region(5). The name stays null, so toString on the key also returns null.
     */
    public Region(int id) {
        this.id = id;
    }

    public Region(int id, String code, String name) {
        this.id = id;
        this.code = code;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Region)) return false;
        // code and name are ignored, so two regions with id 3 but different names are equal.
        return id == ((Region) o).id;
    }

    @Override
    public int hashCode() {
        // The id itself is the hash, which keeps hashing consistent with equals.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected Region(Parcel in) {
        this.id = in.readInt();
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel source) {
            return new Region(source);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
