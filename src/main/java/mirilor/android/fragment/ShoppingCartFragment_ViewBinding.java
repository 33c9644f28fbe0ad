/*
 * Binds eleven view fields of a ShoppingCartFragment to views found by id under a source view, and
 * unbind sets all of them back to null. Each lookup is required, so a missing view stops binding
 * with an exception that names the field. The target reference is dropped first, so the object can
 * unbind only once.
 */
package mirilor.android.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
  private ShoppingCartFragment target;

  @UiThread
  public ShoppingCartFragment_ViewBinding(ShoppingCartFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType also checks the class, e.g. fragment_cart_messageEmpty must be a
    // TextView.
    target.fragment_cart_messageEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_cart_messageEmpty, "field 'fragment_cart_messageEmpty'", TextView.class);
    target.ll_fragment_empty = Utils.findRequiredViewAsType(source, R.id.ll_fragment_empty, "field 'll_fragment_empty'", LinearLayout.class);
    target.fragment_cart_start_shopping = Utils.findRequiredViewAsType(source, R.id.fragment_cart_start_shopping, "field 'fragment_cart_start_shopping'", TextView.class);
    // Plain findRequiredView: the view must exist, but any View type is accepted.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.buttomlayout = Utils.findRequiredViewAsType(source, R.id.buttomlayout, "field 'buttomlayout'", LinearLayout.class);
    // Looked up by a numeric id literal instead of an R.id field; the error message still names
    // mRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, 2131363053, "field 'mRecyclerView'", RecyclerView.class);
    target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
    target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.secure_checkout_btn = Utils.findRequiredViewAsType(source, R.id.secure_checkout_btn, "field 'secure_checkout_btn'", Button.class);
    target.cartNav = Utils.findRequiredViewAsType(source, R.id.cart_nav, "field 'cartNav'", StatusBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCartFragment target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the fragment from holding views after unbinding.
    target.fragment_cart_messageEmpty = null;
    target.ll_fragment_empty = null;
    target.fragment_cart_start_shopping = null;
    target.lines = null;
    target.buttomlayout = null;
    target.mRecyclerView = null;
    target.order_total_tv = null;
    target.tax_included = null;
    target.money_tv = null;
    target.secure_checkout_btn = null;
    target.cartNav = null;
  }
}
