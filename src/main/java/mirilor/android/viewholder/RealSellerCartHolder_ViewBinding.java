/*
 * Connects `RealSellerCartHolder`'s view fields to the views in its item layout and releases them
 * later. The constructor looks up each id under `source` and assigns the view to the matching
 * field. `findRequiredViewAsType` throws if a view is missing or has another type. `unbind` drops
 * the target and nulls every field, and may run only once.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class RealSellerCartHolder_ViewBinding implements Unbinder {
  /**
   * Held until `unbind`. Null means the bindings have been cleared.
   */
  private RealSellerCartHolder target;

  public RealSellerCartHolder_ViewBinding(RealSellerCartHolder target, View source) {
    this.target = target;

    target.shippment_tv = Utils.findRequiredViewAsType(source, R.id.shippment_tv, "field 'shippment_tv'", TextView.class);
    target.gift_ico = Utils.findRequiredViewAsType(source, R.id.gift_ico, "field 'gift_ico'", ImageView.class);
    target.sub_title_layout = Utils.findRequiredViewAsType(source, R.id.sub_title_layout, "field 'sub_title_layout'", LinearLayout.class);
    target.soldby_tv = Utils.findRequiredViewAsType(source, R.id.soldby_tv, "field 'soldby_tv'", TextView.class);
    target.days_tv = Utils.findRequiredViewAsType(source, R.id.days_tv, "field 'days_tv'", TextView.class);
    target.sub_goodslist = Utils.findRequiredViewAsType(source, R.id.sub_goodslist, "field 'sub_goodslist'", RecyclerView.class);
    target.shippingfees_layout = Utils.findRequiredViewAsType(source, R.id.shippingfees_layout, "field 'shippingfees_layout'", RelativeLayout.class);
    target.shippingfees_tv = Utils.findRequiredViewAsType(source, R.id.shippingfees_tv, "field 'shippingfees_tv'", TextView.class);
    target.shippingfees_price = Utils.findRequiredViewAsType(source, R.id.shippingfees_price, "field 'shippingfees_price'", TextView.class);
    target.codfees_layout = Utils.findRequiredViewAsType(source, R.id.codfees_layout, "field 'codfees_layout'", RelativeLayout.class);
    target.codfees_price = Utils.findRequiredViewAsType(source, R.id.codfees_price, "field 'codfees_price'", TextView.class);
    target.codfees_tv = Utils.findRequiredViewAsType(source, R.id.codfees_tv, "field 'codfees_tv'", TextView.class);
    target.list_international_tag = Utils.findRequiredViewAsType(source, R.id.list_international_tag, "field 'list_international_tag'", ImageView.class);
    target.buttomlayout = Utils.findRequiredViewAsType(source, R.id.buttomlayout, "field 'buttomlayout'", LinearLayout.class);
    // `temp_line2` is declared as a plain `View`, so it uses `findRequiredView`, which does no
    // type cast.
    target.temp_line2 = Utils.findRequiredView(source, R.id.temp_line2, "field 'temp_line2'");
  }

  @Override
  public void unbind() {
    RealSellerCartHolder target = this.target;
    // A second `unbind` fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding no longer keeps the
    // holder reachable.
    this.target = null;

    target.shippment_tv = null;
    target.gift_ico = null;
    target.sub_title_layout = null;
    target.soldby_tv = null;
    target.days_tv = null;
    target.sub_goodslist = null;
    target.shippingfees_layout = null;
    target.shippingfees_tv = null;
    target.shippingfees_price = null;
    target.codfees_layout = null;
    target.codfees_price = null;
    target.codfees_tv = null;
    target.list_international_tag = null;
    target.buttomlayout = null;
    target.temp_line2 = null;
  }
}
