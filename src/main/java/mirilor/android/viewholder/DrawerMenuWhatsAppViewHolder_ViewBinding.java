/*
 * Binds the label and icon views of the WhatsApp drawer row into txtChat and imgPhone by the ids
 * item_menu_phone_text and img_phone. Both lookups are required, and unbind clears both fields
 * once and throws on a second call.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class DrawerMenuWhatsAppViewHolder_ViewBinding implements Unbinder {

  private DrawerMenuWhatsAppViewHolder target;

  public DrawerMenuWhatsAppViewHolder_ViewBinding(DrawerMenuWhatsAppViewHolder target, View source) {
    this.target = target;

    target.txtChat = Utils.findRequiredViewAsType(source, R.id.item_menu_phone_text, "field 'txtChat'", TextView.class);
    target.imgPhone = Utils.findRequiredViewAsType(source, R.id.img_phone, "field 'imgPhone'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    DrawerMenuWhatsAppViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtChat = null;
    target.imgPhone = null;
  }
}
