/*
 * Describes one content section of a deals-zone page. It holds layout values such as image size,
 * show count, show type and sort order, plus share texts, a login flag and the materials the
 * section shows. All values are kept as raw strings; nothing here parses the numbers or splits
 * materialsIds.
 */
package mirilor.android.bean.dealszone;

import mirilor.android.bean.home.tvpage.Materials;

import java.util.ArrayList;
import java.util.List;

public class CContentBean {
    /**
     * position_code : c_section2
     * position_name : 集合页专区系列模板2
     * image_width : 768
     * image_height : 768
     * show_num : 3
     * show_type : 1
     * materialsIds : 24,25,26
     * sort_order : 1
     * shareTitle :
     * shareContent :
     */

    private String position_code;
    private String position_name;
    /**
     * Width and height are strings. CHeadBean shows how such a pair becomes a display height, but
     * this class has no such helper.
     */
    private String image_width;
    private String image_height;
    private String show_num;
    private String show_type;
    /**
     * Stored as one string and never split here, so callers that need single ids must parse it.
     */
    private String materialsIds;
    /**
     * Sort order stays a string, so sorting by it as text would put "10" before "2".
     */
    private String sort_order;
    private String wap_image;
    private String share_title;
    private String share_content;
    /**
     * A string flag, not a boolean; any test of it is left to callers.
     */
    private String is_login;
    private List<Materials> materials;

    /**
     * Thirteen positional arguments, twelve of them Strings, given in field order; a swapped pair
     * compiles without error.
     */
    public CContentBean(String position_code, String position_name, String image_width, String image_height, String show_num, String show_type, String materialsIds, String sort_order, String wap_image, String share_title, String share_content, String is_login, List<Materials> materials) {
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

    public CContentBean() {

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
     * Never returns null. A missing list yields a new empty ArrayList that is not stored, so items
     * added to that result are lost; use setMaterials to keep a list.
     */
    public List<Materials> getMaterials() {
        return materials == null ? new ArrayList<>() : materials;
    }

    public void setMaterials(List<Materials> materials) {
        this.materials = materials;
    }
}
