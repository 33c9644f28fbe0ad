package mirilor.android.widget.pickerview.builder;

import android.content.Context;

import mirilor.android.widget.pickerview.listener.CustomListener;
import mirilor.android.widget.pickerview.listener.OnTimeSelectListener;
import mirilor.android.widget.pickerview.view.PickerOptions;
import mirilor.android.widget.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Collects the settings of a date picker; {@link #build()} makes the picker.
 */
public class TimePickerBuilder {

    private final PickerOptions mOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mOptions = new PickerOptions(context);
        mOptions.timeSelectListener = listener;
    }

    /**
     * The date shown first.
     */
    public TimePickerBuilder setDate(Calendar date) {
        mOptions.date = date;
        return this;
    }

    /**
     * The earliest and latest dates that can be picked.
     */
    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        mOptions.startDate = startDate;
        mOptions.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setLayoutRes(int res, CustomListener listener) {
        mOptions.layoutRes = res;
        mOptions.customListener = listener;
        return this;
    }

    /**
     * Wheel text size, in sp.
     */
    public TimePickerBuilder setContentTextSize(int textSize) {
        mOptions.contentTextSize = textSize;
        return this;
    }

    /**
     * Which wheels to show: year, month, day, hour, minute, second.
     */
    public TimePickerBuilder setType(boolean[] type) {
        mOptions.type = type;
        return this;
    }

    public TimePickerBuilder setLineSpacingMultiplier(float lineSpacingMultiplier) {
        mOptions.lineSpacingMultiplier = lineSpacingMultiplier;
        return this;
    }

    /**
     * Text shown after the centred value of each wheel, in the order of {@link #setType}.
     */
    public TimePickerBuilder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
        mOptions.labels = new String[]{year, month, day, hours, mins, seconds};
        return this;
    }

    /**
     * Sideways shift of each wheel's text, in pixels, in the order of {@link #setType}.
     */
    public TimePickerBuilder setTextXOffset(int year, int month, int day, int hours, int mins, int seconds) {
        mOptions.xOffsets = new int[]{year, month, day, hours, mins, seconds};
        return this;
    }

    public TimePickerBuilder setDividerColor(int dividerColor) {
        mOptions.dividerColor = dividerColor;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mOptions);
    }
}
