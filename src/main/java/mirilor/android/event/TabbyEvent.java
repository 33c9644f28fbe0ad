package mirilor.android.event;

/**
 * Result of a Tabby step: "authorized", "rejected", "close", "dialog" or "cancel".
 */
public class TabbyEvent {

    private String code;

    public TabbyEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
