/*
 * Carries an int product id set at construction and read through getProductId.
 */
package mirilor.android.event.cart;

public class CartItemClick {
    int productId;

    public CartItemClick(int productId){
        this.productId = productId;
    }

    public int getProductId(){
        return productId;
    }
}
