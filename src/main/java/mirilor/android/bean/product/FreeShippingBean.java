/*
 * Plain holder for a free-shipping message and two amounts, with no logic of its own; both amounts
 * are 0.0 until set.
 */
package mirilor.android.bean.product;

public class FreeShippingBean {
    private String message;
    private double base_amount;
    private double store_amount;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getBase_amount() {
        return base_amount;
    }

    public void setBase_amount(double base_amount) {
        this.base_amount = base_amount;
    }

    public double getStore_amount() {
        return store_amount;
    }

    public void setStore_amount(double store_amount) {
        this.store_amount = store_amount;
    }
}
