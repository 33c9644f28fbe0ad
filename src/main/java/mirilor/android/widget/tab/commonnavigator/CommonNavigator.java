/*
 * Builds a scrollable title row with an indicator layer behind it from a CommonNavigatorAdapter.
 * After each layout it records every title's bounds into a shared list, hands that list to the
 * indicator, and uses it to scroll the row. The page callbacks, fed by a pager or a fragment
 * helper, update the title states and the indicator. The row then scrolls either continuously with
 * the scroll offset or only on selection when follow-touch is off. mCurrentIndex and mScrollState
 * decide where a layout re-places the indicator and the row.
 */
package mirilor.android.widget.tab.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import mirilor.android.widget.tab.commonnavigator.abs.CommonNavigatorAdapter;
import mirilor.android.widget.tab.commonnavigator.abs.IMeasurablePagerTitleView;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with an indicator under them. Without adjust mode the row scrolls
 * sideways and keeps the current title at the scroll pivot; in adjust mode the titles share the
 * width equally.
 */
public class CommonNavigator extends FrameLayout {

    private static final int SCROLL_STATE_IDLE = 0;

    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    /**
     * Refilled in place on every layout. The indicator holds this same list object, so it always
     * sees the latest bounds.
     */
    private final List<PositionData> mPositionDataList = new ArrayList<>();

    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    private boolean mAdjustMode;
    private boolean mFollowTouch = true;
    private boolean mSmoothScroll = true;
    /**
     * Fraction of the visible width where the current title's centre is placed; 0.5 centres it.
     */
    private float mScrollPivotX = 0.5f;
    private int mLeftPadding;
    private int mRightPadding;
    private int mCurrentIndex;
    /**
     * Layouts re-place the indicator and the row only while this is idle, so a layout during a
     * swipe does not snap them back.
     */
    private int mScrollState = SCROLL_STATE_IDLE;

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        mScrollView.setOverScrollMode(OVER_SCROLL_NEVER);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added first, so it is drawn behind the titles.
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Wrap-content width lets the row grow wider than the navigator, which makes it
        // scrollable.
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Builds the titles and the indicator at once; each title index is asked for once per call.
     */
    public void setAdapter(CommonNavigatorAdapter adapter) {
        mAdapter = adapter;
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        mPositionDataList.clear();
        mIndicator = null;
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        // Clamps a stale index to the new range: index 5 with count 3 becomes 2, and count 0 gives
        // 0.
        if (mCurrentIndex >= count) {
            mCurrentIndex = Math.max(0, count - 1);
        }
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(getContext(), i);
            // Only titles that are Views are added to the row.
            if (title instanceof View) {
                mTitleContainer.addView((View) title, titleParams());
                if (i == mCurrentIndex) {
                    title.onSelected(i, count);
                } else {
                    title.onDeselected(i, count);
                }
            }
        }
        // The indicator may be null or not a View; then nothing is drawn under the titles.
        mIndicator = adapter.getIndicator(getContext());
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    private LinearLayout.LayoutParams titleParams() {
        if (mAdjustMode) {
            // Width 0 with weight 1 splits the width equally, and fill-viewport stretches the row
            // to the visible width.
            return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        }
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setAdjustMode(boolean adjustMode) {
        mAdjustMode = adjustMode;
        mScrollView.setFillViewport(adjustMode);
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            // Existing titles get new params, so the mode can be switched after setAdapter.
            mTitleContainer.getChildAt(i).setLayoutParams(titleParams());
        }
        requestLayout();
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setSmoothScroll(boolean smoothScroll) {
        mSmoothScroll = smoothScroll;
    }

    public void setFollowTouch(boolean followTouch) {
        mFollowTouch = followTouch;
    }

    public void setLeftPadding(int leftPadding) {
        mLeftPadding = leftPadding;
        // Title left edges already include this padding, so position data stays in row
        // coordinates, which the indicator container shares.
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    public void setRightPadding(int rightPadding) {
        mRightPadding = rightPadding;
        mTitleContainer.setPadding(mLeftPadding, 0, mRightPadding, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            // A measurable title reports its text bounds; for other titles the text bounds fall
            // back to the whole title.
            if (v instanceof IMeasurablePagerTitleView) {
                IMeasurablePagerTitleView m = (IMeasurablePagerTitleView) v;
                data.mContentLeft = m.getContentLeft();
                data.mContentTop = m.getContentTop();
                data.mContentRight = m.getContentRight();
                data.mContentBottom = m.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
        if (mScrollState == SCROLL_STATE_IDLE && !mPositionDataList.isEmpty()) {
            // Places the indicator and the row on the current title once sizes are known.
            if (mIndicator != null) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
            scrollToTitle(mCurrentIndex, false);
        }
    }

    /**
     * Index past the end is clamped to the last title, so position+1 on the last page is valid.
     * Example: centre 300, width 400, pivot 0.5 gives scroll 100. HorizontalScrollView clamps the
     * result to its scroll range.
     */
    private int scrollFor(int index) {
        PositionData data = mPositionDataList.get(Math.min(index, mPositionDataList.size() - 1));
        return (int) (data.horizontalCenter() - mScrollView.getWidth() * mScrollPivotX);
    }

    private void scrollToTitle(int index, boolean smooth) {
        // Adjust mode has nothing to scroll, and before the first layout no bounds exist.
        if (mAdjustMode || mPositionDataList.isEmpty()) {
            return;
        }
        if (smooth) {
            mScrollView.smoothScrollTo(scrollFor(index), 0);
        } else {
            mScrollView.scrollTo(scrollFor(index), 0);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Events before an adapter is set are ignored.
        if (mAdapter == null) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (!(v instanceof IPagerTitleView)) {
                continue;
            }
            // The title at position is being left and the one after it entered, both by the same
            // offset.
            if (i == position) {
                ((IPagerTitleView) v).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                ((IPagerTitleView) v).onEnter(i, count, positionOffset, true);
            } else {
                // Titles away from the scroll are fully left, even when frames were skipped.
                ((IPagerTitleView) v).onLeave(i, count, 1f, true);
            }
        }
        // Scroll is interpolated between the two titles' targets. From 100 to 260 at offset 0.25
        // gives 140.
        if (mFollowTouch && !mAdjustMode && !mPositionDataList.isEmpty()) {
            int from = scrollFor(position);
            int to = scrollFor(position + 1);
            mScrollView.scrollTo((int) (from + (to - from) * positionOffset), 0);
        }
    }

    public void onPageSelected(int position) {
        if (mAdapter == null) {
            return;
        }
        mCurrentIndex = position;
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            View v = mTitleContainer.getChildAt(i);
            if (v instanceof IPagerTitleView) {
                if (i == position) {
                    ((IPagerTitleView) v).onSelected(i, count);
                } else {
                    ((IPagerTitleView) v).onDeselected(i, count);
                }
            }
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        // With follow-touch on, onPageScrolled has already moved the row.
        if (!mFollowTouch) {
            scrollToTitle(position, mSmoothScroll);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Stored first so a layout during the scroll sees the new state.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }
}
