/*
 * Pairs a pin with a customer ID, both set once in the constructor.
 */
package mirilor.android.bean.sms;

public class SmsVerifyModel {

    private String pin;
    private String customerId;

    public SmsVerifyModel(String pin, String customerId) {
        this.pin = pin;
        this.customerId = customerId;
    }
}
