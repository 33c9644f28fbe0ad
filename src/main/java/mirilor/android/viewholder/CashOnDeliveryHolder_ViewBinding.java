/*
 * Connects a CashOnDeliveryHolder to its layout: the constructor fetches five views from source by
 * resource id into the holder's fields, and unbind nulls them and drops the reference to the
 * holder.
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

public class CashOnDeliveryHolder_ViewBinding implements Unbinder {
  private CashOnDeliveryHolder target;

  public CashOnDeliveryHolder_ViewBinding(CashOnDeliveryHolder target, View source) {
    this.target = target;

    // A missing id, or a view of the wrong class, makes this lookup throw with the quoted field
    // name in the message.
    target.txtCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.label_cash_on_delivery, "field 'txtCashOnDelivery'", TextView.class);
    target.labelFees = Utils.findRequiredViewAsType(source, R.id.label_fees, "field 'labelFees'", TextView.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_delivery, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CashOnDeliveryHolder target = this.target;
    // Guards against a second unbind; target is cleared before the fields, so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCashOnDelivery = null;
    target.labelFees = null;
    target.layoutCashOnDelivery = null;
    target.content = null;
    target.iv_selected = null;
  }
}
