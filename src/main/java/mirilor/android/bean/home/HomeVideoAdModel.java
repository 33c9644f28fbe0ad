/*
 * Holds one page of home video adverts as a list, plus a has_more flag that tells the caller
 * whether another page can be requested. Each advert carries its display text, its position, price
 * strings, a link and the clip address. All of these are filled from a response and read through
 * getters; nothing here computes or changes a value.
 */
package mirilor.android.bean.home;

import java.util.List;

/**
 * One page of the home video adverts and whether more follow.
 */
public class HomeVideoAdModel {

    /**
     * If the response leaves this unset it keeps the Java default, false, which reads as the last
     * page.
     */
    private boolean has_more;
    private List<VideoAdsBean> video_ads;

    public boolean isHas_more() {
        return has_more;
    }

    public List<VideoAdsBean> getVideo_ads() {
        return video_ads;
    }

    /**
     * A video advert and the product or category it links to. Prices and discount are text;
     * video is the address of the clip and video_time its length in seconds.
     */
    public static class VideoAdsBean {

        private String id;
        private String name;
        private String image;
        /**
         * This value is interpreted according to link_type, so the two must be read together;
         * neither is checked here.
         */
        private String link;
        private String link_type;
        private String position_code;
        private String position_name;
        private String manufacturer;
        private String product_name;
        private String price;
        private String market_price;
        private String discount;
        private String current_currency;
        private String tag;
        private String video;
        /**
         * Kept as text, not a number. A caller that needs the seconds as an int must parse it and
         * handle a malformed value.
         */
        private String video_time;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getLink_type() {
            return link_type;
        }

        public String getPosition_code() {
            return position_code;
        }

        public String getPosition_name() {
            return position_name;
        }

        public String getManufacturer() {
            return manufacturer;
        }

        public String getProduct_name() {
            return product_name;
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

        public String getTag() {
            return tag;
        }

        public String getVideo() {
            return video;
        }

        public String getVideo_time() {
            return video_time;
        }
    }
}
