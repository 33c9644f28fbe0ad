package mirilor.android.bean;

/**
 * Body that saves a new phone number on a customer account.
 */
public class PhoneRequestBean {

    private String customer_id;
    private String phone;

    public PhoneRequestBean(String customer_id, String phone) {
        this.customer_id = customer_id;
        this.phone = phone;
    }
}
