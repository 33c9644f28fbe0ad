/*
 * Attaches CashCheckOutHolder's two text views to the layout by id and releases them on unbind.
 * Each lookup fails with the named field if the view is missing or is not a TextView. unbind may
 * be called only once; it throws when the bindings were already cleared.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class CashCheckOutHolder_ViewBinding implements Unbinder {
    private CashCheckOutHolder target;

    public CashCheckOutHolder_ViewBinding(CashCheckOutHolder target, View source) {
        this.target = target;

        target.tv_pay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tv_hint'", TextView.class);
    }

    @Override
    public void unbind() {
        CashCheckOutHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_pay = null;
        target.tv_hint = null;
    }
}
