/*
 * Holds one page of TVProductListModel entries together with a total_page count. It is a plain
 * holder: getData returns null while unset, with no empty-list fallback like the one in
 * BrandList.getMaterials.
 */
package mirilor.android.bean.home.tvpage;

import java.util.List;

public class TvProductListReturnDataModel {

    private int total_page;

    public TvProductListReturnDataModel(int total_page, List<TVProductListModel> data) {
        this.total_page = total_page;
        this.data = data;
    }

    public TvProductListReturnDataModel() {
    }


    private List<TVProductListModel> data;
    public int getTotal_page() {
        return total_page;
    }

    public void setTotal_page(int total_page) {
        this.total_page = total_page;
    }

    public List<TVProductListModel> getData() {
        return data;
    }

    public void setData(List<TVProductListModel> data) {
        this.data = data;
    }
}
