/*
 * Holds a named criterion and its list of string choices, and carries both through an Android
 * Parcel. writeToParcel writes the name and then the string list, and the Parcel constructor reads
 * them back in that order.
 */
package mirilor.android.bean.product;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class CriterionModel implements Parcelable {

    String name;
    ArrayList<String> choices;

    public CriterionModel(){

     }

    protected CriterionModel(Parcel in) {
        name = in.readString();
        // createStringArrayList returns a new list, or null if a null list was written.
        choices = in.createStringArrayList();
    }

    public static final Creator<CriterionModel> CREATOR = new Creator<CriterionModel>() {
        @Override
        public CriterionModel createFromParcel(Parcel in) {
            return new CriterionModel(in);
        }

        @Override
        public CriterionModel[] newArray(int size) {
            return new CriterionModel[size];
        }
    };

    public ArrayList<String> getChoices() {
        return choices;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeStringList(choices);
    }
}
