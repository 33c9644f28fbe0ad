/*
 * Describes one selectable web site by thumbnail, code and name, plus an isSelected flag kept with
 * the data, and carries all four across Android components as a Parcelable.
 */
package mirilor.android.bean.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class WebSite implements Parcelable{
    private String thumbnail;
    private String code;
    private String name;

    @Override
    public int describeContents() {
        return 0;
    }

    public WebSite(){

    }

    /**
     * Starts false, so a WebSite built with the no-arg constructor stays unselected until
     * setSelected is called.
     */
    private boolean isSelected = false;

    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.thumbnail);
        dest.writeString(this.code);
        dest.writeString(this.name);
        // The flag is written as one byte after the three strings, 1 for true and 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    protected WebSite(Parcel in) {
        this.thumbnail = in.readString();
        this.code = in.readString();
        this.name = in.readString();
        // Any nonzero byte reads back as true, and this read must stay last to match the write
        // order.
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<WebSite> CREATOR = new Parcelable.Creator<WebSite>() {
        @Override
        public WebSite createFromParcel(Parcel source) {
            return new WebSite(source);
        }

        @Override
        public WebSite[] newArray(int size) {
            return new WebSite[size];
        }
    };
}
