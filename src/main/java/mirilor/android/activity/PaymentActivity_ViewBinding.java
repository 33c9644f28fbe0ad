/*
 * Looks up each view the payment screen needs inside a root view and stores it in the matching
 * field of a PaymentActivity, then sets those fields back to null on unbind. All binding happens
 * once, in the constructor. unbind may run only once, and afterwards every bound field is null.
 */
package mirilor.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled. unbind sets it to null, which marks the binding as
   * cleared.
   */
  private PaymentActivity target;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * window.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, if its id is absent under source, so the layout must
   * contain every id listed here. The typed variants also cast the found view to the given class.
   * Lookups run in order, and a failure leaves the later fields unset.
   */
  public PaymentActivity_ViewBinding(PaymentActivity target, View source) {
    this.target = target;

    // Bound with findRequiredView and no class, so this field and the other untyped ones receive a
    // plain View.
    target.stepPaymentForm = Utils.findRequiredView(source, R.id.fragment_firstStep_stepOrder, "field 'stepPaymentForm'");
    target.labelYourCart = Utils.findRequiredViewAsType(source, R.id.label_your_cart, "field 'labelYourCart'", TextView.class);
    target.label_edit = Utils.findRequiredViewAsType(source, R.id.label_edit, "field 'label_edit'", TextView.class);
    target.paymentRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_payment, "field 'paymentRecycler'", RecyclerView.class);
    target.reviewYourOrderLayout = Utils.findRequiredViewAsType(source, R.id.review_your_order_layout, "field 'reviewYourOrderLayout'", RelativeLayout.class);
    // The field and id names differ here, as they also do for stepPaymentForm, tv_hint and topNav.
    // The lookup goes only by the id.
    target.btnReviewYourOrder = Utils.findRequiredViewAsType(source, R.id.item_product_details_addCartButton, "field 'btnReviewYourOrder'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.subtotalLayout = Utils.findRequiredViewAsType(source, R.id.subtotal_layout, "field 'subtotalLayout'", RelativeLayout.class);
    target.pay_by_cash = Utils.findRequiredView(source, R.id.pay_by_cash, "field 'pay_by_cash'");
    target.pay_by_paypal = Utils.findRequiredViewAsType(source, R.id.pay_by_paypal, "field 'pay_by_paypal'", TextView.class);
    target.pay_by_sadad = Utils.findRequiredView(source, R.id.pay_by_sadad, "field 'pay_by_sadad'");
    target.fragment_seller_cart_recyclerview = Utils.findRequiredView(source, R.id.fragment_seller_cart_recyclerview, "field 'fragment_seller_cart_recyclerview'");
    target.fragment_price_list = Utils.findRequiredView(source, R.id.fragment_price_list, "field 'fragment_price_list'");
    target.label_Summary = Utils.findRequiredViewAsType(source, R.id.label_Summary, "field 'label_Summary'", TextView.class);
    target.label_shiping_address = Utils.findRequiredViewAsType(source, R.id.label_shiping_address, "field 'label_shiping_address'", TextView.class);
    target.item_address = Utils.findRequiredView(source, R.id.item_address, "field 'item_address'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.topNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'topNav'", StatusBar.class);
    // This field is bound as a FrameLayout, so the view with this id must be a FrameLayout or a
    // subclass of it.
    target.payfortServiceContainer = Utils.findRequiredViewAsType(source, R.id.payfort_service_container, "field 'payfortServiceContainer'", FrameLayout.class);
    target.tv_coupon_price = Utils.findRequiredViewAsType(source, R.id.tv_coupon_price, "field 'tv_coupon_price'", TextView.class);
    target.tv_charge_usd = Utils.findRequiredViewAsType(source, R.id.tv_charge_usd, "field 'tv_charge_usd'", TextView.class);
    target.tv_hint = Utils.findRequiredViewAsType(source, R.id.tv_qa_hint, "field 'tv_hint'", TextView.class);
    target.addressList = Utils.findRequiredViewAsType(source, R.id.address_list, "field 'addressList'", RecyclerView.class);
    target.shippingAddNewAddress = Utils.findRequiredViewAsType(source, R.id.shipping_add_new_address, "field 'shippingAddNewAddress'", LinearLayout.class);
    target.txtAddNewAddress = Utils.findRequiredViewAsType(source, R.id.txt_add_new_address, "field 'txtAddNewAddress'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second call throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the binder's own reference to the activity before the fields are cleared.
    this.target = null;

    // Every bound field is reset, so the activity no longer references the views bound above.
    target.stepPaymentForm = null;
    target.labelYourCart = null;
    target.label_edit = null;
    target.paymentRecycler = null;
    target.reviewYourOrderLayout = null;
    target.btnReviewYourOrder = null;
    target.scrollView = null;
    target.subtotalLayout = null;
    target.pay_by_cash = null;
    target.pay_by_paypal = null;
    target.pay_by_sadad = null;
    target.fragment_seller_cart_recyclerview = null;
    target.fragment_price_list = null;
    target.label_Summary = null;
    target.label_shiping_address = null;
    target.item_address = null;
    target.webView = null;
    target.topNav = null;
    target.payfortServiceContainer = null;
    target.tv_coupon_price = null;
    target.tv_charge_usd = null;
    target.tv_hint = null;
    target.addressList = null;
    target.shippingAddNewAddress = null;
    target.txtAddNewAddress = null;
  }
}
