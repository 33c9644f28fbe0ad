/*
 * Wraps a list of MenuItemModel and makes it Parcelable, so the list can be written to a Parcel
 * and rebuilt later through CREATOR.
 */
package mirilor.android.event;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.menu.MenuItemModel;

import java.util.ArrayList;

public class MenuResponseReadyEvent implements Parcelable {
    ArrayList<MenuItemModel> menuItems;

    public MenuResponseReadyEvent(ArrayList<MenuItemModel> menuItems) {
        this.menuItems = menuItems;
    }

    public ArrayList<MenuItemModel> getMenuItems() {
        return menuItems;
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the typed list, so the Parcel constructor must read back exactly one typed
        // list with MenuItemModel.CREATOR to stay in step.
        dest.writeTypedList(menuItems);
    }

    public static final Parcelable.Creator<MenuResponseReadyEvent> CREATOR = new Parcelable.Creator<MenuResponseReadyEvent>() {
        @Override
        public MenuResponseReadyEvent createFromParcel(Parcel in) {
            return new MenuResponseReadyEvent(in);
        }

        @Override
        public MenuResponseReadyEvent[] newArray(int size) {
            return new MenuResponseReadyEvent[size];
        }
    };

    /**
     * Reached from CREATOR.createFromParcel; this single read mirrors the single write in
     * writeToParcel, and any new field needs matching changes in both places.
     */
    protected MenuResponseReadyEvent(Parcel in) {
        this.menuItems = in.createTypedArrayList(MenuItemModel.CREATOR);
    }
}
