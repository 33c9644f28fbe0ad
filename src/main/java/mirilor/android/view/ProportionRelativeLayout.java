/*
 * Keeps height tied to width. The width is taken from the parent's spec and the height is set to
 * that width times a proportion read from a styleable attribute, which defaults to 1 for a square.
 * Children are then remeasured with both sizes fixed.
 */
package mirilor.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import mirilor.android.R;

public class ProportionRelativeLayout extends RelativeLayout {
    private float proportion;

    public ProportionRelativeLayout(Context context) {
        this(context, null);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionRelativeLayout(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.Proportion_view);
        // Index 0 of the Proportion_view styleable, or 1f when the attribute is absent.
        proportion = a.getFloat(0, 1f);
        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        // The parent's height is ignored here. For example, width 1080 with proportion 0.5625
        // gives 607.5, truncated to 607. With an unspecified width spec the width is 0, so the
        // height is 0 too.
        int childHeightSize = (int) (getMeasuredWidth() * proportion);

        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
        // requestLayout reruns onMeasure with the new ratio.
        invalidate();
        requestLayout();
    }
}
