package mirilor.android.bean;

/**
 * Body of an order cancellation: the reason the customer gave.
 */
public class OrderCancelReason {

    private String reason;

    public OrderCancelReason(String reason) {
        this.reason = reason;
    }
}
