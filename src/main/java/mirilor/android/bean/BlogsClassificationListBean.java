package mirilor.android.bean;

import java.util.List;

/**
 * One page of blog posts in a category, with the total number of pages.
 */
public class BlogsClassificationListBean {

    private int total_page;
    private List<DataBean> data;

    public int getTotal_page() {
        return total_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String short_content;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getShort_content() {
            return short_content;
        }

        public String getImage() {
            return image;
        }
    }
}
