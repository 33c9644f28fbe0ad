/*
 * Binds the views of a CashOnDeliveryCheckOutHolder: the constructor looks up five views by id
 * inside source and stores them in the holder's fields, and unbind clears those fields again. The
 * constructor must therefore run before unbind, and unbind can succeed only once.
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

public class CashOnDeliveryCheckOutHolder_ViewBinding implements Unbinder {
  private CashOnDeliveryCheckOutHolder target;

  public CashOnDeliveryCheckOutHolder_ViewBinding(CashOnDeliveryCheckOutHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is of another class.
    target.txtCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.label_cash_on_delivery, "field 'txtCashOnDelivery'", TextView.class);
    target.labelFees = Utils.findRequiredViewAsType(source, R.id.label_fees, "field 'labelFees'", TextView.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_delivery, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
  }

  @Override
  public void unbind() {
    CashOnDeliveryCheckOutHolder target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCashOnDelivery = null;
    target.labelFees = null;
    target.layoutCashOnDelivery = null;
    target.content = null;
    target.iv_selected = null;
  }
}
