/*
 * Callback given the confirmed date; TimePickerView always passes null for the view.
 */
package mirilor.android.widget.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Receives the chosen date.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
