/*
 * Pairs a phone number with a source string. Both are set at construction without validation and
 * returned as given, so either may be null.
 */
package mirilor.android.event.sms;

public class VerifyMobileEvent {

    private String phoneNumber;
    private String source;

    public VerifyMobileEvent(String phoneNumber, String source) {
        this.phoneNumber = phoneNumber;
        this.source = source;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSource() {
        return source;
    }
}
