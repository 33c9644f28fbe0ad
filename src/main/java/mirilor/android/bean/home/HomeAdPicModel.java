package mirilor.android.bean.home;

import java.util.List;
import mirilor.android.bean.home.tvpage.Materials;

/**
 * The home page recommendation, KOL and watch-TV headers, each a position with its materials.
 */
public class HomeAdPicModel {

    private HomeRecommend homeRecommend;
    private HomeRecommend home_Kol;
    private HomeRecommend watch_tv;

    public HomeRecommend getHomeRecommend() {
        return homeRecommend;
    }

    public HomeRecommend getHome_Kol() {
        return home_Kol;
    }

    public HomeRecommend getWatch_tv() {
        return watch_tv;
    }

    public static class HomeRecommend {

        private String position_name;
        private List<MaterialsBeanXXXX> materials;

        public String getPosition_name() {
            return position_name;
        }

        public List<MaterialsBeanXXXX> getMaterials() {
            return materials;
        }

        /**
         * A material of the header; checked marks the tab picked on screen.
         */
        public static class MaterialsBeanXXXX extends Materials {

            private boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }
        }
    }
}
