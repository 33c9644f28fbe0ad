/*
 * Draws a rounded bar whose ends move between two titles' bounds as onPageScrolled reports
 * progress. Bounds come from the list the navigator passes in onPositionDataProvide, and nothing
 * is drawn until that list is non-empty and a scroll event has set the rectangle. When several
 * colors are set, the bar also blends between the colors assigned to the two pages. The rectangle
 * is recomputed only on scroll events; onDraw just paints it.
 */
package mirilor.android.widget.tab.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import mirilor.android.widget.tab.commonnavigator.PositionData;
import mirilor.android.widget.tab.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * A rounded line at the bottom of the titles that slides between them as the page scrolls.
 * Mode 0 spans the whole title, mode 1 spans its text, mode 2 has the fixed line width and is
 * centred on the title. The leading edge moves with the end interpolator and the trailing edge
 * with the start interpolator, so the line stretches while it travels.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private int mMode;
    private Interpolator mStartInterpolator = new LinearInterpolator();
    private Interpolator mEndInterpolator = new LinearInterpolator();
    private int mLineHeight;
    private int mLineWidth;
    private int mRoundRadius;
    private final List<Integer> mColors = new ArrayList<>();
    private final ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mLineRect = new RectF();
    /**
     * The navigator's own list, refilled after each of its layouts.
     */
    private List<PositionData> mPositionDataList;

    public LinePagerIndicator(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // Converts dp to pixels with rounding. At density 2.75, 3 dp is 8.75 px, truncated to 8.
        mLineHeight = (int) (3 * density + 0.5f);
        mLineWidth = (int) (10 * density + 0.5f);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before the first scroll event or while the bar has no width.
        if (mLineRect.width() <= 0) {
            return;
        }
        canvas.drawRoundRect(mLineRect, mRoundRadius, mRoundRadius, mPaint);
    }

    /**
     * Where the line starts and ends under one title, before any interpolation.
     */
    protected float lineLeft(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentLeft;
            case MODE_EXACTLY:
                // Example: centre 150 and width 30 give a bar from 135 to 165.
                return lineCenter(data) - mLineWidth / 2f;
            default:
                return data.mLeft;
        }
    }

    protected float lineRight(PositionData data) {
        switch (mMode) {
            case MODE_WRAP_CONTENT:
                return data.mContentRight;
            case MODE_EXACTLY:
                return lineCenter(data) + mLineWidth / 2f;
            default:
                return data.mRight;
        }
    }

    /**
     * Centre of a fixed-width line under a title.
     */
    protected float lineCenter(PositionData data) {
        return data.horizontalCenter();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        if (!mColors.isEmpty()) {
            // Colors cycle by page. With 3 colors, page 4 uses index 1 and blends toward index 2.
            // Math.abs keeps the index non-negative.
            int current = mColors.get(Math.abs(position) % mColors.size());
            int next = mColors.get(Math.abs(position + 1) % mColors.size());
            mPaint.setColor((Integer) mArgbEvaluator.evaluate(positionOffset, current, next));
        }
        int last = mPositionDataList.size() - 1;
        // Both indices are clamped, so on the last page the bar stays under the last title.
        PositionData current = mPositionDataList.get(Math.max(0, Math.min(position, last)));
        PositionData next = mPositionDataList.get(Math.max(0, Math.min(position + 1, last)));
        float leftFrom = lineLeft(current);
        float rightFrom = lineRight(current);
        float leftTo = lineLeft(next);
        float rightTo = lineRight(next);
        // Decides which edge leads, so the end interpolator always drives the edge moving in
        // front.
        boolean towardsRight = leftTo >= leftFrom;
        float leftFraction = towardsRight
                ? mStartInterpolator.getInterpolation(positionOffset)
                : mEndInterpolator.getInterpolation(positionOffset);
        float rightFraction = towardsRight
                ? mEndInterpolator.getInterpolation(positionOffset)
                : mStartInterpolator.getInterpolation(positionOffset);
        // Linear example: from 0..100 toward 120..200 at offset 0.25, the bar spans 30..125.
        mLineRect.left = leftFrom + (leftTo - leftFrom) * leftFraction;
        mLineRect.right = rightFrom + (rightTo - rightFrom) * rightFraction;
        // Height is read at scroll time, so a resize shows only after the next scroll event.
        mLineRect.top = getHeight() - mLineHeight;
        mLineRect.bottom = getHeight();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getMode() {
        return mMode;
    }

    public void setMode(int mode) {
        mMode = mode;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        // Null falls back to linear, so onPageScrolled never meets a null interpolator.
        mStartInterpolator = startInterpolator == null ? new LinearInterpolator() : startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return mEndInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        mEndInterpolator = endInterpolator == null ? new LinearInterpolator() : endInterpolator;
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }

    public int getLineWidth() {
        return mLineWidth;
    }

    public void setLineWidth(int lineWidth) {
        mLineWidth = lineWidth;
    }

    public int getRoundRadius() {
        return mRoundRadius;
    }

    public void setRoundRadius(int roundRadius) {
        mRoundRadius = roundRadius;
    }

    public void setColors(int... colors) {
        mColors.clear();
        for (int color : colors) {
            mColors.add(color);
        }
        if (!mColors.isEmpty()) {
            // Gives the bar its first color before any scroll blends it.
            mPaint.setColor(mColors.get(0));
        }
    }
}
