/*
 * Fills the holder's five view fields from views found by id under the given root view, and clears
 * them on unbind. findRequiredViewAsType throws if an id is absent or the view has another type,
 * naming the field. unbind may run once; a second call finds target null and throws
 * IllegalStateException.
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

public class TamaraInstallmentsHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind so that a repeated unbind is caught.
   */
  private TamaraInstallmentsHolder target;

  public TamaraInstallmentsHolder_ViewBinding(TamaraInstallmentsHolder target, View source) {
    this.target = target;

    target.txtCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.label_cash_on_delivery, "field 'txtCashOnDelivery'", TextView.class);
    target.layoutCashOnDelivery = Utils.findRequiredViewAsType(source, R.id.layout_cash_on_delivery, "field 'layoutCashOnDelivery'", RelativeLayout.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.tabby_web_dialog = Utils.findRequiredViewAsType(source, R.id.tabby_web_dialog, "field 'tabby_web_dialog'", ImageView.class);
  }

  @Override
  public void unbind() {
    TamaraInstallmentsHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind throws rather than running again.
    this.target = null;

    // Nulling the fields drops the holder's references to the bound views.
    target.txtCashOnDelivery = null;
    target.layoutCashOnDelivery = null;
    target.content = null;
    target.iv_selected = null;
    target.tabby_web_dialog = null;
  }
}
