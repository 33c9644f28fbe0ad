/*
 * Assigns each of `ShipmentViewHolder`'s eleven bound view fields by looking up its id under
 * `source` and checking its type. `findRequiredViewAsType` throws if a view is missing or has
 * another type. `unbind` nulls every field and the target, and throws if it is called again.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ShipmentViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`. Null means the bindings have been cleared.
   */
  private ShipmentViewHolder target;

  public ShipmentViewHolder_ViewBinding(ShipmentViewHolder target, View source) {
    this.target = target;

    target.verify = Utils.findRequiredViewAsType(source, R.id.item_shipping_verify, "field 'verify'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_shipping_nameValue, "field 'mName'", TextView.class);
    target.nameLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_nameLabel, "field 'nameLabelTextView'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.item_shipping_phoneValue, "field 'mPhone'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_phoneLabel, "field 'phoneLabelTextView'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.item_shipping_addressValue, "field 'mAddress'", TextView.class);
    target.addressLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_addressLabel, "field 'addressLabelTextView'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.item_shipping_editText, "field 'mEdit'", TextView.class);
    target.paymentSelected = Utils.findRequiredViewAsType(source, R.id.item_payment_selected, "field 'paymentSelected'", ImageView.class);
    // The id `item_relative` matches the case in the holder's `onClick` switch, so a card tap
    // reaches the selection branch.
    target.relative = Utils.findRequiredViewAsType(source, R.id.item_relative, "field 'relative'", ConstraintLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    ShipmentViewHolder target = this.target;
    // A second `unbind` fails with `IllegalStateException` instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the holder is no longer referenced from here.
    this.target = null;

    target.verify = null;
    target.mName = null;
    target.nameLabelTextView = null;
    target.mPhone = null;
    target.phoneLabelTextView = null;
    target.mAddress = null;
    target.addressLabelTextView = null;
    target.mEdit = null;
    target.paymentSelected = null;
    target.relative = null;
    target.frameLayout = null;
  }
}
