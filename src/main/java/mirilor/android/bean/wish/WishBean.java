/*
 * Holds one page of wishlist results: paging counters and a has_more flag, alongside a list of
 * items that each link wishlist ids to a nested product description. All fields are public and
 * mutable, read and written directly without accessors.
 */
package mirilor.android.bean.wish;

import java.util.ArrayList;

public class WishBean {
    public int total_count;
    public int total_page;
    public int current_page;
    public boolean has_more;


    /**
     * Stays null unless assigned; no empty list is created by default.
     */
    public ArrayList<ItemsBean> items;

    public static class ItemsBean {

        public String wishlist_id;
        public String wishlist_item_id;
        public String product_id;
        public ProductBean product;

        public static class ProductBean {

            public boolean is_in_stock;
            public String price;
            public String current_currency;
            public String market_price;
            public String bundle;
            public String sku;
            public String name;
            public String product_type;
            public String seller_type;
            public int discount;
            public String goods_id;
            public String video;
            public String image;
            public String label;
            public String manufacturer;
            public boolean is_configurable;
        }
    }
}
