package mirilor.android.util;

/**
 * Card networks a card number can belong to.
 */
public enum CardCompany {
    VISA,
    MASTERCARD,
    AMEX
}
