/*
 * ViewPager carousel driven by a PageBean. setPageListener resets everything: it stops the timer,
 * swaps the indicator listener, installs an adapter that repeats the items LOOP_REPEAT times,
 * jumps to the middle so there is room to swipe either way, and restarts the timer. mCount is
 * shared by the pager, the timer runnable and the adapter. mLoopStarted keeps the runnable from
 * being posted twice, while touch, attach, detach and visibility changes start or stop it.
 */
package mirilor.android.widget.carouselpic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import mirilor.android.widget.carouselpic.bean.PageBean;
import mirilor.android.widget.carouselpic.callback.PageHelperListener;
import mirilor.android.widget.carouselpic.indicator.NormalIndicator;
import mirilor.android.widget.carouselpic.indicator.TextIndicator;

import java.util.List;

/**
 * A carousel: a ViewPager whose pages are made from a layout and a data list. With more than one
 * page it loops endlessly and turns to the next page every {@link #LOOP_TIME} ms, pausing while it
 * is touched or off screen. The indicator given in the PageBean follows the current page.
 */
public class BannerViewPager extends ViewPager {

    private static final int LOOP_TIME = 3000;
    /** Each item is repeated this many times in the adapter, so the pages can be swiped both ways. */
    private static final int LOOP_REPEAT = 1000;

    /**
     * Number of distinct items; 0 when the data list is null.
     */
    private int mCount;
    /**
     * startLoop checks and sets this flag, and stopLoop clears it and removes the runnable, so at
     * most one timer chain runs.
     */
    private boolean mLoopStarted;
    /**
     * Kept so the previous indicator can be unregistered when new data arrives, leaving only one
     * indicator following the pager.
     */
    private OnPageChangeListener mIndicatorListener;

    private final Runnable mLoopRunnable = new Runnable() {
        @Override
        public void run() {
            if (mCount > 1 && getAdapter() != null) {
                int next = getCurrentItem() + 1;
                // At the end of the repeated range, the pager jumps without animation back to the
                // middle, which shows item 0. The last position holds item mCount − 1, so the
                // sequence continues without a gap.
                if (next >= getAdapter().getCount()) {
                    setCurrentItem(middleItem(), false);
                } else {
                    setCurrentItem(next, true);
                }
            }
            // The runnable re-posts itself even when it did nothing, so the timer runs until
            // stopLoop removes it.
            postDelayed(this, LOOP_TIME);
        }
    };

    public BannerViewPager(@NonNull Context context) {
        super(context);
    }

    public BannerViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the bean's data, one page per item, each inflated from layoutId and filled in by
     * listener.
     */
    @SuppressWarnings("unchecked")
    public <T> void setPageListener(PageBean bean, int layoutId, PageHelperListener<T> listener) {
        // The old timer is stopped first so it cannot advance the pager while the adapter is being
        // replaced.
        stopLoop();
        List<T> datas = (List<T>) bean.getDatas();
        mCount = datas == null ? 0 : datas.size();

        if (mIndicatorListener != null) {
            removeOnPageChangeListener(mIndicatorListener);
            mIndicatorListener = null;
        }
        View indicator = bean.getIndicator();
        // Only these two indicator types get the count and become listeners; any other view in the
        // bean is ignored.
        if (indicator instanceof NormalIndicator) {
            ((NormalIndicator) indicator).setCount(mCount);
            mIndicatorListener = (OnPageChangeListener) indicator;
        } else if (indicator instanceof TextIndicator) {
            ((TextIndicator) indicator).setCount(mCount);
            mIndicatorListener = (OnPageChangeListener) indicator;
        }
        if (mIndicatorListener != null) {
            addOnPageChangeListener(mIndicatorListener);
        }

        setAdapter(new BannerAdapter<>(datas, layoutId, listener));
        if (mCount > 1) {
            // Starts in the middle; with 3 items that is position 1500, which shows item 0 and
            // leaves 1500 pages in each direction. A single item gets no repeat and no timer.
            setCurrentItem(middleItem(), false);
        }
        startLoop();
    }

    /** A page in the middle of the repeated items that shows item 0. */
    private int middleItem() {
        // mCount × 500 is a multiple of mCount, so this position always maps to item 0.
        return mCount * (LOOP_REPEAT / 2);
    }

    private void startLoop() {
        // No timer is started if one is already running, if there is at most one page, or if the
        // view is not shown. Attaching, becoming visible or lifting a finger tries again.
        if (mLoopStarted || mCount <= 1 || !isShown()) return;
        mLoopStarted = true;
        postDelayed(mLoopRunnable, LOOP_TIME);
    }

    private void stopLoop() {
        mLoopStarted = false;
        removeCallbacks(mLoopRunnable);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Auto-advance pauses while a finger is down. Lifting or cancelling restarts it
                // with a full fresh delay.
                stopLoop();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                startLoop();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The timer is stopped before detaching so the runnable is not left posted.
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // isShown also checks the ancestors, so hiding a parent stops the timer too.
        if (isShown()) {
            startLoop();
        } else {
            stopLoop();
        }
    }

    private class BannerAdapter<T> extends PagerAdapter {
        private final List<T> datas;
        private final int layoutId;
        private final PageHelperListener<T> listener;

        BannerAdapter(List<T> datas, int layoutId, PageHelperListener<T> listener) {
            this.datas = datas;
            this.layoutId = layoutId;
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // With 3 items there are 3000 pages; with 0 or 1 item the count is used as is, without
            // repetition.
            return mCount > 1 ? mCount * LOOP_REPEAT : mCount;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Maps a repeated position back to its item: position 1504 with 3 items gives item 1.
            // The listener receives this item index, not the pager position.
            int index = position % mCount;
            View view = LayoutInflater.from(container.getContext()).inflate(layoutId, container, false);
            if (listener != null) {
                listener.getItemView(view, datas.get(index), index);
            }
            // The adapter adds the inflated view itself and returns it as the page key, which
            // matches the identity test in isViewFromObject and the removal in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
