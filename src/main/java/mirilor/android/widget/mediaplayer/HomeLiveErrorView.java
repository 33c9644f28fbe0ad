package mirilor.android.widget.mediaplayer;

import android.content.Context;

/**
 * The error cover of the home page's live player.
 */
public class HomeLiveErrorView extends ErrorView {

    public HomeLiveErrorView(Context context) {
        super(context);
    }
}
