/*
 * Carries three strings named is_https, res and rsp, filled either one by one through setters or
 * all at once through the three-argument constructor. No parsing or checking happens, so null or
 * empty values are kept exactly as supplied.
 */
package mirilor.android.bean.home;

public class BasepkgModel {
    /**
     * A String rather than a boolean, so callers test its text.
     */
    private String is_https;
    private String res;
    private String rsp;

    public BasepkgModel() {
    }

    public BasepkgModel(String is_https, String res, String rsp) {
        this.is_https = is_https;
        this.res = res;
        this.rsp = rsp;
    }

    public String getIs_https() {
        return is_https;
    }

    public void setIs_https(String is_https) {
        this.is_https = is_https;
    }

    public String getRes() {
        return res;
    }

    public void setRes(String res) {
        this.res = res;
    }

    public String getRsp() {
        return rsp;
    }

    public void setRsp(String rsp) {
        this.rsp = rsp;
    }

}
