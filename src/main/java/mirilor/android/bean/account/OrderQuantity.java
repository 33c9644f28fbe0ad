package mirilor.android.bean.account;

/**
 * How many orders are being processed and how many are being shipped.
 */
public class OrderQuantity {

    private int processing;
    private int shipping;

    public int getProcessing() {
        return processing;
    }

    public int getShipping() {
        return shipping;
    }
}
