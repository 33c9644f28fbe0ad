/*
 * Binds the five text views of OrderDetailsViewHolder for Butter Knife: heading, total, order
 * number, status and the track-package link. The constructor finds each view by id in the source
 * view and assigns it to the matching field. Any lookup throws, naming the field, when the id is
 * missing or the view is not a TextView.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class OrderDetailsViewHolder_ViewBinding implements Unbinder {
    private OrderDetailsViewHolder target;

    public OrderDetailsViewHolder_ViewBinding(OrderDetailsViewHolder target, View source) {
        this.target = target;

        target.orderDetailLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_label, "field 'orderDetailLabel'", TextView.class);
        target.orderTotlatTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_orderTotal, "field 'orderTotlatTextView'", TextView.class);
        target.orderNumberTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_orderNumber, "field 'orderNumberTextView'", TextView.class);
        target.orderStatusTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_orderStatus, "field 'orderStatusTextView'", TextView.class);
        target.tv_package_tracing = Utils.findRequiredViewAsType(source, R.id.tv_package_tracing, "field 'tv_package_tracing'", TextView.class);
    }

    @Override
    public void unbind() {
        OrderDetailsViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so a second unbind call fails the check above
        // instead of nulling again.
        this.target = null;

        target.orderDetailLabel = null;
        target.orderTotlatTextView = null;
        target.orderNumberTextView = null;
        target.orderStatusTextView = null;
        target.tv_package_tracing = null;
    }
}
