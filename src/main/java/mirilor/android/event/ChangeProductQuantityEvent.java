/*
 * Carries one cart Item reference passed to the constructor and returns that same reference from
 * its getter.
 */
package mirilor.android.event;

import mirilor.android.bean.cart.Item;

public class ChangeProductQuantityEvent {

    private Item item;

    public ChangeProductQuantityEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
