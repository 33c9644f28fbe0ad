/*
 * Wires each view field of an address add/edit holder to a view found by id inside a given root
 * view, and later clears those fields. The constructor runs every lookup in order. A lookup that
 * finds no view with that id, or finds one of another class, throws, so a layout missing any of
 * these ids fails at construction rather than at first use. unbind nulls the same fields and also
 * drops the holder reference, so it may be called only once per binding object. The holder's
 * fields are assigned directly, so they must be visible within this package.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.ielse.view.SwitchView;

import mirilor.android.R;
import mirilor.android.widget.MaterialSpinner;

public class AddEditAddressViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled. It is set in the constructor and nulled by unbind, and that
   * null is how a second unbind is detected.
   */
  private AddEditAddressViewHolder target;

  /**
   * Takes the holder to fill and the root view to search. Every id below is looked up under
   * source, so source must be, or contain, the inflated form layout.
   */
  public AddEditAddressViewHolder_ViewBinding(AddEditAddressViewHolder target, View source) {
    this.target = target;

    // Each call finds the view by id and casts it to the given class. The quoted text names the
    // field and appears only in the exception raised when the view is missing or of another type.
    target.mEditFirstName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_firstNameEditText, "field 'mEditFirstName'", EditText.class);
    target.nameLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_nameLabel, "field 'nameLabel'", TextView.class);
    target.requiredName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_firstNameRequired, "field 'requiredName'", TextView.class);
    target.mEditLastName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_lastNameEditText, "field 'mEditLastName'", EditText.class);
    target.requiredLastName = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_lastNameRequired, "field 'requiredLastName'", TextView.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneEditText, "field 'mEditPhone'", EditText.class);
    target.labelCountry = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countryLabel, "field 'labelCountry'", TextView.class);
    // Country is bound as the project's MaterialSpinner, not as a text field, so the widget in the
    // layout must be that class or a subclass.
    target.countrySpinner = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countrySpinner, "field 'countrySpinner'", MaterialSpinner.class);
    target.requiredCountry = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_countryRequired, "field 'requiredCountry'", TextView.class);
    target.cityEditText = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityEditText, "field 'cityEditText'", EditText.class);
    target.cityLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityLabel, "field 'cityLabel'", TextView.class);
    target.requiredCity = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_cityRequired, "field 'requiredCity'", TextView.class);
    // State is bound twice, as a spinner here and as an edit text two lines below, under separate
    // ids. Both views must exist in the layout, since each lookup is required.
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
    target.title = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_title, "field 'title'", TextView.class);
    // The save control is looked up as a TextView, so any TextView subclass in the layout
    // satisfies it, a Button included.
    target.mBtnSave = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_saveButton, "field 'mBtnSave'", TextView.class);
    // The verification control, by contrast, must be a Button or a subclass of it.
    target.btnVerifiation = Utils.findRequiredViewAsType(source, R.id.button_verification, "field 'btnVerifiation'", Button.class);
    // Two prefix labels are bound from the separate ids prefix_code_1 and prefix_code. Each lookup
    // is independent, so their order here does not matter.
    target.txtPhonePrefix_1 = Utils.findRequiredViewAsType(source, R.id.prefix_code_1, "field 'txtPhonePrefix_1'", TextView.class);
    target.mEditPhone2 = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneEditText_phone2, "field 'mEditPhone2'", EditText.class);
    target.phoneLabel = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneLabel, "field 'phoneLabel'", TextView.class);
    target.phoneLabel2 = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneLabel_phone2, "field 'phoneLabel2'", TextView.class);
    target.requiredPhone = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneRequired, "field 'requiredPhone'", TextView.class);
    target.requiredPhone2 = Utils.findRequiredViewAsType(source, R.id.shipping_addressForm_phoneRequired_phone2, "field 'requiredPhone2'", TextView.class);
    target.txtPhonePrefix = Utils.findRequiredViewAsType(source, R.id.prefix_code, "field 'txtPhonePrefix'", TextView.class);
    // The phone input container must be a LinearLayout or a subclass, or the cast check fails.
    target.phone_number_layout = Utils.findRequiredViewAsType(source, R.id.phone_number_layout, "field 'phone_number_layout'", LinearLayout.class);
    target.default_label = Utils.findRequiredViewAsType(source, R.id.default_label, "field 'default_label'", TextView.class);
    // The default toggle uses SwitchView from an external switch library, so the layout must use
    // that widget class or a subclass.
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch_button, "field 'defaultSwitch'", SwitchView.class);
  }

  @Override
  public void unbind() {
    // Copies the field to a local so the views can still be cleared through it after the binding
    // forgets the holder.
    AddEditAddressViewHolder target = this.target;
    // A second call finds target already null and throws, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The holder reference is cleared before the field nulling, so this binding no longer keeps
    // the holder reachable.
    this.target = null;

    // Every field set in the constructor is nulled here, so the holder stops referencing views of
    // a layout that may be discarded. A lookup added to the constructor needs a matching line
    // here.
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
    target.title = null;
    target.mBtnSave = null;
    target.btnVerifiation = null;
    target.txtPhonePrefix_1 = null;
    target.mEditPhone2 = null;
    target.phoneLabel = null;
    target.phoneLabel2 = null;
    target.requiredPhone = null;
    target.requiredPhone2 = null;
    target.txtPhonePrefix = null;
    target.phone_number_layout = null;
    target.default_label = null;
    target.defaultSwitch = null;
  }
}
