/*
 * Plain holder of picker settings in public fields, written by the builders and read by the picker
 * views; the defaults below apply wherever a builder setter is not called.
 */
package mirilor.android.widget.pickerview.view;

import android.content.Context;

import mirilor.android.widget.pickerview.listener.CustomListener;
import mirilor.android.widget.pickerview.listener.OnOptionsSelectListener;
import mirilor.android.widget.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * Settings collected by a picker builder. Text size is in sp.
 */
public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * 0 means no custom layout, so the default header is built.
     */
    public int layoutRes;
    public CustomListener customListener;
    public String cancelText = "Cancel";
    public String submitText = "Confirm";
    public int cancelColor = 0xFF333333;
    public int submitColor = 0xFF333333;
    /**
     * In sp; WheelView.setTextSize converts it to pixels.
     */
    public int contentTextSize = 18;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public float lineSpacingMultiplier = 1.6f;
    public boolean outSideCancelable = true;
    /**
     * When null, TimePickerView uses the current time for date and bounds in 1900 and 2100 for
     * startDate and endDate.
     */
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    /**
     * Indexed as year, month, day, hour, minute, second; by default only the year, month and day
     * wheels appear.
     */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    /**
     * Six zeros, so no wheel text is shifted.
     */
    public int[] xOffsets = new int[6];

    public PickerOptions(Context context) {
        this.context = context;
    }
}
