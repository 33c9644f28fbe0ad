/*
 * Declares an empty type with no fields, so only its type carries meaning.
 */
package mirilor.android.event.Chanel;

public class ChanelEvent {
}
