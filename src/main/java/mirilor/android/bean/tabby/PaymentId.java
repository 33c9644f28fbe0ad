/*
 * Wraps one id string; the field is package-private, so same-package code can bypass the
 * accessors.
 */
package mirilor.android.bean.tabby;

public class PaymentId {
    String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
