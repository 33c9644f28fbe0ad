/*
 * Pairs a CartProduct reference with a boolean selected flag; both are set only by the constructor
 * and read back through separate getters.
 */
package mirilor.android.event.cart;

import mirilor.android.bean.cart.CartProduct;

public class SelectCartItemEvent {

    private CartProduct cartProduct;
    private boolean selected;

    public SelectCartItemEvent(CartProduct cartProduct, boolean selected){
        this.cartProduct = cartProduct;
        this.selected = selected;
    }

    public CartProduct getCartProduct(){
        return cartProduct;
    }

    public boolean isSelected(){
        return selected;
    }
}
