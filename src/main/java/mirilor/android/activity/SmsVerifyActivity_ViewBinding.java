/*
 * Assigns the activity's fourteen bound view fields by looking up each id under a root view, and
 * clears them all in unbind. ButterKnife's findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has the wrong type, so the layout must contain every id. unbind may
 * run only once.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.PinView;
import mirilor.android.widget.StatusBar;

public class SmsVerifyActivity_ViewBinding implements Unbinder {
    private SmsVerifyActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be
     * set.
     */
    public SmsVerifyActivity_ViewBinding(SmsVerifyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup searches under source and casts to the field's declared type.
     */
    public SmsVerifyActivity_ViewBinding(SmsVerifyActivity target, View source) {
        this.target = target;

        target.verifyNav = Utils.findRequiredViewAsType(source, R.id.verified_nav, "field 'verifyNav'", StatusBar.class);
        target.verifyLabel = Utils.findRequiredViewAsType(source, R.id.verify_label, "field 'verifyLabel'", TextView.class);
        target.verifyTip = Utils.findRequiredViewAsType(source, R.id.verify_tip, "field 'verifyTip'", TextView.class);
        target.rlVerifyRegion = Utils.findRequiredViewAsType(source, R.id.verify_region, "field 'rlVerifyRegion'", RelativeLayout.class);
        target.regionLabel = Utils.findRequiredViewAsType(source, R.id.region_label, "field 'regionLabel'", TextView.class);
        target.regionCode = Utils.findRequiredViewAsType(source, R.id.region_code, "field 'regionCode'", TextView.class);
        target.editVerifyPhone = Utils.findRequiredViewAsType(source, R.id.verify_phone, "field 'editVerifyPhone'", EditText.class);
        target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
        target.phoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'phoneTip'", TextView.class);
        target.sendCodeBtn = Utils.findRequiredViewAsType(source, R.id.send_code_btn, "field 'sendCodeBtn'", TextView.class);
        target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.verify_code, "field 'editVerifyCode'", PinView.class);
        target.codeHint = Utils.findRequiredViewAsType(source, R.id.code_hint, "field 'codeHint'", TextView.class);
        target.codeTip = Utils.findRequiredViewAsType(source, R.id.tv_code_tip, "field 'codeTip'", TextView.class);
        target.verifiedBtn = Utils.findRequiredViewAsType(source, R.id.verified_btn, "field 'verifiedBtn'", Button.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws; the fields are nulled so the
        // activity stops holding its views.
        SmsVerifyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.verifyNav = null;
        target.verifyLabel = null;
        target.verifyTip = null;
        target.rlVerifyRegion = null;
        target.regionLabel = null;
        target.regionCode = null;
        target.editVerifyPhone = null;
        target.countDown = null;
        target.phoneTip = null;
        target.sendCodeBtn = null;
        target.editVerifyCode = null;
        target.codeHint = null;
        target.codeTip = null;
        target.verifiedBtn = null;
    }
}
