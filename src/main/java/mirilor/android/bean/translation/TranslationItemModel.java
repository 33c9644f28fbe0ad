/*
 * Holds a language code and its value, and can pass between Android components as a Parcelable.
 * The parcel constructor reads the two strings in the same order writeToParcel writes them, and
 * CREATOR lets the framework rebuild instances. Equality and hashing use only the code, so two
 * items with the same code but different values count as equal in sets and maps.
 */
package mirilor.android.bean.translation;

import android.os.Parcel;
import android.os.Parcelable;

/**
 *
 语言切换保存模型
 */
public class TranslationItemModel implements Parcelable {

    public static final Creator<TranslationItemModel> CREATOR = new Creator<TranslationItemModel>() {
        @Override
        public TranslationItemModel createFromParcel(Parcel in) {
            return new TranslationItemModel(in);
        }

        @Override
        public TranslationItemModel[] newArray(int size) {
            return new TranslationItemModel[size];
        }
    };

    String code;   //语言编码
    String value;  //语言值

    /**
     * Leaves value null; with no setter, value is only ever filled when an instance is read from a
     * parcel.
     */
    public TranslationItemModel(String code) {
        this.code = code;
    }
    public TranslationItemModel() {
        super();
    }

    /**
     * Reads must stay in code-then-value order to match writeToParcel, or the two fields come back
     * swapped.
     */
    protected TranslationItemModel(Parcel in) {
        code = in.readString();
        value = in.readString();

    }


    public String getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(value);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranslationItemModel)) {
            return false;
        }
        TranslationItemModel languageInfo = (TranslationItemModel) o;
        return getCode() != null ? getCode().equals(languageInfo.getCode()) : languageInfo.getCode() == null;
    }

    @Override
    public int hashCode() {
        return (getCode() != null ? getCode().hashCode() : 0);
    }

}
