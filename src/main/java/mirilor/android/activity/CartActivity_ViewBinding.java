/*
 * Looks up eleven views of CartActivity under a root view and stores each one in the matching
 * activity field. These cover the list, the text views, the layouts, the checkout button and a
 * StatusBar. No click listeners are attached, so unbind only has to null the same eleven fields.
 * unbind throws if it is called a second time.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class CartActivity_ViewBinding implements Unbinder {
  private CartActivity target;

  public CartActivity_ViewBinding(CartActivity target) {
    // Takes the window's decor view as the root, so every id below must be present once the
    // activity's content is set.
    this(target, target.getWindow().getDecorView());
  }

  public CartActivity_ViewBinding(CartActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.ll_fragment_empty = Utils.findRequiredViewAsType(source, R.id.ll_fragment_empty, "field 'll_fragment_empty'", LinearLayout.class);
    target.fragment_cart_messageEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_cart_messageEmpty, "field 'fragment_cart_messageEmpty'", TextView.class);
    target.fragment_cart_start_shopping = Utils.findRequiredViewAsType(source, R.id.fragment_cart_start_shopping, "field 'fragment_cart_start_shopping'", TextView.class);
    // lines is stored as a plain View, so no type cast check is made for it.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.buttomlayout = Utils.findRequiredViewAsType(source, R.id.buttomlayout, "field 'buttomlayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
    target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.secure_checkout_btn = Utils.findRequiredViewAsType(source, R.id.secure_checkout_btn, "field 'secure_checkout_btn'", Button.class);
    // The field cartNav is filled from the id cart_nav, so the field name and the id name differ
    // here.
    target.cartNav = Utils.findRequiredViewAsType(source, R.id.cart_nav, "field 'cartNav'", StatusBar.class);
  }

  @Override
  public void unbind() {
    CartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail fast at the null check above.
    this.target = null;

    // Nulling each field drops the activity's references to views of the layout being discarded.
    target.ll_fragment_empty = null;
    target.fragment_cart_messageEmpty = null;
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
