/*
 * A round close button. The constructor sets its own FrameLayout.LayoutParams: 28 dp square,
 * pinned to the top end corner with an 8 dp margin, so it lands there when added to a FrameLayout
 * without other params. onDraw paints a half-transparent black disc with a white X. A tap calls
 * onClose only when a listener was given.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Round close button for the web video on the home live card. It sizes and places itself in the
 * top end corner of the FrameLayout it is added to, and calls the listener when tapped.
 */
public class HomeLiveCloseImg extends View {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCrossPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public HomeLiveCloseImg(Context context, final OnCloseListener listener) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // dp values become pixels through the screen density: at density 3 the button is 84 px
        // wide with 24 px margins.
        int size = (int) (28 * density);
        int margin = (int) (8 * density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        params.setMargins(margin, margin, margin, margin);
        setLayoutParams(params);
        mCirclePaint.setColor(0x80000000);
        mCrossPaint.setColor(0xFFFFFFFF);
        // The stroke width is set in pixels, so the lines of the X stay 2 dp thick on every
        // density.
        mCrossPaint.setStrokeWidth(2 * density);
        mCrossPaint.setStrokeCap(Paint.Cap.ROUND);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Half the shorter side is used as the radius, so the disc fits even if the parent gives
        // the view a size that is not square.
        float radius = Math.min(cx, cy);
        canvas.drawCircle(cx, cy, radius, mCirclePaint);
        // Each arm of the X reaches 0.4 of the radius from the centre, which keeps the X with its
        // round caps inside the disc.
        float arm = radius * 0.4f;
        canvas.drawLine(cx - arm, cy - arm, cx + arm, cy + arm, mCrossPaint);
        canvas.drawLine(cx + arm, cy - arm, cx - arm, cy + arm, mCrossPaint);
    }

    public interface OnCloseListener {
        void onClose();
    }
}
