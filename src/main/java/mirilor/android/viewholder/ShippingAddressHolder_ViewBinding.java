/*
 * Connects the address row's views to the holder's fields and later releases them. The constructor
 * looks up each id in the row view and casts the result to the field's type, failing if a view is
 * missing. unbind clears the same fields and the stored target, and it may run only once per
 * binding.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ShippingAddressHolder_ViewBinding implements Unbinder {
  private ShippingAddressHolder target;

  /**
   * Every lookup is required, so a layout that lacks any of these ids makes construction fail
   * before the holder binds any data.
   */
  public ShippingAddressHolder_ViewBinding(ShippingAddressHolder target, View source) {
    this.target = target;

    target.mDelete = Utils.findRequiredViewAsType(source, R.id.item_shipping_deleteText, "field 'mDelete'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_shipping_nameValue, "field 'mName'", TextView.class);
    target.nameLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_nameLabel, "field 'nameLabelTextView'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.item_shipping_phoneValue, "field 'mPhone'", TextView.class);
    target.phoneLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_phoneLabel, "field 'phoneLabelTextView'", TextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.item_shipping_addressValue, "field 'mAddress'", TextView.class);
    target.addressLabelTextView = Utils.findRequiredViewAsType(source, R.id.item_shipping_addressLabel, "field 'addressLabelTextView'", TextView.class);
    target.mEdit = Utils.findRequiredViewAsType(source, R.id.item_shipping_editText, "field 'mEdit'", TextView.class);
    target.defaultBtn = Utils.findRequiredViewAsType(source, R.id.default_check_button, "field 'defaultBtn'", TextView.class);
    target.iv_checkbox = Utils.findRequiredViewAsType(source, R.id.iv_checkbox, "field 'iv_checkbox'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShippingAddressHolder target = this.target;
    // A second unbind throws, because the first one sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder's view fields are null, so binding data into the holder again would
    // fail.
    target.mDelete = null;
    target.mName = null;
    target.nameLabelTextView = null;
    target.mPhone = null;
    target.phoneLabelTextView = null;
    target.mAddress = null;
    target.addressLabelTextView = null;
    target.mEdit = null;
    target.defaultBtn = null;
    target.iv_checkbox = null;
  }
}
