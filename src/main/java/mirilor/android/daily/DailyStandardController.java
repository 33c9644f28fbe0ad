package mirilor.android.daily;

import android.content.Context;
import android.util.AttributeSet;

import mirilor.android.R;
import mirilor.android.widget.mediaplayer.StandardVideoController;

/**
 * The controller of the daily product video. The page draws its own control bar, so this one
 * only adds the loading spinner (no lock button) to the standard tap handling.
 */
public class DailyStandardController extends StandardVideoController {

    public DailyStandardController(Context context) {
        this(context, null);
    }

    public DailyStandardController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DailyStandardController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_daily_standard_controller;
    }
}
