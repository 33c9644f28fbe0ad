/*
 * Carries one flag; the constructor parameter newNotification is stored in newNotificationReceived
 * and returned by isNewNotificationReceived.
 */
package mirilor.android.event.notification;

public class ReceivedNotificationEvent {

    boolean newNotificationReceived;

    public ReceivedNotificationEvent(boolean newNotification){
        this.newNotificationReceived = newNotification;
    }

    public boolean isNewNotificationReceived(){
        return newNotificationReceived;
    }
}
