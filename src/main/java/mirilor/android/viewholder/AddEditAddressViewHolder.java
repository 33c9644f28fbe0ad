/*
 * Binds an address form to an Addresse item, or to no item when a new address is entered, and
 * turns the user's input into an address event. On bind it sets translated labels and fills the
 * names from the item or from the stored user profile. It loads the country list over the network
 * and, for an existing address, resolves the country's dialing prefix before filling street, city,
 * state, phones and the default switch. Choosing a country swaps between a region spinner and a
 * free-text state field and refreshes the shared phonePrefix, which checkPrefix and
 * verfiyPhoneNumber read to normalize and check numbers. The save click validates the form and
 * posts an AddEditAddressEvent on EventBus, and the verify button posts a VerifyMobileEvent; save
 * is ignored while the verify button is shown.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import ch.ielse.view.SwitchView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.CountrySpinnerAdapter;
import mirilor.android.adapter.StateSpinnerAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.country.CountryModel;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.Region;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.event.AddEditAddressEvent;
import mirilor.android.event.show.ShowLoadingProgressEvent;
import mirilor.android.event.sms.VerifyMobileEvent;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.MaterialSpinner;

import java.util.ArrayList;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own focus, click, spinner-selection and text-change listener, so each callback below
 * either switches on the view id or reads the form fields directly. Only the verify button gets a
 * separate anonymous click listener.
 */
public class AddEditAddressViewHolder extends BaseViewHolder<Addresse> implements View.OnFocusChangeListener, View.OnClickListener, MaterialSpinner.OnItemSelectedListener
        , TextWatcher {
    @BindView(R.id.shipping_addressForm_saveButton)
    TextView mBtnSave;
    @BindView(R.id.shipping_addressForm_firstNameEditText)
    EditText mEditFirstName;
    @BindView(R.id.shipping_addressForm_lastNameEditText)
    EditText mEditLastName;
    @BindView(R.id.shipping_addressForm_phoneEditText)
    EditText mEditPhone;

    @BindView(R.id.button_verification)
    Button btnVerifiation;

    @BindView(R.id.shipping_addressForm_phoneEditText_phone2)
    EditText mEditPhone2;

    @BindView(R.id.prefix_code)
    TextView txtPhonePrefix;

    @BindView(R.id.prefix_code_1)
    TextView txtPhonePrefix_1;

    /**
     * Dialing prefix of the selected country, as returned by the preference lookup; wherever the
     * digits are needed the code drops its first character with substring(1). It starts empty, so
     * fillViewWithAddress skips phone trimming until findPrefixById has run, and it changes each
     * time a country is picked.
     */
    String phonePrefix = "";

    @BindView(R.id.shipping_addressForm_streetEditText)
    EditText mEditStreet;
    @BindView(R.id.default_switch_button)
    SwitchView defaultSwitch;
    @BindView(R.id.default_label)
    TextView default_label;
    @BindView(R.id.shipping_addressForm_buildingEditText)
    EditText mEditBuilding;
    @BindView(R.id.shipping_addressForm_countrySpinner)
    MaterialSpinner countrySpinner;
    @BindView(R.id.shipping_addressForm_stateSpinner)
    MaterialSpinner mSpinnerState;
    @BindView(R.id.shipping_addressForm_cityEditText)
    EditText cityEditText;
    @BindView(R.id.shipping_addressForm_stateEdit)
    EditText stateEditText;

    @BindView(R.id.shipping_addressForm_title)
    TextView title;

    @BindView(R.id.shipping_addressForm_nameLabel)
    TextView nameLabel;
    @BindView(R.id.shipping_addressForm_phoneLabel)
    TextView phoneLabel;
    @BindView(R.id.shipping_addressForm_cityLabel)
    TextView cityLabel;
    @BindView(R.id.shipping_addressForm_countryLabel)
    TextView labelCountry;
    @BindView(R.id.shipping_addressForm_streetLabel)
    TextView streetLabelTextView;
    @BindView(R.id.shipping_addressForm_buildingLabel)
    TextView buildingLabelTextView;
    @BindView(R.id.shipping_addressForm_stateLabel)
    TextView stateLabelTextView;
    @BindView(R.id.shipping_addressForm_phoneLabel_phone2)
    TextView phoneLabel2;

    @BindView(R.id.shipping_addressForm_firstNameRequired)
    TextView requiredName;
    @BindView(R.id.shipping_addressForm_lastNameRequired)
    TextView requiredLastName;
    @BindView(R.id.shipping_addressForm_phoneRequired)
    TextView requiredPhone;
    @BindView(R.id.shipping_addressForm_cityRequired)
    TextView requiredCity;
    @BindView(R.id.shipping_addressForm_streetRequired)
    TextView requiredStreet;
    @BindView(R.id.shipping_addressForm_countryRequired)
    TextView requiredCountry;
    @BindView(R.id.shipping_addressForm_stateRequired)
    TextView requiredState;
    @BindView(R.id.shipping_addressForm_buildingNameRequired)
    TextView requiredBuildingName;
    @BindView(R.id.shipping_addressForm_phoneRequired_phone2)
    TextView requiredPhone2;

    @BindView(R.id.phone_number_layout)
    LinearLayout phone_number_layout;
    private Context mContext;
    private int addressPosition;
    private ArrayList<CountryModel> countries;
    private boolean flag;
    String mName;
    String mLastName;
    /**
     * Created on the first offline bind and then kept, so later offline binds reuse the same retry
     * dialog.
     */
    private ConnexionDialog dialog;
    /**
     * Passed unchanged into VerifyMobileEvent, so the receiver knows which screen asked for
     * verification.
     */
    String mSource;
    /**
     * The address's stored telephone, taken before fillViewWithAddress trims the prefix off. The
     * verify click compares the normalized input against it to tell an unchanged number from a new
     * one. It stays null for a new address.
     */
    private String defaultPhone;
    CartResponse cartResponse;

    /**
     * Both constructors take the context from the item view. This one records a list position and
     * the other a cart response; neither fills any view until onBindItem runs.
     */
    public AddEditAddressViewHolder(View view, int position, String source) {
        super(view);
        mContext = view.getContext();
        addressPosition = position;
        mSource = source;
    }

    public AddEditAddressViewHolder(View view, CartResponse cartResponse, String source){

        super(view);
        this.cartResponse = cartResponse;
        mSource = source;
        mContext = view.getContext();
    }

    /**
     * Because onBindItem registers this holder as a TextWatcher on the phone field, text set here
     * after binding also runs onTextChanged, which can show or hide the verify button.
     */
    public void changePhone(String phone) {
        mEditPhone.setText(phone);
    }

    /**
     * Passing true hides the verify button, which also unblocks saving, since onClick returns
     * early while that button is visible.
     */
    public void hideVerifyPhone(boolean b) {
        btnVerifiation.setVisibility(b?View.GONE:View.VISIBLE);
    }


    @Override
    protected void onBindItem() {
                Log.d("AddEditttt","Add Edit Address");
        // Labels and hints are set first, because fillViewWithAddress later overwrites the save
        // button text for an existing address; reversing the order would undo that.
        setTextLabel();
        AppTools.setTextForLabel(requiredCity, "required_field");
        AppTools.setTextForLabel(requiredStreet, "required_field");
        AppTools.setTextForLabel(requiredBuildingName, "required_field");
        AppTools.setTextForLabel(requiredState, "required_field");
        AppTools.setTextForLabel(requiredPhone, "required_field");
        AppTools.setTextForLabel(requiredName, "required_field");
        AppTools.setTextForLabel(requiredLastName, "required_field");
        AppTools.setTextForLabel(requiredCountry, "required_field");
        if (null != model) {
            if (model.isWithSaveButton())
                mBtnSave.setVisibility(View.VISIBLE);
            else
                mBtnSave.setVisibility(View.GONE);
        }
        if (null != model) {
            String firstName = model.getFirst_name();
            String lastName = model.getLast_name();
            // Names from the model are used only when both are present. If either is empty, both
            // fields stay as they are, and the stored profile is not consulted in this case.
            if (!TextUtils.isEmpty(firstName) && !TextUtils.isEmpty(lastName)) {
                mEditFirstName.setText(firstName);
                mEditLastName.setText(lastName);
            }
        } else {
            if (SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil() != null)
                getUserProfil();
        }
        // Posted as a sticky event, so a subscriber that registers after this point still receives
        // it.
        EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(true));
        // With a connection the countries load directly. Otherwise a retry dialog is shown; its
        // button repeats the network check and then either loads the countries or shows the dialog
        // again.
        if (NetworkUtils.isInternetExist(mContext)) {
            getCountries();
        } else {
            if (null == dialog)
                dialog = new ConnexionDialog(mContext, new DialogListener() {
                    @Override
                    public void onDialogListener() {
                        if (NetworkUtils.isInternetExist(mContext)) {
                            // This is the same request as getCountries, but on success this path
                            // also preselects the model's region in the state spinner by its id.
                            // It therefore reads model.getRegion() whenever the model has a
                            // country id.
                            ApiMethods.getCountries(mContext)
                                    .subscribe(new NetObserver<ArrayList<CountryModel>>() {

                                        // Created on the first error and reused for later errors
                                        // of this same subscription.
                                        private AlertDialog alertDialog;

                                        @Override
                                        public void onSuccess(ArrayList<CountryModel> countryModels) {
                                            countries = countryModels;
                                            if (countries != null && !countries.isEmpty()) {
                                                countrySpinner.setAdapter(new CountrySpinnerAdapter(itemView.getContext(),
                                                        R.layout.item_spinner_country, countries));
                                                if (null != model && model.getCountry_id() != null) {
                                                    countrySpinner.setSelectedObject(new CountryModel((model).getCountry_id()));
                                                    mSpinnerState.setSelectedObject(new Region((model).getRegion().getId()));
                                                }
                                            }
                                        }

                                        @Override
                                        public void onError(ApiException e) {
                                            if (alertDialog == null) {
                                                alertDialog = new AlertDialog(mContext);
                                            }
                                            alertDialog.setContent(e.getMessage());
                                            alertDialog.show();
                                        }
                                    });
                        } else {
                            dialog.show();
                        }

                    }
                });
            dialog.show();
        }

        // findPrefixById must run before fillViewWithAddress, because the latter trims
        // phonePrefix.length() - 1 leading characters from the stored numbers and skips trimming
        // while the prefix is empty. A new address has no number to verify, so its button starts
        // hidden.
        if (model != null) {

            findPrefixById(model.getCountry_id());
            fillViewWithAddress();

        }else {
            btnVerifiation.setVisibility(View.GONE);
        }
        // Listeners are attached after the fields are filled, so the prefilled phone text does not
        // run onTextChanged on the first bind.
        mEditFirstName.setOnFocusChangeListener(this);
        mEditLastName.setOnFocusChangeListener(this);
        mEditPhone.addTextChangedListener(this);
        mEditPhone2.addTextChangedListener(this);
        mBtnSave.setOnClickListener(this);
        mEditPhone.setOnFocusChangeListener(this);
        mEditStreet.setOnFocusChangeListener(this);
        cityEditText.setOnFocusChangeListener(this);
        countrySpinner.setOnItemSelectedListener(this);
        mSpinnerState.setOnItemSelectedListener(this);
        btnVerifiation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the same prefix and format checks as the save click. For example, with
                // phonePrefix '+44' an entry starting '+33' fails at once, while '7700900123' is
                // expanded to '447700900123' and then matched. A valid number equal to
                // defaultPhone, the unedited stored value, is posted for verification directly,
                // and so is any valid number when no stored number exists. A changed number is
                // handed to openSmsVerificationFragment instead.
                String phone = mEditPhone.getText().toString();
                boolean flag = true;
                if (!phone.isEmpty()) {
                    if ((phone.startsWith("+")) && (!phone.startsWith(phonePrefix))) {
                        flag = false;
                    }
                    phone = checkPrefix(phone);
                    flag = verfiyPhoneNumber(phone, flag);
                    if (!flag) {
                        AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                        requiredPhone.setVisibility(View.VISIBLE);
                    }
                }
                if (flag) {
                    if(defaultPhone != null) {

                        if (!defaultPhone.equals(phone)) {

                            openSmsVerificationFragment("addEditAddress");

                        } else {
                            EventBus.getDefault().post(new VerifyMobileEvent(phone, mSource));
                        }
                    }else {
                        EventBus.getDefault().post(new VerifyMobileEvent(phone, mSource));
                    }
                }
            }
        });


    }

    /**
     * Looks up the prefix by country id in the preference store and keeps it in phonePrefix, which
     * every later prefix check reads; nothing on screen changes here.
     */
    private void findPrefixById(String id) {

        phonePrefix =SharedPreferenceManager.getInstance(mContext).findPrefixById(id);

    }

    /**
     * Re-checks the typed phone the same way the verify click does and shows the invalid-phone
     * label only when the check fails. An empty field gets no message at all.
     */
    public void openSmsVerificationFragment(String source) {
        String phone =mEditPhone.getText().toString();

        if (!phone.isEmpty()) {
            boolean flag = true;
            if((phone.startsWith("+")) && (!phone.startsWith(phonePrefix))){

                flag = false;

            }

            phone =checkPrefix(phone);

            flag = verfiyPhoneNumber(phone,flag);

            if(!flag) {

                AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                requiredPhone.setVisibility(View.VISIBLE);
            }

        }
    }


    /**
     * Copies each name from the stored profile into its field only when that value is non-empty.
     * The caller has already checked that a profile exists.
     */
    private void getUserProfil() {
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name())
                && SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name() != null)
            mEditFirstName.setText(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name());
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name())
                && SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name() != null)
            mEditLastName.setText(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name());
    }

    /**
     * Returns the raw field text, without the prefix normalization applied on save.
     */
    public String getPhone() {
        return mEditPhone.getText().toString();
    }

    /**
     * Every text comes from the translation table by key, so changing a key here changes which
     * translated string the user sees. The save button starts with the new-address text.
     */
    private void setTextLabel() {

        AppTools.setTextForLabel(title, "shipping_address");
        AppTools.setTextForLabel(mBtnSave, "address_new_address");
        AppTools.setTextForLabel(nameLabel, "user_name");
        AppTools.setHintForEditText(mEditFirstName, "user_first_name");
        AppTools.setHintForEditText(mEditLastName, "user_last_name");
        AppTools.setTextForLabel(phoneLabel, "mobile_phone");
        AppTools.setHintForEditText(mEditPhone, "address_phone_hint_android");
        AppTools.setTextForLabel(labelCountry, "address_country");
        countrySpinner.setHint(AppTools.getTranslationForKey("address_country_hint"));
        AppTools.setTextForLabel(stateLabelTextView, "address_state_province");
        AppTools.setHintForEditText(stateEditText, "address_state_province_hint");
        AppTools.setTextForLabel(cityLabel, "address_city");
        AppTools.setHintForEditText(cityEditText, "city_hint");
        AppTools.setTextForLabel(streetLabelTextView, "address_street_address");
        AppTools.setHintForEditText(mEditStreet, "address_street_Name");
        AppTools.setTextForLabel(buildingLabelTextView, "address_building_house");
        AppTools.setHintForEditText(mEditBuilding, "address_optional");
        AppTools.setTextForLabel(btnVerifiation,"verify_address");
        AppTools.setTextForLabel(phoneLabel2, "Phone_2");
        AppTools.setHintForEditText(mEditPhone2, "address_phone2_hint");
        default_label.setText(AppTools.getTranslationForKey("chosen_automatically"));
    }

    private void fillViewWithAddress() {
        AppTools.setTextForLabel(mBtnSave, "address_edit_address");
        // The street list is read by position: index 0 fills the street field and index 1 the
        // building field. This matches the two-element list that onClick builds.
        if ((model).getStreet() != null) {
            if (!(model).getStreet().isEmpty()) {
                mEditStreet.setText(model.getStreet().get(0));
            }
            if ((model).getStreet().size() > 1) {
                mEditBuilding.setText(model.getStreet().get(1));
            }
        }
        // Under an Arabic default locale, the switch is mirrored by rotating it 180 degrees around
        // the Y axis.
        String lang = Locale.getDefault().getLanguage();
        if ("ar".equals(lang))
            defaultSwitch.setRotationY(180);
        if ((model).isDefault_shipping()) {
            defaultSwitch.setOpened(true);
        } else {
            defaultSwitch.setOpened(false);

        }
        // Captured before the trimming below, so it keeps the full stored number for the verify
        // click's comparison.
        defaultPhone =model.getTelephone();

        cityEditText.setText((model).getCity());
        // Reads the region name without a null check, so an existing address needs a non-null
        // region here.
        String stateName = (model).getRegion().getName();
        stateEditText.setText(stateName);

        // Drops phonePrefix.length() - 1 characters, which is the prefix without its first
        // character, and writes the result back into the model itself. With phonePrefix '+44', a
        // stored '447700900123' becomes '7700900123'. The second number is trimmed the same way
        // only when it is present.
        if(phonePrefix.length() > 0) {
            String telephone = model.getTelephone()
                    .substring(phonePrefix.length() - 1, model.getTelephone().length());
            model.setTelephone(telephone);
            mEditPhone.setText(model.getTelephone());
            if (model.getTelephone_two() != null) {
                telephone = model.getTelephone_two()
                        .substring(phonePrefix.length() - 1, model.getTelephone_two().length());
                model.setTelephone_two(telephone);
                mEditPhone2.setText(model.getTelephone_two());
            }
        }
        // The verify button shows only when the phone is filled, the number is not yet verified,
        // and the EnableSMSVerification setting parses to 1. An empty setting hides it, and a
        // non-numeric one makes Integer.valueOf throw NumberFormatException.
        if(mEditPhone.getText().toString().isEmpty() || model.is_mobile_verified())
            btnVerifiation.setVisibility(View.GONE);
        else {
            if(TextUtils.isEmpty(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification")))
                btnVerifiation.setVisibility(View.GONE);
            else if(Integer.valueOf(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification")) == 1) {
                btnVerifiation.setVisibility(View.VISIBLE);
            }else {
                btnVerifiation.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        // The position indexes the same countries list the country adapter was built from, so the
        // two must stay in step.
        int ID = view.getId();
        switch (ID) {
            case R.id.shipping_addressForm_countrySpinner:
                countrySpinner.setBackgroundResource(R.drawable.bg_spinner);
                // When the country has regions, the state is picked from a spinner whose adapter
                // is rebuilt for that country. Both the spinner text and stateEditText are
                // cleared, then the model's region is reselected if there is one. Otherwise the
                // free-text state field is shown.
                if (countries.get(position).getAvailableRegions() != null && !countries.get(position).getAvailableRegions().isEmpty()) {
                    requiredCountry.setVisibility(View.GONE);
                    countrySpinner.setBackgroundResource(R.drawable.bg_spinner);
                    mSpinnerState.setAdapter(new StateSpinnerAdapter(itemView.getContext(), R.layout.item_spinner_country,
                            countries.get(position).getAvailableRegions()));
                    mSpinnerState.setText("");
                    stateEditText.setText("");
                    if (null != model) {

                        if ((model).getRegion() != null) {
                            mSpinnerState.setSelectedObject(model.getRegion());
                        }
                    }
                    mSpinnerState.setVisibility(View.VISIBLE);
                    stateEditText.setVisibility(View.GONE);
                } else {
                    stateEditText.setVisibility(View.VISIBLE);
                    mSpinnerState.setVisibility(View.GONE);
                }

                // Refreshed on every country change and shown in both prefix labels, so the phone
                // checks always use the selected country's prefix.
                findPrefixById(countries.get(position).getId());
                txtPhonePrefix.setText(phonePrefix);
                txtPhonePrefix_1.setText(phonePrefix);

                break;
            case R.id.shipping_addressForm_stateSpinner:
                requiredState.setVisibility(View.GONE);
                // The chosen region name is copied into stateEditText even though that field is
                // hidden in spinner mode, because onClick validates the state through
                // stateEditText in both modes.
                stateEditText.setText(item.toString());
                mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // While the verify button is visible, a save does nothing. Otherwise each field is checked
        // in turn, and every failing one is marked red with its required label before the result
        // is decided, so all errors appear at once.
        if(btnVerifiation.getVisibility() == View.VISIBLE)
            return;
        boolean flag = true;
        // A new address, with no model, is posted with id 0.
        int addressId = null != model ? model.getId() : 0;
        String city = cityEditText.getText().toString();
        String country = countrySpinner.getText().toString();
        String street = mEditStreet.getText().toString();
        String buildName = mEditBuilding.getText().toString();
        String firstName = mEditFirstName.getText().toString();
        String lastName = mEditLastName.getText().toString();
        String phone = mEditPhone.getText().toString();
        String phone2 = mEditPhone2.getText().toString();
        if (TextUtils.isEmpty(firstName)) {
            requiredName.setVisibility(View.VISIBLE);
            mEditFirstName.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            mEditFirstName.setBackgroundResource(R.drawable.edit_border);
            requiredName.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(lastName)) {
            requiredLastName.setVisibility(View.VISIBLE);
            mEditLastName.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            mEditLastName.setBackgroundResource(R.drawable.edit_border);
            requiredLastName.setVisibility(View.GONE);
        }

        // The country is checked twice: here by its selection index when the spinner is visible,
        // and again further down by its text alone.
        if (countrySpinner.getVisibility() == View.VISIBLE)
        {
            if (TextUtils.isEmpty(countrySpinner.getText()) || countrySpinner.getSelectedIndex() < 0) {
                requiredCountry.setVisibility(View.VISIBLE);
                countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_red));
                flag = false;
            } else {
                requiredCountry.setVisibility(View.GONE);
                countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
            }
        }


        if (TextUtils.isEmpty(city)) {
            requiredCity.setVisibility(View.VISIBLE);
            cityEditText.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            cityEditText.setBackgroundResource(R.drawable.edit_border);
            requiredCity.setVisibility(View.GONE);
            countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
        }

        if (TextUtils.isEmpty(country))
        {
            requiredCountry.setVisibility(View.VISIBLE);
            countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_red));
            flag = false;
        }
        else{
            requiredCountry.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(stateEditText.getText())) {
            requiredState.setVisibility(View.VISIBLE);
            stateEditText.setBackgroundResource(R.drawable.bg_spinner_red);
            mSpinnerState.setBackgroundResource(R.drawable.bg_spinner_red);
            flag = false;
        } else {
            stateEditText.setBackgroundResource(R.drawable.bg_spinner);
            mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);
            requiredState.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(street)) {
            requiredStreet.setVisibility(View.VISIBLE);
            mEditStreet.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            mEditStreet.setBackgroundResource(R.drawable.edit_border);
            requiredStreet.setVisibility(View.GONE);
        }
        // The building name is required here too; an empty one fails the save.
        if (TextUtils.isEmpty(buildName)) {
            requiredBuildingName.setVisibility(View.VISIBLE);
            mEditBuilding.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            mEditBuilding.setBackgroundResource(R.drawable.edit_border);
            requiredBuildingName.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(phone)) {
            requiredPhone.setVisibility(View.VISIBLE);
            phone_number_layout.setBackgroundResource(R.drawable.edit_border_red);
            flag = false;
        } else {
            phone_number_layout.setBackgroundResource(R.drawable.edit_border);
            requiredPhone.setVisibility(View.GONE);
        }

        if (!phone.isEmpty()) {
            // For the country whose id is 'SA', the number must pass matchSAPhone. A mismatch
            // shows the invalid label and returns at once, which skips the second phone and the
            // event. Every accepted string has at least nine characters, so the trimming runs for
            // each one. For example, '0501234567' keeps its last nine characters '501234567' and
            // becomes '966501234567'.
            if (countrySpinner.getSelectedIndex() >= 0 && "SA".equals(countries.get(countrySpinner.getSelectedIndex()).getId())) {
                if (!matchSAPhone(phone)) {
                    //show error message to user
                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                    return;
                }
                if (phone.length() > 8) {
                    phone = phone.substring(phone.length() - 9);
                    phone = "966" + phone;
                }
            } else {
                // For other countries, a '+' number must start with the full prefix. The number is
                // then normalized by checkPrefix and checked by verfiyPhoneNumber, which keeps the
                // flag false once any earlier check has failed.
                if ((phone.startsWith("+")) && (!phone.startsWith(phonePrefix))) {

                    //show error message to user
                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                    flag = false;

                }
                phone =checkPrefix(phone);
                flag = verfiyPhoneNumber(phone, flag);
                if(!flag) {

                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                }

            }
        }
        // The second phone is optional. When it is given, it goes through the same prefix and
        // format checks, and its errors use its own label.
        if(!phone2.isEmpty()) {

            if ((phone2.startsWith("+")) && (!phone2.startsWith(phonePrefix))) {

                //show error message to user
                AppTools.setTextForLabel(requiredPhone2, "user_invalid_phone");
                requiredPhone2.setVisibility(View.VISIBLE);
                flag = false;

            }

            phone2 =checkPrefix(phone2);

            flag = verfiyPhoneNumber(phone2, flag);

            if(!flag) {

                AppTools.setTextForLabel(requiredPhone2, "user_invalid_phone");
                requiredPhone2.setVisibility(View.VISIBLE);
            }
        }
        if (flag) {
            // The address is built only when every check passed. The country comes from the
            // spinner's selected index. The region comes from the region spinner's index or, for
            // countries without regions, from a new Region with id 0 whose two name fields both
            // hold the typed state.
            CountryModel countryModel = countries.get(countrySpinner.getSelectedIndex());
            Region region;
            if (countryModel.getAvailableRegions() != null && !countryModel.getAvailableRegions().isEmpty()) {
                region = countryModel.getAvailableRegions().get(mSpinnerState.getSelectedIndex());
            } else {
                region = new Region(0, stateEditText.getText().toString(), stateEditText.getText().toString());
            }
            ArrayList<String> strings = new ArrayList<>();
            strings.add(street);
            strings.add(buildName);
            Addresse address = new Addresse(addressId, countryModel.getId(), region, "", strings, city,
                    lastName, firstName, phone, phone2, defaultSwitch.isOpened());
            // Posting the event is the only output; saving the address is left to whoever
            // subscribes to AddEditAddressEvent.
            EventBus.getDefault().post(new AddEditAddressEvent(address));
        }
    }



    /**
     * Normalizes a phone to the prefix digits followed by the number, using phonePrefix without
     * its first character. With phonePrefix '+44', '7700900123' becomes '447700900123',
     * '447700900123' is kept, and '+447700900123' loses its '+'. A '+' number with another prefix
     * is returned unchanged, and a prefix of one character or less changes nothing.
     */
    private String checkPrefix(String phone) {
        if(phonePrefix != null && phonePrefix.length() > 1)
            if ((!phone.startsWith("+") && !phone.startsWith(phonePrefix.substring(1)))) {
                phone = phonePrefix.substring(1) + phone;

            } else {
                if (phone.startsWith(phonePrefix)) {
                    phone = phone.substring(1);
                }
            }
        return phone;
    }

    // Without a usable country prefix the number is always treated as invalid.
    private boolean verfiyPhoneNumber(String phone, boolean flag) {
        // The result starts false and takes the incoming flag only when the all-zeros check
        // passes, so a false flag from the caller always stays false.
        boolean valid = false;
        if(phonePrefix != null && phonePrefix.length() > 1) {
        // Requires the prefix digits followed by at least eight digits. With prefix '+44',
        // '447700900123' passes, while '441234567' fails because only seven digits follow the
        // prefix.
        Pattern dialerPhoneExpression=Pattern.compile("^(" + phonePrefix.substring(1) + ")[0-9]{8,}$");
        Matcher matcher=dialerPhoneExpression.matcher(phone);
        if(!matcher.matches()){
            flag = false;
        }

        // Rejects the prefix digits followed only by zeros, such as '4400000000', which the first
        // pattern alone would accept.
        Pattern dialerPhoneExpression2=Pattern.compile("^(" + phonePrefix.substring(1) + ")0+$");
        Matcher matcher2 =dialerPhoneExpression2.matcher(phone);
        if(!matcher2.matches()) {
            valid = flag;
        }
        }
        return valid;
    }

    private void getCountries() {
        // On success, builds the country adapter and preselects the model's country by id; an
        // empty or null result leaves the spinner without an adapter. On error, shows the message
        // in an AlertDialog that is created once per subscription.
        ApiMethods.getCountries(mContext)
                .subscribe(new NetObserver<ArrayList<CountryModel>>() {

                    private AlertDialog alertDialog;

                    @Override
                    public void onSuccess(ArrayList<CountryModel> countryModels) {
                        countries = countryModels;
                        if (countries != null && !countries.isEmpty()) {
                            countrySpinner.setAdapter(new CountrySpinnerAdapter(itemView.getContext(),
                                    R.layout.item_spinner_country, countries));
                            if (null != model && (model).getCountry_id() != null) {
                                countrySpinner.setSelectedObject(new CountryModel((model).getCountry_id()));
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException e) {
                        if (alertDialog == null) {
                            alertDialog = new AlertDialog(mContext);
                        }
                        alertDialog.setContent(e.getMessage());
                        alertDialog.show();
                    }
                });
    }


    /**
     * Notifies the object that it contains edited text
     *
     * @param sequence The full text that the object now contains
     * @param start    The position (character offset) at which the recent change
     *                 occurred
     * @param before   The length of the text that was replaced
     * @param count    The amount of characters that have been edited
     */
    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Any edit in either phone field clears the second phone's error. Only the string "1" for
        // EnableSMSVerification lets the verify button follow whether the main phone is empty.
        requiredPhone2.setVisibility(View.GONE);
		if("1".equals(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification"))) {
            if (mEditPhone.getText().toString().isEmpty())
				btnVerifiation.setVisibility(View.GONE);
			else
				btnVerifiation.setVisibility(View.VISIBLE);
		}
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus acts: it clears the focused field's red border and required label, so
        // an error disappears as soon as the user returns to fix it. Losing focus changes nothing.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.shipping_addressForm_lastNameEditText:
                    mEditLastName.setBackgroundResource(R.drawable.edit_border);
                    requiredLastName.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_firstNameEditText:
                    requiredName.setVisibility(View.GONE);
                    mEditFirstName.setBackgroundResource(R.drawable.edit_border);
                    break;
                case R.id.shipping_addressForm_cityEditText:
                    cityEditText.setBackgroundResource(R.drawable.edit_border);
                    requiredCity.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_streetEditText:
                    mEditStreet.setBackgroundResource(R.drawable.edit_border);
                    requiredStreet.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_stateEdit:
                    requiredState.setVisibility(View.GONE);
                    mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);
                    break;
                case R.id.shipping_addressForm_phoneEditText:
                    phone_number_layout.setBackgroundResource(R.drawable.edit_border);
                    requiredPhone.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_countrySpinner:
                    countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
                    break;
            }
        }
    }

    public boolean matchSAPhone(String phone) {
        // Accepts one of the leading forms 009665, 9665, +9665, 05 or 5, then one digit from the
        // set 5, 0, 3, 6, 4, 9, 1, 8, 7, then exactly seven digits. For example, '0501234567' and
        // '+966501234567' match, while '0521234567' fails because 2 is not in the set.
        return Pattern.matches("^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$", phone);
    }
}
