/*
 * Packs a shopping cart id, an alias and a language into a Parcelable with no accessors. The
 * values set in the constructor can only be reached by parceling the object.
 */
package mirilor.android.bean.cart.review;

import android.os.Parcel;
import android.os.Parcelable;

public class SadadServiceInput implements Parcelable {
    private String ShoppingCartId;
    private String OLPIdAlias;
    private String Language;

    /**
     * Parameters are camel-case while the fields start with capitals, so the assignments need no
     * this qualifier.
     */
    public SadadServiceInput(String shoppingCartId, String olpIdAlias, String language) {
        ShoppingCartId = shoppingCartId;
        OLPIdAlias = olpIdAlias;
        Language = language;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ShoppingCartId);
        dest.writeString(this.OLPIdAlias);
        dest.writeString(this.Language);
    }

    /**
     * Reads ShoppingCartId, OLPIdAlias and Language in the order writeToParcel wrote them.
     */
    protected SadadServiceInput(Parcel in) {
        this.ShoppingCartId = in.readString();
        this.OLPIdAlias = in.readString();
        this.Language = in.readString();
    }

    public static final Creator<SadadServiceInput> CREATOR = new Creator<SadadServiceInput>() {
        @Override
        public SadadServiceInput createFromParcel(Parcel source) {
            return new SadadServiceInput(source);
        }

        @Override
        public SadadServiceInput[] newArray(int size) {
            return new SadadServiceInput[size];
        }
    };
}
