/*
 * Read-only data from the home page. Every getter returns its field as stored, so a field missing
 * from the data reads as null.
 */
package mirilor.android.bean;

import java.util.List;

/**
 * The blog block of the home page: its name, the link behind "more" and the posts.
 */
public class HomeBlogsListBean {

    private String name;
    private String more_link;
    private List<DataBean> data;

    public String getName() {
        return name;
    }

    public String getMore_link() {
        return more_link;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String title;
        private String short_content;
        private String image;
        /**
         * Unlike a post in the category list, each post here carries the address to open.
         */
        private String detail_url;

        public String getTitle() {
            return title;
        }

        public String getShort_content() {
            return short_content;
        }

        public String getImage() {
            return image;
        }

        public String getDetail_url() {
            return detail_url;
        }
    }
}
