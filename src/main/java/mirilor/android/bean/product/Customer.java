package mirilor.android.bean.product;

/**
 * Body of a cart synchronisation after sign-in: the customer id.
 */
public class Customer {

    private String customerId;

    public Customer() {
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }
}
