package mirilor.android.bean.account;

import java.util.List;

/**
 * One page of the customer's coupons. endtime starts with the date as yyyy-MM-dd; status is a
 * translation key, and reason explains a country limit.
 */
public class MyCouponsBean {

    private int pagenum;
    private List<ListBean> list;

    public int getPagenum() {
        return pagenum;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String name;
        private String couponCode;
        private String endtime;
        private String status;
        private String reason;

        public String getName() {
            return name;
        }

        public String getCouponCode() {
            return couponCode;
        }

        public String getEndtime() {
            return endtime;
        }

        public String getStatus() {
            return status;
        }

        public String getReason() {
            return reason;
        }
    }
}
