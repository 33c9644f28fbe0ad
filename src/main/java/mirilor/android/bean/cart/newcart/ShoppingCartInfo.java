/*
 * Wraps one ShoppingCartBean as the result of a BaseModel, with the four-argument constructor
 * passing code, msg and error to the BaseModel constructor.
 */
package mirilor.android.bean.cart.newcart;

public class ShoppingCartInfo extends BaseModel {

    private ShoppingCartBean result;

    public ShoppingCartInfo() {
    }

    public ShoppingCartInfo(ShoppingCartBean result) {
        this.result = result;
    }

    public ShoppingCartInfo(int code, String msg, String error, ShoppingCartBean result) {
        super(code, msg, error);
        this.result = result;
    }

    public ShoppingCartBean getResult() {
        return result;
    }

    public void setResult(ShoppingCartBean result) {
        this.result = result;
    }

}
