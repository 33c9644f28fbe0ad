/*
 * Binds the five views of the installment checkout row by id into the holder's fields and clears
 * them again on unbind. Each lookup throws if the id is missing from the row layout or names a
 * view of another class. unbind throws on a second call, because it nulls its holder reference
 * first.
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

public class ApsInstallmentsCheckOutHolder_ViewBinding implements Unbinder {
  private ApsInstallmentsCheckOutHolder target;

  public ApsInstallmentsCheckOutHolder_ViewBinding(ApsInstallmentsCheckOutHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the error message of a failed lookup.
    target.txtCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.label_cash_on_delivery, "field 'txtCashOnDelivery'", TextView.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_delivery, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tabby_web_dialog = Utils.findRequiredViewAsType(source, R.id.tabby_web_dialog, "field 'tabby_web_dialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    ApsInstallmentsCheckOutHolder target = this.target;
    // A null target means unbind has already run once on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtCashOnDelivery = null;
    target.layoutCashOnDelivery = null;
    target.content = null;
    target.iv_selected = null;
    target.tabby_web_dialog = null;
  }
}
