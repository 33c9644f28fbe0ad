/*
 * Shows a countdown as hours, minutes and seconds, redrawing a styled string once a second from a
 * CountDownTimer. setCountDownTime replaces any running countdown. Each tick formats the remaining
 * time, puts in the total hour count when a day or more remains, and colours the digit groups and
 * the colon separators with spans. When the countdown ends, the text resets to zeros and the
 * listener, if set, is told.
 */
package mirilor.android.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import mirilor.android.R;
import mirilor.android.util.UIUtil;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class CountDownView extends AppCompatTextView{
    /**
     * Shared by every tick; the leading and trailing spaces and the " : " separators fix the
     * positions that the spans in onTick rely on.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat(" HH : mm : ss ", Locale.ENGLISH);
    private CountDownTimer countDownTimer;
    private String cdTimeStr;
    private CountDownListener cdListener;
    /**
     * 86,400,000 ms, one day.
     */
    private long DAY_MILLIS = 24*60*60*1000;
    private int radius;
    private int bgColor;

    public CountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        radius = UIUtil.dip2px(context,2);
        bgColor = getResources().getColor(R.color.black333333);
        setText(" 00 : 00 : 00 ");
    }

    public CountDownView(Context context) {
        this(context,null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public void setCountDownTime(long seconds){
        // Zero or negative input is ignored, and any running countdown keeps going.
        if (seconds > 0){
            if (countDownTimer != null){
                countDownTimer.cancel();
                countDownTimer = null;
            }
            countDownTimer = new CDTimer(seconds*1000,1000);
            countDownTimer.start();
        }
    }

    public void setCountDownListener(CountDownListener cdListener){
        this.cdListener = cdListener;
    }

    /**
     * Cancelling does not run onFinish, so the listener is not called.
     */
    public void stopCountDown(){
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    class CDTimer extends CountDownTimer{

        public CDTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
            if (l > 0) {
                int day = (int) (l / DAY_MILLIS);  //天数
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
                // The HH field drops whole days, so the total hour count replaces characters 1 and
                // 2: 90,000,000 ms formats as " 01 : 00 : 00 " and becomes " 25 : 00 : 00 ".
                if (day > 0) {  //天数>0.
                    int hour = (int) (l / (1000 * 60 * 60)); //取总的小时数
                    cdTimeStr = simpleDateFormat.format(l);
                    StringBuilder stringBuilder = new StringBuilder(cdTimeStr);//替换指定位置上的数字
                    stringBuilder.replace(1, 3, Integer.toString(hour));
                    cdTimeStr = stringBuilder.toString();
                } else {   //倒计时不足一天
                    cdTimeStr = simpleDateFormat.format(l);
                }
                // Colon positions are found after any replacement, so a three-digit hour count
                // still lines up the spans.
                int hourStart = cdTimeStr.indexOf(":");
                int hourEnd = cdTimeStr.lastIndexOf(":");
                int[] indexLst = new int[]{hourStart, hourEnd};
                SpannableString spanString = new SpannableString(cdTimeStr);
                for (int index : indexLst) {//冒号前后设置颜色
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(bgColor);
                    BackgroundColorSpan bgColorSpan = new BackgroundColorSpan(Color.TRANSPARENT);
                    // Each span covers the colon and one character on either side; for a colon at
                    // index 4 that is " : " at positions 3 to 5.
                    spanString.setSpan(colorSpan, index - 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spanString.setSpan(bgColorSpan, index - 1, index + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                //圆角背景
                spanString.setSpan(new RoundBackgroundColorSpan(bgColor, Color.WHITE, radius), 1, hourStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Minutes and seconds each span two digits and a space, starting two past their
                // colon; with colons at 4 and 9 these are positions 6 to 8 and 11 to 13, while the
                // hour group runs from 1 up to the first colon.
                spanString.setSpan(new RoundBackgroundColorSpan(bgColor, Color.WHITE, radius), hourStart + 2, hourStart + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spanString.setSpan(new RoundBackgroundColorSpan(bgColor, Color.WHITE, radius), hourEnd + 2, hourEnd + 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setText(spanString);
            }
        }

        @Override
        public void onFinish() {
            setText(" 00 : 00 : 00 ");
            if (cdListener != null){
                cdListener.finished();
            }
        }
    }

    public interface CountDownListener{
        void finished();
    }

}
