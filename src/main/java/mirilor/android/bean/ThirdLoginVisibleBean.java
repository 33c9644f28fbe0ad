/*
 * Three read-only flags. A flag missing from the data reads as false, the default for a boolean
 * field.
 */
package mirilor.android.bean;

/**
 * Which social sign-in buttons the server offers.
 */
public class ThirdLoginVisibleBean {

    private boolean facebook;
    private boolean google;
    private boolean twitter;

    public boolean isFacebook() {
        return facebook;
    }

    public boolean isGoogle() {
        return google;
    }

    public boolean isTwitter() {
        return twitter;
    }
}
