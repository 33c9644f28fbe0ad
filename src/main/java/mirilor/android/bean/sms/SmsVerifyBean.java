package mirilor.android.bean.sms;

/**
 * Body of an SMS code check: the code, the customer and the full phone number with its country
 * prefix. Sign-up sends no customer.
 */
public class SmsVerifyBean {

    private String pin;
    private String customerId;
    private String mobileNo;

    public SmsVerifyBean(String pin, String mobileNo) {
        this.pin = pin;
        this.mobileNo = mobileNo;
    }

    public SmsVerifyBean(String pin, String customerId, String mobileNo) {
        this.pin = pin;
        this.customerId = customerId;
        this.mobileNo = mobileNo;
    }
}
