// Stands in for BGAQRCode's ScanBoxView (cn.bingoogolapple.qrcode, not served): the square frame a code is held
// in, with the tip text under it.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private String tipText = "";

    public ScanBoxView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFFFFFFFF);
    }

    public void setQRCodeTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // This stub draws only a white square frame and the tip text, unlike the library's view,
        // which also shades the area around the box and animates a scan line.
        float side = Math.min(200 * density, Math.min(getWidth(), getHeight()) * 0.8f);
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawRect(left, top, left + side, top + side, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(tipText, getWidth() / 2f, top + side + 24 * density, paint);
    }
}
