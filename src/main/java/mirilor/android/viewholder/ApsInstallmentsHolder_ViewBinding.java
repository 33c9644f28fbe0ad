/*
 * Binds the five views of the installment row by id into the holder's fields and clears them on
 * unbind. A missing id, or a view of another class, throws during construction. The holder
 * reference is nulled first, so a second unbind throws.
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

public class ApsInstallmentsHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeat call.
   */
  private ApsInstallmentsHolder target;

  public ApsInstallmentsHolder_ViewBinding(ApsInstallmentsHolder target, View source) {
    this.target = target;

    // The quoted field description only feeds the error message when a lookup fails.
    target.txtCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.label_cash_on_delivery, "field 'txtCashOnDelivery'", TextView.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_delivery, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tabby_web_dialog = Utils.findRequiredViewAsType(source, R.id.tabby_web_dialog, "field 'tabby_web_dialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApsInstallmentsHolder target = this.target;
    // Guards against clearing twice: after the first unbind, target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCashOnDelivery = null;
    target.layoutCashOnDelivery = null;
    target.content = null;
    target.iv_selected = null;
    target.tabby_web_dialog = null;
  }
}
