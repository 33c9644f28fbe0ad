package mirilor.android.bean.cart.newcart;

/**
 * Response wrapper: the result code, the message and the error text.
 */
public class BaseModel {

    private int code;
    private String msg;
    private String error;

    public BaseModel() {
    }

    public BaseModel(int code, String msg, String error) {
        this.code = code;
        this.msg = msg;
        this.error = error;
    }
}
