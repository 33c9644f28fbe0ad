/*
 * Binds the checkout cart activity's fields to views in its layout: the constructor looks up each
 * id, checks its type and stores it in the matching field, and unbind clears those fields again.
 * No click listeners are set here, so the activity must attach any handlers itself. unbind may run
 * only once; a second call throws.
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

public class ChangePaymentCheckOutCartActivity_ViewBinding implements Unbinder {
  private ChangePaymentCheckOutCartActivity target;

  public ChangePaymentCheckOutCartActivity_ViewBinding(ChangePaymentCheckOutCartActivity target) {
    // Looks the views up from the window's decor view, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePaymentCheckOutCartActivity_ViewBinding(ChangePaymentCheckOutCartActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an error that names the field from the
    // description string.
    target.ll_fragment_empty = Utils.findRequiredViewAsType(source, R.id.ll_fragment_empty, "field 'll_fragment_empty'", LinearLayout.class);
    target.fragment_cart_messageEmpty = Utils.findRequiredViewAsType(source, R.id.fragment_cart_messageEmpty, "field 'fragment_cart_messageEmpty'", TextView.class);
    target.fragment_cart_start_shopping = Utils.findRequiredViewAsType(source, R.id.fragment_cart_start_shopping, "field 'fragment_cart_start_shopping'", TextView.class);
    // lines is kept as a plain View, so it is looked up without a type check.
    target.lines = Utils.findRequiredView(source, R.id.lines, "field 'lines'");
    target.buttomlayout = Utils.findRequiredViewAsType(source, R.id.buttomlayout, "field 'buttomlayout'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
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
    ChangePaymentCheckOutCartActivity target = this.target;
    // target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
