/*
 * Holds a mobile number and an optional customer ID; the one-argument constructor leaves the
 * customer ID null.
 */
package mirilor.android.bean.sms;

public class SendSmsModel {

    private String mobileNo;
    private String customerId;

    public SendSmsModel(String customerId, String mobileNo) {
        this.customerId = customerId;
        this.mobileNo = mobileNo;
    }

    public SendSmsModel(String mobileNo) {
        this.mobileNo = mobileNo;
    }
}
