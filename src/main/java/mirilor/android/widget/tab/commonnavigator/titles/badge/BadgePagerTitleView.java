/*
 * Stacks a title view and an optional badge view in one FrameLayout and passes each paging
 * callback through to the title. The title is added at index 0 and the badge last, so the badge
 * draws on top. After the normal FrameLayout layout, onLayout moves the badge to the point given
 * by the x and y rules. That point is measured from the title's content edges when the title can
 * report them. Selecting the tab hides the badge unless auto-cancel is turned off.
 */
package mirilor.android.widget.tab.commonnavigator.titles.badge;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import mirilor.android.widget.tab.commonnavigator.abs.IMeasurablePagerTitleView;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerTitleView;

/**
 * Wraps a title and shows a count badge over it, placed by an x and a y rule.
 */
public class BadgePagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {

    /**
     * The wrapped title, which is added as a child and used for anchoring only when it is also a
     * View.
     */
    private IPagerTitleView mInnerPagerTitleView;
    private View mBadgeView;
    private BadgeRule mXBadgeRule;
    private BadgeRule mYBadgeRule;
    /**
     * When true, onSelected hides the badge.
     */
    private boolean mAutoCancelBadge = true;

    public BadgePagerTitleView(Context context) {
        super(context);
    }

    public void setInnerPagerTitleView(IPagerTitleView innerPagerTitleView) {
        // Removes the old title before adding the new one, so the frame holds at most one title
        // child.
        if (mInnerPagerTitleView instanceof View) {
            removeView((View) mInnerPagerTitleView);
        }
        mInnerPagerTitleView = innerPagerTitleView;
        if (innerPagerTitleView instanceof View) {
            addView((View) innerPagerTitleView, 0,
                    new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void setBadgeView(View badgeView) {
        if (mBadgeView != null) {
            removeView(mBadgeView);
        }
        mBadgeView = badgeView;
        if (badgeView != null) {
            addView(badgeView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * requestLayout makes onLayout run again, which moves the badge by the new rule.
     */
    public void setXBadgeRule(BadgeRule xBadgeRule) {
        mXBadgeRule = xBadgeRule;
        requestLayout();
    }

    public void setYBadgeRule(BadgeRule yBadgeRule) {
        mYBadgeRule = yBadgeRule;
        requestLayout();
    }

    public void setAutoCancelBadge(boolean autoCancelBadge) {
        mAutoCancelBadge = autoCancelBadge;
    }

    /**
     * Shows the count on the badge; above 9 it reads "9+", and 0 or less hides the badge.
     */
    public void setCount(int count) {
        if (mBadgeView == null) {
            return;
        }
        // The first TextView found depth-first gets the text, so a badge layout may wrap its text
        // in other views.
        TextView text = findText(mBadgeView);
        if (text != null) {
            // Negative counts still set their digits, on a badge that is then hidden.
            text.setText(count > 9 ? "9+" : String.valueOf(count));
        }
        mBadgeView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Searches depth-first: returns view itself if it is a TextView, else the first match among
     * its children in order, else null.
     */
    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Without a badge or a View title, the placement FrameLayout gave in super stays.
        if (mBadgeView == null || !(mInnerPagerTitleView instanceof View)) {
            return;
        }
        // An axis with no rule keeps the position FrameLayout gave the badge.
        int x = mBadgeView.getLeft();
        int y = mBadgeView.getTop();
        if (mXBadgeRule != null) {
            // Example: CONTENT_RIGHT with the content's right edge at 150 and an offset of -10
            // puts the badge's left edge at 140.
            x = anchorPosition(mXBadgeRule.getAnchor()) + mXBadgeRule.getOffset();
        }
        if (mYBadgeRule != null) {
            y = anchorPosition(mYBadgeRule.getAnchor()) + mYBadgeRule.getOffset();
        }
        // The badge keeps its measured size; only its origin moves.
        mBadgeView.layout(x, y, x + mBadgeView.getMeasuredWidth(), y + mBadgeView.getMeasuredHeight());
    }

    /**
     * Returns a coordinate in this view's space, because the title is a direct child whose content
     * edges already include its own getLeft or getTop. A title that cannot measure itself falls
     * back to its own edges. LEFT, and any anchor not listed, gives 0, which is the left or top
     * edge of this view.
     */
    private int anchorPosition(BadgeAnchor anchor) {
        View inner = (View) mInnerPagerTitleView;
        IMeasurablePagerTitleView measurable = mInnerPagerTitleView instanceof IMeasurablePagerTitleView
                ? (IMeasurablePagerTitleView) mInnerPagerTitleView : null;
        switch (anchor) {
            case CONTENT_RIGHT:
                return measurable != null ? measurable.getContentRight() : inner.getRight();
            case CONTENT_TOP:
                return measurable != null ? measurable.getContentTop() : inner.getTop();
            default:
                return 0;
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onSelected(index, totalCount);
        }
        if (mAutoCancelBadge && mBadgeView != null) {
            mBadgeView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mInnerPagerTitleView != null) {
            mInnerPagerTitleView.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    /**
     * The title's content edges are relative to this wrapper, so adding this view's getLeft or
     * getTop moves them into the parent's coordinates. A title that cannot measure itself falls
     * back to this view's own bounds.
     */
    @Override
    public int getContentLeft() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentLeft();
        }
        return getLeft();
    }

    @Override
    public int getContentTop() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentTop();
        }
        return getTop();
    }

    @Override
    public int getContentRight() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getLeft() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentRight();
        }
        return getRight();
    }

    @Override
    public int getContentBottom() {
        if (mInnerPagerTitleView instanceof IMeasurablePagerTitleView) {
            return getTop() + ((IMeasurablePagerTitleView) mInnerPagerTitleView).getContentBottom();
        }
        return getBottom();
    }
}
