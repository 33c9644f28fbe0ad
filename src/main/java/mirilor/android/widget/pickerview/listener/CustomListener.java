package mirilor.android.widget.pickerview.listener;

import android.view.View;

/**
 * Called once with the inflated custom picker layout, to fill in its texts and wire its buttons.
 */
public interface CustomListener {

    void customLayout(View v);
}
