/*
 * Switches a title between its selected and deselected look in one step instead of blending, by
 * comparing the scroll fraction against a fixed threshold.
 */
package mirilor.android.widget.tab;

import android.content.Context;

import mirilor.android.widget.tab.commonnavigator.titles.SimplePagerTitleView;

/**
 * A title whose color flips between normal and selected halfway through a page scroll.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    /**
     * At 0.5, a title being left stays selected up to halfway (leavePercent 0.4 keeps it selected,
     * 0.5 deselects it). A title being entered becomes selected from halfway on.
     */
    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (leavePercent >= CHANGE_PERCENT) {
            onDeselected(index, totalCount);
        } else {
            onSelected(index, totalCount);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (enterPercent >= CHANGE_PERCENT) {
            onSelected(index, totalCount);
        } else {
            onDeselected(index, totalCount);
        }
    }
}
