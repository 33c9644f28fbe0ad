/*
 * A RecyclerView that computes left, middle and right band edges from the screen width when
 * created, and holds an optional click listener whose callback takes an isLeft flag.
 */
package mirilor.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.util.ScreenUtils;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class NoDisRecycleView extends RecyclerView {

    float fromX = 0, fromY = 0;
    private int leftWidth;
    private int midleWidth;
    private int rightWidth;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;


    public NoDisRecycleView(Context context) {
        this(context, null);
    }

    public NoDisRecycleView(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public NoDisRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    private void init(){
        DisplayMetrics displayMetrics = ScreenUtils.getDisplayMetrics(context);
        int w = displayMetrics.widthPixels;
        // The middle band scales 214 units of a 375-unit design width. On a 1080 px screen it is
        // 616.32 px, left = (1080 - 616) / 2 = 232, leftWidth = 232 minus 12dp in pixels,
        // midleWidth = (int)(232 + 616.32) = 848, and rightWidth = 1080.
        float midWidth = ((float)w/375f) * 214;
        int left = (w - (int) midWidth) /2 ;
        leftWidth = left - DensityUtil.dp2px(12);
        midleWidth = (int)(left+midWidth);
        rightWidth = w;

    }


    public interface OnItemClickListener{
        void onItemClick(boolean isLeft);
    }

    private long downTime = 0;

}
