/*
 * Represents one home-screen section as a type string, an integer position and a list of DataHome
 * items. The whole section, nested items included, can be flattened into a Parcel and rebuilt
 * through CREATOR. Writing and reading follow the same order: type, then position, then the list.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HomeModel implements Parcelable {
    private String type;
    private int position;
    private ArrayList<DataHome> data;

    public String getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }

    public ArrayList<DataHome> getData() {
        return data;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setData(ArrayList<DataHome> data) {
        this.data = data;
    }

    public HomeModel() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.position);
        // Each DataHome writes itself here, so its nested product and recently viewed lists travel
        // along with it.
        dest.writeTypedList(data);
    }

    protected HomeModel(Parcel in) {
        this.type = in.readString();
        this.position = in.readInt();
        // A data list written as null is rebuilt as null.
        this.data = in.createTypedArrayList(DataHome.CREATOR);
    }

    public static final Creator<HomeModel> CREATOR = new Creator<HomeModel>() {
        @Override
        public HomeModel createFromParcel(Parcel source) {
            return new HomeModel(source);
        }

        @Override
        public HomeModel[] newArray(int size) {
            return new HomeModel[size];
        }
    };

}
