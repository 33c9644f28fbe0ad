// Stands in for SmartRefreshLayout 1.x's ProgressDrawable (com.scwang.smartrefresh is not served): a spinner of
// twelve bars that turns while started.
package com.scwang.smartrefresh.layout.internal;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class ProgressDrawable extends Drawable implements Animatable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private final ValueAnimator animator = ValueAnimator.ofInt(0, 12);
    private int step;

    public ProgressDrawable() {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffaaaaaa);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            step = (Integer) animation.getAnimatedValue() % 12;
            invalidateSelf();
        });
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        float size = Math.min(bounds.width(), bounds.height());
        float half = Math.max(1f, size / 22f);
        int color = paint.getColor();
        canvas.save();
        canvas.rotate(step * 30f, cx, cy);
        for (int i = 0; i < 12; i++) {
            // the leading bar is the most opaque, the ones behind it fade out
            paint.setAlpha(255 * (i + 1) / 12 * Color.alpha(color) / 255);
            bar.set(cx - half, cy - size / 2f, cx + half, cy - size / 2f + size / 4f);
            canvas.rotate(30f, cx, cy);
            canvas.drawRoundRect(bar, half, half, paint);
        }
        canvas.restore();
        paint.setColor(color);
    }

    @Override
    public void start() {
        if (!animator.isRunning()) {
            animator.start();
        }
    }

    @Override
    public void stop() {
        animator.cancel();
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
