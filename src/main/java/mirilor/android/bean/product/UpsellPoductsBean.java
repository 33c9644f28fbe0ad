package mirilor.android.bean.product;

import java.util.List;

/**
 * A product offered with another one. type is "simple", "bundle" or "configurable"; bundle
 * holds the bundle selections of a bundle product.
 */
public class UpsellPoductsBean {

    private String id;
    private String sku;
    private String name;
    private String image;
    private String newPrice;
    private String current_currency;
    private String type;
    private boolean is_in_stock;
    private List<BundelModel> bundle;

    public String getId() {
        return id;
    }

    public String getSku() {
        return sku;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getNewPrice() {
        return newPrice;
    }

    public String getCurrent_currency() {
        return current_currency;
    }

    public String getType() {
        return type;
    }

    public boolean isIs_in_stock() {
        return is_in_stock;
    }

    public List<BundelModel> getBundle() {
        return bundle;
    }
}
