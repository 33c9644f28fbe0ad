/*
 * Bundles a customer ID and a mobile number, and exposes no getters or setters.
 */
package mirilor.android.bean.sms;

public class MobileVerifyModel {
    private String customerId;
    private String mobileNo;

    public MobileVerifyModel(String customerId, String mobileNo) {
        this.customerId = customerId;
        this.mobileNo = mobileNo;
    }
}
