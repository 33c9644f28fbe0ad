/*
 * Pairs a CartProduct with an Android View, both passed to the constructor and returned through
 * their own getters.
 */
package mirilor.android.event.cart;

import android.view.View;

import mirilor.android.bean.cart.CartProduct;

public class CartProductClickEvent {
    private CartProduct cartProduct;
    /**
     * Keeps a strong reference to the View, so holding this object also keeps that view reachable.
     */
    private View view;

    public CartProductClickEvent(CartProduct cartProduct, View view){
        this.cartProduct = cartProduct;
        this.view = view;
    }

    public CartProduct getCartProduct(){
        return cartProduct;
    }

    public View getView(){
        return view;
    }
}
