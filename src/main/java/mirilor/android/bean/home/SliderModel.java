/*
 * Carries one slider: its target, target id, position and a list of ElementMainSlider elements.
 * There are no setters, so a slider's values come either from the Parcel constructor or stay at
 * their defaults. writeToParcel and the private Parcel constructor handle the four fields in the
 * same order, and CREATOR exposes that constructor. toString prints all four fields, including the
 * element list.
 */
package mirilor.android.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SliderModel  implements Parcelable {
    private String target;
    private ArrayList<ElementMainSlider> elements ;
    private int position;
    private String targetId;

    @Override
    public String toString() {
        return "SliderModel{" +
                "target='" + target + '\'' +
                ", elements=" + elements +
                ", position=" + position +
                ", targetId='" + targetId + '\'' +
                '}';
    }

    public int getPosition() {
        return position;
    }

    public String getTarget() {
        return target;
    }

    public ArrayList<ElementMainSlider> getElements() {
        return elements;
    }

    public String getTargetId() {
        return targetId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.target);
        // writeTypedList requires ElementMainSlider to be Parcelable. The list is read back with
        // createTypedArrayList using that class's CREATOR, so the two calls must stay paired.
        dest.writeTypedList(this.elements);
        dest.writeInt(this.position);
        dest.writeString(this.targetId);
    }

    public SliderModel() {
    }

    /**
     * Private, so only CREATOR can build a slider from a Parcel; the read order matches
     * writeToParcel above.
     */
    private SliderModel(Parcel in) {
        this.target = in.readString();
        this.elements = in.createTypedArrayList(ElementMainSlider.CREATOR);
        this.position = in.readInt();
        this.targetId = in.readString();
    }

    public static final Creator<SliderModel> CREATOR = new Creator<SliderModel>() {
        @Override
        public SliderModel createFromParcel(Parcel source) {
            return new SliderModel(source);
        }

        @Override
        public SliderModel[] newArray(int size) {
            return new SliderModel[size];
        }
    };
}
