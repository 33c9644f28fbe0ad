/*
 * Holds one page of an order listing for transport through an Android Parcel: the current page,
 * page count and total count as strings, plus the orders on that page. writeToParcel writes the
 * three strings and then the order list. The Parcel constructor reads them back in the same order
 * and rebuilds each order with OrderDataListModel.CREATOR.
 */
package mirilor.android.bean.order.list;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderListModel implements Parcelable {

    private String current_page;

    private String nb_page;

    private String total_count;

    private ArrayList<OrderDataListModel> items;

    public String getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(String current_page) {
        this.current_page = current_page;
    }

    public String getNb_page() {
        return nb_page;
    }

    public void setNb_page(String nb_page) {
        this.nb_page = nb_page;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }

    public ArrayList<OrderDataListModel> getItems() {
        return items;
    }

    public void setItems(ArrayList<OrderDataListModel> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.current_page);
        dest.writeString(this.nb_page);
        dest.writeString(this.total_count);
        // Each order is written with its own writeToParcel, so a change to OrderDataListModel's
        // parcel layout carries through here; a null list reads back as null.
        dest.writeTypedList(this.items);
    }

    public OrderListModel() {
    }

    protected OrderListModel(Parcel in) {
        this.current_page = in.readString();
        this.nb_page = in.readString();
        this.total_count = in.readString();
        this.items = in.createTypedArrayList(OrderDataListModel.CREATOR);
    }

    /**
     * The platform looks up this public static field to rebuild OrderListModel instances.
     */
    public static final Creator<OrderListModel> CREATOR = new Creator<OrderListModel>() {
        @Override
        public OrderListModel createFromParcel(Parcel source) {
            return new OrderListModel(source);
        }

        @Override
        public OrderListModel[] newArray(int size) {
            return new OrderListModel[size];
        }
    };
}
