package mirilor.android.view.videoplayer.visibility;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Keeps one list item active: the one most visible on screen. While the list scrolls, the active
 * item is kept until less than {@link #KEEP_ACTIVE_PERCENTS} of it is visible; when scrolling stops,
 * the most visible item becomes active. Adapter positions are offset by the header count, so
 * adapter position {@code headerCount + i} is {@code items.get(i)}.
 */
public class SingleListViewItemActiveCalculator<T> implements ListItemsVisibilityCalculator {

    private static final int KEEP_ACTIVE_PERCENTS = 70;

    private final Callback<T> mCallback;
    private final List<T> mItems;
    private final int mHeaderCount;

    /** Adapter position of the active item, or -1. */
    private int mActivePosition = -1;
    private View mActiveView;

    public SingleListViewItemActiveCalculator(Callback<T> callback, List<T> items, int headerCount) {
        mCallback = callback;
        mItems = items;
        mHeaderCount = headerCount;
    }

    @Override
    public void onScroll(RecyclerViewItemPositionGetter itemsPositionGetter, int firstVisiblePosition, int visibleItemCount, int scrollState) {
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE && mActivePosition != -1) {
            View activeView = itemsPositionGetter.getViewForPosition(mActivePosition);
            if (activeView != null && itemsPositionGetter.getVisibilityPercents(activeView) >= KEEP_ACTIVE_PERCENTS) {
                return;
            }
        }
        calculateMostVisibleItem(itemsPositionGetter, firstVisiblePosition, firstVisiblePosition + visibleItemCount - 1);
    }

    @Override
    public void onScrollStateIdle(RecyclerViewItemPositionGetter itemsPositionGetter, int firstVisiblePosition, int lastVisiblePosition) {
        calculateMostVisibleItem(itemsPositionGetter, firstVisiblePosition, lastVisiblePosition);
    }

    private void calculateMostVisibleItem(RecyclerViewItemPositionGetter getter, int firstPosition, int lastPosition) {
        int bestPosition = -1;
        View bestView = null;
        int bestPercents = 0;
        for (int position = Math.max(firstPosition, mHeaderCount); position <= lastPosition; position++) {
            int index = position - mHeaderCount;
            if (index >= mItems.size()) break;
            View view = getter.getViewForPosition(position);
            if (view == null) continue;
            int percents = getter.getVisibilityPercents(view);
            if (percents > bestPercents) {
                bestPercents = percents;
                bestPosition = position;
                bestView = view;
            }
        }
        if (bestPosition == mActivePosition && bestView == mActiveView) return;

        if (mActivePosition != -1 && mActiveView != null) {
            int index = mActivePosition - mHeaderCount;
            mCallback.deactivateCurrentItem(index < mItems.size() ? mItems.get(index) : null, mActiveView, index);
        }
        mActivePosition = bestPosition;
        mActiveView = bestView;
        if (bestPosition != -1) {
            int index = bestPosition - mHeaderCount;
            mCallback.activateNewCurrentItem(mItems.get(index), bestView, index);
        }
    }

    /**
     * What to do when an item becomes active or stops being active.
     */
    public interface Callback<T> {
        void activateNewCurrentItem(T item, View view, int position);

        void deactivateCurrentItem(T item, View view, int position);
    }
}
