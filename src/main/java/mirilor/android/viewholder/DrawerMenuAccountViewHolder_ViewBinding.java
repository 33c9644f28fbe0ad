/*
 * Binds the single account text view of a drawer account row into its holder and clears it on
 * unbind, which may run only once because it throws when the holder reference is already null.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class DrawerMenuAccountViewHolder_ViewBinding implements Unbinder {

  private DrawerMenuAccountViewHolder target;

  public DrawerMenuAccountViewHolder_ViewBinding(DrawerMenuAccountViewHolder target, View source) {
    this.target = target;

    target.accountTextView = Utils.findRequiredViewAsType(source, R.id.item_menu_account_text, "field 'accountTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTextView = null;
  }
}
