package mirilor.android.event.cart;

/**
 * The payment method picked: its display name and its code.
 */
public class SelectedPayMethodEvent {

    private String paymentMethod;
    private String code;

    public SelectedPayMethodEvent(String paymentMethod, String code) {
        this.paymentMethod = paymentMethod;
        this.code = code;
    }

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getCode() {
        return code;
    }
}
