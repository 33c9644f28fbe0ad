/*
 * Connects CartItemsTotalViewHolder to its layout. The constructor finds each of the nineteen
 * views by id in the source view and stores it straight into the holder's package-visible fields,
 * and unbind releases them again. The string passed with each lookup names the field, so a missing
 * view or a view of the wrong type is reported under that name; ButterKnife's required lookups
 * fail rather than return null. The holder's fields stay null until this constructor runs, and its
 * onBindItem uses them without null checks.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class CartItemsTotalViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields are filled; unbind sets it to null so that a second unbind can be
     * detected.
     */
    private CartItemsTotalViewHolder target;

    public CartItemsTotalViewHolder_ViewBinding(CartItemsTotalViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view is not of the given
        // class, so a layout change that drops or retypes a view fails here rather than later in
        // onBindItem.
        target.labelSubtotal = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_subTotalLabel, "field 'labelSubtotal'", TextView.class);
        target.subtotalValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_subTotalValue, "field 'subtotalValue'", TextView.class);
        target.labelShippingFees = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_shippingLabel, "field 'labelShippingFees'", TextView.class);
        target.shippingFeesValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_shppingValue, "field 'shippingFeesValue'", TextView.class);
        target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_discountLabel, "field 'labelDiscount'", TextView.class);
        target.discountValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_discountValue, "field 'discountValue'", TextView.class);
        target.rlCustoms = Utils.findRequiredViewAsType(source, R.id.rl_customs1, "field 'rlCustoms'", RelativeLayout.class);
        target.tvCustoms = Utils.findRequiredViewAsType(source, R.id.tv_customs1, "field 'tvCustoms'", TextView.class);
        target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance1, "field 'tvCustomsClearance'", TextView.class);
        target.labelGrandToatal = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_grandTotalLabel, "field 'labelGrandToatal'", TextView.class);
        target.grandTotalValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_grandTotalValue, "field 'grandTotalValue'", TextView.class);
        target.layoutDiscount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layoutDiscount'", RelativeLayout.class);
        target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_deliver, "field 'layoutCashOnDelivery'", RelativeLayout.class);
        target.labelCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_codLabel, "field 'labelCashOnDelivery'", TextView.class);
        target.cashOnDeliveryValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_codValue, "field 'cashOnDeliveryValue'", TextView.class);
        target.shippingFeesBlock = Utils.findRequiredViewAsType(source, R.id.shipping_fees_block, "field 'shippingFeesBlock'", RelativeLayout.class);
        target.layoutTax = Utils.findRequiredViewAsType(source, R.id.layout_tax, "field 'layoutTax'", RelativeLayout.class);
        target.taxLabel = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_taxLabel, "field 'taxLabel'", TextView.class);
        target.taxValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_taxValue, "field 'taxValue'", TextView.class);
    }

    @Override
    public void unbind() {
        CartItemsTotalViewHolder target = this.target;
        // Unbinding works once only; a second call throws because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the holder's references to every view. Any later onBindItem on this holder would
        // then fail on a null view.
        target.labelSubtotal = null;
        target.subtotalValue = null;
        target.labelShippingFees = null;
        target.shippingFeesValue = null;
        target.labelDiscount = null;
        target.discountValue = null;
        target.rlCustoms =null;
        target.tvCustoms =null;
        target.tvCustomsClearance =null;
        target.labelGrandToatal = null;
        target.grandTotalValue = null;
        target.layoutDiscount = null;
        target.layoutCashOnDelivery = null;
        target.labelCashOnDelivery = null;
        target.cashOnDeliveryValue = null;
        target.shippingFeesBlock = null;
        target.layoutTax = null;
        target.taxLabel = null;
        target.taxValue = null;
    }
}
