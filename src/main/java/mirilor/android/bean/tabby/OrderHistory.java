package mirilor.android.bean.tabby;

/**
 * A past order of the buyer in a Tabby payment.
 */
public class OrderHistory {

    private String purchased_at;
    private String amount;
    private String status;

    public OrderHistory() {
    }

    public void setPurchased_at(String purchased_at) {
        this.purchased_at = purchased_at;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
