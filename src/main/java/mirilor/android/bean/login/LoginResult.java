/*
 * Carries the outcome of a login, made up of an availability flag, the user and a token, and
 * passes it between Android components as a Parcelable; it is also marked Serializable. No setters
 * exist for user or token, so outside the Parcel constructor they stay null.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class LoginResult  implements Parcelable,Serializable {




    private boolean is_avalible;
    private User user;
    private String token;

    public boolean isIs_avalible() {
        return is_avalible;
    }

    public void setIs_avalible(boolean is_avalible) {
        this.is_avalible = is_avalible;
    }

    public User getUser() {
        return user;
    }



    public String getToken() {
        return token;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes user, token, then the availability flag; the Parcel constructor reads them back in this order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeParcelable(user, flags);
        dest.writeString(token);
        dest.writeByte((byte) (is_avalible ? 1 : 0));
    }



    /**
     * Leaves user and token null and the flag false.
     */
    public LoginResult() {
    }

    /**
     * Reads user, token, then the availability flag, in the order writeToParcel uses.
     */
    protected LoginResult(Parcel in) {
        // A user sent as null through writeParcelable comes back as null here.
        user = in.readParcelable(User.class.getClassLoader());
        token = in.readString();
        is_avalible = in.readByte() != 0;
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };

}
