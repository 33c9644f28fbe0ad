/*
 * Carries a single visible flag, fixed at construction and exposed through isVisible, with no
 * setter.
 */
package mirilor.android.event.cart;

public class UpdateCartButtonVisibilityEvent {

    private boolean visible;

    public UpdateCartButtonVisibilityEvent(boolean visible){
        this.visible = visible;
    }

    public boolean isVisible(){
        return visible;
    }

}
