package mirilor.android.bean.cart;

import java.util.List;
import mirilor.android.bean.product.FreeShippingBean;

/**
 * Cart recommendations: the free-shipping notice and the products, already grouped into pages.
 */
public class CartRecommenListBean {

    private FreeShippingBean free_shipping;
    private List<List<UpsellPoductsBean>> upsell_poducts;

    public FreeShippingBean getFree_shipping() {
        return free_shipping;
    }

    public List<List<UpsellPoductsBean>> getUpsell_poducts() {
        return upsell_poducts;
    }

    /**
     * A recommended product, the same as the up-sell products of a product page.
     */
    public static class UpsellPoductsBean extends mirilor.android.bean.product.UpsellPoductsBean {
    }
}
