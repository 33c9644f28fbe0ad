/*
 * Holds header image data, with height and width stored as strings and parsed on read. The float
 * getters turn missing or bad text into fixed defaults, and getMaterials turns a null list into an
 * empty one, so callers get usable values without checks.
 */
package mirilor.android.bean.flashsale;

import mirilor.android.bean.home.tvpage.Materials;

import java.util.ArrayList;
import java.util.List;

public class FlashSaleHeadImgBean {
    private String materialsIds;
    private String show_type;
    private List<Materials> materials;
    private String image_height;
    private String image_width;

    public FlashSaleHeadImgBean() {
    }

    /**
     * The parameter order (height, width, ids, type, list) differs from the field order. Mixing up
     * the string arguments still compiles.
     */
    public FlashSaleHeadImgBean(String image_height, String image_width, String materialsIds, String show_type, List<Materials> materials) {
        this.image_height = image_height;
        this.image_width = image_width;
        this.materialsIds = materialsIds;
        this.show_type = show_type;
        this.materials = materials;
    }

    /**
     * Null or non-numeric text such as "abc" gives 0.
     */
    public float getImage_height() {
        try{
            return Float.parseFloat(image_height);
        }catch(Exception e) {
            return 0;
        }
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    /**
     * Falls back to 1, not 0. For bad text, a height/width ratio then becomes 0/1 = 0 instead of a
     * division by zero.
     */
    public float getImage_width() {
        try{
            return Float.parseFloat(image_width);
        }catch(Exception e) {
            return 1;
        }
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getMaterialsIds() {
        return materialsIds;
    }

    public void setMaterialsIds(String materialsIds) {
        this.materialsIds = materialsIds;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    /**
     * A null list gives a new empty list on each call, which is not stored, so adding to it leaves
     * this bean unchanged.
     */
    public List<Materials> getMaterials() {
        if(materials==null) return new ArrayList<>();
        return materials;
    }

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }
}
