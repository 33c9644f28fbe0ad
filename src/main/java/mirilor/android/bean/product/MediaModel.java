/*
 * Wraps one media address and compares and hashes by that address alone, so two objects with the
 * same address match in lists and collapse in sets. It travels as a Parcelable whose only written
 * value is the address.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A picture or video of a product, by address. Two are equal when their addresses are.
 */
public class MediaModel implements Parcelable {

    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MediaModel)) return false;
        MediaModel that = (MediaModel) o;
        // Two null addresses count as equal, but a null and a non-null address do not.
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // A null address hashes to 0, which matches equals so that equal objects always share a
        // hash.
        return url != null ? url.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
    }

    protected MediaModel(Parcel in) {
        this.url = in.readString();
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel source) {
            return new MediaModel(source);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
