/*
 * Groups four strings, notification_customer_id, notification_id, player_id and user_email, which
 * are set only by the constructor; the class has no accessors.
 */
package mirilor.android.bean.notification;

public class CancelMarkBean {
    String notification_customer_id;
    String notification_id;
    String player_id;
    String user_email;

    public CancelMarkBean(String notification_customer_id, String notification_id, String player_id, String user_email) {
        this.notification_customer_id = notification_customer_id;
        this.notification_id = notification_id;
        this.player_id = player_id;
        this.user_email = user_email;
    }
}
