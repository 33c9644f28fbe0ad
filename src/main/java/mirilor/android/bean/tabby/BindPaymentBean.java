package mirilor.android.bean.tabby;

import mirilor.android.bean.CheckoutSession;

/**
 * Body that links a Tabby payment to an order: both order numbers, the Tabby session and
 * payment ids, and the whole checkout session.
 */
public class BindPaymentBean {

    private String orderId;
    private String ctvOrderNum;
    private String tabbySessionId;
    private String paymentId;
    private CheckoutSession info;

    public BindPaymentBean() {
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCtvOrderNum(String ctvOrderNum) {
        this.ctvOrderNum = ctvOrderNum;
    }

    public void setTabbySessionId(String tabbySessionId) {
        this.tabbySessionId = tabbySessionId;
    }

    public void setPaymentId(String paymentId) {
        this.paymentId = paymentId;
    }

    public void setInfo(CheckoutSession info) {
        this.info = info;
    }
}
