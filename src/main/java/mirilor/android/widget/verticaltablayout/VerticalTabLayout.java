/*
 * Builds a vertical LinearLayout of TabView rows inside a ScrollView from a TabAdapter. It keeps
 * one selected index, which sets the checked state of every tab, which fragment is visible and
 * where the start-edge bar is drawn. Clicking a tab calls select with notification, while the
 * first selection made by setupWithFragment does not notify listeners. The strip draws the bar
 * itself after its children, and select invalidates the strip so the bar moves to the new tab.
 */
package mirilor.android.widget.verticaltablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import mirilor.android.widget.verticaltablayout.adapter.TabAdapter;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;
import mirilor.android.widget.verticaltablayout.widget.TabView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling column of tabs. With {@link #setupWithFragment} each tab shows its fragment in a
 * container: the selected one is added or shown, the others hidden. The selected tab gets a bar
 * on its start edge in the title's selected color.
 */
public class VerticalTabLayout extends ScrollView {

    /**
     * Holds one TabView per adapter entry, in adapter order, so a child index is also a tab
     * position.
     */
    private final LinearLayout mTabStrip;
    /**
     * Copied before each dispatch, so a listener may add listeners during a callback without
     * breaking the loop.
     */
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTabHeight;
    private final int mIndicatorWidth;
    private TabAdapter mAdapter;
    private FragmentManager mFragmentManager;
    private int mContainerId;
    private List<Fragment> mFragments;
    /**
     * -1 means no tab is selected, and the bar is then not drawn.
     */
    private int mSelectedIndex = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setFillViewport(true);
        // Every tab is 50dp tall, which is 150px at density 3.
        mTabHeight = DisplayUtil.dp2px(context, 50);
        mIndicatorWidth = DisplayUtil.dp2px(context, 3);
        mTabStrip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // Drawn after the children so the bar lies over the tab backgrounds.
                drawIndicator(canvas);
            }
        };
        mTabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(mTabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void drawIndicator(Canvas canvas) {
        // Skips drawing before an adapter is set or when the index is outside the current tabs.
        if (mSelectedIndex < 0 || mSelectedIndex >= mTabStrip.getChildCount() || mAdapter == null) {
            return;
        }
        View tab = mTabStrip.getChildAt(mSelectedIndex);
        mIndicatorPaint.setColor(mAdapter.getTitle(mSelectedIndex).getColorSelected());
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // In right-to-left layouts the bar moves to the right edge: a tab from 0 to 300 with a 6px
        // bar draws it from 294 to 300.
        float left = rtl ? tab.getRight() - mIndicatorWidth : tab.getLeft();
        canvas.drawRect(left, tab.getTop(), left + mIndicatorWidth, tab.getBottom(), mIndicatorPaint);
    }

    /**
     * Builds one tab per adapter entry, ties tab i to fragments.get(i) in the container
     * {@code containerId}, and selects the first tab.
     */
    public void setupWithFragment(FragmentManager manager, int containerId, List<Fragment> fragments, TabAdapter adapter) {
        mFragmentManager = manager;
        mContainerId = containerId;
        mFragments = fragments;
        setTabAdapter(adapter);
        // setTabAdapter has reset the index to -1, so select(0) is a real change and not a
        // reselect; with no tabs, nothing is selected.
        if (mTabStrip.getChildCount() > 0) {
            // false: listeners are not told about this first selection, but the first fragment is
            // still shown.
            select(0, false);
        }
    }

    private void setTabAdapter(TabAdapter adapter) {
        mAdapter = adapter;
        // Rebuilding drops every old tab and the current selection.
        mTabStrip.removeAllViews();
        mSelectedIndex = -1;
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final TabView tab = new TabView(getContext());
            tab.setTitle(adapter.getTitle(i));
            tab.setBadge(adapter.getBadge(i));
            tab.setIcon(adapter.getIcon(i));
            tab.setBackground(adapter.getBackground(i));
            // Copied into a final local so each click handler keeps its own position.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(position, true);
                }
            });
            mTabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, mTabHeight));
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    private void select(int position, boolean notify) {
        TabView tab = (TabView) mTabStrip.getChildAt(position);
        // Tapping the selected tab again changes nothing and only reports a reselect to listeners.
        if (position == mSelectedIndex) {
            if (notify) {
                for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                    listener.onTabReselected(tab, position);
                }
            }
            return;
        }
        for (int i = 0; i < mTabStrip.getChildCount(); i++) {
            ((TabView) mTabStrip.getChildAt(i)).setChecked(i == position);
        }
        // The index is updated, the fragment shown and the bar redrawn before listeners run, so
        // they see the new selection.
        mSelectedIndex = position;
        showFragment(position);
        mTabStrip.invalidate();
        scrollToTab(tab);
        if (notify) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabSelected(tab, position);
            }
        }
    }

    private void scrollToTab(View tab) {
        // Scrolls only as far as needed. A tab above the visible area aligns its top with the
        // view's top, and a tab below aligns its bottom: with height 500, scrollY 0 and a tab
        // bottom at 600, it scrolls to 100.
        if (tab.getTop() < getScrollY()) {
            smoothScrollTo(0, tab.getTop());
        } else if (tab.getBottom() > getScrollY() + getHeight()) {
            smoothScrollTo(0, tab.getBottom() - getHeight());
        }
    }

    private void showFragment(int position) {
        // Works only after setupWithFragment; a tab beyond the fragment list changes no fragment.
        if (mFragmentManager == null || mFragments == null || position >= mFragments.size()) {
            return;
        }
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            // A fragment is added to the container the first time its tab is selected and is shown
            // or hidden after that, so fragments that are never selected are never added.
            if (i == position) {
                if (fragment.isAdded()) {
                    transaction.show(fragment);
                } else {
                    transaction.add(mContainerId, fragment);
                }
            } else if (fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        // commitAllowingStateLoss also commits after the host's state is saved, where a plain
        // commit would throw; a change made then can be lost when the state is restored.
        transaction.commitAllowingStateLoss();
    }

    public interface OnTabSelectedListener {

        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }
}
