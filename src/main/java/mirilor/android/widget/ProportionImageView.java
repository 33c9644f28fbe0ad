/*
 * An ImageView whose height is always its measured width times a ratio read from XML.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import mirilor.android.R;

public class ProportionImageView extends AppCompatImageView {

    private float proportion;

    public ProportionImageView(Context context) {
        this(context,null);
    }

    public ProportionImageView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public ProportionImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Proportion_view);
        proportion  = typedArray.getFloat(0, 1);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // getDefaultSize with 0 takes the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED;
        // only the resulting width is used below.
        setMeasuredDimension(getDefaultSize(0,widthMeasureSpec),getDefaultSize(0,heightMeasureSpec));
        int width = getMeasuredWidth();
        // Height is width times proportion, so 1000 px at 0.5 gives 500 px, and the default
        // proportion of 1 makes the view square.
        int height = (int)(getMeasuredWidth() * proportion);
        //按比例设置高度
        super.onMeasure(View.MeasureSpec.makeMeasureSpec(width,View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,View.MeasureSpec.EXACTLY));

    }
}
