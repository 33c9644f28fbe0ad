package mirilor.android.event.cart;

import java.util.List;
import mirilor.android.bean.product.BundelModel;

/**
 * Add-to-cart from a recommendation on the cart screen: product id, sku, product type and, for a
 * bundle, its selections (null otherwise).
 */
public class CartAddToCartActivityEvent {

    private String id;
    private String sku;
    private String type;
    private List<BundelModel> o;

    public CartAddToCartActivityEvent(String id, String sku, String type, List<BundelModel> o) {
        this.id = id;
        this.sku = sku;
        this.type = type;
        this.o = o;
    }

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public List<BundelModel> getO() {
        return o;
    }
}
