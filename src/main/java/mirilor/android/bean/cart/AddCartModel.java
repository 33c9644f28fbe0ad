/*
 * Built empty and filled through setters, with no getters. Any field never set, including either
 * option list, stays null.
 */
package mirilor.android.bean.cart;

import java.util.ArrayList;

/**
 * Body of an add-to-cart request. Configurable and bundle options are left out when not set.
 */
public class AddCartModel {

    private String sku;
    /**
     * The quantity is text, so a count of two is set as "2", not 2.
     */
    private String quantity;
    private ArrayList<ConfigurableItemOption> configurable_item_options;
    private ArrayList<BundelOption> bundle_options;

    public AddCartModel() {
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setConfigurable_item_options(ArrayList<ConfigurableItemOption> configurable_item_options) {
        this.configurable_item_options = configurable_item_options;
    }

    public void setBundle_options(ArrayList<BundelOption> bundle_options) {
        this.bundle_options = bundle_options;
    }
}
