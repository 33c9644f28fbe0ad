package mirilor.android.bean.home;

import java.util.List;
import mirilor.android.bean.home.tvpage.Materials;

/**
 * An advert position: its code, the layout of its pictures (module_type, such as "one_two"),
 * the picture size in pixels and the materials shown.
 */
public class HomeAdModel {

    private String position_code;
    private String module_type;
    private int image_width;
    private int image_height;
    private List<Materials> materials;

    public String getPosition_code() {
        return position_code;
    }

    public String getModule_type() {
        return module_type;
    }

    public int getImage_width() {
        return image_width;
    }

    public int getImage_height() {
        return image_height;
    }

    public List<Materials> getMaterials() {
        return materials;
    }
}
