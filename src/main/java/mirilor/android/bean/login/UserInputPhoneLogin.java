/*
 * Holds a phone number and a pin for phone login and parcels them as two strings, phone first; the
 * Parcel constructor reads them back in that order. Both values are fixed at construction, since
 * the class has no setters or getters.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

public   class UserInputPhoneLogin implements Parcelable {
    public UserInputPhoneLogin(String phone, String pin) {
        this.phone = phone;
        this.pin = pin;
    }

    private String phone ;
    private String pin ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(pin);
    }


    /**
     * The read order must match writeToParcel, or phone and pin would come back swapped.
     */
    protected UserInputPhoneLogin(Parcel in) {
        phone = in.readString();
        pin = in.readString();
    }

    public static final Creator<UserInputPhoneLogin> CREATOR = new Creator<UserInputPhoneLogin>() {
        @Override
        public UserInputPhoneLogin createFromParcel(Parcel in) {
            return new UserInputPhoneLogin(in);
        }

        @Override
        public UserInputPhoneLogin[] newArray(int size) {
            return new UserInputPhoneLogin[size];
        }
    };


    @Override
    public String toString() {
        return "{" +
                "phone :'" + phone + '\'' +
                ",pin :'" + pin + '\'' +
                '}';
    }
}
