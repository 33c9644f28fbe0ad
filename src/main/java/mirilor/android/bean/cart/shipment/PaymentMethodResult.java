/*
 * Holds the state of the payment step: the offered methods, cart totals and quote, the chosen
 * method, card entry fields and per-field validity flags. The whole object round-trips through an
 * Android Parcel, and writeToParcel and the Parcel constructor must keep the same field order:
 * method list, totals, quote, selected method, six boolean bytes, five card strings, then the
 * discount text. The validity flags start true and the two option flags start false, so a freshly
 * built instance reports no card errors until a caller sets one.
 */
package mirilor.android.bean.cart.shipment;

import android.os.Parcel;
import android.os.Parcelable;

import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;

import java.util.ArrayList;

public class PaymentMethodResult implements Parcelable {

    /**
     * Starts true so a new instance shows no card-number error, and the three other validity flags
     * below follow the same default.
     */
    private boolean validCreditCardNumber = true;

    public boolean isValidCreditCardNumber() {
        return validCreditCardNumber;
    }

    public void setValidCreditCardNumber(boolean validCreditCardNumber) {
        this.validCreditCardNumber = validCreditCardNumber;
    }

    public boolean isValidExpiryMonth() {
        return validExpiryMonth;
    }

    public void setValidExpiryMonth(boolean validExpiryMonth) {
        this.validExpiryMonth = validExpiryMonth;
    }

    public boolean isValidExpiryYear() {
        return validExpiryYear;
    }

    public void setValidExpiryYear(boolean validExpiryYear) {
        this.validExpiryYear = validExpiryYear;
    }

    public boolean isValidSecurityNumber() {
        return validSecurityNumber;
    }

    public void setValidSecurityNumber(boolean validSecurityNumber) {
        this.validSecurityNumber = validSecurityNumber;
    }

    private boolean validExpiryMonth = true;

    private boolean validExpiryYear = true;

    private boolean validSecurityNumber = true;

    /**
     * Defaults to false, like remenberCreditCard below, and each of them travels in the parcel as
     * one byte.
     */
    private boolean requiredSadad = false;

    private boolean remenberCreditCard = false;

    private ArrayList<PaymentMethod> payment_methods;

    private CartResponse totals;

    private ShoppingCartBean quote;

    private String selected_payment_method;

    private String discount_discription;

    /**
     * The card text fields start as empty strings rather than null, so reads before any input give
     * "". After a parcel round trip they hold whatever was written, including null if a setter
     * stored null.
     */
    private String creditCardNumber = "";

    private String nameOnCreditCard = "";

    private String securityCode = "";

    private String month = "";

    private String year = "";

    /**
     * Leaves every field at its declared default, and the list, totals, quote, selected method and
     * discount stay null.
     */
    public PaymentMethodResult() {
    }

    public String getDiscount_discription() {
        return discount_discription;
    }

    public void setDiscount_discription(String discount_discription) {
        this.discount_discription = discount_discription;
    }

    public String getSelected_payment_method() {
        return selected_payment_method;
    }

    public void setSelected_payment_method(String selected_payment_method) {
        this.selected_payment_method = selected_payment_method;
    }

    protected PaymentMethodResult(Parcel in) {
        // createTypedArrayList pairs with writeTypedList and returns null when a null list was
        // written, so payment_methods can be null after unparcelling.
        payment_methods = in.createTypedArrayList(PaymentMethod.CREATOR);
        // readParcelable needs a class loader to rebuild the nested object, so the loader of its
        // own class is passed for totals and again for quote.
        totals = in.readParcelable(CartResponse.class.getClassLoader());
        quote = in.readParcelable(ShoppingCartBean.class.getClassLoader());
        selected_payment_method = in.readString();
        // Each flag is one byte, nonzero meaning true, read in the same order as the six writeByte
        // calls.
        validCreditCardNumber = in.readByte() != 0;
        validExpiryMonth = in.readByte() != 0;
        validExpiryYear = in.readByte() != 0;
        validSecurityNumber = in.readByte() != 0;
        requiredSadad = in.readByte() != 0;
        remenberCreditCard = in.readByte() != 0;
        creditCardNumber = in.readString();
        nameOnCreditCard = in.readString();
        securityCode = in.readString();
        month = in.readString();
        year = in.readString();
        // Read last because writeToParcel writes it last, even though it is declared beside
        // selected_payment_method.
        discount_discription = in.readString();
    }

    public static final Creator<PaymentMethodResult> CREATOR = new Creator<PaymentMethodResult>() {
        @Override
        public PaymentMethodResult createFromParcel(Parcel in) {
            return new PaymentMethodResult(in);
        }

        @Override
        public PaymentMethodResult[] newArray(int size) {
            return new PaymentMethodResult[size];
        }
    };

    public boolean isRemenberCreditCard() {
        return remenberCreditCard;
    }

    public void setRemenberCreditCard(boolean remenberCreditCard) {
        this.remenberCreditCard = remenberCreditCard;
    }

    public void setTotals(CartResponse totals) {
        this.totals = totals;
    }

    public CartResponse getTotals() {
        return totals;
    }

    public void setQuote(ShoppingCartBean quote) {
        this.quote = quote;
    }

    public ShoppingCartBean getQuote() {
        return quote;
    }

    public boolean isRequiredSadad() {
        return requiredSadad;
    }

    public void setRequiredSadad(boolean requiredSadad) {
        this.requiredSadad = requiredSadad;
    }

    public void setPayment_methods(ArrayList<PaymentMethod> payment_methods) {
        this.payment_methods = payment_methods;
    }

    public ArrayList<PaymentMethod> getPayment_methods() {
        return payment_methods;
    }

    public String getCreditCardNumber() {
        return creditCardNumber;
    }

    public void setCreditCardNumber(String creditCardNumber) {
        this.creditCardNumber = creditCardNumber;
    }

    public String getNameOnCreditCard() {
        return nameOnCreditCard;
    }

    public void setNameOnCreditCard(String nameOnCreditCard) {
        this.nameOnCreditCard = nameOnCreditCard;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public String toString() {
        // Prints fixed asterisks in place of the card number and security code, so logging the
        // object does not print those two values. The name, month and year appear as stored.
        return "PaymentMethodResult{" +
                "payment_methods=" + payment_methods +
                ", totals=" + totals +
                ", quote=" + quote +
                ", selected_payment_method='" + selected_payment_method + '\'' +
                ", validCreditCardNumber=" + validCreditCardNumber +
                ", validExpiryMonth=" + validExpiryMonth +
                ", validExpiryYear=" + validExpiryYear +
                ", validSecurityNumber=" + validSecurityNumber +
                ", requiredSadad=" + requiredSadad +
                ", remenberCreditCard=" + remenberCreditCard +
                ", creditCardNumber='****'" +
                ", nameOnCreditCard='" + nameOnCreditCard + '\'' +
                ", securityCode='***'" +
                ", month='" + month + '\'' +
                ", year='" + year + '\'' +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format. Any change must be mirrored in the Parcel constructor, or
        // the fields read back shifted into the wrong members.
        dest.writeTypedList(payment_methods);
        // flags is passed through so the nested totals and quote objects are written under the
        // same context as this object.
        dest.writeParcelable(totals, flags);
        dest.writeParcelable(quote, flags);
        dest.writeString(selected_payment_method);
        dest.writeByte((byte) (validCreditCardNumber ? 1 : 0));
        dest.writeByte((byte) (validExpiryMonth ? 1 : 0));
        dest.writeByte((byte) (validExpiryYear ? 1 : 0));
        dest.writeByte((byte) (validSecurityNumber ? 1 : 0));
        dest.writeByte((byte) (requiredSadad ? 1 : 0));
        dest.writeByte((byte) (remenberCreditCard ? 1 : 0));
        dest.writeString(creditCardNumber);
        dest.writeString(nameOnCreditCard);
        dest.writeString(securityCode);
        dest.writeString(month);
        dest.writeString(year);
        dest.writeString(discount_discription);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
