package mirilor.android.bean.notification;

/**
 * A received push notification, kept on the device.
 */
public class NotificationModel {

    private String title;

    public String getTitle() {
        return title;
    }
}
