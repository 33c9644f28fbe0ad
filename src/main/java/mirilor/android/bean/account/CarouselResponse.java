package mirilor.android.bean.account;

import java.util.ArrayList;

/**
 * The adverts of the account page. more_advs holds the carousel and its picture size.
 */
public class CarouselResponse {

    private MoreAdvsBean more_advs;

    public MoreAdvsBean getMore_advs() {
        return more_advs;
    }

    public static class MoreAdvsBean {

        private int image_width;
        private int image_height;
        private ArrayList<AccountCarouselBean> materials;

        public int getImage_width() {
            return image_width;
        }

        public int getImage_height() {
            return image_height;
        }

        public ArrayList<AccountCarouselBean> getMaterials() {
            return materials;
        }
    }
}
