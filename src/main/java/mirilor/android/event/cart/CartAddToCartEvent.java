package mirilor.android.event.cart;

import java.util.List;
import mirilor.android.bean.product.BundelModel;

/**
 * Add-to-cart from a recommendation in the cart tab: product id, sku, product type and, for a
 * bundle, its selections (null otherwise).
 */
public class CartAddToCartEvent {

    private String id;
    private String sku;
    private String type;
    private List<BundelModel> o;

    public CartAddToCartEvent(String id, String sku, String type, List<BundelModel> o) {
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
