/*
 * Declares an empty type whose instances carry no data beyond their type.
 */
package mirilor.android.event;

public class AccountEvent {
}
