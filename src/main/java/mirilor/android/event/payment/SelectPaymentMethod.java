/*
 * Carries a chosen payment method as a raw value, a translated label and a code, plus extras that
 * depend on which constructor built it. The four-String constructor adds sadadAccountId, and the
 * five-argument constructor adds card details and the remember flag. Fields that a constructor
 * does not set keep Java defaults, so their getters return null or false. For example, the
 * three-String constructor leaves getCreditCardInfo() null and isRemenberCreditInformations()
 * false.
 */
package mirilor.android.event.payment;

import mirilor.android.bean.cart.payment.CreditCardInformations;

public class SelectPaymentMethod {

    /**
     * These fields are package-private, so any class in this package can read or overwrite them
     * directly without going through the getters.
     */
    String method;

    String methodTranslated;

    String code;

    CreditCardInformations creditCardInfo;

    boolean remenberCreditInformations;

    String sadadAccountId;

    public SelectPaymentMethod(String method, String methodTranslated, String code, String sadadAccountId) {
        this.method = method;
        this.methodTranslated = methodTranslated;
        this.code = code;
        this.sadadAccountId = sadadAccountId;
    }

    public SelectPaymentMethod(String method, String methodTranslated, String code) {
        this.method = method;
        this.methodTranslated = methodTranslated;
        this.code = code;
    }

    public SelectPaymentMethod(String method, String methodTranslated, String code, CreditCardInformations creditCardInfo, boolean remenberCreditInformations) {
        this.method = method;
        this.methodTranslated = methodTranslated;
        this.code = code;
        this.creditCardInfo = creditCardInfo;
        this.remenberCreditInformations = remenberCreditInformations;
    }

    public String getMethodTranslated() {
        return methodTranslated;
    }

    public boolean isRemenberCreditInformations() {
        return remenberCreditInformations;
    }

    public String getCode() {
        return code;
    }

    public String getMethod() {
        return method;
    }

    public String getSadadAccountId() {
        return sadadAccountId;
    }

    public CreditCardInformations getCreditCardInfo() {
        return creditCardInfo;
    }
}
