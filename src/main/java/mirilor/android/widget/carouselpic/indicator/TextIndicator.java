/*
 * Text indicator that shows the current page as one-based "current/total" and updates through
 * onPageSelected. Until setCount gives a positive count, page changes leave the text untouched.
 */
package mirilor.android.widget.carouselpic.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows the current page as text, e.g. "2/5".
 */
public class TextIndicator extends AppCompatTextView implements ViewPager.OnPageChangeListener {

    private int mCount;

    public TextIndicator(Context context) {
        this(context, null);
    }

    public TextIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the page count and shows the first page.
     */
    public void setCount(int count) {
        // Can be called again with new data; it resets the display to the first page.
        mCount = count;
        show(0);
    }

    private void show(int index) {
        // The index is zero-based: position 1502 with 5 pages gives index 2 and the text "3/5". A
        // count of 0 clears the text.
        setText(mCount > 0 ? (index + 1) + "/" + mCount : "");
    }

    @Override
    public void onPageSelected(int position) {
        if (mCount > 0) show(position % mCount);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
