/*
 * Binds the holder's recyclerView field to the view with id recycler_payment inside the row view,
 * and clears it again on unbind.
 */
package mirilor.android.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class PaymentChectOutViewHolder_ViewBinding implements Unbinder {
    private PaymentChectOutViewHolder target;

    public PaymentChectOutViewHolder_ViewBinding(PaymentChectOutViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredViewAsType throws when the view is missing or is not a RecyclerView,
        // so a layout without recycler_payment fails here at bind time.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PaymentChectOutViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
