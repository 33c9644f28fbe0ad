/*
 * Carries one message string, set by the constructor and returned unchanged by getMessage.
 */
package mirilor.android.event.sms;

public class ReceiveSms {

    private String message;

    public ReceiveSms(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
