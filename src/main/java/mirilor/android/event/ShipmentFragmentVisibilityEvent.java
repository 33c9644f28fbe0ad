/*
 * Carries two independent flags, visible and fromCheckout, both required by the only constructor
 * and read back through separate getters.
 */
package mirilor.android.event;

public class ShipmentFragmentVisibilityEvent {

    private boolean visible;
    private boolean fromCheckout;

    public ShipmentFragmentVisibilityEvent(boolean visible, boolean fromCheckout){
        this.visible = visible;
        this.fromCheckout = fromCheckout;
    }

    public boolean isVisible(){
        return visible;
    }

    public boolean isFromCheckout(){
        return fromCheckout;
    }
}
