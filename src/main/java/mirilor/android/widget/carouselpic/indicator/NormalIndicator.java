/*
 * Horizontal row of round dots, one per page, that follows a ViewPager as its page change
 * listener. setCount rebuilds the dots and highlights the first. onPageSelected reduces the pager
 * position modulo the count, so it works with a looping adapter whose positions run far past the
 * item count. Only page selection matters; scroll offsets and scroll state are ignored.
 */
package mirilor.android.widget.carouselpic.indicator;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots, one per page; the current page's dot is white and larger.
 */
public class NormalIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private static final int SELECTED_COLOR = 0xFFFFFFFF;
    private static final int NORMAL_COLOR = 0x80FFFFFF;
    /**
     * The selected dot is scaled rather than resized, so it grows around its centre without
     * shifting the row's layout.
     */
    private static final float SELECTED_SCALE = 1.3f;

    private int mCount;

    public NormalIndicator(Context context) {
        this(context, null);
    }

    public NormalIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NormalIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Makes one dot per page and selects the first.
     */
    public void setCount(int count) {
        mCount = count;
        removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        // The 6dp dots and 3dp side margins are rounded to the nearest pixel; at density 3 that
        // gives 18px dots with 9px margins.
        int size = (int) (6 * density + 0.5f);
        int margin = (int) (3 * density + 0.5f);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            drawable.setColor(NORMAL_COLOR);
            dot.setBackground(drawable);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            addView(dot, lp);
        }
        // With a count of 0 there are no dots, and select changes nothing.
        select(0);
    }

    private void select(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            View dot = getChildAt(i);
            // Each dot's background is its own GradientDrawable created in setCount, so
            // recolouring one leaves the others unchanged.
            boolean selected = i == index;
            ((GradientDrawable) dot.getBackground()).setColor(selected ? SELECTED_COLOR : NORMAL_COLOR);
            dot.setScaleX(selected ? SELECTED_SCALE : 1f);
            dot.setScaleY(selected ? SELECTED_SCALE : 1f);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // With 3 pages, position 1502 selects dot 2. The guard skips a modulo by zero before a
        // positive count has been set.
        if (mCount > 0) select(position % mCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
