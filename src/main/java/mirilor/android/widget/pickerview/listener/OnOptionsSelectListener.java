package mirilor.android.widget.pickerview.listener;

import android.view.View;

/**
 * Receives the chosen option indexes; a picker with one column reports 0 for the others.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
