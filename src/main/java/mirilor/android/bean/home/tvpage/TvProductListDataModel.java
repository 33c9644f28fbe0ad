/*
 * Extends BasepkgModel with a ChildTvProductListDataModel under data. It follows the same
 * constructor pattern as BrandInfoData: only the four-argument constructor passes message, status
 * and errorCode to the base class.
 */
package mirilor.android.bean.home.tvpage;

import mirilor.android.bean.home.BasepkgModel;

public class TvProductListDataModel extends BasepkgModel{


    private ChildTvProductListDataModel data;

    public TvProductListDataModel(ChildTvProductListDataModel data) {
        this.data = data;
    }


    public TvProductListDataModel(String message, String status, String errorCode, ChildTvProductListDataModel data) {
        super(message, status, errorCode);
        this.data = data;
    }

    public TvProductListDataModel() {
    }

    public ChildTvProductListDataModel getData() {
        return data;
    }

    public void setData(ChildTvProductListDataModel data) {
        this.data = data;
    }
}
