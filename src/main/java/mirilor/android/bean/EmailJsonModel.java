/*
 * Wraps a single email string and makes it Parcelable by writing and reading just that one string.
 */
package mirilor.android.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailJsonModel implements Parcelable{

    private String email;

    public EmailJsonModel(String email) {
        this.email = email;
    }

    public EmailJsonModel() {
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(email);
    }

    /**
     * Android finds this CREATOR by name to rebuild the object. createFromParcel hands off to the
     * private Parcel constructor, and newArray only allocates an empty array of size i.
     */
    public static final Parcelable.Creator<EmailJsonModel> CREATOR = new Parcelable.Creator<EmailJsonModel>() {
        @Override
        public EmailJsonModel createFromParcel(Parcel parcel) {
            return new EmailJsonModel(parcel);
        }

        @Override
        public EmailJsonModel[] newArray(int i) {
            return new EmailJsonModel[i];
        }
    };

    /**
     * Reads back the one string written by writeToParcel. A null email is written as null and
     * comes back as null.
     */
    private EmailJsonModel(Parcel parcel) {
        email = parcel.readString();
    }
}
