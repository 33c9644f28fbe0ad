/*
 * Holds nine string fields of a card service reply, of which only response_message and sdk_token
 * can be read through getters. Nothing in the class sets any field.
 */
package mirilor.android.bean;

public class CreditCardResponse {

    private String device_id;
    private String language;
    private String merchant_identifier;
    private String response_code;
    private String response_message;
    private String sdk_token;
    private String service_command;
    private String signature;
    private String status;

    public String getResponse_message() {
        return response_message;
    }

    public  String getSdk_token(){
        return sdk_token;
    }
}
