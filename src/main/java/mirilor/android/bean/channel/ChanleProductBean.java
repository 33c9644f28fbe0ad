package mirilor.android.bean.channel;

import java.util.List;

/**
 * One programme of a TV channel: when it starts, whether it is on air now and its products.
 * checked marks the programme highlighted in the list.
 */
public class ChanleProductBean {

    private String starts_at;
    private boolean in_live;
    private boolean checked;
    private List<ProductsBean> products;

    public String getStarts_at() {
        return starts_at;
    }

    public boolean isIn_live() {
        return in_live;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    public static class ProductsBean {

        private String id;
        private String name;
        private String picture_url;
        private String video_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPicture_url() {
            return picture_url;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
