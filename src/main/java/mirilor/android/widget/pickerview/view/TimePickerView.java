/*
 * Keeps the six date-time fields in mValues and the lowest value each wheel offers in mMins, so a
 * wheel index maps to min plus index. Each wheel selection stores its new value and calls refresh.
 * refresh walks from year down to second, recomputing each field's allowed range from the bounds
 * and the fields above it, clamping the value and refilling the wheel. Fields without a wheel are
 * still clamped, and returnData builds the Date from all six values.
 */
package mirilor.android.widget.pickerview.view;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A date and time picker with a wheel for each shown field (year, month, day, hour, minute,
 * second), kept inside the range: months and days offered follow the chosen year and month.
 */
public class TimePickerView extends BasePickerView {

    private static final int YEAR = 0;
    private static final int MONTH = 1;
    private static final int DAY = 2;
    private static final int HOUR = 3;
    private static final int MINUTE = 4;
    private static final int SECOND = 5;

    /**
     * Only the fields of these bounds are read; the caller's Calendar objects are held as given.
     */
    private final Calendar mStart;
    private final Calendar mEnd;
    /** Current value of each field; month is 1-based. */
    private final int[] mValues = new int[6];
    private final int[] mMins = new int[6];
    private final WheelView[] mWheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        // The default bounds are 1 January 1900 and 31 December 2100, with the time of day taken
        // from the current moment.
        mStart = options.startDate != null ? options.startDate : defaultBound(1900, 0, 1);
        mEnd = options.endDate != null ? options.endDate : defaultBound(2100, 11, 31);
        Calendar date = options.date != null ? options.date : Calendar.getInstance();
        mValues[YEAR] = date.get(Calendar.YEAR);
        // Calendar months are 0-based; they are stored here as 1 to 12.
        mValues[MONTH] = date.get(Calendar.MONTH) + 1;
        mValues[DAY] = date.get(Calendar.DAY_OF_MONTH);
        mValues[HOUR] = date.get(Calendar.HOUR_OF_DAY);
        mValues[MINUTE] = date.get(Calendar.MINUTE);
        mValues[SECOND] = date.get(Calendar.SECOND);
        for (int field = 0; field < 6; field++) {
            if (options.type[field]) {
                // A final copy of the index, so each listener updates its own field.
                final int column = field;
                mWheels[field] = addWheel(field);
                mWheels[field].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        // Example: in the start year with a start month of March, the month
                        // wheel's min is 3, so index 2 selects month 5.
                        mValues[column] = mMins[column] + index;
                        refresh();
                    }
                });
            }
        }
        // The first refresh clamps the initial date into range and fills every wheel.
        refresh();
    }

    private static Calendar defaultBound(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // set(year, month, day) leaves hour, minute and second as they are in the current time.
        calendar.set(year, month, day);
        return calendar;
    }

    /**
     * Clamps every field into the range allowed by the fields above it and refills the wheels.
     */
    private void refresh() {
        int startYear = mStart.get(Calendar.YEAR);
        int endYear = mEnd.get(Calendar.YEAR);
        int startMonth = mStart.get(Calendar.MONTH) + 1;
        int endMonth = mEnd.get(Calendar.MONTH) + 1;
        setRange(YEAR, startYear, endYear);
        // The month range narrows only when the year equals a bound year.
        boolean firstYear = mValues[YEAR] == startYear;
        boolean lastYear = mValues[YEAR] == endYear;
        setRange(MONTH, firstYear ? startMonth : 1, lastYear ? endMonth : 12);
        Calendar month = Calendar.getInstance();
        // Day 1 is used so getActualMaximum returns the month's length; February 2024 gives 29.
        month.set(mValues[YEAR], mValues[MONTH] - 1, 1);
        int daysInMonth = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        // Example: with a start of 15 March 2020, choosing March 2020 offers days 15 to 31;
        // choosing April offers 1 to 30.
        boolean firstMonth = firstYear && mValues[MONTH] == startMonth;
        boolean lastMonth = lastYear && mValues[MONTH] == endMonth;
        setRange(DAY, firstMonth ? mStart.get(Calendar.DAY_OF_MONTH) : 1,
                lastMonth ? Math.min(daysInMonth, mEnd.get(Calendar.DAY_OF_MONTH)) : daysInMonth);
        boolean firstDay = firstMonth && mValues[DAY] == mStart.get(Calendar.DAY_OF_MONTH);
        boolean lastDay = lastMonth && mValues[DAY] == mEnd.get(Calendar.DAY_OF_MONTH);
        setRange(HOUR, firstDay ? mStart.get(Calendar.HOUR_OF_DAY) : 0, lastDay ? mEnd.get(Calendar.HOUR_OF_DAY) : 23);
        boolean firstHour = firstDay && mValues[HOUR] == mStart.get(Calendar.HOUR_OF_DAY);
        boolean lastHour = lastDay && mValues[HOUR] == mEnd.get(Calendar.HOUR_OF_DAY);
        setRange(MINUTE, firstHour ? mStart.get(Calendar.MINUTE) : 0, lastHour ? mEnd.get(Calendar.MINUTE) : 59);
        boolean firstMinute = firstHour && mValues[MINUTE] == mStart.get(Calendar.MINUTE);
        boolean lastMinute = lastHour && mValues[MINUTE] == mEnd.get(Calendar.MINUTE);
        setRange(SECOND, firstMinute ? mStart.get(Calendar.SECOND) : 0, lastMinute ? mEnd.get(Calendar.SECOND) : 59);
    }

    private void setRange(int field, int min, int max) {
        // Collapses an empty range to a single value, for example when the start lies after the
        // end.
        if (max < min) {
            max = min;
        }
        mMins[field] = min;
        // Example: a day of 31 becomes 30 when April is chosen.
        mValues[field] = Math.max(min, Math.min(max, mValues[field]));
        WheelView wheel = mWheels[field];
        // A hidden field is clamped but has no wheel to fill.
        if (wheel == null) {
            return;
        }
        List<String> texts = new ArrayList<>();
        for (int value = min; value <= max; value++) {
            // The year is shown as is; other fields are zero-padded to two digits, so 7 shows as
            // "07".
            texts.add(field == YEAR ? String.valueOf(value) : String.format(Locale.ENGLISH, "%02d", value));
        }
        wheel.setItems(texts);
        // setCurrentItem does not notify the listener, so refresh does not trigger itself again.
        wheel.setCurrentItem(mValues[field] - min);
    }

    @Override
    public void returnData() {
        if (mOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // clear zeroes the milliseconds and any other fields; the month goes back to 0-based in
        // set.
        calendar.clear();
        calendar.set(mValues[YEAR], mValues[MONTH] - 1, mValues[DAY], mValues[HOUR], mValues[MINUTE], mValues[SECOND]);
        mOptions.timeSelectListener.onTimeSelect(calendar.getTime(), null);
    }
}
