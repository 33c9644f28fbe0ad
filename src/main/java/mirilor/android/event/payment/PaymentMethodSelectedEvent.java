/*
 * Carries a single int position for a chosen payment method, fixed at construction with no setter.
 */
package mirilor.android.event.payment;

public class PaymentMethodSelectedEvent {

    private int position;

    public PaymentMethodSelectedEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

}
