/*
 * Wraps the list of brand items for a deals-zone brand section.
 */
package mirilor.android.bean.dealszone;

import java.util.ArrayList;
import java.util.List;

public class DZBrandsBean {


    /**
     * brand_name : Ä°innju test
     * brand_id : 1
     */

    private List<DZBrandsItem> data;

    public DZBrandsBean() {

    }

    public DZBrandsBean(List<DZBrandsItem> data) {
        this.data = data;
    }

    /**
     * A null list yields a new, unstored empty list on each call.
     */
    public List<DZBrandsItem> getData() {
        return data == null ? new ArrayList<>() : data;
    }

    public void setData(List<DZBrandsItem> data) {
        this.data = data;
    }
}
