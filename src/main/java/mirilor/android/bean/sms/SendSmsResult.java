/*
 * Holds a single pin string and passes it between Android components as a Parcelable.
 */
package mirilor.android.bean.sms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class SendSmsResult implements Parcelable {

    /**
     * Gson fills this field from the JSON key pin, whatever the field's Java name is.
     */
    @SerializedName("pin")
    private String pin;

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pin);
    }

    /**
     * Lets Gson and other callers build an empty result whose pin stays null until set.
     */
    public SendSmsResult() {
    }

    /**
     * Reads the one string that writeToParcel wrote, so a null pin comes back null.
     */
    protected SendSmsResult(Parcel in) {
        this.pin = in.readString();
    }

    public static final Parcelable.Creator<SendSmsResult> CREATOR = new Parcelable.Creator<SendSmsResult>() {
        @Override
        public SendSmsResult createFromParcel(Parcel source) {
            return new SendSmsResult(source);
        }

        @Override
        public SendSmsResult[] newArray(int size) {
            return new SendSmsResult[size];
        }
    };
}
