/*
 * Built empty and then filled through its setters. It has no getters, so any field left unset
 * stays null.
 */
package mirilor.android.bean;

/**
 * Request for a card SDK token, with the fields named as the payment gateway expects them.
 */
public class CreditRequest {

    private String service_command;
    private String access_code;
    private String merchant_identifier;
    private String language;
    private String device_id;
    private String signature;

    /**
     * With no required arguments, the caller may set the fields in any order before sending.
     */
    public CreditRequest() {
    }

    public void setService_command(String service_command) {
        this.service_command = service_command;
    }

    public void setAccess_code(String access_code) {
        this.access_code = access_code;
    }

    public void setMerchant_identifier(String merchant_identifier) {
        this.merchant_identifier = merchant_identifier;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
