/*
 * Collects a Tabby order's reference, tax, shipping, discount, update time and line items. All of
 * them are assigned through setters, and nothing in this class reads them back.
 */
package mirilor.android.bean.tabby;

import java.util.List;

/**
 * The order in a Tabby payment. Amounts are text.
 */
public class Order {

    private String reference_id;
    private String tax_amount;
    private String shipping_amount;
    private String discount_amount;
    private String updated_at;
    private List<Items> items;

    public Order() {
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setTax_amount(String tax_amount) {
        this.tax_amount = tax_amount;
    }

    public void setShipping_amount(String shipping_amount) {
        this.shipping_amount = shipping_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Keeps a reference to the caller's list rather than a copy, so later changes to that list
     * show up here.
     */
    public void setItems(List<Items> items) {
        this.items = items;
    }
}
