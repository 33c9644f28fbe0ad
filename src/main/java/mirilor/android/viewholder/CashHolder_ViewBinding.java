/*
 * Binds CashHolder's tv_pay and tv_hint to their views by id, failing with the field name when a
 * view is missing or of another type. unbind clears both fields and the target, and a second call
 * throws because the target is already null.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class CashHolder_ViewBinding implements Unbinder {
    private CashHolder target;

    public CashHolder_ViewBinding(CashHolder target, View source) {
        this.target = target;

        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        CashHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pay = null;
        target.tv_hint = null;
    }
}
