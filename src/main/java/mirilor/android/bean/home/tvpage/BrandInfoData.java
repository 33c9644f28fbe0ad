/*
 * Extends BasepkgModel with a BrandDataModel under data. Only the four-argument constructor passes
 * message, status and errorCode to the base class. The one-argument constructor implicitly calls
 * the base no-argument constructor.
 */
package mirilor.android.bean.home.tvpage;

import mirilor.android.bean.home.BasepkgModel;

public class BrandInfoData extends BasepkgModel{

    private BrandDataModel data;

    public BrandInfoData(BrandDataModel data) {
        this.data = data;
    }

    public BrandInfoData(String message, String status, String errorCode, BrandDataModel data) {
        super(message, status, errorCode);
        this.data = data;
    }

    public BrandInfoData() {
    }

    public BrandDataModel getData() {
        return data;
    }

    public void setData(BrandDataModel data) {
        this.data = data;
    }
}
