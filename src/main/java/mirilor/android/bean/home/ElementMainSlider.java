/*
 * Describes one slide: the picture to show, plus the link type and id that say what a tap opens.
 * All three are strings filled from a response, read through getters, and parcelled in the order
 * image, link type, link id.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slide of a slider. linkType is "category" or "product", and linkId the id it opens.
 */
public class ElementMainSlider implements Parcelable {

    private String image;
    private String linkType;
    private String linkId;

    public String getImage() {
        return image;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkId() {
        return linkId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.image);
        dest.writeString(this.linkType);
        dest.writeString(this.linkId);
    }

    /**
     * Must read the three strings in the order writeToParcel wrote them. Swapping two would
     * silently exchange, say, linkType and linkId, because both are strings and no error is
     * raised.
     */
    protected ElementMainSlider(Parcel in) {
        this.image = in.readString();
        this.linkType = in.readString();
        this.linkId = in.readString();
    }

    public static final Creator<ElementMainSlider> CREATOR = new Creator<ElementMainSlider>() {
        @Override
        public ElementMainSlider createFromParcel(Parcel source) {
            return new ElementMainSlider(source);
        }

        @Override
        public ElementMainSlider[] newArray(int size) {
            return new ElementMainSlider[size];
        }
    };
}
