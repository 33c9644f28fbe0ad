package mirilor.android.event.back;

/**
 * Declares an empty type with no fields, so only its type carries meaning.
 */
public class GoBackEvent {
}
