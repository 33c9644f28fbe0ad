/*
 * Connects each view field of SettingActivity to the view with its matching id inside a source
 * view, and empties those fields again on unbind. The one-argument constructor uses the activity
 * window's decor view as the source, so the activity's content must already be set when it runs.
 * Each lookup requires the view to exist and to have the declared type. The object keeps its
 * target only so that unbind can clear it once.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    private SettingActivity target;

    public SettingActivity_ViewBinding(SettingActivity target) {
        // The decor view is the window's root, so every id in the set content layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public SettingActivity_ViewBinding(SettingActivity target, View source) {
        this.target = target;

        // The description string only names the field in the error raised when the id is missing
        // or the view has another type.
        target.profile = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile'", RelativeLayout.class);
        target.tvProfile = Utils.findRequiredViewAsType(source, R.id.txt_profile, "field 'tvProfile'", TextView.class);
        target.profileArrow = Utils.findRequiredViewAsType(source, R.id.profile_arrow, "field 'profileArrow'", ImageView.class);
        target.changePassword = Utils.findRequiredViewAsType(source, R.id.change_password, "field 'changePassword'", RelativeLayout.class);
        target.tvChangePassword = Utils.findRequiredViewAsType(source, R.id.txt_change_password, "field 'tvChangePassword'", TextView.class);
        target.changePswdArrow = Utils.findRequiredViewAsType(source, R.id.change_password_arrow, "field 'changePswdArrow'", ImageView.class);
        target.rv_subscribe = Utils.findRequiredViewAsType(source, R.id.subscribe, "field 'rv_subscribe'", RelativeLayout.class);
        target.subscribeSwitch = Utils.findRequiredViewAsType(source, R.id.subscribe_switch_button, "field 'subscribeSwitch'", SwitchView.class);
        target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.txt_subscribe, "field 'tvSubscribe'", TextView.class);
        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", RelativeLayout.class);
        target.tvLogout = Utils.findRequiredViewAsType(source, R.id.txt_logout, "field 'tvLogout'", TextView.class);
        target.settingNav = Utils.findRequiredViewAsType(source, R.id.setting_nav, "field 'settingNav'", StatusBar.class);
        target.layoutVersion = Utils.findRequiredViewAsType(source, R.id.layout_version_app, "field 'layoutVersion'", RelativeLayout.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.label_version, "field 'tvVersion'", TextView.class);
        target.valueVersion = Utils.findRequiredViewAsType(source, R.id.value_version, "field 'valueVersion'", TextView.class);
        target.layoutCardNumber = Utils.findRequiredViewAsType(source, R.id.layout_card_number, "field 'layoutCardNumber'", RelativeLayout.class);
        target.tvCardNumber = Utils.findRequiredViewAsType(source, R.id.label_card_number, "field 'tvCardNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        SettingActivity target = this.target;
        // A second unbind fails here instead of silently clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are emptied, so this binding no longer holds
        // the activity.
        this.target = null;

        // After this, every bound field is null, so activity code that runs after unbind must not
        // touch these views.
        target.profile = null;
        target.tvProfile = null;
        target.profileArrow = null;
        target.changePassword = null;
        target.tvChangePassword = null;
        target.changePswdArrow = null;
        target.rv_subscribe = null;
        target.subscribeSwitch = null;
        target.tvSubscribe = null;
        target.logout = null;
        target.tvLogout = null;
        target.settingNav = null;
        target.layoutVersion = null;
        target.tvVersion = null;
        target.valueVersion = null;
        target.layoutCardNumber = null;
        target.tvCardNumber = null;
    }
}
