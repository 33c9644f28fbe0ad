package mirilor.android.bean;

/**
 * The video of the day: its file and cover image, and the product it shows.
 */
public class DailyVideoModel {

    private String file;
    private String image;
    private ProductBean product;

    public String getFile() {
        return file;
    }

    public String getImage() {
        return image;
    }

    public ProductBean getProduct() {
        return product;
    }

    /**
     * is_in_stock is 0 when the product is sold out; is_configurable is empty for a simple product.
     */
    public static class ProductBean {

        private String goods_id;
        private String name;
        private String image;
        private String price;
        private String current_currency;
        private String is_configurable;
        private int is_in_stock;

        public String getGoods_id() {
            return goods_id;
        }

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

        public String getIs_configurable() {
            return is_configurable;
        }

        public int getIs_in_stock() {
            return is_in_stock;
        }
    }
}
