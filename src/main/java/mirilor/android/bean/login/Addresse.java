/*
 * Holds one postal address with names, phones, an email and three flags, and moves it between
 * Android components as a Parcelable. Values come in through one of four constructors or the
 * setters. The Parcel constructor rebuilds an instance by reading fields in exactly the order
 * writeToParcel writes them, with the region as a nested Parcelable and the street lines as a
 * string list. Equality and hashing look only at id, so two instances with the same id count as
 * the same address in sets and maps.
 */
package mirilor.android.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Addresse implements  Parcelable {




    private int id;
    private String country_id;
    /**
     * Parcelled as a nested object, so Region must itself be Parcelable and is rebuilt with
     * Region's class loader.
     */
    private Region region;
    private String postCode;
    /**
     * The list reference is stored as given, and getStreet hands back that same list, so edits
     * made through either reach this instance.
     */
    private ArrayList<String> street;
    private String city;
    private String email;
    private String last_name;
    private String first_name;
    private String telephone;
    private String telephone_two;
    private boolean default_shipping;
    private boolean is_mobile_verified;



    /**
     * Starts true for instances built by the other constructors; the Parcel constructor overwrites
     * it with the value that was sent.
     */
    private boolean withSaveButton=true;



    public boolean is_mobile_verified() {
        return is_mobile_verified;
    }

    public void setIs_mobile_verified(boolean is_mobile_verified) {
        this.is_mobile_verified = is_mobile_verified;
    }

    public boolean isWithSaveButton() {
        return withSaveButton;
    }

    public void setWithSaveButton(boolean withSaveButton) {
        this.withSaveButton = withSaveButton;
    }


    /**
     * Takes the email along with the address, name and main phone fields.
     */
    public Addresse(int id, String country_id, Region region, String postCode, ArrayList<String> street, String city, String email, String last_name, String first_name, String telephone) {
        this.id = id;
        this.country_id = country_id;
        this.region = region;
        this.postCode = postCode;
        this.street = street;
        this.city = city;
        this.email = email;
        this.last_name = last_name;
        this.first_name = first_name;
        this.telephone = telephone;
        this.telephone_two = telephone_two;
        this.default_shipping = default_shipping;
    }


    /**
     * Takes the second phone and the default-shipping flag but no email, so email stays null until
     * setEmail is called.
     */
    public Addresse(int id, String country_id, Region region, String postCode, ArrayList<String> street, String city,
                    String last_name, String first_name, String telephone, String telephone_two, boolean default_shipping) {
        this.id = id;
        this.country_id = country_id;
        this.region = region;
        this.postCode = postCode;
        this.street = street;
        this.city = city;
        this.last_name = last_name;
        this.first_name = first_name;
        this.telephone = telephone;
        this.telephone_two = telephone_two;
        this.default_shipping = default_shipping;
    }


    /**
     * Only id is set, which is all equals and hashCode use, so an instance built this way equals
     * any Addresse with the same id.
     */
    public Addresse(int id) {
        this.id = id;
    }

    public Addresse() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public void setRegion(Region region) {
        this.region = region;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public void setStreet(ArrayList<String> street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setLast_name(String last_name) {
        this.last_name = last_name;
    }

    public void setFirst_name(String first_name) {
        this.first_name = first_name;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public void setTelephone_two(String telephone_two) {
        this.telephone_two = telephone_two;
    }

    public void setDefault_shipping(boolean default_shipping) {
        this.default_shipping = default_shipping;
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding, removing or moving a field
     * in one method without the other shifts every later read onto the wrong value. Each boolean
     * comes back from one byte, where any nonzero value means true.
     */
    protected Addresse(Parcel in) {
        id = in.readInt();
        country_id = in.readString();
        region = in.readParcelable(Region.class.getClassLoader());
        postCode = in.readString();
        // A null street written by writeStringList reads back as null, not as an empty list.
        street = in.createStringArrayList();
        city = in.readString();
        email = in.readString();
        last_name = in.readString();
        first_name = in.readString();
        telephone = in.readString();
        telephone_two = in.readString();
        default_shipping = in.readByte() != 0;
        withSaveButton = in.readByte() != 0;
        is_mobile_verified = in.readByte() != 0;


    }

    /**
     * Used by Parcel to rebuild single instances and by createTypedArrayList, for example for
     * OrderItemModel's addresses.
     */
    public static final Creator<Addresse> CREATOR = new Creator<Addresse>() {
        @Override
        public Addresse createFromParcel(Parcel in) {
            return new Addresse(in);
        }

        @Override
        public Addresse[] newArray(int size) {
            return new Addresse[size];
        }
    };

    /**
     * Returns the same static CREATOR instance on every call.
     */
    public static Parcelable.Creator<Addresse> getCREATOR() {
        return CREATOR;
    }

    public int getId() {
        return id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public Region getRegion() {
        return region;
    }

    public String getPostCode() {
        return postCode;
    }

    public ArrayList<String> getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getLast_name() {
        return last_name;
    }

    public String getFirst_name() {
        return first_name;
    }

    public String getTelephone() {
        return telephone;
    }

    public String getTelephone_two() {
        return telephone_two;
    }

    public boolean isDefault_shipping() {
        return default_shipping;
    }

    /**
     * Requires the exact same runtime class and then compares only id. Example: two addresses with
     * id 7 but different cities are equal, while a subclass instance never equals an Addresse.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Addresse addresse = (Addresse) o;
        return id == addresse.id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Any field added here must be read at the same position in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(country_id);
        dest.writeParcelable(region, flags);
        dest.writeString(postCode);
        dest.writeStringList(street);
        dest.writeString(city);
        dest.writeString(email);
        dest.writeString(last_name);
        dest.writeString(first_name);
        dest.writeString(telephone);
        dest.writeString(telephone_two);
        // Booleans are sent as a byte of 1 or 0, which the Parcel constructor turns back into true
        // or false.
        dest.writeByte((byte) (default_shipping ? 1 : 0));
        dest.writeByte((byte) (withSaveButton ? 1 : 0));
        dest.writeByte((byte) (is_mobile_verified ? 1 : 0));
    }
}
