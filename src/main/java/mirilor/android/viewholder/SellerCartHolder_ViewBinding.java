/*
 * Assigns `SellerCartHolder`'s one bound field, the cart recycler, from
 * `fragment_firstStep_cartRecycler` under `source`. `unbind` nulls that field and the target, and
 * throws if it is called a second time.
 */
package mirilor.android.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class SellerCartHolder_ViewBinding implements Unbinder {
  private SellerCartHolder target;

  public SellerCartHolder_ViewBinding(SellerCartHolder target, View source) {
    this.target = target;

    target.cartItemsRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_firstStep_cartRecycler, "field 'cartItemsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SellerCartHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItemsRecycler = null;
  }
}
