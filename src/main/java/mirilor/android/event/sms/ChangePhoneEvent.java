/*
 * Carries a phone number string, set at construction and returned exactly as given.
 */
package mirilor.android.event.sms;

public class ChangePhoneEvent {

    private String phone;

    public ChangePhoneEvent(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }
}
