/*
 * Binds HintCreditCardActivity's statusbar and tv_hint fields under a root view, which is the
 * window's decor view by default, and nulls both again in unbind. unbind clears its own target
 * first, so a second call throws IllegalStateException.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class HintCreditCardActivity_ViewBinding implements Unbinder {
    private HintCreditCardActivity target;

    public HintCreditCardActivity_ViewBinding(HintCreditCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public HintCreditCardActivity_ViewBinding(HintCreditCardActivity target, View source) {
        this.target = target;

        // Throws if either id is absent under the root or its view has another class.
        target.statusbar = Utils.findRequiredViewAsType(source, R.id.statusbar, "field 'statusbar'", StatusBar.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        HintCreditCardActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.statusbar = null;
        target.tv_hint = null;
    }
}
