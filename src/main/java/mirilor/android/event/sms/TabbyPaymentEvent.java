package mirilor.android.event.sms;

/**
 * Result of the Tabby payment page, such as "rejected".
 */
public class TabbyPaymentEvent {

    private String code;

    public TabbyPaymentEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
