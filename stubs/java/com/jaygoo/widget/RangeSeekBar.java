// Stands in for RangeSeekBar 2.x (com.jaygoo.widget, not served): a bar with a left and a right thumb that pick a
// range between a minimum and a maximum; dragging a thumb or setting values reports the range to the listener.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private static final int COLOR_TRACK = 0xFFD7D7D7;
    private static final int COLOR_PROGRESS = 0xFF702682;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    private float minProgress = 0;
    private float maxProgress = 100;
    private float minInterval = 0;
    private float leftValue = 0;
    private float rightValue = 100;

    private OnRangeChangedListener listener;
    /** The thumb being dragged: 1 left, 2 right, 0 none. */
    private int dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        // XML attributes only reach View here, so colors and thumb size stay fixed, unlike the
        // library, which styles the bar from them.
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.listener = listener;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    /** Sets the bar's range; the thumbs are kept inside it and at least minInterval apart. */
    public void setRange(float min, float max, float minInterval) {
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = minInterval;
        setValue(leftValue, rightValue);
    }

    public void setValue(float leftValue, float rightValue) {
        applyValues(leftValue, rightValue, false);
    }

    private void applyValues(float left, float right, boolean fromUser) {
        left = Math.max(minProgress, Math.min(left, maxProgress));
        right = Math.max(minProgress, Math.min(right, maxProgress));
        if (right - left < minInterval) {
            if (dragging == 2) {
                right = Math.min(maxProgress, left + minInterval);
            } else {
                left = Math.max(minProgress, right - minInterval);
            }
        }
        leftValue = Math.min(left, right);
        rightValue = Math.max(left, right);
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(this, leftValue, rightValue, fromUser);
        }
    }

    private float thumbRadius() {
        return 10 * density;
    }

    private float lineStart() {
        return getPaddingLeft() + thumbRadius();
    }

    private float lineWidth() {
        return Math.max(1f, getWidth() - getPaddingRight() - thumbRadius() - lineStart());
    }

    private float xOf(float value) {
        float span = maxProgress - minProgress;
        return lineStart() + (span <= 0 ? 0 : (value - minProgress) / span * lineWidth());
    }

    private float valueAt(float x) {
        float fraction = Math.max(0f, Math.min(1f, (x - lineStart()) / lineWidth()));
        return minProgress + fraction * (maxProgress - minProgress);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) (thumbRadius() * 2 + 8 * density) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = (getHeight() + getPaddingTop() - getPaddingBottom()) / 2f;
        float half = 1.5f * density;
        float left = xOf(leftValue);
        float right = xOf(rightValue);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(COLOR_TRACK);
        canvas.drawRoundRect(lineStart(), cy - half, lineStart() + lineWidth(), cy + half, half, half, paint);
        paint.setColor(COLOR_PROGRESS);
        canvas.drawRect(left, cy - half, right, cy + half, paint);
        for (float x : new float[]{left, right}) {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(COLOR_TRACK);
            canvas.drawCircle(x, cy, thumbRadius(), paint);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float toLeft = Math.abs(x - xOf(leftValue));
                float toRight = Math.abs(x - xOf(rightValue));
                // equal distances (thumbs on top of each other): take the one that can still move that way
                boolean left = toLeft < toRight || (toLeft == toRight && x < xOf(leftValue));
                dragging = left ? 1 : 2;
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this, left);
                }
                moveThumb(x);
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging != 0) {
                    boolean left = dragging == 1;
                    dragging = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (listener != null) {
                        listener.onStopTrackingTouch(this, left);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    private void moveThumb(float x) {
        float value = valueAt(x);
        if (dragging == 1) {
            applyValues(Math.min(value, rightValue), rightValue, true);
        } else {
            applyValues(leftValue, Math.max(value, leftValue), true);
        }
    }
}
