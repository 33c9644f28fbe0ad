/*
 * Carries three URL strings for the success, cancel and failure outcomes, each with a plain getter
 * and setter and no checks on the values.
 */
package mirilor.android.bean.tabby;

public class Merchant_urls {

    /**
     * Any field that is never set stays null.
     */
    private String success;
    private String cancel;
    private String failure;

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getSuccess() {
        return success;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public String getCancel() {
        return cancel;
    }

    public void setFailure(String failure) {
        this.failure = failure;
    }

    public String getFailure() {
        return failure;
    }
}
