/*
 * Holds a username and password from a login form and parcels them as two strings, username first;
 * the Parcel constructor reads them back in that same order. Both values are fixed at
 * construction, since the class has no setters or getters.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

public   class UserInputLogin implements Parcelable {
    public UserInputLogin(String username, String password) {
        this.username = username;
        this.password = password;
    }

    private String username ;
    private String password ;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(username);
        dest.writeString(password);
    }


    /**
     * The read order must match writeToParcel, or the two values would come back swapped.
     */
    protected UserInputLogin(Parcel in) {
        username = in.readString();
        password = in.readString();
    }

    public static final Creator<UserInputLogin> CREATOR = new Creator<UserInputLogin>() {
        @Override
        public UserInputLogin createFromParcel(Parcel in) {
            return new UserInputLogin(in);
        }

        @Override
        public UserInputLogin[] newArray(int size) {
            return new UserInputLogin[size];
        }
    };


    @Override
    public String toString() {
        return "{" +
                "username :'" + username + '\'' +
                ",password :'" + password + '\'' +
                '}';
    }
}
