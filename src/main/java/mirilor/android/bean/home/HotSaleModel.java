/*
 * Holds the hot-sale block as a header and a list of products with their display strings. The
 * header's link and link_type say where a tap leads. Both types are filled from a response and
 * only expose getters, so any parsing of price or discount happens in the caller.
 */
package mirilor.android.bean.home;

import java.util.List;

/**
 * The hot-sale block of the home page: its header and products.
 */
public class HotSaleModel {

    private HeaderBean header;
    private List<ListBean> list;

    public HeaderBean getHeader() {
        return header;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class HeaderBean {

        private String name;
        /**
         * This value is interpreted according to link_type; neither field is checked here.
         */
        private String link;
        private String link_type;

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }

        public String getLink_type() {
            return link_type;
        }
    }

    /**
     * A hot product. label is "Hot" for a highlighted one; price and discount are text.
     */
    public static class ListBean {

        private String goods_id;
        private String name;
        private String image;
        private String manufacturer;
        private String price;
        private String discount;
        private String label;
        /**
         * Kept as a separate string next to price; the price text itself is not tied to a currency
         * in this class.
         */
        private String current_currency;

        public String getGoods_id() {
            return goods_id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getPrice() {
            return price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getLabel() {
            return label;
        }

        public String getCurrent_currency() {
            return current_currency;
        }
    }
}
