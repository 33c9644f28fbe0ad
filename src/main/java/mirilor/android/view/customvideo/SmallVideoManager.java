/*
 * Empty class with no fields or methods.
 */
package mirilor.android.view.customvideo;

public class SmallVideoManager {
}
