/*
 * Holds card details entered for payment as four strings and lets them travel between Android
 * components as a Parcelable. The Parcel constructor is reached through CREATOR. It and
 * writeToParcel must handle the fields in the same order: card number, name, expiry, security
 * code. toString prints the name and expiry but fixed placeholders for the number and code.
 */
package mirilor.android.bean.cart.payment;

import android.os.Parcel;
import android.os.Parcelable;

public class CreditCardInformations implements Parcelable {
    private String cardNumber;
    private String nameOnCard;
    private String expiryDate;
    private String securityCode;

    /**
     * Each argument is stored as given, with no format or null checks, so any value, null
     * included, passes through unchanged.
     */
    public CreditCardInformations(String cardNumber, String nameOnCard, String expiryDate, String securityCode) {
        this.cardNumber = cardNumber;
        this.nameOnCard = nameOnCard;
        this.expiryDate = expiryDate;
        this.securityCode = securityCode;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getNameOnCard() {
        return nameOnCard;
    }

    public void setNameOnCard(String nameOnCard) {
        this.nameOnCard = nameOnCard;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cardNumber);
        dest.writeString(this.nameOnCard);
        dest.writeString(this.expiryDate);
        dest.writeString(this.securityCode);
    }

    /**
     * Returns 0 because no field is a file descriptor needing special marshalling.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    protected CreditCardInformations(Parcel in) {
        this.cardNumber = in.readString();
        this.nameOnCard = in.readString();
        this.expiryDate = in.readString();
        this.securityCode = in.readString();
    }

    public static final Creator<CreditCardInformations> CREATOR = new Creator<CreditCardInformations>() {
        @Override
        public CreditCardInformations createFromParcel(Parcel source) {
            return new CreditCardInformations(source);
        }

        @Override
        public CreditCardInformations[] newArray(int size) {
            return new CreditCardInformations[size];
        }
    };

    /**
     * Replaces cardNumber and securityCode with constant asterisks whatever their length, null
     * included, so neither value appears in the output. A null name or expiry prints as 'null'.
     */
    @Override
    public String toString() {
        return "CreditCardInformations{" +
                "cardNumber='****'" +
                ", nameOnCard='" + nameOnCard + '\'' +
                ", expiryDate='" + expiryDate + '\'' +
                ", securityCode='***'" +
                '}';
    }
}
