/*
 * Describes one display block: a list of Materials, image height and width stored as strings, and
 * a position code. The getters turn missing or unreadable data into defaults: an empty list, or 1
 * for a dimension.
 */
package mirilor.android.bean.home.tvpage;

import java.util.ArrayList;
import java.util.List;

public class BrandList {


    private List<Materials> materials;
    private String image_height;
    private String image_width;
    private String position_code;

    public BrandList() {
    }

    public BrandList(List<Materials> materials, String image_height, String image_width, String position_code) {
        this.materials = materials;
        this.image_height = image_height;
        this.image_width = image_width;
        this.position_code = position_code;
    }

    public List<Materials> getMaterials() {
        // The empty list is created per call and not stored, so adding to it does not change this
        // BrandList.
        if (materials == null){
            return new ArrayList<>();
        }
        return materials;
    }

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }

    public float getImage_height() {
        // A null field throws NullPointerException and text such as "abc" throws
        // NumberFormatException; both are caught and give 1f. For example, "320" gives 320.0 and
        // null gives 1.0.
        try {
            return Float.parseFloat(image_height);
        }catch (Exception e){
            return  1f;
        }

    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public float getImage_width() {
        try {
            // Same parsing and fallback as getImage_height. With both values missing, height
            // divided by width comes out as 1.
            return Float.parseFloat(image_width);
        }catch (Exception e){
            return  1f;
        }
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }
}
