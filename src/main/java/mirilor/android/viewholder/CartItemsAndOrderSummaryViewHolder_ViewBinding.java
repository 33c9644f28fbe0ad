/*
 * Binds the cart items list view by id into the holder's one field and clears it on unbind. The
 * lookup throws if the id is missing or the view is not a RecyclerView, and a second unbind
 * throws.
 */
package mirilor.android.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class CartItemsAndOrderSummaryViewHolder_ViewBinding implements Unbinder {
  private CartItemsAndOrderSummaryViewHolder target;

  public CartItemsAndOrderSummaryViewHolder_ViewBinding(CartItemsAndOrderSummaryViewHolder target,
      View source) {
    this.target = target;

    // The quoted text is used only in the exception raised when this lookup fails.
    target.cartItemsRecycler = Utils.findRequiredViewAsType(source, R.id.fragment_firstStep_cartRecycler, "field 'cartItemsRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CartItemsAndOrderSummaryViewHolder target = this.target;
    // A null target means unbind already ran on this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cartItemsRecycler = null;
  }
}
