/*
 * Looks up each view of the order-confirmation screen by resource id, stores it in a field of the
 * activity, and later sets those fields back to null. The one-argument constructor searches the
 * activity window's decor view. The two-argument constructor searches any given root view. Each
 * lookup is required: a missing id, or a view of the wrong type, makes the lookup helper throw
 * with the field name in its message, so the constructor fails partway through. `unbind` works
 * once per binding, because it nulls `target` and a second call throws.
 */
package mirilor.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.StatusBar;

public class ThankYouCheckOutActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are filled; set to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private ThankYouCheckOutActivity target;

  /**
   * Searches the whole window, so it must run after the activity's content view is set; otherwise
   * the first required lookup fails.
   */
  public ThankYouCheckOutActivity_ViewBinding(ThankYouCheckOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ThankYouCheckOutActivity_ViewBinding(ThankYouCheckOutActivity target, View source) {
    // Stored before any lookup, but if a lookup throws the constructor never returns, so no
    // Unbinder exists for a half-filled activity.
    this.target = target;

    // Bound as a plain View with no type check, so any view type at this id is accepted; every
    // lookup below also checks the class.
    target.stepPaymentForm = Utils.findRequiredView(source, R.id.fragment_firstStep_stepOrder, "field 'stepPaymentForm'");
    // The quoted string is used only to build the error message when the lookup fails; it plays no
    // part in which field is assigned.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.labelThankyouForYourPurshase = Utils.findRequiredViewAsType(source, R.id.txt_thank_you, "field 'labelThankyouForYourPurshase'", TextView.class);
    target.labelOrderNumber = Utils.findRequiredViewAsType(source, R.id.label_order_number, "field 'labelOrderNumber'", TextView.class);
    target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txtOrderNumber'", TextView.class);
    target.labelAdditionalMessage = Utils.findRequiredViewAsType(source, R.id.label_additional_message, "field 'labelAdditionalMessage'", TextView.class);
    target.labelHeadingPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.label_heading_phone_numbers, "field 'labelHeadingPhoneNumbers'", TextView.class);
    target.txtShippingAddressFormTitle = Utils.findRequiredViewAsType(source, R.id.title_shipping_address, "field 'txtShippingAddressFormTitle'", TextView.class);
    target.txtVerified = Utils.findRequiredViewAsType(source, R.id.txt_verified, "field 'txtVerified'", TextView.class);
    target.labelName = Utils.findRequiredViewAsType(source, R.id.label_name, "field 'labelName'", TextView.class);
    target.labelAddress = Utils.findRequiredViewAsType(source, R.id.label_address, "field 'labelAddress'", TextView.class);
    target.labelMobile = Utils.findRequiredViewAsType(source, R.id.label_mobile, "field 'labelMobile'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", TextView.class);
    target.txtPaymentMethodTitle = Utils.findRequiredViewAsType(source, R.id.title_payment_method, "field 'txtPaymentMethodTitle'", TextView.class);
    target.txtPaymentMethod = Utils.findRequiredViewAsType(source, R.id.txt_payment_method, "field 'txtPaymentMethod'", TextView.class);
    target.imgPayMethod = Utils.findRequiredViewAsType(source, R.id.img_payment_method, "field 'imgPayMethod'", ImageView.class);
    target.txtOrderSummaryTitle = Utils.findRequiredViewAsType(source, R.id.title_order_summary, "field 'txtOrderSummaryTitle'", TextView.class);
    target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.label_discount, "field 'labelDiscount'", TextView.class);
    target.txtDiscount = Utils.findRequiredViewAsType(source, R.id.txt_discount, "field 'txtDiscount'", TextView.class);
    target.labelSubtotal = Utils.findRequiredViewAsType(source, R.id.label_subtotal, "field 'labelSubtotal'", TextView.class);
    target.txtSubtotal = Utils.findRequiredViewAsType(source, R.id.txt_subtotal, "field 'txtSubtotal'", TextView.class);
    target.labelShipping = Utils.findRequiredViewAsType(source, R.id.label_shipping, "field 'labelShipping'", TextView.class);
    target.txtShipping = Utils.findRequiredViewAsType(source, R.id.txt_shipping, "field 'txtShipping'", TextView.class);
    target.labelCod = Utils.findRequiredViewAsType(source, R.id.label_cod, "field 'labelCod'", TextView.class);
    target.txtCod = Utils.findRequiredViewAsType(source, R.id.txt_cod, "field 'txtCod'", TextView.class);
    target.labelTax = Utils.findRequiredViewAsType(source, R.id.label_tax, "field 'labelTax'", TextView.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.txt_tax, "field 'txtTax'", TextView.class);
    // The ids here carry suffixes the field names lack, so the field gets whatever view the layout
    // puts under `label_customs1`; renaming that id in the layout needs a matching change here.
    target.labelCustoms = Utils.findRequiredViewAsType(source, R.id.label_customs1, "field 'labelCustoms'", TextView.class);
    // Same as above for `tv_customs_clearance6`: the binding follows the id, not the field name.
    target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance6, "field 'tvCustomsClearance'", TextView.class);
    target.labelAmount = Utils.findRequiredViewAsType(source, R.id.label_amount, "field 'labelAmount'", TextView.class);
    target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
    target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
    target.txtProductorderedTitle = Utils.findRequiredViewAsType(source, R.id.title_product_ordered, "field 'txtProductorderedTitle'", TextView.class);
    target.layoutCartItems = Utils.findRequiredViewAsType(source, R.id.layout_cart_items, "field 'layoutCartItems'", RelativeLayout.class);
    // Bound to the generic id `recycler`; if the searched tree holds more than one view with this
    // id, the first match the search finds is used.
    target.buyedProductsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'buyedProductsRecycler'", RecyclerView.class);
    // Typed as TextView, so a Button, which extends TextView, satisfies the check; a view outside
    // that hierarchy makes the lookup throw.
    target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.btn_continue_shopping, "field 'btnContinueShopping'", TextView.class);
    target.btnContinueChange = Utils.findRequiredViewAsType(source, R.id.btn_continue_change, "field 'btnContinueChange'", TextView.class);
    // The layout must place a StatusBar, or a subclass, at `nav`; any other widget there fails the
    // class check.
    target.topNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'topNav'", StatusBar.class);
    target.rlSmsVerify = Utils.findRequiredViewAsType(source, R.id.rl_sms_verify, "field 'rlSmsVerify'", RelativeLayout.class);
    target.tvSmsVerify = Utils.findRequiredViewAsType(source, R.id.tv_sms_verify, "field 'tvSmsVerify'", TextView.class);
    // Like `rlSmsVerify`, bound as a RelativeLayout, so changing the layout's container type at
    // these ids breaks binding.
    target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
    target.rvPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.rv_phone_numbers, "field 'rvPhoneNumbers'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after the shared reference is nulled on
    // the next lines.
    ThankYouCheckOutActivity target = this.target;
    // Example: calling unbind twice on one binding reaches this line with `target` already null
    // and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding reads as spent from here on, whatever happens
    // below.
    this.target = null;

    // After these assignments every bound field in the activity reads null, so activity code that
    // runs after unbind must not assume its views are present.
    target.stepPaymentForm = null;
    target.scrollView = null;
    target.labelThankyouForYourPurshase = null;
    target.labelOrderNumber = null;
    target.txtOrderNumber = null;
    target.labelAdditionalMessage = null;
    target.labelHeadingPhoneNumbers = null;
    target.txtShippingAddressFormTitle = null;
    target.txtVerified = null;
    target.labelName = null;
    target.labelAddress = null;
    target.labelMobile = null;
    target.txtName = null;
    target.txtAddress = null;
    target.txtMobile = null;
    target.txtPaymentMethodTitle = null;
    target.txtPaymentMethod = null;
    target.imgPayMethod = null;
    target.txtOrderSummaryTitle = null;
    target.labelDiscount = null;
    target.txtDiscount = null;
    target.labelSubtotal = null;
    target.txtSubtotal = null;
    target.labelShipping = null;
    target.txtShipping = null;
    target.labelCod = null;
    target.txtCod = null;
    target.labelTax = null;
    target.txtTax = null;
    target.labelCustoms = null;
    target.tvCustomsClearance = null;
    target.labelAmount = null;
    target.tax_included = null;
    target.txtAmount = null;
    target.txtProductorderedTitle = null;
    target.layoutCartItems = null;
    target.buyedProductsRecycler = null;
    target.btnContinueShopping = null;
    target.btnContinueChange = null;
    target.topNav = null;
    target.rlSmsVerify = null;
    target.tvSmsVerify = null;
    target.rl_status = null;
    // Every field set in the constructor is nulled here; a field added to one list needs the
    // matching line in the other, or its view reference outlives unbind.
    target.rvPhoneNumbers = null;
  }
}
