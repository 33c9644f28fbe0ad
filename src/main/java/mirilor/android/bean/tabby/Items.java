/*
 * One order line for Tabby, filled only through setters. Quantity is an int, and every other field
 * is a string.
 */
package mirilor.android.bean.tabby;

/**
 * One line of a Tabby order. unit_price is text; category is the product type.
 */
public class Items {

    private String title;
    private int quantity;
    private String unit_price;
    private String reference_id;
    private String image_url;
    private String category;

    public Items() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * No parsing or formatting happens here; the caller's price text is stored exactly as given.
     */
    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public void setReference_id(String reference_id) {
        this.reference_id = reference_id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
