/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package mirilor.android.util;

public class DeviceUuidFactory {
}
