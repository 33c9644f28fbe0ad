/*
 * Carries one outOfStock flag, fixed when built and read back through isOutOfStock with no setter.
 */
package mirilor.android.event.cart;

public class CartItemOutOfStockEvent {

    private boolean outOfStock;

    public CartItemOutOfStockEvent(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    public boolean isOutOfStock() {
        return outOfStock;
    }
}
