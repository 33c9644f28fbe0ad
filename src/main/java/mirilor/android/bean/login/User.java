/*
 * Holds the signed-in customer's profile, with a getter and a setter for every field and a list of
 * saved addresses. Its Parcelable form writes all sixteen fields in declaration order, and the
 * Parcel constructor reads them back in the same order. The two booleans travel as bytes, and the
 * addresses travel as a typed list rebuilt with Addresse.CREATOR.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * The signed-in customer. prefix holds the photo address; gender is one of the app's MALE and
 * FEMALE codes; phone_verified and is_mobile_login are "1" when true.
 */
public class User implements Parcelable {

    private int id;
    private String email;
    private String first_name;
    private String last_name;
    private String prefix;
    private int gender;
    private String dob;
    private String phone;
    private String phone_verified;
    private String area_code;
    private boolean subscribed;
    private int website_id;
    private boolean is_can_modify;
    private String type;
    private String is_mobile_login;
    private ArrayList<Addresse> addresses;

    /**
     * Leaves every field at its default: ints are 0, booleans false, and the strings and address
     * list null.
     */
    public User() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirst_name() {
        return first_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public String getLast_name() {
        return last_name;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_verified() {
        return phone_verified;
    }

    public void setPhone_verified(String phone_verified) {
        this.phone_verified = phone_verified;
    }

    public String getArea_code() {
        return area_code;
    }

    public void setArea_code(String area_code) {
        this.area_code = area_code;
    }

    public boolean isSubscribed() {
        return subscribed;
    }

    public void setSubscribed(boolean subscribed) {
        this.subscribed = subscribed;
    }

    public int getWebsite_id() {
        return website_id;
    }

    public void setWebsite_id(int website_id) {
        this.website_id = website_id;
    }

    public boolean isIs_can_modify() {
        return is_can_modify;
    }

    public void setIs_can_modify(boolean is_can_modify) {
        this.is_can_modify = is_can_modify;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIs_mobile_login() {
        return is_mobile_login;
    }

    public void setIs_mobile_login(String is_mobile_login) {
        this.is_mobile_login = is_mobile_login;
    }

    public ArrayList<Addresse> getAddresses() {
        return addresses;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getAddresses and
     * are included in the next parcel.
     */
    public void setAddresses(ArrayList<Addresse> addresses) {
        this.addresses = addresses;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.email);
        dest.writeString(this.first_name);
        dest.writeString(this.last_name);
        dest.writeString(this.prefix);
        dest.writeInt(this.gender);
        dest.writeString(this.dob);
        dest.writeString(this.phone);
        dest.writeString(this.phone_verified);
        dest.writeString(this.area_code);
        // Boolean flags travel as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true.
        dest.writeByte(this.subscribed ? (byte) 1 : (byte) 0);
        dest.writeInt(this.website_id);
        dest.writeByte(this.is_can_modify ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.is_mobile_login);
        // Writes the list length followed by each address, or -1 when the list is null.
        // createTypedArrayList in the constructor turns -1 back into null.
        dest.writeTypedList(this.addresses);
    }

    /**
     * Must mirror writeToParcel field by field. Inserting a field in one and not the other shifts
     * every later read; for example, gender would then read a string's bytes as an int.
     */
    protected User(Parcel in) {
        this.id = in.readInt();
        this.email = in.readString();
        this.first_name = in.readString();
        this.last_name = in.readString();
        this.prefix = in.readString();
        this.gender = in.readInt();
        this.dob = in.readString();
        this.phone = in.readString();
        this.phone_verified = in.readString();
        this.area_code = in.readString();
        this.subscribed = in.readByte() != 0;
        this.website_id = in.readInt();
        this.is_can_modify = in.readByte() != 0;
        this.type = in.readString();
        this.is_mobile_login = in.readString();
        // This read must come last because writeTypedList wrote the addresses last.
        // Addresse.CREATOR rebuilds each element as that type.
        this.addresses = in.createTypedArrayList(Addresse.CREATOR);
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
}
