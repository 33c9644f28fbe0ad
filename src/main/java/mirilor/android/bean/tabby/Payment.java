/*
 * Groups a payment's amount, currency and description with nested buyer, shipping address, order,
 * buyer history and order history objects, each stored exactly as its setter receives it. The
 * amount is kept as a String, so no numeric parsing or rounding happens here. TabbyRootBean holds
 * one of these as its payment.
 */
package mirilor.android.bean.tabby;

import java.util.List;

public class Payment {
    private String amount;
    private String currency;
    private String description;
    private Buyers buyer;
    private Shipping_address shipping_address;
    private Order order;
    /**
     * Fields that are never set stay null; nothing here fills in defaults.
     */
    private BuyerHistory buyer_history;
    /**
     * The setter stores the caller's list reference itself, so later changes to that list show
     * through getOrder_history.
     */
    private List<OrderHistory> order_history;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Buyers getBuyer() {
        return buyer;
    }

    public void setBuyer(Buyers buyer) {
        this.buyer = buyer;
    }

    public void setShipping_address(Shipping_address shipping_address) {
        this.shipping_address = shipping_address;
    }

    public Shipping_address getShipping_address() {
        return shipping_address;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public Order getOrder() {
        return order;
    }

    public BuyerHistory getBuyer_history() {
        return buyer_history;
    }

    public void setBuyer_history(BuyerHistory buyer_history) {
        this.buyer_history = buyer_history;
    }

    public List<OrderHistory> getOrder_history() {
        return order_history;
    }

    public void setOrder_history(List<OrderHistory> order_history) {
        this.order_history = order_history;
    }
}
