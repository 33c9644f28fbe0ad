package mirilor.android.event.payment;

/**
 * Selects the payment method at this position of the offered list.
 */
public class SelectedPaymentMethodByDefaultEvent {

    private int position;

    public SelectedPaymentMethodByDefaultEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
