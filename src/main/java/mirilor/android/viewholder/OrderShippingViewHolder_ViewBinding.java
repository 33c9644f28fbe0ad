/*
 * Connects each view field of OrderShippingViewHolder to the view with the matching id inside a
 * source view, and disconnects them again on unbind. The constructor looks up all twenty-eight
 * views at once. A layout lacking any of those ids, or holding one with the wrong widget type,
 * therefore fails at construction rather than later in onBindItem. unbind may run only once;
 * afterwards the holder's fields are null and binding data to it again would fail. Any field added
 * to or removed from the holder's @BindView list needs a matching line in both methods here.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class OrderShippingViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can reach the holder; set to null on unbind, which is how a second unbind is
   * detected.
   */
  private OrderShippingViewHolder target;

  /**
   * source is the root view searched for each id; the holder's fields are package-private, which
   * lets this class in the same package assign them directly.
   */
  public OrderShippingViewHolder_ViewBinding(OrderShippingViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the found view
    // is not the given class; the quoted "field '...'" text names the field in that message.
    target.returnButton = Utils.findRequiredViewAsType(source, R.id.item_order_shipping_returnButton, "field 'returnButton'", Button.class);
    target.addressLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_shippingAddressLabel, "field 'addressLabelTextView'", TextView.class);
    target.addressStreetTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_shippingAddressStreet, "field 'addressStreetTextView'", TextView.class);
    target.shipmentMethodNameTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_shippingMethodName, "field 'shipmentMethodNameTextView'", TextView.class);
    target.shipmentMethodLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_shippingMethodLabel, "field 'shipmentMethodLabelTextView'", TextView.class);
    target.companyMethTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_shippingMethodCompany, "field 'companyMethTextView'", TextView.class);
    target.paymentMethodTextView = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentMethod, "field 'paymentMethodTextView'", TextView.class);
    target.paymentAmountLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentAmountLabel, "field 'paymentAmountLabel'", TextView.class);
    target.paymentAmountValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentAmountValue, "field 'paymentAmountValue'", TextView.class);
    target.paymentDiscountLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentDiscountLabel, "field 'paymentDiscountLabel'", TextView.class);
    target.paymentDiscountValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentDiscountValue, "field 'paymentDiscountValue'", TextView.class);
    target.paymentCard = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentCard, "field 'paymentCard'", TextView.class);
    // Row containers are requested as RelativeLayout, so the layout must use that class, or a
    // subclass, for these ids.
    target.layoutDiscount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layoutDiscount'", RelativeLayout.class);
    target.layoutSubtotal = Utils.findRequiredViewAsType(source, R.id.layout_subtotal, "field 'layoutSubtotal'", RelativeLayout.class);
    target.subtotalLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentSubtotalLabel, "field 'subtotalLabel'", TextView.class);
    target.subtotalValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentSubtotalValue, "field 'subtotalValue'", TextView.class);
    target.layoutShippingFee = Utils.findRequiredViewAsType(source, R.id.layout_shipping_fee, "field 'layoutShippingFee'", RelativeLayout.class);
    target.shippingLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentShippingLabel, "field 'shippingLabel'", TextView.class);
    target.shippingValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentShippingValue, "field 'shippingValue'", TextView.class);
    target.layoutCod = Utils.findRequiredViewAsType(source, R.id.layout_cod, "field 'layoutCod'", RelativeLayout.class);
    target.codLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentCODLabel, "field 'codLabel'", TextView.class);
    target.codValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentCODValue, "field 'codValue'", TextView.class);
    target.layoutTax = Utils.findRequiredViewAsType(source, R.id.layout_tax, "field 'layoutTax'", RelativeLayout.class);
    target.taxLabel = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentTaxLabel, "field 'taxLabel'", TextView.class);
    target.taxValue = Utils.findRequiredViewAsType(source, R.id.item_order_details_PaymentTaxValue, "field 'taxValue'", TextView.class);
    target.layoutCustoms = Utils.findRequiredViewAsType(source, R.id.layout_customs, "field 'layoutCustoms'", RelativeLayout.class);
    target.tvCustoms = Utils.findRequiredViewAsType(source, R.id.tv_customs4, "field 'tvCustoms'", TextView.class);
    target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance4, "field 'tvCustomsClearance'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local first so the field can be nulled before the views are cleared.
    OrderShippingViewHolder target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means the holder no longer keeps the item's views reachable;
    // the holder must not be bound again after this point.
    target.returnButton = null;
    target.addressLabelTextView = null;
    target.addressStreetTextView = null;
    target.shipmentMethodNameTextView = null;
    target.shipmentMethodLabelTextView = null;
    target.companyMethTextView = null;
    target.paymentMethodTextView = null;
    target.paymentAmountLabel = null;
    target.paymentAmountValue = null;
    target.paymentDiscountLabel = null;
    target.paymentDiscountValue = null;
    target.paymentCard = null;
    target.layoutDiscount = null;
    target.layoutSubtotal = null;
    target.subtotalLabel = null;
    target.subtotalValue = null;
    target.layoutShippingFee = null;
    target.shippingLabel = null;
    target.shippingValue = null;
    target.layoutCod = null;
    target.codLabel = null;
    target.codValue = null;
    target.layoutTax = null;
    target.taxLabel = null;
    target.taxValue = null;
    target.layoutCustoms = null;
    target.tvCustoms = null;
    target.tvCustomsClearance = null;
  }
}
