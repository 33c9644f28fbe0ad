/*
 * Plain data holder for the checkout call's reply. It carries an order id, a page address to open,
 * and three addresses that the payment flow ends on for success, failure and cancel. It has no
 * logic, and every value stays null until it is set.
 */
package mirilor.android;

public class TamaraCheckoutResponseModel {

    private String tamara_order_id;
    /**
     * This is the page to load to begin payment. The three fields below are the possible end
     * points of that flow.
     */
    private String redirect_url;
    private String payment_success_redirect_url;
    private String payment_failure_redirect_url;
    private String payment_cancel_redirect_url;

    public String getTamara_order_id() {
        return tamara_order_id;
    }

    public void setTamara_order_id(String tamara_order_id) {
        this.tamara_order_id = tamara_order_id;
    }

    public String getRedirect_url() {
        return redirect_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }

    public String getPayment_success_redirect_url() {
        return payment_success_redirect_url;
    }

    public void setPayment_success_redirect_url(String payment_success_redirect_url) {
        this.payment_success_redirect_url = payment_success_redirect_url;
    }

    public String getPayment_failure_redirect_url() {
        return payment_failure_redirect_url;
    }

    public void setPayment_failure_redirect_url(String payment_failure_redirect_url) {
        this.payment_failure_redirect_url = payment_failure_redirect_url;
    }

    public String getPayment_cancel_redirect_url() {
        return payment_cancel_redirect_url;
    }

    public void setPayment_cancel_redirect_url(String payment_cancel_redirect_url) {
        this.payment_cancel_redirect_url = payment_cancel_redirect_url;
    }
}
