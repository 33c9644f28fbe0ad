/*
 * Scrolling is tracked as one float, mScrollY, in pixels, so item i sits at the centre when
 * mScrollY is i times itemHeight (text size times line spacing). Drags move mScrollY directly
 * through a GestureDetector; flings and taps start the OverScroller, which computeScroll reads
 * each frame. When a touch ends with no animation running, or when an animation finishes, settle
 * snaps to the nearest item. Once within a pixel, it makes that item current and calls the
 * listener. setItems and setCurrentItem move at once and do not notify.
 */
package mirilor.android.widget.pickerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * One picker column: a list of texts that scrolls vertically and settles with an item between
 * the two divider lines, which is the current item.
 */
public class WheelView extends View {

    /**
     * The measured height is seven item heights.
     */
    private static final int VISIBLE_ITEMS = 7;

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private final List<String> mItems = new ArrayList<>();
    /**
     * Centre alignment makes the x given to drawText the middle of the text.
     */
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller mScroller;
    private final GestureDetector mGestureDetector;
    private OnItemSelectedListener mListener;
    private float mScrollY;
    private int mCurrentItem;
    private float mLineSpacingMultiplier = 1.6f;
    private int mCenterColor = 0xFF2A2A2A;
    private int mOutColor = 0xFFA8A8A8;
    private String mLabel = "";
    private int mTextXOffset;

    public WheelView(Context context) {
        super(context);
        mScroller = new OverScroller(context);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // One dp, but at least 1 px.
        mDividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        mDividerPaint.setColor(0xFFD5D5D5);
        // Starts at 18 sp, matching the PickerOptions default.
        setTextSize(18);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling so the finger takes hold at once.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which advances toward later
                // items; clamp keeps the first and last items reachable but no further.
                mScrollY = clamp(mScrollY + distanceY);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a downward finger, with positive velocity,
                // scrolls back toward earlier items; the y limits are 0 and maxScroll.
                mScroller.fling(0, (int) mScrollY, 0, (int) -velocityY, 0, 0, 0, (int) maxScroll());
                invalidate();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap above or below the centre moves that item into the centre.
                int steps = Math.round((e.getY() - getHeight() / 2f) / itemHeight());
                // Rounding the current scroll to an index first keeps the target on an item
                // boundary.
                scrollToY(clamp(Math.round(mScrollY / itemHeight() + steps) * itemHeight()));
                return true;
            }
        });
    }

    private float itemHeight() {
        return mTextPaint.getTextSize() * mLineSpacingMultiplier;
    }

    private float maxScroll() {
        // Example: 10 items of 60 px give 540; an empty or one-item list gives 0.
        return Math.max(0, (mItems.size() - 1) * itemHeight());
    }

    private float clamp(float y) {
        return Math.max(0, Math.min(maxScroll(), y));
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // Stops any running animation, then keeps the current index if it is still in range,
        // otherwise moves to the last item; an empty list gives index 0.
        mScroller.forceFinished(true);
        setCurrentItem(Math.min(mCurrentItem, Math.max(0, mItems.size() - 1)));
    }

    /**
     * Moves to the item at once, without telling the listener.
     */
    public void setCurrentItem(int index) {
        // Clamped to 0 through size - 1.
        mCurrentItem = Math.max(0, Math.min(index, Math.max(0, mItems.size() - 1)));
        mScrollY = mCurrentItem * itemHeight();
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    /**
     * Text size in sp.
     */
    public void setTextSize(int sp) {
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                getResources().getDisplayMetrics()));
        // The scroll is recomputed from the index because itemHeight has changed.
        mScrollY = mCurrentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mLineSpacingMultiplier = lineSpacingMultiplier;
        mScrollY = mCurrentItem * itemHeight();
        requestLayout();
        invalidate();
    }

    public void setTextColorCenter(int color) {
        mCenterColor = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        mOutColor = color;
        invalidate();
    }

    public void setDividerColor(int color) {
        mDividerPaint.setColor(color);
        invalidate();
    }

    public void setLabel(String label) {
        mLabel = label == null ? "" : label;
        invalidate();
    }

    public void setTextXOffset(int textXOffset) {
        mTextXOffset = textXOffset;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize honours an exact or at-most height set by the parent.
        int height = resolveSize((int) Math.ceil(itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mTextPaint.getFontMetrics();
        // Ascent is negative, so subtracting the midpoint of ascent and descent centres the glyphs
        // vertically on y.
        float textCenterShift = (fm.ascent + fm.descent) / 2f;
        float x = getWidth() / 2f + mTextXOffset;
        // The indexes covering half a view height on each side, plus one spare on each side; the
        // loop trims them to existing items.
        int first = (int) Math.floor((mScrollY - centerY) / itemHeight) - 1;
        int last = (int) Math.ceil((mScrollY + centerY) / itemHeight) + 1;
        for (int i = Math.max(0, first); i <= Math.min(mItems.size() - 1, last); i++) {
            float y = centerY + i * itemHeight - mScrollY;
            // Within half an item of the centre counts as the centre item, which gets the centre
            // colour and the label.
            boolean center = Math.abs(y - centerY) < itemHeight / 2f;
            mTextPaint.setColor(center ? mCenterColor : mOutColor);
            String text = center ? mItems.get(i) + mLabel : mItems.get(i);
            canvas.drawText(text, x, y - textCenterShift, mTextPaint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, mDividerPaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, mDividerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Stops the parent from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = mGestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // While a fling or snap is running, computeScroll calls settle when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    private void scrollToY(float target) {
        // A 200 ms animation. Truncating the start and distance to int can leave a fraction, which
        // settle's 1 px tolerance absorbs.
        mScroller.startScroll(0, (int) mScrollY, 0, (int) (target - mScrollY), 200);
        invalidate();
    }

    /**
     * Snaps to the nearest item, or, once there, makes it the current item.
     */
    private void settle() {
        if (mItems.isEmpty()) {
            return;
        }
        int index = Math.round(mScrollY / itemHeight());
        float target = index * itemHeight();
        // Example: itemHeight 60, mScrollY 100 gives index 2 (1.67 rounds up) and target 120. The
        // gap of 20 exceeds 1, so it animates, and settle runs again when that scroll ends.
        if (Math.abs(target - mScrollY) > 1f) {
            scrollToY(target);
            return;
        }
        mScrollY = target;
        invalidate();
        // The listener is called only when the index actually changes.
        if (index != mCurrentItem) {
            mCurrentItem = index;
            if (mListener != null) {
                mListener.onItemSelected(index);
            }
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // Each frame takes the scroller position, clamped to the item range.
            mScrollY = clamp(mScroller.getCurrY());
            // The final frame of an animation triggers settle.
            if (mScroller.isFinished()) {
                settle();
            }
            invalidate();
        }
    }
}
