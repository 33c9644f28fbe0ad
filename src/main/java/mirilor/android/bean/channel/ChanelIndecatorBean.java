/*
 * Holds one selectable date entry for a channel's date indicator and carries it across Android
 * Parcel boundaries, writing and reading the flag, date and day in one fixed order.
 */
package mirilor.android.bean.channel;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道的标题时间bean
 */

public class ChanelIndecatorBean implements Parcelable {
    private boolean isChecked;
    private String date;
    private String day;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public ChanelIndecatorBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag travels as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
        dest.writeString(this.date);
        dest.writeString(this.day);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, so reordering either side
     * garbles the other; any nonzero byte reads back as checked.
     */
    protected ChanelIndecatorBean(Parcel in) {
        this.isChecked = in.readByte() != 0;
        this.date = in.readString();
        this.day = in.readString();
    }

    public static final Parcelable.Creator<ChanelIndecatorBean> CREATOR = new Parcelable.Creator<ChanelIndecatorBean>() {
        public ChanelIndecatorBean createFromParcel(Parcel source) {
            return new ChanelIndecatorBean(source);
        }

        public ChanelIndecatorBean[] newArray(int size) {
            return new ChanelIndecatorBean[size];
        }
    };
}
