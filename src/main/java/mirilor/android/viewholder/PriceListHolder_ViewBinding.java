/*
 * Wires a PriceListHolder's view fields to the views in its item layout in the ButterKnife style,
 * and later drops those references. The constructor looks up each view by id under the given root
 * and assigns it to the matching package-private field. unbind nulls the same fields and can run
 * only once. A field marked @BindView in the holder but not assigned here would stay null, so
 * adding or renaming a bound view means changing both classes.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class PriceListHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null so that a second unbind can be detected.
   */
  private PriceListHolder target;

  public PriceListHolder_ViewBinding(PriceListHolder target, View source) {
    this.target = target;

    target.labelSubtotal = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_subTotalLabel, "field 'labelSubtotal'", TextView.class);
    target.subtotalValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_subTotalValue, "field 'subtotalValue'", TextView.class);
    target.labelShippingFees = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_shippingLabel, "field 'labelShippingFees'", TextView.class);
    target.shippingFeesValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_shppingValue, "field 'shippingFeesValue'", TextView.class);
    target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_discountLabel, "field 'labelDiscount'", TextView.class);
    target.discountValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_discountValue, "field 'discountValue'", TextView.class);
    target.labelGrandToatal = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_grandTotalLabel, "field 'labelGrandToatal'", TextView.class);
    target.grandTotalValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_grandTotalValue, "field 'grandTotalValue'", TextView.class);
    target.layoutDiscount = Utils.findRequiredViewAsType(source, R.id.layout_discount, "field 'layoutDiscount'", RelativeLayout.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_deliver, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.labelCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_codLabel, "field 'labelCashOnDelivery'", TextView.class);
    target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
    target.cashOnDeliveryValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_codValue, "field 'cashOnDeliveryValue'", TextView.class);
    target.shippingFeesBlock = Utils.findRequiredViewAsType(source, R.id.shipping_fees_block, "field 'shippingFeesBlock'", RelativeLayout.class);
    target.layoutTax = Utils.findRequiredViewAsType(source, R.id.layout_tax, "field 'layoutTax'", RelativeLayout.class);
    target.taxLabel = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_taxLabel, "field 'taxLabel'", TextView.class);
    target.taxValue = Utils.findRequiredViewAsType(source, R.id.item_cart_summary_taxValue, "field 'taxValue'", TextView.class);
    target.rlCustoms = Utils.findRequiredViewAsType(source, R.id.rl_customs2, "field 'rlCustoms'", RelativeLayout.class);
    target.tvCustoms = Utils.findRequiredViewAsType(source, R.id.tv_customs2, "field 'tvCustoms'", TextView.class);
    target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance2, "field 'tvCustomsClearance'", TextView.class);
    // Only the RecyclerView itself is bound here; PriceListHolder sets its adapter and layout
    // manager during binding.
    target.rvCodFeesDetail = Utils.findRequiredViewAsType(source, R.id.rv_cod_fees_detail, "field 'rvCodFeesDetail'", RecyclerView.class);
    target.tvCodTip = Utils.findRequiredViewAsType(source, R.id.tv_cod_tip1, "field 'tvCodTip'", TextView.class);
  }

  @Override
  public void unbind() {
    PriceListHolder target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above catches any later call.
    this.target = null;

    target.labelSubtotal = null;
    target.subtotalValue = null;
    target.labelShippingFees = null;
    target.shippingFeesValue = null;
    target.labelDiscount = null;
    target.discountValue = null;
    target.labelGrandToatal = null;
    target.grandTotalValue = null;
    target.layoutDiscount = null;
    target.layoutCashOnDelivery = null;
    target.labelCashOnDelivery = null;
    target.tax_included = null;
    target.cashOnDeliveryValue = null;
    target.shippingFeesBlock = null;
    target.layoutTax = null;
    target.taxLabel = null;
    target.taxValue = null;
    target.rlCustoms = null;
    target.tvCustoms = null;
    target.tvCustomsClearance = null;
    target.rvCodFeesDetail = null;
    target.tvCodTip = null;
  }
}
