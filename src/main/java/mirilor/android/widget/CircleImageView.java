/*
 * Draws the image as a circle whose diameter is the shorter side of the padded content area,
 * centred in that area. onDraw turns the drawable into a bitmap once and caches it in mBitmap.
 * Each setImage override clears that cache and invalidates the view, so the next draw rebuilds the
 * bitmap. The bitmap is scaled until its shorter side fills the diameter, centred, and painted
 * through a BitmapShader with drawCircle, so everything outside the circle is cut off.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view that shows its picture cropped to a centred circle, scaled to fill it.
 */
public class CircleImageView extends AppCompatImageView {

    private final Paint mBitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix mShaderMatrix = new Matrix();
    /**
     * Bitmap form of the current drawable; null means onDraw must rebuild it.
     */
    private Bitmap mBitmap;

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // The cache is cleared after super so that the next onDraw builds the bitmap from the new
        // drawable.
        super.setImageDrawable(drawable);
        mBitmap = null;
        invalidate();
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        mBitmap = null;
        invalidate();
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        mBitmap = null;
        invalidate();
    }

    private Bitmap bitmapOf(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is used directly; no copy is made here.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Color drawables, and drawables that report no intrinsic size, are drawn at the view's
        // size, at least 1 by 1 so createBitmap gets valid sizes; other drawables are drawn at
        // their intrinsic size.
        boolean color = drawable instanceof ColorDrawable;
        int width = color || drawable.getIntrinsicWidth() <= 0 ? Math.max(1, getWidth()) : drawable.getIntrinsicWidth();
        int height = color || drawable.getIntrinsicHeight() <= 0 ? Math.max(1, getHeight()) : drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        if (mBitmap == null) {
            mBitmap = bitmapOf(drawable);
        }
        int left = getPaddingLeft();
        int top = getPaddingTop();
        float width = getWidth() - left - getPaddingRight();
        float height = getHeight() - top - getPaddingBottom();
        if (width <= 0 || height <= 0 || mBitmap == null) {
            return;
        }
        float diameter = Math.min(width, height);
        // Taking the larger ratio fills the circle and crops the longer side: a 200 by 100 bitmap
        // in a 50 px circle gets max(0.25, 0.5) = 0.5, so it is drawn 100 by 50 and the left and
        // right ends are cut off.
        float scale = Math.max(diameter / mBitmap.getWidth(), diameter / mBitmap.getHeight());
        float cx = left + width / 2f;
        float cy = top + height / 2f;
        mShaderMatrix.setScale(scale, scale);
        // The scaled bitmap is shifted so that its centre lands on the circle's centre (cx, cy).
        mShaderMatrix.postTranslate(cx - mBitmap.getWidth() * scale / 2f, cy - mBitmap.getHeight() * scale / 2f);
        // CLAMP repeats the edge pixels wherever the circle reaches past the scaled bitmap.
        BitmapShader shader = new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(mShaderMatrix);
        mBitmapPaint.setShader(shader);
        canvas.drawCircle(cx, cy, diameter / 2f, mBitmapPaint);
    }
}
