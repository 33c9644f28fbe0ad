/*
 * Shows a seconds count as zero-padded hours, minutes and seconds in three square rounded blocks
 * joined by colon separators in one horizontal row. The constructor reads size and colour
 * attributes and builds the children through createTimer; setTime later finds the blocks by id to
 * update their text.
 */
package mirilor.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import mirilor.android.R;

public class TimerView extends LinearLayout {
    private TypedArray typedArray;
    private int hour , minute , second;
    private int time_size,time_blockSize,time_color,time_block_color;

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typedArray = context.obtainStyledAttributes(attrs , R.styleable.TimerView);
        // Fallback sizes are raw pixel values used as they are, not converted from dp.
        time_size = (int)typedArray.getDimension(3 , 12);
        time_blockSize = (int)typedArray.getDimension(0 , 40);
        time_color =  typedArray.getColor(2 , Color.WHITE);
        time_block_color = typedArray.getColor(1 , 0xff333333);
        setOrientation(LinearLayout.HORIZONTAL);
        // Forced left-to-right so the order stays hours, minutes, seconds in right-to-left
        // locales.
        setLayoutDirection(LinearLayout.LAYOUT_DIRECTION_LTR);


        createTimer();

        typedArray.recycle();


    }

    public void createTimer(){
        addView(createTimeBlock(R.id.TimerView_Hour));
        addView(createSeparator());
        addView(createTimeBlock(R.id.TimerView_Minute));
        addView(createSeparator());
        addView(createTimeBlock(R.id.TimerView_Second));
    }
    /**
     * Text size is applied in pixels; the block is a square of time_blockSize pixels on a rounded
     * background of the block colour.
     */
    public TextView createTimeBlock(int id){
        TextView textView = new TextView(getContext());
        textView.setId(id);
        textView.setTextColor(time_color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new LayoutParams(time_blockSize,time_blockSize));
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(5);
        gradientDrawable.setColor(time_block_color);
        textView.setBackground(gradientDrawable);
        return textView;
    }
    public TextView createSeparator(){
        TextView textView = new TextView(getContext());
        textView.setText(":");
        textView.setPaddingRelative(4,0,4,0);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Colons use the block colour, not the digit colour, so they match the block backgrounds.
        textView.setTextColor(time_block_color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, time_size);
        return textView;
    }
    public void setTime (long t){
        // t is seconds, truncated to int; e.g. 3725 gives second 5, then 62 minutes, so minute 2
        // and hour 1, shown as 01:02:05. Hours are not wrapped, so 360000 shows 100.
        int x = (int)t;
        second = x%60;
        x /=60;
        minute = x%60;
        hour = x/60;
        ((TextView)findViewById(R.id.TimerView_Hour)).setText((hour<10?"0":"")+hour);
        ((TextView)findViewById(R.id.TimerView_Minute)).setText((minute<10?"0":"")+minute);
        ((TextView)findViewById(R.id.TimerView_Second)).setText((second<10?"0":"")+second);
    }
}
