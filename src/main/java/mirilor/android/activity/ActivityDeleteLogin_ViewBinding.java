/*
 * Butter Knife view binding for ActivityDeleteLogin. The constructor looks up each of the five
 * views by id under the given root and writes it into the activity's package-private field. A
 * missing id or wrong view type fails during binding. unbind nulls the same fields and may run
 * only once.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class ActivityDeleteLogin_ViewBinding implements Unbinder {
    private ActivityDeleteLogin target;

    public ActivityDeleteLogin_ViewBinding(ActivityDeleteLogin target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public ActivityDeleteLogin_ViewBinding(ActivityDeleteLogin target, View source) {
        this.target = target;

        target.profileNav = Utils.findRequiredViewAsType(source, R.id.profile_nav, "field 'profileNav'", StatusBar.class);
        target.edPswd = Utils.findRequiredViewAsType(source, R.id.edPswd, "field 'edPswd'", AppCompatEditText.class);
        target.tvSure = Utils.findRequiredViewAsType(source, R.id.tvSure, "field 'tvSure'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvPwd = Utils.findRequiredViewAsType(source, R.id.tvPwd, "field 'tvPwd'", TextView.class);
    }

    @Override
    public void unbind() {
        ActivityDeleteLogin target = this.target;
        // A second unbind call throws because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so the binding no longer holds
        // the activity.
        this.target = null;

        target.profileNav = null;
        target.edPswd = null;
        target.tvSure = null;
        target.tvTitle = null;
        target.tvPwd = null;
    }
}
