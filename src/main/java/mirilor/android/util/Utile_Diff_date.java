/*
 * Turns a server timestamp into a localized relative-age phrase, such as a count of years, weeks
 * or minutes ago. getDateDifference parses the time in UTC and takes the gap to the current time.
 * It then tries units from largest to smallest and returns at the first unit whose whole-number
 * count is positive. Years and months use fixed lengths, so the phrasing is approximate.
 */
package mirilor.android.util;

import android.content.Context;
import android.util.Log;

import mirilor.android.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

public class Utile_Diff_date
{

    private static final long SECOND_MILLIS = 1000;
    private static final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private static final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private static final long DAY_MILLIS = 24 * HOUR_MILLIS;
    private static final long WEEK_MILLIS = 7 * DAY_MILLIS;
    /**
     * Fixed 30-day month, which makes YEAR_MILLIS 360 days rather than a calendar year.
     */
    private static final long MONTH_MILLIS = 30 * DAY_MILLIS;
    private static final long YEAR_MILLIS = 12 * MONTH_MILLIS;

    private static final String TAG = "Utile_Diff_date";

    Utile_Diff_date() {

    }


    /**
     * Expects time_server in yyyy/MM/dd HH:mm:ss form, read as UTC. Example: a gap of 400 days
     * gives 400/360 = 1, so befor_year with "1". A gap of 45 days gives 0 years, then 45/30 = 1
     * month. A gap of 20 days gives 0 years and 0 months, then 20/7 = 2, so befor_weeks with "2".
     */
    public static String getDateDifference(final Context context, String time_server) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        Calendar calendar_finish = Calendar.getInstance();
        Calendar now = Calendar.getInstance();

        try {
            // DateFormat.parse ignores text after the pattern, so the "UTC" suffix is never read;
            // the time is taken in the formatter's zone, UTC. On failure calendar_finish keeps
            // the current time and the result is "now".
            calendar_finish.setTime(sdf.parse(time_server + "UTC"));
        } catch (Exception e) {
            Log.e(TAG, "getDateDifference", e);
        }
        int diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / YEAR_MILLIS);
        if (diff > 0) {
           // A count above one picks the plural string resource; a count of exactly one picks the
           // singular.
           if (diff > 1) {
                return String.format(context.getString(R.string.befor_years), diff + "");
            }
            return String.format(context.getString(R.string.befor_year), diff + "");
        }

        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / MONTH_MILLIS);
        if (diff > 0) {
            if (diff > 1) {
                return String.format(context.getString(R.string.befor_months), Integer.toString(diff));
            }
            return String.format(context.getString(R.string.befor_month), Integer.toString(diff));
        }

        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / WEEK_MILLIS);
        if (diff > 0) {
            if (diff > 1) {
                return String.format(context.getString(R.string.befor_weeks), Integer.toString(diff));
            }
            return String.format(context.getString(R.string.befor_week), Integer.toString(diff));
        }

        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / DAY_MILLIS);
        if (diff > 0) {
            if (diff > 1) {
                return String.format(context.getString(R.string.befor_days), Integer.toString(diff));
            }
            return String.format(context.getString(R.string.befor_day), Integer.toString(diff));
        }

        // Hours, minutes and seconds have only a plural resource, used even when the count is 1.
        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / HOUR_MILLIS);
        if (diff > 0) {
            return String.format(context.getString(R.string.befor_hours), Integer.toString(diff));
        }

        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / MINUTE_MILLIS);
        if (diff > 0) {
            return String.format(context.getString(R.string.befor_minutes), Integer.toString(diff));
        }

        diff = (int) ((now.getTime().getTime() - calendar_finish.getTime().getTime()) / SECOND_MILLIS);
        if (diff > 0) {
            return String.format(context.getString(R.string.befor_seconds), Integer.toString(diff));
        }
        // Reached when the gap is under one second, or negative because the timestamp lies in the
        // future, since every integer division then yields zero or less.
        return context.getString(R.string.now);
    }
}
