package mirilor.android.view.videoplayer.visibility;

/**
 * Works out, from the visible rows of a list, which item should be active (playing).
 */
public interface ListItemsVisibilityCalculator {

    /**
     * Called on every scroll event.
     */
    void onScroll(RecyclerViewItemPositionGetter itemsPositionGetter, int firstVisiblePosition, int visibleItemCount, int scrollState);

    /**
     * Called once scrolling has stopped.
     */
    void onScrollStateIdle(RecyclerViewItemPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition);
}
