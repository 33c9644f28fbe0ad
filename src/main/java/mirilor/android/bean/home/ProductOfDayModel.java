/*
 * Holds the TV activity block as three independent parts, each filled from a response and reached
 * through its own getter. These are a daily product picture with a link, a flash sale with a
 * status and its items, and a best-goods list with one shared link. Any of the three stays null
 * when the response leaves it out, so a caller must check each one before use.
 */
package mirilor.android.bean.home;

import java.util.List;

/**
 * The TV activity block: product of the day, flash sale and best goods.
 */
public class ProductOfDayModel {

    private DailyProductBean daily_product;
    private FlashSaleBean flash_sale;
    private BestGoodsBean best_goods;

    public DailyProductBean getDaily_product() {
        return daily_product;
    }

    public FlashSaleBean getFlash_sale() {
        return flash_sale;
    }

    public BestGoodsBean getBest_goods() {
        return best_goods;
    }

    public static class DailyProductBean {

        private String image;
        private String link;

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }
    }

    public static class FlashSaleBean {

        /**
         * A single ProductsBean, not a list: the flash sale has one status, and all of its items
         * share it.
         */
        private ProductsBean products;

        public ProductsBean getProducts() {
            return products;
        }

        /**
         * status is "on-going" or "next".
         */
        public static class ProductsBean {

            private String status;
            private List<ItemBean> item;

            public String getStatus() {
                return status;
            }

            public List<ItemBean> getItem() {
                return item;
            }

            /**
             * ItemBean and ProductsBeanX hold the same three strings but are separate types. Code
             * that handles both must read each type on its own.
             */
            public static class ItemBean {

                private String image;
                private String price;
                private String current_currency;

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
    }

    public static class BestGoodsBean {

        /**
         * There is one link for the whole best-goods list; the products themselves carry no link.
         */
        private String link;
        private List<ProductsBeanX> products;

        public String getLink() {
            return link;
        }

        public List<ProductsBeanX> getProducts() {
            return products;
        }

        public static class ProductsBeanX {

            private String image;
            private String price;
            private String current_currency;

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
}
