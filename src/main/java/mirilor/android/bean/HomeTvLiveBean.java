package mirilor.android.bean;

import java.util.List;

/**
 * One entry of the TV schedule: its status ("played", "playing" or "will-play"), the seconds
 * left as text in restTime, and the products shown in it. ProductsBean is an inner class, so a
 * placeholder product is made from an entry: new HomeTvLiveBean().new ProductsBean().
 */
public class HomeTvLiveBean {

    private String status;
    private String restTime;
    private List<ProductsBean> products;

    public String getStatus() {
        return status;
    }

    public String getRestTime() {
        return restTime;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * Prices, discount and stock flag are text. status and isNoTimer are copied from the entry
     * by the view; they are not sent by the server.
     */
    public class ProductsBean {

        private String goods_id;
        private String sku;
        private String name;
        private String image;
        private String video;
        private String price;
        private String market_price;
        private String discount;
        private String current_currency;
        private String is_in_stock;
        private String is_configurable;
        private String status;
        private List<BundleBean> bundle;
        private boolean isNoTimer;

        public String getGoods_id() {
            return goods_id;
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

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getPrice() {
            return price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public String getDiscount() {
            return discount;
        }

        public String getCurrent_currency() {
            return current_currency;
        }

        public String getIs_in_stock() {
            return is_in_stock;
        }

        public String getIs_configurable() {
            return is_configurable;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public List<BundleBean> getBundle() {
            return bundle;
        }

        public boolean isNoTimer() {
            return isNoTimer;
        }

        public void setNoTimer(boolean noTimer) {
            isNoTimer = noTimer;
        }
    }

    /**
     * One bundle option of a product and the selection to add with it.
     */
    public static class BundleBean {

        private String option_id;
        private String selection_id;

        public String getOption_id() {
            return option_id;
        }

        public String getSelection_id() {
            return selection_id;
        }
    }
}
