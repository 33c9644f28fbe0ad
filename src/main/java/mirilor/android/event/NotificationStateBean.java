package mirilor.android.event;

/**
 * Declares an empty type with no fields, so only its type carries meaning.
 */
public class NotificationStateBean {
}
