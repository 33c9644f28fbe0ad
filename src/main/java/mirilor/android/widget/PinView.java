/*
 * Draws a four-digit numeric entry field as four rounded outline boxes instead of the usual text
 * line. The constructor fixes box size, gap and corner radius from screen density and limits input
 * to four digits. onMeasure asks for the row's natural width, and onDraw spreads the boxes when it
 * is given more room. The selection is pinned to the end, so characters are only added or removed
 * at the tail. A focus change triggers a redraw because the highlighted outline depends on focus.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A code entry field drawn as a row of boxes, one character in each (4 boxes). The box that takes
 * the next character is outlined in the accent color while the field has focus. When the view is
 * wider than the boxes, the boxes spread to fill it.
 */
public class PinView extends AppCompatEditText {

    /**
     * Box count. It is also the input length limit, so the text never holds more characters than
     * there are boxes.
     */
    private static final int ITEM_COUNT = 4;
    private static final int LINE_COLOR = 0xFFCCCCCC;
    private static final int FILLED_LINE_COLOR = 0xFF999999;
    private static final int CURRENT_LINE_COLOR = 0xFF8909AC;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mItemRect = new RectF();
    private final Rect mTextBounds = new Rect();
    private final float mRadius;
    private final int mDefaultSpacing;
    private int mItemWidth;
    private final int mItemHeight;

    public PinView(Context context) {
        this(context, null);
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mItemWidth = (int) (48 * density);
        mItemHeight = (int) (48 * density);
        mDefaultSpacing = (int) (8 * density);
        mRadius = 4 * density;
        mLinePaint.setStyle(Paint.Style.STROKE);
        // Never thinner than one pixel, so outlines stay visible on low-density screens; at
        // density 2.75 the stroke is 2.75px.
        mLinePaint.setStrokeWidth(Math.max(1f, density));
        // The default field background is removed because the boxes replace it.
        setBackground(null);
        // Together with onSelectionChanged, disabling the cursor, long press and text selection
        // keeps editing at the end of the text.
        setCursorVisible(false);
        setLongClickable(false);
        setTextIsSelectable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(ITEM_COUNT)});
    }

    /**
     * Width of each box, in pixels.
     */
    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
        // A re-layout is needed because the measured width depends on the box width; the
        // invalidate redraws the boxes at their new size.
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The natural width is the boxes plus the default gaps plus padding; at density 2 that is
        // 4×96 + 3×16 = 432px. resolveSize then applies the parent's exact or at-most limit.
        int width = ITEM_COUNT * mItemWidth + (ITEM_COUNT - 1) * mDefaultSpacing + getPaddingLeft() + getPaddingRight();
        int height = mItemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Input always goes at the end.
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            // Any caret or range away from the end is collapsed back to the end. That call
            // re-enters this method, which then finds the selection at the end and stops.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        // Redraws so the highlighted box appears or disappears with focus.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int available = getWidth() - getPaddingLeft() - getPaddingRight();
        // The gap grows to fill the padded width: 500px available with 96px boxes gives (500 −
        // 384) / 3 = 38px. When the space is narrower than the boxes, the gap is 0 and the row
        // runs past the right edge instead of shrinking.
        int spacing = Math.max(0, (available - ITEM_COUNT * mItemWidth) / (ITEM_COUNT - 1));
        int rowWidth = ITEM_COUNT * mItemWidth + (ITEM_COUNT - 1) * spacing;
        // Integer division of the gap can leave up to 2px unused, and half of that is put on the
        // left; in the 500px case the row is 498px and starts 1px in.
        float left = getPaddingLeft() + Math.max(0, (available - rowWidth) / 2f);
        float top = getPaddingTop() + Math.max(0, (getHeight() - getPaddingTop() - getPaddingBottom() - mItemHeight) / 2f);
        CharSequence text = getText() == null ? "" : getText();
        Paint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Each rect is inset by half the stroke, so the whole outline lies inside the box and is
        // not cut at its edges.
        float half = mLinePaint.getStrokeWidth() / 2f;
        for (int i = 0; i < ITEM_COUNT; i++) {
            float x = left + i * (mItemWidth + spacing);
            mItemRect.set(x + half, top + half, x + mItemWidth - half, top + mItemHeight - half);
            int color = i < text.length() ? FILLED_LINE_COLOR : LINE_COLOR;
            // The highlighted box sits at index text length and stays on the last box once all are
            // filled: "12" highlights index 2, and "1234" highlights index 3.
            if (isFocused() && i == Math.min(text.length(), ITEM_COUNT - 1)) {
                color = CURRENT_LINE_COLOR;
            }
            mLinePaint.setColor(color);
            canvas.drawRoundRect(mItemRect, mRadius, mRadius, mLinePaint);
            if (i < text.length()) {
                String c = String.valueOf(text.charAt(i));
                textPaint.getTextBounds(c, 0, 1, mTextBounds);
                // The glyph is centred horizontally by CENTER alignment. Lowering the baseline by
                // half the glyph's bounds height centres it vertically.
                canvas.drawText(c, mItemRect.centerX(), mItemRect.centerY() + mTextBounds.height() / 2f, textPaint);
            }
        }
    }
}
