/*
 * Butter Knife view binding for ActivityDelete. The constructor finds the checkbox, button, nav
 * bar, WebView and agree text by id under the given root and assigns them to the activity's
 * fields. A missing or mistyped view fails during binding. unbind clears those fields and the
 * stored target, and it may run only once.
 */
package mirilor.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class ActivityDelete_ViewBinding implements Unbinder {
    private ActivityDelete target;

    public ActivityDelete_ViewBinding(ActivityDelete target) {
        // Uses the decor view as the search root, which requires setContentView to have run on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDelete_ViewBinding(ActivityDelete target, View source) {
        this.target = target;

        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.cbSelectedAll = Utils.findRequiredViewAsType(source, R.id.cbSelectedAll, "field 'cbSelectedAll'", CheckBox.class);
        target.profileNav = Utils.findRequiredViewAsType(source, R.id.profile_nav, "field 'profileNav'", StatusBar.class);
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.tvAgree = Utils.findRequiredViewAsType(source, R.id.tvAgree, "field 'tvAgree'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDelete target = this.target;
        // Calling unbind twice raises IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSure = null;
        target.cbSelectedAll = null;
        target.profileNav = null;
        target.webView = null;
        target.tvAgree = null;
    }
}
