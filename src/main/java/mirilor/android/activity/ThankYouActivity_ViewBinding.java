/*
 * Connects the view fields of a ThankYouActivity to the widgets of its inflated layout, then
 * clears them again. The constructor looks up each widget by its resource id in a source view and
 * stores it in the activity's field, casting it to the field's type. unbind() reverses this by
 * nulling every field and dropping the stored activity reference. The constructor must run once
 * before unbind(), and unbind() may run only once per binding object.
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

/**
 * Implements Butter Knife's Unbinder, so the owner can release the bindings with a single unbind()
 * call when the views are no longer needed.
 */
public class ThankYouActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity whose fields were filled; it becomes null in unbind() and acts as the
     * marker that the bindings are already cleared.
     */
    private ThankYouActivity target;

    /**
     * Uses the window's decor view as the search root, so every lookup covers the whole window.
     * The activity's content view must already be set, or the required lookups below fail at once.
     */
    public ThankYouActivity_ViewBinding(ThankYouActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills the fields from any given root view; each lookup searches that view's subtree. If a
     * required id is absent, Butter Knife's Utils throws an IllegalStateException naming the
     * field, and the fields after it stay unassigned.
     */
    public ThankYouActivity_ViewBinding(ThankYouActivity target, View source) {
        this.target = target;

        // Uses findRequiredView without a type, so this field receives the plain View and no cast
        // check happens.
        target.stepPaymentForm = Utils.findRequiredView(source, R.id.fragment_firstStep_stepOrder, "field 'stepPaymentForm'");
        // The typed lookups cast the found view to the given class and throw if the widget in the
        // layout has a different type, for example a plain TextView bound here as
        // NestedScrollView.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        target.labelThankyouForYourPurshase = Utils.findRequiredViewAsType(source, R.id.txt_thank_you, "field 'labelThankyouForYourPurshase'", TextView.class);
        target.labelOrderNumber = Utils.findRequiredViewAsType(source, R.id.label_order_number, "field 'labelOrderNumber'", TextView.class);
        target.txtOrderNumber = Utils.findRequiredViewAsType(source, R.id.txt_order_number, "field 'txtOrderNumber'", TextView.class);
        target.labelAdditionalMessage = Utils.findRequiredViewAsType(source, R.id.label_additional_message, "field 'labelAdditionalMessage'", TextView.class);
        target.labelHeadingPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.label_heading_phone_numbers, "field 'labelHeadingPhoneNumbers'", TextView.class);
        target.txtShippingAddressFormTitle = Utils.findRequiredViewAsType(source, R.id.title_shipping_address, "field 'txtShippingAddressFormTitle'", TextView.class);
        target.txtVerified= Utils.findRequiredViewAsType(source, R.id.txt_verified, "field 'txtVerified'", TextView.class);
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

        target.labelCustoms = Utils.findRequiredViewAsType(source, R.id.label_customs, "field 'labelCustoms'", TextView.class);
        // The resource id differs from the field name, so renaming the widget in the layout means
        // changing this id, not the field.
        target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance3, "field 'tvCustomsClearance'", TextView.class);
        target.labelAmount = Utils.findRequiredViewAsType(source, R.id.label_amount, "field 'labelAmount'", TextView.class);
        target.tax_included = Utils.findRequiredViewAsType(source, R.id.tax_included, "field 'tax_included'", TextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txtAmount'", TextView.class);
        target.txtProductorderedTitle = Utils.findRequiredViewAsType(source, R.id.title_product_ordered, "field 'txtProductorderedTitle'", TextView.class);
        target.layoutCartItems = Utils.findRequiredViewAsType(source, R.id.layout_cart_items, "field 'layoutCartItems'", RelativeLayout.class);
        // Binds the generic id recycler; if another widget in the same root also used that id, the
        // lookup would return whichever one the view search finds first.
        target.buyedProductsRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'buyedProductsRecycler'", RecyclerView.class);
        target.btnContinueShopping = Utils.findRequiredViewAsType(source, R.id.btn_continue_shopping, "field 'btnContinueShopping'", TextView.class);
        target.btnContinueChange = Utils.findRequiredViewAsType(source, R.id.btn_continue_change, "field 'btnContinueChange'", TextView.class);
        // StatusBar is an app widget class, so the layout element with id nav must be that class
        // or a subclass for the cast to succeed.
        target.topNav = Utils.findRequiredViewAsType(source, R.id.nav, "field 'topNav'", StatusBar.class);
        target.rlSmsVerify = Utils.findRequiredViewAsType(source, R.id.rl_sms_verify, "field 'rlSmsVerify'", RelativeLayout.class);
        target.tvSmsVerify = Utils.findRequiredViewAsType(source, R.id.tv_sms_verify, "field 'tvSmsVerify'", TextView.class);
        target.rl_status = Utils.findRequiredViewAsType(source, R.id.rl_status, "field 'rl_status'", RelativeLayout.class);
        // Each field assigned in this constructor has a matching null assignment in unbind(); any
        // field added here needs a line there as well.
        target.rvPhoneNumbers = Utils.findRequiredViewAsType(source, R.id.rv_phone_numbers, "field 'rvPhoneNumbers'", RecyclerView.class);
    }

    /**
     * Detaches the activity from its widgets so that references to the views held in its fields
     * are released.
     */
    @Override
    public void unbind() {
        ThankYouActivity target = this.target;
        // A second unbind() call finds target already null and throws instead of silently doing
        // nothing, which exposes double release in the calling code.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are reset. The local copy still allows the
        // resets below, and target stays null even though the fields are reset afterwards.
        this.target = null;

        // After these assignments, any activity code that still reads these fields gets null, so
        // such code must not run once the bindings are released.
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
        // This is the last of the field resets, in the same order as the constructor's lookups,
        // which keeps the two lists easy to compare when fields change.
        target.rvPhoneNumbers = null;
    }
}
