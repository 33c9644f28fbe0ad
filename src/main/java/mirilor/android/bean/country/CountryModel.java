/*
 * Describes a country with its codes, English and local names and its list of regions, and travels
 * through Android Parcels. Identity rests on the id alone. equals and hashCode compare only the
 * id, so two instances with different names but the same id are equal. toString shows the local
 * name.
 */
package mirilor.android.bean.country;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.login.Region;

import java.util.ArrayList;

public class CountryModel implements Parcelable {

    private ArrayList<Region> available_regions;

    private String id;
    private String two_letter_abbreviation;
    private String three_letter_abbreviation;
    private String full_name_locale;
    private String full_name_english;

    public CountryModel() {
    }

    /**
     * Builds an id-only instance, which is enough for equals and hashCode lookups because both
     * read nothing else.
     */
    public CountryModel(String id) {
        this.id = id;
    }

    public ArrayList<Region> getAvailableRegions() {
        return available_regions;
    }

    public String getId() {
        return id;
    }

    public String getFullNameEnglish() {
        return full_name_english;
    }

    public String getFullNameLocale() {
        return full_name_locale;
    }

    public String getThreeLetterAbbreviation() {
        return three_letter_abbreviation;
    }

    public String getTwoLetterAbbreviation() {
        return two_letter_abbreviation;
    }


    /**
     * Reads in the same order writeToParcel writes: the region list first, then the five strings.
     * A null region list is written as a negative count and comes back null.
     */
    protected CountryModel(Parcel in) {
        available_regions = in.createTypedArrayList(Region.CREATOR);
        id = in.readString();
        two_letter_abbreviation = in.readString();
        three_letter_abbreviation = in.readString();
        full_name_locale = in.readString();
        full_name_english = in.readString();
    }

    public static final Creator<CountryModel> CREATOR = new Creator<CountryModel>() {
        @Override
        public CountryModel createFromParcel(Parcel in) {
            return new CountryModel(in);
        }

        @Override
        public CountryModel[] newArray(int size) {
            return new CountryModel[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(available_regions);
        dest.writeString(id);
        dest.writeString(two_letter_abbreviation);
        dest.writeString(three_letter_abbreviation);
        dest.writeString(full_name_locale);
        dest.writeString(full_name_english);

    }

    /**
     * Returns the localized name, which is null if that field was never set.
     */
    @Override
    public String toString() {
        return getFullNameLocale();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof CountryModel)) return false;

        CountryModel countryModel = (CountryModel) obj;

        // Two null ids count as equal; otherwise String.equals decides.
        return getId() != null
                ? getId().equals(countryModel.getId())
                : countryModel.getId() == null;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating two null ids as equal.
        return getId() != null ? getId().hashCode() : 0;
    }
}
