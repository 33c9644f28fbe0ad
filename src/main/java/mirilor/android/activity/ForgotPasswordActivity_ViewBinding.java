/*
 * Fills ForgotPasswordActivity's five view fields by looking each id up under a root view, and
 * sets them back to null in unbind. The one-argument constructor uses the activity window's decor
 * view as that root. unbind clears its own target before touching the fields, so a second call on
 * the same binding throws IllegalStateException.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
    private ForgotPasswordActivity target;

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target) {
        this(target, target.getWindow()
                .getDecorView());
    }

    public ForgotPasswordActivity_ViewBinding(ForgotPasswordActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under the root or the view is not of the
        // expected class; the quoted field name goes into that error message.
        target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_password, "field 'btnForgotPassword'", Button.class);
        target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_mail, "field 'editEmail'", EditText.class);
        target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", TextView.class);
        target.requiredEmail = Utils.findRequiredViewAsType(source, R.id.required_email, "field 'requiredEmail'", TextView.class);
        target.nav = Utils.findRequiredViewAsType(source, R.id.forgot_nav, "field 'nav'", StatusBar.class);
    }

    @Override
    public void unbind() {
        ForgotPasswordActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing target first is what makes a repeated unbind fail at the check above instead of
        // silently running again.
        this.target = null;

        target.btnForgotPassword = null;
        target.editEmail = null;
        target.txtEmail = null;
        target.requiredEmail = null;
        target.nav = null;
    }
}
