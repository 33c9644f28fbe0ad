/*
 * Holds the outlets block of the home page as private fields with getters only. Nothing in these
 * classes assigns the fields, so every getter returns whatever was filled in from outside, or
 * null.
 */
package mirilor.android.model;

import java.util.List;

/**
 * The outlets block of the home page: its products and the link behind "more".
 */
public class HomeOutletsModel {

    private String more_link;
    private List<ProductsBean> products;

    public String getMore_link() {
        return more_link;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * One product of the block. The price stays text and is paired with current_currency, so no
     * arithmetic is done on it here.
     */
    public static class ProductsBean {

        private String name;
        private String image;
        private String price;
        private String current_currency;

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getPrice() {
            return price;
        }

        public String getCurrent_currency() {
            return current_currency;
        }
    }
}
