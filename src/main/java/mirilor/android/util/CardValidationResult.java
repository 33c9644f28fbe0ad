/*
 * Carries the outcome of validating a card number: either a failure with an error text, or a
 * success with a CardCompany and valid set to true.
 */
package mirilor.android.util;

public class CardValidationResult {
    private String cardNo;
    private boolean valid;
    private CardCompany cardType;
    private String error;

    CardValidationResult(String cardNo, String error) {
        this.cardNo = cardNo;
        this.error = error;
    }

    CardValidationResult(String cardNo, CardCompany cardType) {
        this.cardNo = cardNo;
        valid = true;
        this.cardType = cardType;
    }

    public boolean isValid() {
        return valid;
    }

    public CardCompany getCardType() {
        return cardType;
    }

    public String getError() {
        return error;
    }

    public String cardNo() {
        return cardNo;
    }

    public String getMessage() {
        // A success reads cardNo, four spaces, ">>", four spaces, then "card: " and the
        // CardCompany's string form; a failure shows the error text instead.
        return cardNo + "    >>    " + (valid ? "card: " + cardType : error);
    }
}
