/*
 * Carries a single update flag, set at construction and returned by isUpdate.
 */
package mirilor.android.event.cart;

public class UpdateCartEvent {

    private boolean update;

    public UpdateCartEvent(boolean update){
        this.update = update;
    }

    public boolean isUpdate(){
        return update;
    }
}
