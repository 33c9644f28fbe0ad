/*
 * ButterKnife binding that assigns the order details RecyclerView from the given root, by default
 * the window's decor view, and clears it in unbind. A missing or mistyped view fails at bind time,
 * and unbinding twice throws IllegalStateException.
 */
package mirilor.android.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;

public class OrderDetailsActivity_ViewBinding implements Unbinder {
  private OrderDetailsActivity target;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target, View source) {
    this.target = target;

    target.orderDetailsRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_order_details_recyclerView, "field 'orderDetailsRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderDetailsRecyclerView = null;
  }
}
