/*
 * Fills CheckOutCartActivity's view fields from its layout and clears them again. The constructor
 * finds each of thirteen views by id under the given root and stores it, cast to the class the
 * field needs. Unlike the password screen's binding, it installs no click listeners. unbind nulls
 * every field and the stored target, and can run only once.
 */
package mirilor.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class CheckOutCartActivity_ViewBinding implements Unbinder {
  private CheckOutCartActivity target;

  public CheckOutCartActivity_ViewBinding(CheckOutCartActivity target) {
    // Without a given root, the whole window is searched, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CheckOutCartActivity_ViewBinding(CheckOutCartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // and the message names the field. A layout change that drops one of these views therefore
    // fails when the binding is made, not later.
    target.ll_fragment_empty = Utils.findRequiredViewAsType(source, R.id.ll_fragment_empty, "field 'll_fragment_empty'", LinearLayout.class);
    target.fragment_cart_messageEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_cart_messageEmpty, "field 'fragment_cart_messageEmpty'", TextView.class);
    target.fragment_cart_start_shopping = Utils.findRequiredViewAsType(source, R.id.fragment_cart_start_shopping, "field 'fragment_cart_start_shopping'", TextView.class);
    // lines keeps the plain View type, so this lookup needs no cast.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.buttomlayout = Utils.findRequiredViewAsType(source, R.id.buttomlayout, "field 'buttomlayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.order_total_tv = Utils.findRequiredViewAsType(source, R.id.order_total_tv, "field 'order_total_tv'", TextView.class);
    target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
    target.money_tv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'money_tv'", TextView.class);
    target.secure_checkout_btn = Utils.findRequiredViewAsType(source, R.id.secure_checkout_btn, "field 'secure_checkout_btn'", Button.class);
    target.cartNav = Utils.findRequiredViewAsType(source, R.id.cart_nav, "field 'cartNav'", StatusBar.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.payfortServiceContainer = Utils.findRequiredViewAsType(source, R.id.payfort_service_container, "field 'payfortServiceContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    CheckOutCartActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind, any access through these fields gets null.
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
    target.webView = null;
    target.payfortServiceContainer = null;
  }
}
