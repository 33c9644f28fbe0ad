/*
 * Describes the header section of a deals-zone page with the same string fields as the content
 * section. It adds getHeaderHeight, which turns the stored image size into a display height for a
 * given width. That method parses the strings on every call and caches the last parsed sizes in
 * two private fields.
 */
package mirilor.android.bean.dealszone;

import android.util.Log;

import mirilor.android.bean.home.tvpage.Materials;

import java.util.ArrayList;
import java.util.List;

public class CHeadBean {
    /**
     * position_code : c_head
     * position_name : 集合页专区头部模板1
     * image_width : 768
     * image_height : 512
     * show_num : 2
     * show_type : 1
     * materialsIds : 22
     * sort_order : 1
     * shareTitle : ^[Deals Zone] 行业 的特惠☺️
     * shareContent : 关于 行业 的特惠偶我也。集合个页不如你我来们上导占起打便宜，快点进来看。
     */

    private String position_code;
    private String position_name;
    private String image_width;
    /**
     * image_width and image_height are the only fields getHeaderHeight reads, and the ratio it
     * uses is height over width.
     */
    private String image_height;
    /**
     * show_num and show_type stay strings and are not read by any method here.
     */
    private String show_num;
    private String show_type;
    private String materialsIds;
    private String sort_order;
    private String wap_image;
    private String share_title;
    private String share_content;
    private String is_login;
    private List<Materials> materials;

    public CHeadBean() {

    }

    /**
     * Arguments come in the same order as in CContentBean's constructor, so the same data can fill
     * either bean.
     */
    public CHeadBean(String position_code, String position_name, String image_width, String image_height, String show_num, String show_type, String materialsIds, String sort_order, String wap_image, String share_title, String share_content, String is_login, List<Materials> materials) {
        this.position_code = position_code;
        this.position_name = position_name;
        this.image_width = image_width;
        this.image_height = image_height;
        this.show_num = show_num;
        this.show_type = show_type;
        this.materialsIds = materialsIds;
        this.sort_order = sort_order;
        this.wap_image = wap_image;
        this.share_title = share_title;
        this.share_content = share_content;
        this.is_login = is_login;
        this.materials = materials;
    }

    public String getPosition_code() {
        return position_code;
    }

    public void setPosition_code(String position_code) {
        this.position_code = position_code;
    }

    public String getPosition_name() {
        return position_name;
    }

    public void setPosition_name(String position_name) {
        this.position_name = position_name;
    }

    public String getImage_width() {
        return image_width;
    }

    public void setImage_width(String image_width) {
        this.image_width = image_width;
    }

    public String getImage_height() {
        return image_height;
    }

    public void setImage_height(String image_height) {
        this.image_height = image_height;
    }

    public String getShow_num() {
        return show_num;
    }

    public void setShow_num(String show_num) {
        this.show_num = show_num;
    }

    public String getShow_type() {
        return show_type;
    }

    public void setShow_type(String show_type) {
        this.show_type = show_type;
    }

    public String getMaterialsIds() {
        return materialsIds;
    }

    public void setMaterialsIds(String materialsIds) {
        this.materialsIds = materialsIds;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getWap_image() {
        return wap_image;
    }

    public void setWap_image(String wap_image) {
        this.wap_image = wap_image;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_content() {
        return share_content;
    }

    public void setShare_content(String share_content) {
        this.share_content = share_content;
    }

    public String getIs_login() {
        return is_login;
    }

    public void setIs_login(String is_login) {
        this.is_login = is_login;
    }

    /**
     * A null list comes back as a fresh empty ArrayList that is not stored; changes to it are lost
     * unless passed to setMaterials.
     */
    public List<Materials> getMaterials() {
        return materials == null ? new ArrayList<>() : materials;
    }

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }

    /**
     * Written by getHeaderHeight on each call and left holding the last parsed sizes.
     */
    private float imageHeight;
    private float imageWidth;

    /**
     * Header height scaled to the given width by the image aspect ratio, 0 when the size can't be parsed.
     */
    public int getHeaderHeight(int width) {
        // Both strings must parse as floats. Null throws NullPointerException and bad text throws
        // NumberFormatException, and both land in the catch.
        try {
            // Height is parsed first, so a bad height skips parsing the width and leaves the
            // earlier cached width in place.
            imageHeight = Float.parseFloat(image_height);
            imageWidth = Float.parseFloat(image_width);
            // Logs every call at info level with the parsed sizes, the width and the ratio.
            Log.i("testttt", "imageHeight:" + imageHeight + "--imageWidth:" + imageWidth + "--width:" + width + "---" + (imageHeight / imageWidth));
            // Example: an image 512 high and 768 wide at width 1080 gives 0.6667 times 1080, which
            // is 720; at width 1000 it gives 666.67, truncated to 666.
            return (int) ((imageHeight / imageWidth) * width);
        } catch (Exception e) {
            return 0;
        }
    }

}
