/*
 * Assigns each of ThankyouHolder's nine annotated view fields from the row's root view and nulls
 * them all on unbind, so the holder stops referencing those views.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class ThankyouHolder_ViewBinding implements Unbinder {
  private ThankyouHolder target;

  public ThankyouHolder_ViewBinding(ThankyouHolder target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // requested class, so the layout must contain all nine views.
    target.currentPriceTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_currentPrice, "field 'currentPriceTextView'", TextView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.item_product_category_descriptionTextView, "field 'description'", TextView.class);
    target.nameTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_nameTextView, "field 'nameTextView'", TextView.class);
    target.tagTextView = Utils.findRequiredViewAsType(source, R.id.item_product_category_tagTextView, "field 'tagTextView'", TextView.class);
    target.thumbnailDraweeView = Utils.findRequiredViewAsType(source, R.id.item_product_categoryDraweeView, "field 'thumbnailDraweeView'", ImageView.class);
    target.quantity = Utils.findRequiredViewAsType(source, R.id.quantity, "field 'quantity'", TextView.class);
    target.iv_gift_icon = Utils.findRequiredViewAsType(source, R.id.iv_gift_icon, "field 'iv_gift_icon'", ImageView.class);
    // layout_gift must be a RelativeLayout here, and onBindItem casts its layout parameters to
    // RelativeLayout.LayoutParams, so its parent must be a RelativeLayout too.
    target.layout_gift = Utils.findRequiredViewAsType(source, R.id.layout_gift, "field 'layout_gift'", RelativeLayout.class);
    target.tv_configurable = Utils.findRequiredViewAsType(source, R.id.tv_configurable, "field 'tv_configurable'", TextView.class);
  }

  @Override
  public void unbind() {
    ThankyouHolder target = this.target;
    // Guards against a second unbind; target is cleared first so this check fails the next time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.currentPriceTextView = null;
    target.description = null;
    target.nameTextView = null;
    target.tagTextView = null;
    target.thumbnailDraweeView = null;
    target.quantity = null;
    target.iv_gift_icon = null;
    target.layout_gift = null;
    target.tv_configurable = null;
  }
}
