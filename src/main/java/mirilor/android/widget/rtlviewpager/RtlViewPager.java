/*
 * Reverses page order for right-to-left locales by putting a ReversingAdapter between the
 * ViewPager and the caller's adapter, so screen index i shows adapter position count-1-i. The
 * decision is made only in setAdapter, from the default locale at that moment. While a reversing
 * adapter is installed, every position that crosses the public API is mapped through reverse(),
 * which is its own inverse. Listener events from the base pager reach callers through
 * ReversingListener wrappers. These read the pager's live state, so they also translate events for
 * listeners added before the adapter. A suppression flag hides the jump to the rightmost page that
 * setAdapter performs.
 */
package mirilor.android.widget.rtlviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.Map;
import java.util.Locale;

/**
 * A ViewPager that, for a right-to-left locale, lays its pages out from right to left: page 0 is
 * the rightmost and swiping right goes forward. Callers always see the adapter's own positions:
 * current item, listener positions and setCurrentItem are translated both ways.
 */
public class RtlViewPager extends ViewPager {

    /**
     * Keys each caller's listener to the wrapper that super actually holds, so
     * removeOnPageChangeListener can hand super the right object.
     */
    private final Map<OnPageChangeListener, ReversingListener> mListeners = new HashMap<>();
    /**
     * Non-null exactly while a reversed adapter is installed; isReversed and every position
     * translation depend on it.
     */
    private ReversingAdapter mReversingAdapter;
    /**
     * True only around the initial jump in setAdapter, so wrappers drop the events that jump would
     * raise.
     */
    private boolean mSuppressListeners;

    public RtlViewPager(@NonNull Context context) {
        super(context);
    }

    public RtlViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads the locale each time it is called, but only setAdapter calls it, so a locale change
     * shows after the next setAdapter.
     */
    private static boolean isRtlLocale() {
        return TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
    }

    private boolean isReversed() {
        return mReversingAdapter != null;
    }

    /**
     * Maps a screen index to an adapter position and back. With count 5, 0↔4, 1↔3 and 2 stays 2.
     * It needs a reversing adapter to be installed.
     */
    private int reverse(int position) {
        return mReversingAdapter.getCount() - 1 - position;
    }

    @Override
    public void setAdapter(@Nullable PagerAdapter adapter) {
        // Unregisters the old wrapper from its inner adapter so that adapter's later change
        // notifications stop reaching this pager through a stale wrapper.
        if (mReversingAdapter != null) {
            mReversingAdapter.detach();
            mReversingAdapter = null;
        }
        if (adapter != null && isRtlLocale()) {
            mReversingAdapter = new ReversingAdapter(adapter);
            super.setAdapter(mReversingAdapter);
            if (adapter.getCount() > 0) {
                // Opens on the first page, which is the rightmost one.
                mSuppressListeners = true;
                // Screen index count-1 is adapter position 0. Calling super skips this class's
                // translation, and the non-smooth jump keeps the pager from scrolling across every
                // page.
                super.setCurrentItem(adapter.getCount() - 1, false);
                mSuppressListeners = false;
            }
        } else {
            super.setAdapter(adapter);
        }
    }

    @Nullable
    @Override
    public PagerAdapter getAdapter() {
        // Hands back the caller's adapter, never the wrapper, so callers keep working in their own
        // positions.
        return mReversingAdapter != null ? mReversingAdapter.mInner : super.getAdapter();
    }

    @Override
    public int getCurrentItem() {
        int item = super.getCurrentItem();
        // With an empty adapter, reverse(0) would give -1, so the raw item is returned instead.
        return isReversed() && mReversingAdapter.getCount() > 0 ? reverse(item) : item;
    }

    @Override
    public void setCurrentItem(int item) {
        // With count 5, setCurrentItem(1) moves the base pager to screen index 3.
        super.setCurrentItem(isReversed() ? reverse(item) : item);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(isReversed() ? reverse(item) : item, smoothScroll);
    }

    @Override
    public void addOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // Each call makes a new wrapper, and the map remembers only the latest one for that
        // listener.
        ReversingListener wrapper = new ReversingListener(listener);
        mListeners.put(listener, wrapper);
        super.addOnPageChangeListener(wrapper);
    }

    @Override
    public void removeOnPageChangeListener(@NonNull OnPageChangeListener listener) {
        // A listener that was never added here is ignored.
        ReversingListener wrapper = mListeners.remove(listener);
        if (wrapper != null) {
            super.removeOnPageChangeListener(wrapper);
        }
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        // The wrapper for this single listener slot is not kept in mListeners, and super replaces
        // it on the next call.
        super.setOnPageChangeListener(listener == null ? null : new ReversingListener(listener));
    }

    /**
     * Non-static so it reads isReversed and mSuppressListeners at dispatch time rather than when
     * it was created.
     */
    private class ReversingListener implements OnPageChangeListener {
        private final OnPageChangeListener mListener;

        ReversingListener(OnPageChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mSuppressListeners) {
                return;
            }
            if (!isReversed()) {
                mListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            } else if (positionOffset == 0f) {
                // At rest, the screen page maps directly to an adapter position.
                mListener.onPageScrolled(reverse(position), 0f, 0);
            } else {
                // Between pages p and p+1 on screen lies, in adapter order, the gap from
                // (count-2-p) to (count-1-p), crossed the other way round.
                int pageWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getPageMargin();
                // With count 5 and screen position 1 at offset 0.25, the visible gap is between
                // adapter positions 3 and 2. That gap is reported as position 2 with offset 0.75,
                // meaning 75% of the way from 2 toward 3. The pixel offset is recomputed from the
                // page width because the base value counts in the other direction.
                mListener.onPageScrolled(reverse(position) - 1, 1f - positionOffset,
                        (int) (pageWidth * (1f - positionOffset)));
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mSuppressListeners) {
                return;
            }
            // Selection is translated so listeners get the adapter position.
            mListener.onPageSelected(isReversed() ? reverse(position) : position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mSuppressListeners) {
                return;
            }
            // Scroll states carry no position and pass through unchanged.
            mListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Shows the pages of the wrapped adapter in reverse order.
     */
    private static class ReversingAdapter extends PagerAdapter {
        /**
         * Package-visible so getAdapter can return it.
         */
        final PagerAdapter mInner;
        /**
         * Records the adapter position at which each page object was created. Once the count
         * changes, reverse() of an old screen index no longer points at the same page, so this
         * record lets destroyItem and getItemPosition find the page's real position.
         */
        private final Map<Object, Integer> mPositions = new HashMap<>();
        /**
         * Relays the inner adapter's notifyDataSetChanged to this wrapper's own observers, the
         * pager among them, so inner data changes repopulate the pager.
         */
        private final DataSetObserver mObserver = new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }
        };

        ReversingAdapter(PagerAdapter inner) {
            mInner = inner;
            inner.registerDataSetObserver(mObserver);
        }

        void detach() {
            mInner.unregisterDataSetObserver(mObserver);
        }

        /**
         * Uses the current count, so the same screen index maps to a different position once the
         * count changes.
         */
        private int reverse(int position) {
            return getCount() - 1 - position;
        }

        @Override
        public int getCount() {
            return mInner.getCount();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int logical = reverse(position);
            Object item = mInner.instantiateItem(container, logical);
            mPositions.put(item, logical);
            return item;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            Integer logical = mPositions.remove(object);
            // Falls back to reversing the screen index only for an object that was never recorded.
            mInner.destroyItem(container, logical != null ? logical : reverse(position), object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // When the count changes, a page whose adapter position is unchanged still moves on
            // screen. For example, position 1 with count 3 sits at screen index 1, but with count
            // 4 it sits at screen index 2.
            int position = mInner.getItemPosition(object);
            if (position == POSITION_NONE) {
                return POSITION_NONE;
            }
            // POSITION_UNCHANGED is replaced by the recorded position so the new screen index can
            // be computed from it.
            if (position == POSITION_UNCHANGED) {
                Integer logical = mPositions.get(object);
                if (logical == null) {
                    return POSITION_UNCHANGED;
                }
                position = logical;
            }
            // A recorded position beyond the new count is reported as POSITION_NONE, so the pager
            // destroys that page.
            if (position >= getCount()) {
                return POSITION_NONE;
            }
            // Stores the position the inner adapter reported so later lookups use it.
            mPositions.put(object, position);
            return reverse(position);
        }

        @Override
        public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            mInner.setPrimaryItem(container, reverse(position), object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mInner.getPageTitle(reverse(position));
        }

        @Override
        public float getPageWidth(int position) {
            return mInner.getPageWidth(reverse(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Page objects are the inner adapter's own, so no mapping is needed.
            return mInner.isViewFromObject(view, object);
        }

        @Override
        public void startUpdate(@NonNull ViewGroup container) {
            mInner.startUpdate(container);
        }

        @Override
        public void finishUpdate(@NonNull ViewGroup container) {
            mInner.finishUpdate(container);
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // The saved state is the inner adapter's, in its own order.
            return mInner.saveState();
        }

        @Override
        public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
            mInner.restoreState(state, loader);
        }
    }
}
