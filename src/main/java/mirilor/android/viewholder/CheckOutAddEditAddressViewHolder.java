/*
 * Binds a checkout address form. It fills the name fields from the bound address or from the
 * stored user profile, loads countries from the API into a spinner, and switches between a region
 * spinner and a free-text state field depending on the chosen country. The current country's phone
 * prefix is held in phonePrefix, refreshed by findPrefixById, and read by checkPrefix and
 * verfiyPhoneNumber to normalise and check numbers. onCLickEvent validates the form, marks
 * failures with red backgrounds and required labels, and on success posts a
 * CheckOutAddEditAddressEvent. The countries list must be loaded before a country selection or
 * onCLickEvent reads it by index.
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
import mirilor.android.event.CheckOutAddEditAddressEvent;
import mirilor.android.event.show.ShowLoadingProgressEvent;
import mirilor.android.event.sms.VerifyMobileEvent;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.EditTextUtils;
import mirilor.android.util.EmailUtil;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.MaterialSpinner;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as its own focus, spinner-selection and text listener, so one set of callbacks serves every
 * field; the bound model is the address being edited, or null when a new address is entered.
 */
public class CheckOutAddEditAddressViewHolder extends BaseViewHolder<Addresse> implements View.OnFocusChangeListener, View.OnClickListener, MaterialSpinner.OnItemSelectedListener, TextWatcher {

    @BindView(R.id.shipping_addressForm_firstNameEditText)
    EditText mEditFirstName;
    @BindView(R.id.shipping_addressForm_lastNameEditText)
    EditText mEditLastName;
    @BindView(R.id.shipping_addressForm_buildingEditText)
    EditText mEditBuilding;
    @BindView(R.id.shipping_addressForm_phoneEditText)
    EditText mEditPhone;
    @BindView(R.id.shipping_addressForm_streetEditText)
    EditText mEditStreet;
    @BindView(R.id.shipping_addressForm_emailEditText)
    EditText emailEditText;
    @BindView(R.id.bt1)
    TextView bt1;
    @BindView(R.id.phone_number_layout)
    LinearLayout phone_number_layout;
    @BindView(R.id.bt2)
    TextView bt2;
    @BindView(R.id.bt3)
    TextView bt3;
    @BindView(R.id.bt4)
    TextView bt4;
    @BindView(R.id.bt5)
    TextView bt5;
    @BindView(R.id.bt6)
    TextView bt6;
    @BindView(R.id.bt7)
    TextView bt7;
    @BindView(R.id.shipping_addressForm_cityEditText)
    EditText cityEditText;
    @BindView(R.id.shipping_addressForm_emailLabel)
    TextView emailLabel;
    @BindView(R.id.shipping_addressForm_phoneLabel)
    TextView phoneLabel;
    @BindView(R.id.shipping_addressForm_nameLabel)
    TextView nameLabel;
    @BindView(R.id.shipping_addressForm_streetLabel)
    TextView streetLabelTextView;
    @BindView(R.id.shipping_addressForm_buildingLabel)
    TextView buildingLabelTextView;
    @BindView(R.id.shipping_addressForm_cityRequired)
    TextView requiredCity;
    @BindView(R.id.shipping_addressForm_countryRequired)
    TextView requiredCountry;
    @BindView(R.id.shipping_addressForm_emailRequired)
    TextView requiredEmail;
    @BindView(R.id.shipping_addressForm_phoneRequired)
    TextView requiredPhone;
    @BindView(R.id.shipping_addressForm_firstNameRequired)
    TextView requiredName;
    @BindView(R.id.shipping_addressForm_lastNameRequired)
    TextView requiredLastName;
    @BindView(R.id.shipping_addressForm_streetRequired)
    TextView requiredStreet;
    @BindView(R.id.shipping_addressForm_stateRequired)
    TextView requiredState;
    @BindView(R.id.shipping_addressForm_buildingNameRequired)
    TextView requiredBuildingName;
    @BindView(R.id.shipping_addressForm_stateSpinner)
    MaterialSpinner mSpinnerState;
    @BindView(R.id.shipping_addressForm_cityLabel)
    TextView cityLabel;
    @BindView(R.id.shipping_addressForm_stateLabel)
    TextView stateLabelTextView;
    @BindView(R.id.shipping_addressForm_countryLabel)
    TextView labelCountry;
    @BindView(R.id.shipping_addressForm_stateEdit)
    EditText stateEditText;
    @BindView(R.id.button_verification)
    Button btnVerifiation;

    /**
     * Country calling prefix for the selected country, starting empty; checkPrefix and
     * verfiyPhoneNumber treat a prefix of length one or less as unknown, and the code strips its
     * first character to get the digits, so with a prefix of "+44" the digits are "44".
     */
    String phonePrefix = "";
    /**
     * Label beside the phone field; it shows phonePrefix after each country selection.
     */
    @BindView(R.id.prefix_code)
    TextView txtPhonePrefix;
    @BindView(R.id.shipping_addressForm_countrySpinner)
    MaterialSpinner countrySpinner;
    private Context mContext;
    /**
     * Copy of the raw phone text, refreshed on each onCLickEvent call.
     */
    private String spTelPhone;
    /**
     * Connection dialog, created once on the first offline bind and reused on later binds.
     */
    private ConnexionDialog dialog;
    /**
     * Country list from the API; its indexes line up with the country spinner's positions, so
     * selection positions and getSelectedIndex are used directly as indexes into it.
     */
    private ArrayList<CountryModel> countries;
    /**
     * Id of the first country in the list, used to seed phonePrefix before any selection.
     */
    private String countrie;
    private boolean flag;
    /**
     * Position of the address, kept from the second constructor.
     */
    private int addressPosition;
    /**
     * Phone stored on the address being edited; the verify button compares the typed number with
     * it.
     */
    private String defaultPhone;
    /**
     * Source tag passed along with each VerifyMobileEvent.
     */
    String mSource;
    String mLastName;
    String mName;
    /**
     * Cart response kept from the first constructor.
     */
    CartResponse cartResponse;

    /**
     * Constructor for the cart flow; it keeps the cart response, the source tag and the view's
     * context.
     */
    public CheckOutAddEditAddressViewHolder(View view, CartResponse cartResponse, String source) {
        super(view);
        this.cartResponse = cartResponse;
        this.mSource = source;
        mContext = view.getContext();
    }

    /**
     * Constructor for editing by position; it keeps the address position, the source tag and the
     * view's context.
     */
    public CheckOutAddEditAddressViewHolder(View view, int addressPosition, String source) {
        super(view);
        mContext = view.getContext();
        this.addressPosition = addressPosition;
        this.mSource = source;
    }

    /**
     * Replaces the phone text from outside, for example after a number has been verified
     * elsewhere.
     */
    public void changePhone(String mobileNumber) {
        mEditPhone.setText(mobileNumber);
    }

    /**
     * Hides the verify button once the mobile number is verified and shows it otherwise.
     */
    public void hideVerifyPhone(boolean mobileVerefied) {
        btnVerifiation.setVisibility(mobileVerefied ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets labels and required texts, fills names, starts the country request (or shows the
     * connection dialog when offline), fills the rest from the address, then wires the listeners.
     * The progress event is posted sticky, so a subscriber that registers later still receives it.
     */
    @Override
    protected void onBindItem() {
        Log.d("AddEditttt", "Add Edit Address");
        setTextLabel();
        AppTools.setTextForLabel(requiredEmail, "required_field");
        AppTools.setTextForLabel(requiredCity, "required_field");
        AppTools.setTextForLabel(requiredStreet, "required_field");
        AppTools.setTextForLabel(requiredBuildingName, "required_field");
        AppTools.setTextForLabel(requiredState, "required_field");
        AppTools.setTextForLabel(requiredPhone, "required_field");
        AppTools.setTextForLabel(requiredName, "required_field");
        AppTools.setTextForLabel(requiredLastName, "required_field");
        AppTools.setTextForLabel(requiredCountry, "required_field");
        // With an address, names are copied only when both first and last name are non-empty;
        // without one, the stored profile is used if it exists.
        if (model != null) {
            String mFirstName = model.getFirst_name();
            String mLastName = model.getLast_name();
            if (!TextUtils.isEmpty(mFirstName) && !TextUtils.isEmpty(mLastName)) {
                mEditFirstName.setText(mFirstName);
                mEditLastName.setText(mLastName);
            }
        } else if (SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil() != null) {
            getUserProfil();
        }

        EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(true));

        if (NetworkUtils.isInternetExist(mContext)) {
            getCountries();
        } else {
            // The retry listener fetches countries again when the network is back and otherwise
            // shows the same dialog again, so the user can retry until a connection exists.
            if (dialog == null) {
                dialog = new ConnexionDialog(mContext, new DialogListener() {
                    @Override
                    public void onDialogListener() {
                        if (NetworkUtils.isInternetExist(mContext)) {
                            ApiMethods.getCountries(mContext).subscribe(new NetObserver<ArrayList<CountryModel>>() {
                                private AlertDialog alertDialog;
                                @Override
                                public void onSuccess(ArrayList<CountryModel> countries) {
                                    // Same handling as getCountries, but the list is checked for
                                    // null and empty before the first country is read, and the
                                    // address's region is preselected by its id as well.
                                    CheckOutAddEditAddressViewHolder.this.countries = countries;
                                    if (CheckOutAddEditAddressViewHolder.this.countries != null && !CheckOutAddEditAddressViewHolder.this.countries.isEmpty()) {
                                        countrie = CheckOutAddEditAddressViewHolder.this.countries.get(0).getId();
                                        findPrefixById(countrie);
                                        countrySpinner.setAdapter(new CountrySpinnerAdapter(itemView.getContext(), R.layout.item_spinner_country, CheckOutAddEditAddressViewHolder.this.countries));
                                        if (model != null && model.getCountry_id() != null) {
                                            countrySpinner.setSelectedObject(
                                                    new CountryModel(model.getCountry_id()));
                                            mSpinnerState.setSelectedObject(new Region( model.getRegion().getId()));

                                        }
                                    }
                                }

                                @Override
                                public void onError(ApiException e) {
                                    // One alert dialog per request observer; its content is
                                    // replaced by each error message.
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
            }
            dialog.show();
        }
        // The prefix is looked up from the address's country before fillViewWithAddress, which
        // trims the stored phone by the prefix length; a new address hides the verify button.
        if (model != null) {
            findPrefixById(model.getCountry_id());
            fillViewWithAddress();
        } else {
            btnVerifiation.setVisibility(View.GONE);
        }
        // Each field's focus listener clears its error state, and EditTextUtils links each field
        // to its clear button; the phone field also takes the verify button.
        mEditFirstName.setOnFocusChangeListener(this);
        mEditLastName.setOnFocusChangeListener(this);
        EditTextUtils.clearButtonListener(mEditFirstName, bt2);
        EditTextUtils.clearButtonListener(mEditLastName, bt3);

        mEditPhone.setOnFocusChangeListener(this);
        EditTextUtils.clearButtonNumberListener(mEditPhone, bt7, btnVerifiation);

        mEditStreet.setOnFocusChangeListener(this);
        EditTextUtils.clearButtonListener(mEditStreet, bt5);

        cityEditText.setOnFocusChangeListener(this);
        EditTextUtils.clearButtonListener(cityEditText, bt4);

        emailEditText.setOnFocusChangeListener(this);
        EditTextUtils.clearButtonListener(emailEditText, bt1);

        EditTextUtils.clearButtonListener(mEditBuilding, bt6);
        // Both spinners report to onItemSelected, which tells them apart by view id.
        countrySpinner.setOnItemSelectedListener(this);
        mSpinnerState.setOnItemSelectedListener(this);
        btnVerifiation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A number that starts with "+" but not with the country prefix is invalid; the
                // number is then normalised by checkPrefix and checked by verfiyPhoneNumber, which
                // can only keep or clear that flag.
                String telephone = mEditPhone.getText().toString();
                boolean phone_valid = true;
                if (!telephone.isEmpty()) {
                    if (telephone.startsWith("+") && !telephone.startsWith(phonePrefix)) {
                        phone_valid = false;
                    }
                    telephone = checkPrefix(telephone);
                    phone_valid = verfiyPhoneNumber(telephone, phone_valid);
                    if (!phone_valid) {
                        AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                        requiredPhone.setVisibility(View.VISIBLE);
                    }

                }

                // An edited address whose typed number differs from the stored one goes through
                // openSmsVerificationFragment; otherwise, and for a new address, a
                // VerifyMobileEvent carries the normalised number and the source tag. An empty
                // field skips the checks and posts the event with an empty number.
                if (phone_valid) {
                    if (defaultPhone != null) {
                        if (!defaultPhone.equals(telephone)) {
                            openSmsVerificationFragment("addEditAddress");
                        } else {
                            EventBus.getDefault().post(new VerifyMobileEvent(telephone, mSource));
                        }
                    } else {
                        EventBus.getDefault().post(new VerifyMobileEvent(telephone, mSource));
                    }
                }
            }
        });
    }

    /**
     * Reads the calling prefix stored for the country id from shared preferences into phonePrefix.
     */
    private void findPrefixById(String countrie) {
        phonePrefix = SharedPreferenceManager.getInstance(mContext).findPrefixById(countrie);
    }

    /**
     * Repeats the verify button's checks on the typed number and shows the invalid-phone label
     * when they fail; an empty field does nothing, and no event is posted here.
     */
    public void openSmsVerificationFragment(String type) {
        String telephone = mEditPhone.getText().toString();
        if (!telephone.isEmpty()) {
            boolean phone_valid = true;
            if (telephone.startsWith("+") && !telephone.startsWith(phonePrefix)) {
                phone_valid = false;
            }
            telephone = checkPrefix(telephone);
            phone_valid = verfiyPhoneNumber(telephone, phone_valid);
            if (!phone_valid) {
                AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                requiredPhone.setVisibility(View.VISIBLE);
            }


        }
    }

    /**
     * Copies the stored profile's first and last name into the fields, each on its own, only when
     * that name is non-empty.
     */
    private void getUserProfil() {
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name()) && SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name() != null) {
            mEditFirstName.setText(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getFirst_name());
    }
        if (!TextUtils.isEmpty(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name()) && SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name() != null) {
            mEditLastName.setText(SharedPreferenceManager.getInstance(itemView.getContext()).getUserProfil().getLast_name());

        }
    }
    /**
     * Raw phone text as typed, without prefix handling.
     */
    public String getPhone(){
        return mEditPhone.getText().toString();
    }
    /**
     * Sets every label and hint from translation keys through AppTools.
     */
    private void setTextLabel() {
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
        AppTools.setTextForLabel(emailLabel, "Email");
        AppTools.setHintForEditText(emailEditText, "Email");
        AppTools.setTextForLabel(streetLabelTextView, "address_street_address");
        AppTools.setHintForEditText(mEditStreet, "address_street_Name");
        AppTools.setTextForLabel(buildingLabelTextView, "address_building_house");
        AppTools.setHintForEditText(mEditBuilding, "address_optional");
        AppTools.setTextForLabel(btnVerifiation, "verify_address");
    }

    /**
     * Street line one goes to the street field and line two to the building field; a list with a
     * single entry leaves the building field unchanged.
     */
    private void fillViewWithAddress() {
        if (model.getStreet() != null) {
            if (!model.getStreet().isEmpty())
                mEditStreet.setText(model.getStreet().get(0));
            if (model.getStreet().size() > 1)
                mEditBuilding.setText(model.getStreet().get(1));
        }
        if (model.getEmail() != null) {
            emailEditText.setText(model.getEmail());
        }
        // Kept so the verify button can tell whether the user changed the number.
        defaultPhone = model.getTelephone();
        cityEditText.setText(model.getCity());
        String name = model.getRegion().getName();

        stateEditText.setText(name);
        // With a known prefix, the stored phone loses its first phonePrefix.length() - 1
        // characters; with a prefix of "+44" that is two characters, so "441234567890" shows as
        // "1234567890".
        if (phonePrefix.length() > 0) {
            String phone = model.getTelephone().substring(phonePrefix.length() - 1, model.getTelephone().length());
            mEditPhone.setText(phone);
        }


        // The verify button shows only when a phone is present, the address is not yet verified
        // and the EnableSMSVerification setting parses to 1; an empty setting hides it.
        if (!mEditPhone.getText().toString().isEmpty() && !model.is_mobile_verified()) {
            if (TextUtils.isEmpty(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification"))) {
                btnVerifiation.setVisibility(View.GONE);
            } else {
                if (Integer.valueOf(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification")) == 1) {
                    btnVerifiation.setVisibility(View.VISIBLE);
                } else {
                    btnVerifiation.setVisibility(View.GONE);
                }
            }
        } else {
            btnVerifiation.setVisibility(View.GONE);
        }


    }

    /**
     * A country selection rebuilds the state input and refreshes the phone prefix; a state
     * selection copies its text into stateEditText, which is the field onCLickEvent checks, so a
     * spinner choice satisfies the state rule.
     */
    @Override
    public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
        int i = view.getId();
        if (i == R.id.shipping_addressForm_countrySpinner) {
            countrySpinner.setBackgroundResource(R.drawable.bg_spinner);
            // Countries with regions get a region spinner, cleared and then preselected with the
            // address's region if it has one; countries without regions get the free-text state
            // field instead.
            if (countries.get(position).getAvailableRegions() != null && !countries.get(position).getAvailableRegions().isEmpty()) {
                requiredCountry.setVisibility(View.GONE);
                countrySpinner.setBackgroundResource(R.drawable.bg_spinner);
                mSpinnerState.setAdapter(new StateSpinnerAdapter(itemView.getContext(), R.layout.item_spinner_country, countries.get(position).getAvailableRegions()));
                mSpinnerState.setText("");
                stateEditText.setText("");
                if (model != null && model.getRegion() != null) {
                    mSpinnerState.setSelectedObject(model.getRegion());
                }
                mSpinnerState.setVisibility(View.VISIBLE);
                stateEditText.setVisibility(View.GONE);

            } else {
                stateEditText.setVisibility(View.VISIBLE);
                mSpinnerState.setVisibility(View.GONE);

            }

            // The prefix of the selected country is looked up and shown.
            findPrefixById(countries.get(position).getId());
            txtPhonePrefix.setText(phonePrefix);
        } else if (i == R.id.shipping_addressForm_stateSpinner) {
            requiredState.setVisibility(View.GONE);
            stateEditText.setText(item.toString());
            mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);

        }


    }

    /**
     * Reads all fields, marks each failing field with a red background and its required label, and
     * clears the marks on fields that pass, so one call shows every error at once. Returns true
     * and posts the built address only when all checks pass.
     */
    public boolean onCLickEvent() {
        if (model != null) {
            model.getId();
        }
        String city = cityEditText.getText().toString();
        String email = emailEditText.getText().toString();
        String mCountry = countrySpinner.getText().toString();
        String street = mEditStreet.getText().toString();
        String building = mEditBuilding.getText().toString();
        String firstName = mEditFirstName.getText().toString();
        String lastName = mEditLastName.getText().toString();
        String phone = mEditPhone.getText().toString();
        spTelPhone = mEditPhone.getText().toString();


        boolean isvalid = true;
        if (TextUtils.isEmpty(firstName)) {
            requiredName.setVisibility(View.VISIBLE);
            mEditFirstName.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else {
            mEditFirstName.setBackgroundResource(R.drawable.edit_border);
            requiredName.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(lastName)) {
            requiredLastName.setVisibility(View.VISIBLE);
            mEditLastName.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else {
            mEditLastName.setBackgroundResource(R.drawable.edit_border);
            requiredLastName.setVisibility(View.GONE);
        }
        // The country is checked here only while the spinner is visible, needing both text and a
        // selected index; it is checked again by text alone below.
        if (countrySpinner.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(countrySpinner.getText()) || countrySpinner.getSelectedIndex() < 0) {
                requiredCountry.setVisibility(View.VISIBLE);
                countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_red));
                isvalid = false;
            } else {
                requiredCountry.setVisibility(View.GONE);
                countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
            }
        }
        if (TextUtils.isEmpty(email)) {
            requiredEmail.setVisibility(View.VISIBLE);
            emailEditText.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else if (EmailUtil.isValidEmail(email)) {
            emailEditText.setBackgroundResource(R.drawable.edit_border);
            requiredEmail.setVisibility(View.GONE);

        } else {
            // An email that is present but badly formed replaces the required label's text with
            // the format message.
            requiredEmail.setText(AppTools.getTranslationForKey("wrong_email_format"));
            requiredEmail.setVisibility(View.VISIBLE);
            isvalid = false;

        }

        if (TextUtils.isEmpty(city)) {
            requiredCity.setVisibility(View.VISIBLE);
            cityEditText.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else {
            cityEditText.setBackgroundResource(R.drawable.edit_border);
            requiredCity.setVisibility(View.GONE);
            countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
        }

        if (TextUtils.isEmpty(mCountry)) {
            requiredCountry.setVisibility(View.VISIBLE);
            countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner_red));
            isvalid = false;
        } else {
            requiredCountry.setVisibility(View.GONE);
        }


        // The state is read from stateEditText in both modes, since a region spinner selection
        // also writes its text there.
        if (TextUtils.isEmpty(stateEditText.getText())) {
            requiredState.setVisibility(View.VISIBLE);
            stateEditText.setBackgroundResource(R.drawable.bg_spinner_red);
            mSpinnerState.setBackgroundResource(R.drawable.bg_spinner_red);
            isvalid = false;
        } else {
            stateEditText.setBackgroundResource(R.drawable.bg_spinner);
            mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);
            requiredState.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(street)) {
            requiredStreet.setVisibility(View.VISIBLE);
            mEditStreet.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else {
            mEditStreet.setBackgroundResource(R.drawable.edit_border);
            requiredStreet.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(building)) {
            requiredBuildingName.setVisibility(View.VISIBLE);
            mEditBuilding.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;
        } else {
            mEditBuilding.setBackgroundResource(R.drawable.edit_border);
            requiredBuildingName.setVisibility(View.GONE);
        }


        if (TextUtils.isEmpty(phone)) {
            requiredPhone.setVisibility(View.VISIBLE);
            phone_number_layout.setBackgroundResource(R.drawable.edit_border_red);
            isvalid = false;

        } else {
            phone_number_layout.setBackgroundResource(R.drawable.edit_border);
            requiredPhone.setVisibility(View.GONE);
        }
        // For Saudi Arabia the number must match matchSAPhone and is rewritten as "966" plus its
        // last nine digits: "0512345678" becomes "966512345678", and "+966512345678" gives the
        // same. The length check holds for every match, since the shortest match is nine
        // characters.
        if (!phone.isEmpty()){
            if (countrySpinner.getSelectedIndex() >= 0 && "SA".equals(countries.get(countrySpinner.getSelectedIndex()).getId())){
                if (matchSAPhone(phone)){
                    if (phone.length()>8)
                     phone = "966"+phone.substring(phone.length() - 9);
                }
                else {
                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                    isvalid =false;
                }
            }else {
                // For other countries a "+" number with a different country prefix is invalid, and
                // the number is then normalised by checkPrefix before the pattern check.
                if (phone.startsWith("+") && !phone.startsWith(phonePrefix)) {
                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                    isvalid = false;
                }
                phone = checkPrefix(phone);
                // The pattern check is judged on its own, so a failure in another field does not
                // mark a correct phone as invalid, and it can only clear isvalid.
                if (!verfiyPhoneNumber(phone, true)) {
                    AppTools.setTextForLabel(requiredPhone, "user_invalid_phone");
                    requiredPhone.setVisibility(View.VISIBLE);
                    isvalid = false;
                }

            }
        }

        // The region comes from the region spinner's selected index when the country has regions;
        // otherwise a Region with id 0 is built with the typed state as both of its text values.
        if (isvalid) {
            Region region;
            CountryModel model1 = countries.get(countrySpinner.getSelectedIndex());
            if (model1.getAvailableRegions() != null && !model1.getAvailableRegions().isEmpty()) {
                region = model1.getAvailableRegions().get(mSpinnerState.getSelectedIndex());

            } else {
                region = new Region(0, stateEditText.getText().toString(), stateEditText.getText().toString());
            }
            // The street list holds the street first and the building second, the same order
            // fillViewWithAddress reads back.
            ArrayList<String> streets = new ArrayList<>();
            streets.add(street);
            streets.add(building);
            // The new address uses id 0 and the normalised phone; for Saudi numbers that is the
            // "966" form.
            Addresse address = new Addresse(0, model1.getId(), region, "", streets, city, email, lastName, firstName, phone);
            EventBus.getDefault().post(new CheckOutAddEditAddressEvent(address));

            return true;
        }
        return false;
    }

    // Adds the country code (without "+") in front of a local number, or strips the leading "+".
    private String checkPrefix(String telephone) {
        // With prefix "+44": "1234567890" becomes "441234567890" and "+441234567890" becomes
        // "441234567890", while "441234567890" and "+33..." are left as they are; an unknown
        // prefix leaves the number unchanged.
        if (phonePrefix != null) {
            if (phonePrefix.length() > 1) {
                if (!telephone.startsWith("+") && !telephone.startsWith(phonePrefix.substring(1))) {
                    telephone = phonePrefix.substring(1) + telephone;
                } else if (telephone.startsWith(phonePrefix)) {
                    telephone = telephone.substring(1);
                }
            }
        }
        return telephone;
    }

    // Without a known country prefix the number is never considered valid.
    private boolean verfiyPhoneNumber(String telephone, boolean phone_valid) {
        // The incoming flag is kept only if the number is the prefix digits followed by at least
        // eight digits, and the result stays false when the part after the prefix is all zeros.
        // With prefix "+44": "441234567890" passes, "4412345" fails the length rule, and
        // "4400000000" fails the zero rule.
        boolean result = false;
        if (phonePrefix != null) {
            if (phonePrefix.length() > 1) {
                if (!telephone.matches("^(" + phonePrefix.substring(1) + ")[0-9]{8,}$")) {
                    phone_valid = false;
                }
                if (!telephone.matches("^(" + phonePrefix.substring(1) + ")0+$")) {
                    result = phone_valid;
                }
            }
        }
        return result;
    }


    /**
     * Loads countries, seeds phonePrefix from the first country, fills the spinner and preselects
     * the address's country, whose selection then drives onItemSelected; an error is shown in an
     * alert dialog.
     */
    private void getCountries() {
        ApiMethods.getCountries(mContext).subscribe(new NetObserver<ArrayList<CountryModel>>() {
            private AlertDialog alertDialog;

            @Override
            public void onSuccess(ArrayList<CountryModel> countryModels) {
                countries = countryModels;
                countrie = countries.get(0).getId();
                findPrefixById(countrie);
                if (countries != null && !countries.isEmpty()) {
                    countrySpinner.setAdapter(new CountrySpinnerAdapter(itemView.getContext(), R.layout.item_spinner_country, countries));
                    if (model != null) {
                        if (model.getCountry_id() != null)
                            countrySpinner.setSelectedObject(new CountryModel(model.getCountry_id()));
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

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * When the EnableSMSVerification setting is exactly "1", the verify button follows the text:
     * hidden when empty, shown otherwise.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if ("1".equals(AppSettings.getValueForKey(MirilorApplication.getInstances().getApplicationContext(), "EnableSMSVerification"))) {
            if (s.toString().isEmpty()) {
                btnVerifiation.setVisibility(View.GONE);
            } else {
                btnVerifiation.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Gaining focus clears that field's red background and required label; losing focus does
     * nothing, so errors return only on the next onCLickEvent.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            switch (v.getId()) {

                case R.id.shipping_addressForm_firstNameEditText:
                    requiredName.setVisibility(View.GONE);
                    mEditFirstName.setBackgroundResource(R.drawable.edit_border);
                    break;
                case R.id.shipping_addressForm_lastNameEditText:
                    mEditLastName.setBackgroundResource(R.drawable.edit_border);
                    requiredLastName.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_phoneEditText:
                    phone_number_layout.setBackgroundResource(R.drawable.edit_border);
                    requiredPhone.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_streetEditText:
                    mEditStreet.setBackgroundResource(R.drawable.edit_border);
                    requiredStreet.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_emailEditText:
                    emailEditText.setBackgroundResource(R.drawable.edit_border);
                    requiredEmail.setVisibility(View.GONE);
                    break;
                case R.id.shipping_addressForm_cityEditText:
                    cityEditText.setBackgroundResource(R.drawable.edit_border);
                    requiredCity.setVisibility(View.GONE);
                    break;
                // For the free-text state field only the spinner background and the label are
                // reset.
                case R.id.shipping_addressForm_stateEdit:
                    requiredState.setVisibility(View.GONE);
                    mSpinnerState.setBackgroundResource(R.drawable.bg_spinner);
                    break;
                case R.id.shipping_addressForm_countrySpinner:
                    countrySpinner.setBackground(mContext.getResources().getDrawable(R.drawable.bg_spinner));
                    break;
            }
        }

    }
    // Saudi mobile numbers, with or without the country code.
    public boolean matchSAPhone(String phone){
        // Accepts "009665", "9665", "+9665", "05" or "5", then one of the listed digits, then
        // seven more digits; "0512345678" matches, while "0412345678" does not.
        return Pattern.matches("^(009665|9665|\\+9665|05|5)([503649187])([0-9]{7})$", phone);
    }

    @Override
    public void onClick(View v) {

    }
}
