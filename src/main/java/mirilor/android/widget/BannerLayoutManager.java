/*
 * Lays out a horizontal carousel where one scroll offset decides where every item goes: item i's
 * centre sits at the view's centre plus i times the slot width minus the offset. onLayoutChildren
 * measures the first item once to get that slot width, applies any position set by
 * scrollToPosition and clamps the offset. scrollHorizontallyBy moves the offset within the same
 * range. Both then call layoutItems, which rebuilds the nearby children from scratch and shrinks
 * each one by its distance from the centre. The spacing comes from the first item's width alone,
 * so items of other widths still use that spacing.
 */
package mirilor.android.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out side by side and scrolls them horizontally with the current item centred; items
 * shrink (down to 85%) as they move away from the centre.
 */
public class BannerLayoutManager extends RecyclerView.LayoutManager {

    private static final float MIN_SCALE = 0.85f;

    /** Scroll distance in pixels; item i is centred when it equals i * item width. */
    private int mOffset;
    /**
     * Slot width in pixels, taken from the first item's measured width; 0 means not measured yet,
     * and once set it is not measured again.
     */
    private int mItemSpace;
    /**
     * Position asked for by scrollToPosition, turned into an offset on the next layout, once
     * mItemSpace is known.
     */
    private int mPendingPosition = RecyclerView.NO_POSITION;

    public BannerLayoutManager() {
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            mOffset = 0;
            return;
        }
        if (mItemSpace == 0) {
            View first = recycler.getViewForPosition(0);
            measureChildWithMargins(first, 0, 0);
            // Math.max(1, ...) keeps the divisions by mItemSpace in layoutItems away from zero
            // when the first item measures 0 wide.
            mItemSpace = Math.max(1, getDecoratedMeasuredWidth(first));
            recycler.recycleView(first);
        }
        if (mPendingPosition != RecyclerView.NO_POSITION) {
            mOffset = mPendingPosition * mItemSpace;
            mPendingPosition = RecyclerView.NO_POSITION;
        }
        // Clamping matters when the item count shrinks: with slots of 300 px, 5 items allow
        // offsets 0 to 1200; if 3 items remain, an offset of 1200 becomes 600, which centres the
        // last item.
        mOffset = Math.max(0, Math.min(mOffset, maxOffset(state)));
        layoutItems(recycler, state);
    }

    private int maxOffset(RecyclerView.State state) {
        return Math.max(0, (state.getItemCount() - 1) * mItemSpace);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || dx == 0 || mItemSpace == 0) {
            return 0;
        }
        // The returned amount can be smaller than dx, which tells RecyclerView an edge was hit:
        // with offset 550, maximum 600 and dx 100, the target is 600 and only 50 is consumed.
        int target = Math.max(0, Math.min(mOffset + dx, maxOffset(state)));
        int consumed = target - mOffset;
        mOffset = target;
        layoutItems(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingPosition = position;
        requestLayout();
    }

    private void layoutItems(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int center = getWidth() / 2;
        // Only items that can reach the screen are laid out, plus one spare slot on each side.
        // With width 1080 (centre 540), slot 300 and offset 900, first = 360 / 300 - 1 = 0 and
        // last = 1440 / 300 + 1 = 5, capped at the last item. Math.max(0, ...) is needed because
        // the first term goes negative near the start.
        int first = Math.max(0, (mOffset - center) / mItemSpace - 1);
        int last = Math.min(state.getItemCount() - 1, (mOffset + center) / mItemSpace + 1);
        for (int i = first; i <= last; i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = center + i * mItemSpace - mOffset - width / 2;
            int top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - height) / 2;
            layoutDecorated(view, left, top, left + width, top + height);
            // distance is 0 for the centred item and 1 for an item one slot or more away, so the
            // scale runs from 1 down to MIN_SCALE; an item half a slot off centre is drawn at
            // 0.925.
            float distance = Math.min(1f, Math.abs(left + width / 2f - center) / mItemSpace);
            float scale = 1f - (1f - MIN_SCALE) * distance;
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // The scrap list is copied before it is walked, because removeAndRecycleView changes it;
        // views scrapped at the top of layoutItems and not added again are recycled here.
        List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
        for (RecyclerView.ViewHolder holder : scrap) {
            removeAndRecycleView(holder.itemView, recycler);
        }
    }
}
