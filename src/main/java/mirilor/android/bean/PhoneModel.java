/*
 * Pairs a thumbnail string with a phone number and implements Parcelable. The fields cannot change
 * after construction, since the class has getters but no setters.
 */
package mirilor.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneModel implements Parcelable{

    private String thumbnail;
    private String phone;

    public String getThumbnail() {
        return thumbnail;
    }

    public String getPhone() {
        return phone;
    }

    public PhoneModel() {
    }

    public PhoneModel(String thumbnail, String phone) {
        this.thumbnail = thumbnail;
        this.phone = phone;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(thumbnail);
        parcel.writeString(phone);
    }

    /**
     * Rebuilds instances through the private Parcel constructor, while newArray only allocates an
     * empty array.
     */
    public static final Creator<PhoneModel> CREATOR = new Creator<PhoneModel>() {
        @Override
        public PhoneModel createFromParcel(Parcel parcel) {
            return new PhoneModel(parcel);
        }

        @Override
        public PhoneModel[] newArray(int i) {
            return new PhoneModel[i];
        }
    };
    /**
     * Reads thumbnail before phone, matching the write order in writeToParcel. Changing the order
     * on either side alone would swap the two values.
     */
    private PhoneModel(Parcel parcel){
        thumbnail = parcel.readString();
        phone = parcel.readString();
    }
}
