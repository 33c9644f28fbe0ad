/*
 * Attaches the address form views of a CheckOutAddEditAddressViewHolder: the constructor resolves
 * thirty-seven views from source by resource id and writes each into the holder's matching field,
 * and unbind reverses this by nulling the same fields. The holder reference is kept only between
 * these two calls, so unbind must follow construction and can succeed once. Most form entries
 * bring an input together with a label and a separate required marker view.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mirilor.android.R;
import mirilor.android.widget.MaterialSpinner;

/**
 * Implements ButterKnife's Unbinder, whose unbind releases the views taken by the constructor.
 */
public class CheckOutAddEditAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private CheckOutAddEditAddressViewHolder target;

  /**
   * source must contain every id below, since each lookup is required and throws, naming the
   * field, when an id is absent or its view has another class.
   */
  public CheckOutAddEditAddressViewHolder_ViewBinding(CheckOutAddEditAddressViewHolder target, View source) {
    this.target = target;

    // First and last name each pair an EditText with a required marker; only the first name also
    // has a label of its own.
    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_firstNameEditText, "field 'mEditFirstName'", EditText.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_nameLabel, "field 'nameLabel'", TextView.class);
    target.requiredName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_firstNameRequired, "field 'requiredName'", TextView.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_lastNameEditText, "field 'mEditLastName'", EditText.class);
    target.requiredLastName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_lastNameRequired, "field 'requiredLastName'", TextView.class);
    // The phone input is bound here, apart from its label, marker, prefix text and layout, which
    // come further down.
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneEditText, "field 'mEditPhone'", EditText.class);
    target.labelCountry = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countryLabel, "field 'labelCountry'", TextView.class);
    // Country is chosen through a MaterialSpinner from this app's widget package, not through a
    // text input.
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countrySpinner, "field 'countrySpinner'", MaterialSpinner.class);
    target.requiredCountry = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countryRequired, "field 'requiredCountry'", TextView.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityEditText, "field 'cityEditText'", EditText.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityLabel, "field 'cityLabel'", TextView.class);
    target.requiredCity = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityRequired, "field 'requiredCity'", TextView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_emailEditText, "field 'emailEditText'", EditText.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_emailLabel, "field 'emailLabel'", TextView.class);
    target.requiredEmail = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_emailRequired, "field 'requiredEmail'", TextView.class);
    // State has both a MaterialSpinner and an EditText bound to the holder, plus a label and a
    // required marker.
    target.mSpinnerState = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_stateSpinner, "field 'mSpinnerState'", MaterialSpinner.class);
    target.stateLabelTextView = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_stateLabel, "field 'stateLabelTextView'", TextView.class);
    target.stateEditText = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_stateEdit, "field 'stateEditText'", EditText.class);
    target.requiredState = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_stateRequired, "field 'requiredState'", TextView.class);
    target.mEditStreet = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_streetEditText, "field 'mEditStreet'", EditText.class);
    target.requiredStreet = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_streetRequired, "field 'requiredStreet'", TextView.class);
    target.streetLabelTextView = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_streetLabel, "field 'streetLabelTextView'", TextView.class);
    target.mEditBuilding = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_buildingEditText, "field 'mEditBuilding'", EditText.class);
    target.requiredBuildingName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_buildingNameRequired, "field 'requiredBuildingName'", TextView.class);
    target.buildingLabelTextView = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_buildingLabel, "field 'buildingLabelTextView'", TextView.class);
    // Bound as a Button, unlike the TextView fields bt1 to bt7 below.
    target.btnVerifiation = Utils.findRequiredViewAsType(source, R.id.button_verification, "field 'btnVerifiation'", Button.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneLabel, "field 'phoneLabel'", TextView.class);
    target.requiredPhone = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneRequired, "field 'requiredPhone'", TextView.class);
    // The prefix_code TextView and the phone_number_layout LinearLayout are bound separately from
    // mEditPhone.
    target.txtPhonePrefix = Utils.findRequiredViewAsType(source, R.id.prefix_code, "field 'txtPhonePrefix'", TextView.class);
    target.phone_number_layout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'phone_number_layout'", LinearLayout.class);
    // Seven TextViews with ids bt1 to bt7 are looked up one by one, and each must be present in
    // source.
    target.bt1 = Utils.findRequiredViewAsType(source, R.id.bt1, "field 'bt1'", TextView.class);
    target.bt2 = Utils.findRequiredViewAsType(source, R.id.bt2, "field 'bt2'", TextView.class);
    target.bt3 = Utils.findRequiredViewAsType(source, R.id.bt3, "field 'bt3'", TextView.class);
    target.bt4 = Utils.findRequiredViewAsType(source, R.id.bt4, "field 'bt4'", TextView.class);
    target.bt5 = Utils.findRequiredViewAsType(source, R.id.bt5, "field 'bt5'", TextView.class);
    target.bt6 = Utils.findRequiredViewAsType(source, R.id.bt6, "field 'bt6'", TextView.class);
    target.bt7 = Utils.findRequiredViewAsType(source, R.id.bt7, "field 'bt7'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copying to a local lets the reference be cleared before the fields are nulled.
    CheckOutAddEditAddressViewHolder target = this.target;
    // A second unbind throws here instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled below in the same order, thirty-seven in all,
    // so the holder keeps no views after unbind.
    target.mEditFirstName = null;
    target.nameLabel = null;
    target.requiredName = null;
    target.mEditLastName = null;
    target.requiredLastName = null;
    target.mEditPhone = null;
    target.labelCountry = null;
    target.countrySpinner = null;
    target.requiredCountry = null;
    target.cityEditText = null;
    target.cityLabel = null;
    target.requiredCity = null;
    target.emailEditText = null;
    target.emailLabel = null;
    target.requiredEmail = null;
    target.mSpinnerState = null;
    target.stateLabelTextView = null;
    target.stateEditText = null;
    target.requiredState = null;
    target.mEditStreet = null;
    target.requiredStreet = null;
    target.streetLabelTextView = null;
    target.mEditBuilding = null;
    target.requiredBuildingName = null;
    target.buildingLabelTextView = null;
    target.btnVerifiation = null;
    target.phoneLabel = null;
    target.requiredPhone = null;
    target.txtPhonePrefix = null;
    target.phone_number_layout = null;
    target.bt1 = null;
    target.bt2 = null;
    target.bt3 = null;
    target.bt4 = null;
    target.bt5 = null;
    target.bt6 = null;
    target.bt7 = null;
  }
}
