/*
 * Binds the phone text view of a drawer phone row into the holder's txtPhone field with a required
 * lookup, and clears it on unbind, which throws if the binding was already cleared.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class DrawerMenuPhoneViewHolder_ViewBinding implements Unbinder {

  private DrawerMenuPhoneViewHolder target;

  public DrawerMenuPhoneViewHolder_ViewBinding(DrawerMenuPhoneViewHolder target, View source) {
    this.target = target;

    target.txtPhone = Utils.findRequiredViewAsType(source, R.id.item_menu_phone_text, "field 'txtPhone'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuPhoneViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtPhone = null;
  }
}
