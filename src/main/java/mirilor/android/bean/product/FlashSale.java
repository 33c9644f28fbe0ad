/*
 * Holds a product's flash-sale price, start and end text and a remaining time, and lets Android
 * pass it between components inside a Parcel. writeToParcel and the Parcel constructor handle the
 * four fields in the same order (price, start, end, remain_time), and CREATOR rebuilds instances
 * through that constructor.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

public class FlashSale implements Parcelable {
    private String price;
    private String start;
    private String end;
    /**
     * Boxed, so it can be null when no remaining time was set; callers that unbox it must check
     * for null first.
     */
    private Long remain_time;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public Long getRemain_time() {
        return remain_time;
    }

    public void setRemain_time(Long remain_time) {
        this.remain_time = remain_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.price);
        dest.writeString(this.start);
        dest.writeString(this.end);
        // writeValue keeps the boxed Long, so an unset remain_time stays null after parceling.
        dest.writeValue(this.remain_time);
    }

    public FlashSale() {
    }


    /**
     * Reads must follow writeToParcel's order exactly; reordering either side shifts every later
     * field onto the wrong value.
     */
    protected FlashSale(Parcel in) {
        this.price = in.readString();
        this.start = in.readString();
        this.end = in.readString();
        this.remain_time = (Long) in.readValue(Long.class.getClassLoader());
    }

    public static final Parcelable.Creator<FlashSale> CREATOR = new Parcelable.Creator<FlashSale>() {
        @Override
        public FlashSale createFromParcel(Parcel source) {
            return new FlashSale(source);
        }

        @Override
        public FlashSale[] newArray(int size) {
            return new FlashSale[size];
        }
    };
}
