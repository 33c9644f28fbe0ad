/*
 * Holds one page of notifications as a list plus a flag for whether another page exists. Each
 * entry is a nested record of read-only text fields plus a status that the app can change through
 * setStatus.
 */
package mirilor.android.bean.notification;

import java.util.List;

/**
 * One page of the customer's notifications and whether more follow.
 */
public class NotificationBean {

    private boolean has_more;
    /**
     * No code in this class assigns the list, so it stays null until it is filled from outside.
     */
    private List<DataBean> data;

    /**
     * When this is false, the page is the last one.
     */
    public boolean isHas_more() {
        return has_more;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A notification. status is 0 while unread; click_type says what a tap opens and click_value
     * the id or address.
     */
    public static class DataBean {

        private String notification_customer_id;
        private String head;
        private String content;
        private String image;
        private String createtime;
        private String click_type;
        private String click_value;
        private int status;

        public String getNotification_customer_id() {
            return notification_customer_id;
        }

        public String getHead() {
            return head;
        }

        public String getContent() {
            return content;
        }

        public String getImage() {
            return image;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getClick_type() {
            return click_type;
        }

        public String getClick_value() {
            return click_value;
        }

        public int getStatus() {
            return status;
        }

        /**
         * This is the only setter, so status is the one field that can change after loading, for
         * example moving an entry away from 0 once it has been read.
         */
        public void setStatus(int status) {
            this.status = status;
        }
    }
}
