/*
 * Plain holder for a response made of a message, a status and a BrandInfoDataReturnData payload.
 * It can be filled through the full constructor or through setters, and it has no logic of its
 * own.
 */
package mirilor.android.bean.home.tvpage;

public class BrandDataModel {


    private String message;

    public BrandDataModel(String message, BrandInfoDataReturnData returndata, String status) {
        this.message = message;
        this.returndata = returndata;
        this.status = status;
    }

    public BrandDataModel() {
    }

    private BrandInfoDataReturnData returndata;
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Returns the stored payload as is, so it can be null. Its own getters are what supply empty
     * fallbacks for some sections.
     */
    public BrandInfoDataReturnData getReturndata() {
        return returndata;
    }

    public void setReturndata(BrandInfoDataReturnData returndata) {
        this.returndata = returndata;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
