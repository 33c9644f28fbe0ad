/*
 * Fills the holder's five view fields by id from a root view and sets them back to null on unbind.
 * Unbind may run only once per binding object.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class PaypalHolder_ViewBinding implements Unbinder {
    private PaypalHolder target;

    /**
     * Each lookup throws if the id is absent under source or the view is of another class, so the
     * item layout must provide all five ids with these types.
     */
    public PaypalHolder_ViewBinding(PaypalHolder target, View source) {
        this.target = target;

        target.labelPaypal = Utils.findRequiredViewAsType(source, R.id.label_paypal, "field 'labelPaypal'", TextView.class);
        target.layoutPaypal = Utils.findRequiredViewAsType(source, R.id.layout_paypal, "field 'layoutPaypal'", RelativeLayout.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
        target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
        target.pay_method_icon = Utils.findRequiredViewAsType(source, R.id.pay_method_icon, "field 'pay_method_icon'", ImageView.class);
    }

    @Override
    public void unbind() {
        PaypalHolder target = this.target;
        // The target is dropped before the fields are nulled, so a repeated unbind throws
        // IllegalStateException and does not clear anything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.labelPaypal = null;
        target.layoutPaypal = null;
        target.content = null;
        target.iv_selected = null;
        target.pay_method_icon = null;
    }
}
