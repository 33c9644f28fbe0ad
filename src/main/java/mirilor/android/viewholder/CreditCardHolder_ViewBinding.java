/*
 * Wires the sixteen views of a credit card entry row into the fields of a CreditCardHolder, and
 * later clears them again. The constructor looks up each view by id in the given source view and
 * assigns it straight to the holder's package-visible field, so the holder can use those fields
 * only once this binding exists. unbind may run at most once: it drops the holder reference first
 * and then nulls every field it set, so the views can be released while the holder object still
 * lives.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.MaterialSpinner;

public class CreditCardHolder_ViewBinding implements Unbinder {

  /**
   * Holder being filled; it becomes null once unbind has run, which is how a second unbind is
   * detected.
   */
  private CreditCardHolder target;

  public CreditCardHolder_ViewBinding(CreditCardHolder target, View source) {
    this.target = target;

    // Each lookup is required: if the source has no view with this id, or the view is not of the
    // requested class, binding stops with an exception whose message includes the quoted field
    // name.
    target.labelCardNumber = Utils.findRequiredViewAsType(source, R.id.label_card_number, "field 'labelCardNumber'", TextView.class);
    target.editCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_card_number, "field 'editCardNumber'", EditText.class);
    target.labelNameOnCard = Utils.findRequiredViewAsType(source, R.id.label_name_on_card, "field 'labelNameOnCard'", TextView.class);
    target.editNameOnCard = Utils.findRequiredViewAsType(source, R.id.edit_name_on_card, "field 'editNameOnCard'", EditText.class);
    target.labelExpiryDate = Utils.findRequiredViewAsType(source, R.id.label_expiry_date, "field 'labelExpiryDate'", TextView.class);
    target.labelSecurityCode = Utils.findRequiredViewAsType(source, R.id.label_security_code, "field 'labelSecurityCode'", TextView.class);
    target.editSecurityCode = Utils.findRequiredViewAsType(source, R.id.edit_security_code, "field 'editSecurityCode'", EditText.class);
    target.layoutCreditCardDetail = Utils.findRequiredViewAsType(source, R.id.layout_credit_card_detail, "field 'layoutCreditCardDetail'", RelativeLayout.class);
    target.spinnerMonth = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinnerMonth'", MaterialSpinner.class);
    target.spinnerYears = Utils.findRequiredViewAsType(source, R.id.spinner_years, "field 'spinnerYears'", MaterialSpinner.class);
      target.labelCardNumberRequired = Utils.findRequiredViewAsType(source, R.id.label_card_number_required, "field 'labelCardNumberRequired'", TextView.class);
      target.labelSecurityCodeRequired = Utils.findRequiredViewAsType(source, R.id.label_security_code_required, "field 'labelSecurityCodeRequired'", TextView.class);
      target.labelExpiryDateMonthRequired = Utils.findRequiredViewAsType(source, R.id.label_expiry_date_month_required, "field 'labelExpiryDateMonthRequired'", TextView.class);
      target.labelExpiryDateYearRequired = Utils.findRequiredViewAsType(source, R.id.label_expiry_date_year_required, "field 'labelExpiryDateYearRequired'", TextView.class);
      // The icon is looked up under the id imageView2 even though the field is named credit_icon,
      // so the layout must keep that id.
      target.credit_icon = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'credit_icon'", ImageView.class);
      target.rv_credit_card_remember = Utils.findRequiredViewAsType(source, R.id.rv_credit_card_remember, "field 'rv_credit_card_remember'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CreditCardHolder target = this.target;
    // Calling unbind a second time fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields set in the constructor, so a field added there needs a matching
    // line here.
    target.labelCardNumber = null;
    target.editCardNumber = null;
    target.labelNameOnCard = null;
    target.editNameOnCard = null;
    target.labelExpiryDate = null;
    target.labelSecurityCode = null;
    target.editSecurityCode = null;
    target.layoutCreditCardDetail = null;
    target.spinnerMonth = null;
    target.spinnerYears = null;
    target.labelCardNumberRequired = null;
    target.labelSecurityCodeRequired = null;
    target.labelExpiryDateMonthRequired = null;
    target.labelExpiryDateYearRequired = null;
    target.credit_icon = null;
    target.rv_credit_card_remember = null;
  }
}
