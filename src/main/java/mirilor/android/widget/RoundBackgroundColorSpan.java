/*
 * Draws the spanned text over a rounded rectangle of its own background color, with its own text
 * color. It reports the measured text width as its size, so the line reserves no extra room for
 * the background, which reaches radius pixels left of the text.
 */
package mirilor.android.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

public class RoundBackgroundColorSpan extends ReplacementSpan
{

	private int bgColor;
	private int textColor;
	private int radius;

	public RoundBackgroundColorSpan(int bgColor, int textColor, int radius) {
		this.bgColor = bgColor;
		this.textColor = textColor;
		this.radius = radius;
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm)
	{
		return (int) paint.measureText(text, start, end);
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
					 float x, int top, int y, int bottom, Paint paint)
	{
		// The same Paint draws the rest of the line, so its color is saved here and restored after
		// drawing.
		int color = paint.getColor();
		paint.setColor(bgColor);

		// Example: x=10, radius=4, text width 50 gives left 6 and right 58. The rectangle spans
		// the full line height from top to bottom.
		RectF rect = new RectF(
									  x - radius,
									  top,
									  x + paint.measureText(text, start, end) - 2,
								bottom);

		canvas.drawRoundRect(rect, radius, radius, paint);

		paint.setColor(textColor);
		canvas.drawText(text, start, end, x, y, paint);

		paint.setColor(color);
	}
}
