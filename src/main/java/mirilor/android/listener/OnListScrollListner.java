package mirilor.android.listener;

/**
 * Told how far a page list has scrolled.
 */
public interface OnListScrollListner {

    void OnListScroll(float y);
}
