/*
 * Models one node of a menu tree, with a name, a type, an entity id, a sub-category flag, a
 * checked state and child nodes of the same type. The whole subtree parcels recursively, since
 * writeTypedList calls writeToParcel on each child and the Parcel constructor rebuilds each child
 * through CREATOR.
 */
package mirilor.android.bean.menu;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MenuItemModel implements Parcelable {

    String name;
    String type;
    String entityId;
    boolean has_sub_categories;
    /**
     * Starts false but is parcelled, so a state set with setChecked survives a trip through a
     * Parcel.
     */
    boolean checked  = false;

    public boolean isHas_sub_categories() {
        return has_sub_categories;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    ArrayList<MenuItemModel>  children;

    public MenuItemModel() {
    }

    protected MenuItemModel(Parcel in) {
        name = in.readString();
        type = in.readString();
        entityId = in.readString();
        // Children are rebuilt through this class's own CREATOR, at any depth. A null list written
        // by writeTypedList reads back as null, not as an empty list.
        children = in.createTypedArrayList(MenuItemModel.CREATOR);
        has_sub_categories = in.readByte() != 0;
        checked = in.readByte() != 0;
    }

    public MenuItemModel(String name) {
        this.name = name;
    }

    public String getEntityId() {
        return entityId;
    }

    public String getName() {
        return name;
    }


    public String getType() {
        return type;
    }

    public ArrayList<MenuItemModel> getChildren() {
        return children;
    }

    public static final Creator<MenuItemModel> CREATOR = new Creator<MenuItemModel>() {
        @Override
        public MenuItemModel createFromParcel(Parcel in) {
            return new MenuItemModel(in);
        }

        @Override
        public MenuItemModel[] newArray(int size) {
            return new MenuItemModel[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(type);
        dest.writeString(entityId);
        dest.writeTypedList(children);
        dest.writeByte((byte) (has_sub_categories ? 1 : 0));
        dest.writeByte((byte) (checked ? 1 : 0));
    }
}
