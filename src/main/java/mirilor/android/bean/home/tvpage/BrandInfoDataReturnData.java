/*
 * Groups six BrandList sections and a status string. Only the tvpage_category_list and tvpage_top
 * getters replace null with a fresh empty BrandList. The four int_ getters return the stored
 * value, which can be null.
 */
package mirilor.android.bean.home.tvpage;

public class BrandInfoDataReturnData {

    private BrandList tvpage_category_list;
    private BrandList tvpage_top;
    private BrandList int_catgorys;
    private BrandList int_head;
    private BrandList int_third;
    private BrandList int_recommend;
    private String status;

    public BrandInfoDataReturnData() {
    }

    public BrandInfoDataReturnData(BrandList tvpage_category_list, BrandList tvpage_top, BrandList int_catgorys, BrandList int_head, BrandList int_third, BrandList int_recommend, String status) {
        this.tvpage_category_list = tvpage_category_list;
        this.tvpage_top = tvpage_top;
        this.int_catgorys = int_catgorys;
        this.int_head = int_head;
        this.int_third = int_third;
        this.int_recommend = int_recommend;
        this.status = status;
    }

    public BrandList getTvpage_category_list() {
        // When unset, each call returns a new empty BrandList that is not stored. Callers can
        // chain getMaterials() without a null check, but changes made to the returned object are
        // lost, and two calls give different instances.
        if (tvpage_category_list == null){
            return new BrandList();
        }
        return tvpage_category_list;
    }

    public void setTvpage_category_list(BrandList tvpage_category_list) {
        this.tvpage_category_list = tvpage_category_list;
    }

    public BrandList getTvpage_top() {
        // Same fallback as getTvpage_category_list: a new, unstored empty BrandList on each call
        // while the field is null.
        if (tvpage_top == null){
            return new BrandList();
        }
        return tvpage_top;
    }

    public void setTvpage_top(BrandList tvpage_top) {
        this.tvpage_top = tvpage_top;
    }

    /**
     * No null fallback here or in the other int_ getters, so callers must check for null
     * themselves.
     */
    public BrandList getInt_catgorys() {
        return int_catgorys;
    }

    public void setInt_catgorys(BrandList int_catgorys) {
        this.int_catgorys = int_catgorys;
    }

    public BrandList getInt_head() {
        return int_head;
    }

    public void setInt_head(BrandList int_head) {
        this.int_head = int_head;
    }

    public BrandList getInt_third() {
        return int_third;
    }

    public void setInt_third(BrandList int_third) {
        this.int_third = int_third;
    }

    public BrandList getInt_recommend() {
        return int_recommend;
    }

    public void setInt_recommend(BrandList int_recommend) {
        this.int_recommend = int_recommend;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
