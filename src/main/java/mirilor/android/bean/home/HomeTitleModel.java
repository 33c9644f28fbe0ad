package mirilor.android.bean.home;

import java.util.List;

/**
 * The tabs of the home page and their colours. A tab shows when is_show is "1"; its type is
 * "index", "tvpage" or "wap", and a wap tab opens wap_url.
 */
public class HomeTitleModel {

    private String tab_color_normal;
    private String tab_color_selected;
    private List<ListBean> list;

    public String getTab_color_normal() {
        return tab_color_normal;
    }

    public String getTab_color_selected() {
        return tab_color_selected;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String tab_name;
        private String bg_image;
        private String is_show;
        private String type;
        private String wap_url;

        public String getName() {
            return name;
        }

        public String getTab_name() {
            return tab_name;
        }

        public String getBg_image() {
            return bg_image;
        }

        public String getIs_show() {
            return is_show;
        }

        public String getType() {
            return type;
        }

        public String getWap_url() {
            return wap_url;
        }
    }
}
