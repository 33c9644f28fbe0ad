/*
 * Binds a credit-card entry form inside a payment-method list row to a PaymentMethodResult model
 * and reports each change outward rather than keeping the card data itself. onBindItem localizes
 * labels, fills the month and year spinners, restores a saved month and year from the model,
 * paints warnings from the model's validity flags, and attaches listeners. Each edit to a text
 * field or spinner then posts a SelectPaymentMethod event on the default EventBus with the payment
 * method's title and code and the current card number, name, expiry and security code. The expiry
 * string used by the spinner listener, the restore step and getCreditCardInformations is cached in
 * the expiryDate field. prepareCreditCard loads up to five remembered card numbers from shared
 * preferences into a dropdown list that can fill the number field or delete entries.
 */
package mirilor.android.viewholder;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.CreditRememberAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.payment.CreditCardInformations;
import mirilor.android.bean.cart.shipment.PaymentMethod;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.MaterialSpinner;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * View holder for the credit-card row; the bound model and position are read through the inherited
 * model and position fields of BaseViewHolder.
 */
public class CreditCardHolder extends BaseViewHolder<PaymentMethodResult> implements View.OnClickListener {
    @BindView(R.id.label_card_number)
    TextView labelCardNumber;
    @BindView(R.id.edit_card_number)
    EditText editCardNumber;
    @BindView(R.id.label_name_on_card)
    TextView labelNameOnCard;
    @BindView(R.id.edit_name_on_card)
    EditText editNameOnCard;
    @BindView(R.id.label_expiry_date)
    TextView labelExpiryDate;
    @BindView(R.id.spinner_month)
    MaterialSpinner spinnerMonth;
    @BindView(R.id.spinner_years)
    MaterialSpinner spinnerYears;
    @BindView(R.id.label_security_code)
    TextView labelSecurityCode;
    @BindView(R.id.edit_security_code)
    EditText editSecurityCode;
    @BindView(R.id.layout_credit_card_detail)
    RelativeLayout layoutCreditCardDetail;
    @BindView(R.id.imageView2)
    ImageView credit_icon;
    @BindView(R.id.label_card_number_required)
    TextView labelCardNumberRequired;
    @BindView(R.id.label_expiry_date_month_required)
    TextView labelExpiryDateMonthRequired;
    @BindView(R.id.label_expiry_date_year_required)
    TextView labelExpiryDateYearRequired;
    @BindView(R.id.label_security_code_required)
    TextView labelSecurityCodeRequired;
    @BindView(R.id.rv_credit_card_remember)
    RecyclerView rv_credit_card_remember;
    /**
     * Copy of the adapter position taken at bind time; it selects this row's entry in
     * model.getPayment_methods() for the title and code in posted events.
     */
    private int itemPosition;
    private ArrayList<String> months;
    private ArrayAdapter<String> monthAdapter;
    private int currentYear;
    private ArrayList<String> years;
    private ArrayAdapter<String> yearAdapter;
    /**
     * Built as month + "/" + year, with either side empty when its spinner has no selection; for
     * example month index 2 and no year gives "03/". It stays null until a spinner pick or a
     * restored month or year sets it.
     */
    String expiryDate;
    /**
     * Remembered card numbers in display order, newest first; null until prepareCreditCard finds a
     * stored value.
     */
    public LinkedList<String> list;
    /**
     * Shared by both spinners and told apart by view id: the picked index gives one half of
     * expiryDate, the other spinner's current selection (or "" when none) gives the other, and the
     * result is posted at once. Example: picking index 0 on the month spinner while the year
     * spinner shows index 1 gives "01/" followed by the current year plus one.
     */
    MaterialSpinner.OnItemSelectedListener myListener = new MaterialSpinner.OnItemSelectedListener() {
        @Override
        public void onItemSelected(MaterialSpinner materialSpinner, int i, long l, Object o) {
            switch (materialSpinner.getId()) {
                case R.id.spinner_month:
                    expiryDate = months.get(i) + "/" + (spinnerYears.getSelectedIndex() > -1 ? years.get(spinnerYears.getSelectedIndex()) : "");
                    EventBus.getDefault().post(new SelectPaymentMethod("Credit Card", model.getPayment_methods().get(itemPosition).getTitle(), model.getPayment_methods().get(itemPosition).getCode(), new CreditCardInformations(editCardNumber.getText().toString(), editNameOnCard.getText().toString(), expiryDate, editSecurityCode.getText().toString()), false));
                    break;
                case R.id.spinner_years:
                    expiryDate = (spinnerMonth.getSelectedIndex() > -1 ? months.get(spinnerMonth.getSelectedIndex()) : "") + "/" + years.get(i);
                    EventBus.getDefault().post(new SelectPaymentMethod("Credit Card", model.getPayment_methods().get(itemPosition).getTitle(), model.getPayment_methods().get(itemPosition).getCode(), new CreditCardInformations(editCardNumber.getText().toString(), editNameOnCard.getText().toString(), expiryDate, editSecurityCode.getText().toString()), false));
                    break;
            }
        }
    };

    public CreditCardHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        itemPosition = position;
        // Hint and label texts come from AppTools lookups keyed by the strings passed here.
        editCardNumber.setHint(AppTools.getKeyValue("card_number_hint"));
        editNameOnCard.setHint(AppTools.getKeyValue("card_holder_name"));
        editSecurityCode.setHint(AppTools.getKeyValue("cvv_number"));
        AppTools.setTextForLabel(labelCardNumber, "card_number");
        AppTools.setTextForLabel(labelNameOnCard, "card_holder_name");
        AppTools.setTextForLabel(labelExpiryDate, "expiry_date");
        AppTools.setTextForLabel(labelSecurityCode, "cvv");

        AppTools.setHintForSpinner(spinnerMonth, "month_");
        AppTools.setHintForSpinner(spinnerYears, "expiry_date_year");

        // The required labels get their text now, but whether they show is decided by the validity
        // checks further down.
        AppTools.setTextForLabel(labelCardNumberRequired, "invalid_credit_card_type_number");
        AppTools.setTextForLabel(labelExpiryDateMonthRequired, "required_field");
        AppTools.setTextForLabel(labelExpiryDateYearRequired, "required_field");
        AppTools.setTextForLabel(labelSecurityCodeRequired, "required_field");

        // The card icon depends on two stored settings and the device language: only when the
        // saved website value is "sa" and madaCardEnable is "1" does the language choose between
        // two images; otherwise one default image is used.
        if ("sa".equals(SharedPreferenceManager.getInstance(itemView.getContext()).getValue("website", ""))
                && "1".equals(AppSettings.getValueForKey(itemView.getContext(), "madaCardEnable"))) {
            if ("ar".equals(Locale.getDefault().getLanguage()))
                credit_icon.setImageResource(R.drawable.pay_by_credit_sa_long);
            else
                credit_icon.setImageResource(R.drawable.pay_by_credit_ar);
        } else
            credit_icon.setImageResource(R.drawable.pay_by_credit_);


        // Spinner index maps straight to these strings, so index 0 is "01" and index 11 is "12".
        months = new ArrayList<>(Arrays.asList("01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"));
        currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Eleven entries, from the current calendar year through ten years ahead; index i holds
        // currentYear + i as text, so the range moves forward when the year changes on a later
        // bind.
        years = new ArrayList<>(Arrays.asList(String.valueOf(currentYear), String.valueOf(currentYear + 1), String.valueOf(currentYear + 2), String.valueOf(currentYear + 3), String.valueOf(currentYear + 4), String.valueOf(currentYear + 5), String.valueOf(currentYear + 6), String.valueOf(currentYear + 7), String.valueOf(currentYear + 8), String.valueOf(currentYear + 9), String.valueOf(currentYear + 10)));
        // Both adapters use the same item layout for the closed view and for the dropdown rows.
        monthAdapter = new ArrayAdapter<>(itemView.getContext(), R.layout.item_spinner, months);
        monthAdapter.setDropDownViewResource(R.layout.item_spinner);
        yearAdapter = new ArrayAdapter<>(itemView.getContext(), R.layout.item_spinner, years);
        yearAdapter.setDropDownViewResource(R.layout.item_spinner);
        spinnerMonth.setAdapter(monthAdapter);
        spinnerYears.setAdapter(yearAdapter);
        layoutCreditCardDetail.setVisibility(View.VISIBLE);
        // Text fields start empty on every bind; only month and year are restored from the model
        // further down.
        editCardNumber.setText("");
        editNameOnCard.setText("");
        editSecurityCode.setText("");
        // Fills the remembered-number list that the creditcardNumberShow block below shows and
        // hides.
        prepareCreditCard();
        // With creditcardNumberShow set to "1", the remembered list appears when the number field
        // gains focus, disappears when it loses focus, toggles on each click, and closes as soon
        // as the number text changes, including when a remembered number is picked.
        if ("1".equals(AppSettings.getValueForKey(itemView.getContext(), "creditcardNumberShow"))) {
            editCardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        rv_credit_card_remember.setVisibility(View.VISIBLE);
                    } else {
                        rv_credit_card_remember.setVisibility(View.GONE);
                    }
                }
            });
            editCardNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only GONE and VISIBLE are handled; an INVISIBLE list is left unchanged.
                    if (rv_credit_card_remember.getVisibility() == View.GONE) {
                        rv_credit_card_remember.setVisibility(View.VISIBLE);
                    } else if (rv_credit_card_remember.getVisibility() == View.VISIBLE) {
                        rv_credit_card_remember.setVisibility(View.GONE);
                    }
                }
            });
            editCardNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (rv_credit_card_remember.getVisibility() == View.VISIBLE)
                        rv_credit_card_remember.setVisibility(View.GONE);
                }
            });
        }


        // Each text watcher posts in onTextChanged, so every keystroke sends a full snapshot: the
        // changed text from s plus the other fields and the spinners' current picks, with "" for
        // an unselected month or year. The expiry here is rebuilt from the spinners rather than
        // read from expiryDate.
        editCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBus.getDefault().post(new SelectPaymentMethod("Credit Card", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(itemPosition).getCode(), new CreditCardInformations(s.toString(), editNameOnCard.getText().toString(), (spinnerMonth.getSelectedIndex() > -1 ? months.get(spinnerMonth.getSelectedIndex()) : "") + "/" + (spinnerYears.getSelectedIndex() > -1 ? years.get(spinnerYears.getSelectedIndex()) : ""), editSecurityCode.getText().toString()), false));
                // Any edit clears all warnings, not just the one for this field.
                hideWarning();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same snapshot as the number watcher, with the holder name taken from s.
        editNameOnCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBus.getDefault().post(new SelectPaymentMethod("Credit Card", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(itemPosition).getCode(), new CreditCardInformations(editCardNumber.getText().toString(), s.toString(), (spinnerMonth.getSelectedIndex() > -1 ? months.get(spinnerMonth.getSelectedIndex()) : "") + "/" + (spinnerYears.getSelectedIndex() > -1 ? years.get(spinnerYears.getSelectedIndex()) : ""), editSecurityCode.getText().toString()), false));
                hideWarning();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Same snapshot again, with the security code taken from s.
        editSecurityCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                EventBus.getDefault().post(new SelectPaymentMethod("Credit Card", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(itemPosition).getCode(), new CreditCardInformations(editCardNumber.getText().toString(), editNameOnCard.getText().toString(), (spinnerMonth.getSelectedIndex() > -1 ? months.get(spinnerMonth.getSelectedIndex()) : "") + "/" + (spinnerYears.getSelectedIndex() > -1 ? years.get(spinnerYears.getSelectedIndex()) : ""), s.toString()), false));
                hideWarning();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Both nothing-selected listeners show the month label, which in this class stands for the
        // whole expiry date.
        spinnerYears.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner materialSpinner) {
                labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
            }
        });
        spinnerMonth.setOnNothingSelectedListener(new MaterialSpinner.OnNothingSelectedListener() {
            @Override
            public void onNothingSelected(MaterialSpinner materialSpinner) {
                labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
            }
        });
        // Warnings come from validity flags already on the model; a failed check shows the label
        // and paints a red border.
        if (model.isValidCreditCardNumber()) {
            labelCardNumberRequired.setVisibility(View.GONE);
        } else {
            labelCardNumberRequired.setVisibility(View.VISIBLE);
            editCardNumber.setBackgroundResource(R.drawable.edit_border_red);
        }
        if (model.isValidExpiryMonth()) {
            labelExpiryDateMonthRequired.setVisibility(View.GONE);
        } else {
            labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
            spinnerMonth.setBackgroundResource(R.drawable.bg_spinner_red);
            spinnerYears.setBackgroundResource(R.drawable.bg_spinner_red);
        }
        // This check overrides the previous one for the shared expiry label, so it ends hidden
        // only when both month and year are valid. Example: month valid, year invalid; the block
        // above hides it, this one shows it again and paints both spinners red.
        if (model.isValidExpiryYear() && model.isValidExpiryMonth()) {
            labelExpiryDateMonthRequired.setVisibility(View.GONE);
        } else {
            labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
            spinnerYears.setBackgroundResource(R.drawable.bg_spinner_red);
            spinnerMonth.setBackgroundResource(R.drawable.bg_spinner_red);
        }
        if (model.isValidSecurityNumber()) {
            labelSecurityCodeRequired.setVisibility(View.GONE);

        } else {
            labelSecurityCodeRequired.setVisibility(View.VISIBLE);
            editSecurityCode.setBackgroundResource(R.drawable.edit_border_red);
        }
        // A saved month or year is handed to the spinner as the object to select; an empty value
        // leaves that spinner as it is.
        if (!TextUtils.isEmpty(model.getMonth())) {
            String month = model.getMonth();
            spinnerMonth.setSelectedObject(month);
        }
        if (!TextUtils.isEmpty(model.getYear())) {
            String year = model.getYear();
            spinnerYears.setSelectedObject(year);
        }
        // expiryDate is recomputed from the spinners' resulting indices only when the model had a
        // month or a year; otherwise it keeps the value it already held.
        if (!TextUtils.isEmpty(model.getMonth()) || !TextUtils.isEmpty(model.getYear())) {
            expiryDate = (spinnerMonth.getSelectedIndex() > -1 ? months.get(spinnerMonth.getSelectedIndex()) : "") + "/" + (spinnerYears.getSelectedIndex() > -1 ? years.get(spinnerYears.getSelectedIndex()) : "");
        }
        // Set after the restore calls above; from here on every pick goes through myListener.
        spinnerMonth.setOnItemSelectedListener(myListener);
        spinnerYears.setOnItemSelectedListener(myListener);

    }

    /**
     * Reads the string stored under "credit_card_rember", card numbers joined by "_", and builds
     * the dropdown from it; with nothing stored, list is left as it was and no adapter is set.
     */
    private void prepareCreditCard() {
        String rememberCard = SharedPreferenceManager.getInstance(itemView.getContext()).getValue("credit_card_rember", "");

        if (!TextUtils.isEmpty(rememberCard)) {
            // Example: a stored "a_b_c_d_e_f_g" yields seven entries; the loop below drops a and
            // b, and the reverse gives g, f, e, d, c.
            String[] array = rememberCard.split("_");
            list = new LinkedList<String>(Arrays.asList(array));
            // Keep only the five most recent card numbers, newest first
            while (list.size() - 5 > 0) {
                list.remove(0);
            }
            Collections.reverse(list);
            rv_credit_card_remember.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            CreditRememberAdapter adapter = new CreditRememberAdapter(R.layout.item_credit, list);
            rv_credit_card_remember.setAdapter(adapter);

            adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // Deleting flips the list back to stored order, joins it with "_" and
                        // saves it, then flips it again for display. Example: shown g, f, e, d, c
                        // with index 1 removed is saved as "c_d_e_g". The saved string holds only
                        // the entries loaded here, so numbers dropped by the five-entry trim are
                        // no longer stored either.
                        case R.id.imgClose:
                            list.remove(position);
                            Collections.reverse(list);
                            StringBuilder stringBuilder = new StringBuilder();
                            for (int i = 0; i < list.size(); ++i) {
                                stringBuilder.append(list.get(i));
                                if (i != list.size() - 1) {
                                    stringBuilder.append("_");
                                }
                            }
                            SharedPreferenceManager.getInstance(itemView.getContext()).setValue("credit_card_rember", stringBuilder.toString());
                            Collections.reverse(list);
                            adapter.notifyDataSetChanged();
                            break;
                        // Picking a number fills the field, which fires the text watchers and so
                        // posts an event and clears warnings; the entry moves to the top of the
                        // shown list only, while preferences keep their old order.
                        case R.id.textView:
                            String text = list.get(position);
                            editCardNumber.setText(text);
                            list.remove(position);
                            list.add(0, text);
                            rv_credit_card_remember.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                            break;
                        default:
                    }
                }
            });
        }
    }


    /**
     * Restores normal backgrounds and hides the card number, expiry and security code labels
     * together; every text watcher calls it.
     */
    private void hideWarning() {
        spinnerMonth.setBackgroundResource(R.drawable.bg_spinner);
        spinnerYears.setBackgroundResource(R.drawable.bg_spinner);
        editCardNumber.setBackgroundResource(R.drawable.edit_border);
        editSecurityCode.setBackgroundResource(R.drawable.edit_border);
        labelCardNumberRequired.setVisibility(View.GONE);
        labelExpiryDateMonthRequired.setVisibility(View.GONE);
        labelSecurityCodeRequired.setVisibility(View.GONE);
    }

    /**
     * Shows one warning by code: 1 for the card number, 2 and 3 for the expiry date (both paint
     * both spinners red), 4 for the security code; any other value does nothing. hideWarning
     * undoes all of these.
     */
    public void hintWarning(int invalidType) {
        switch (invalidType) {
            case 1:
                labelCardNumberRequired.setVisibility(View.VISIBLE);
                editCardNumber.setBackgroundResource(R.drawable.edit_border_red);
                break;
            case 2:
                labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
                spinnerMonth.setBackgroundResource(R.drawable.bg_spinner_red);
                spinnerYears.setBackgroundResource(R.drawable.bg_spinner_red);
                break;
            case 3:
                labelExpiryDateMonthRequired.setVisibility(View.VISIBLE);
                spinnerYears.setBackgroundResource(R.drawable.bg_spinner_red);
                spinnerMonth.setBackgroundResource(R.drawable.bg_spinner_red);
                break;
            case 4:
                labelSecurityCodeRequired.setVisibility(View.VISIBLE);
                editSecurityCode.setBackgroundResource(R.drawable.edit_border_red);
                break;
            default:

        }
    }

    /**
     * Builds a fresh snapshot from the current text fields and the cached expiryDate, which may be
     * null if no month or year has been set yet.
     */
    public CreditCardInformations getCreditCardInformations() {
        return new CreditCardInformations(editCardNumber.getText().toString(), editNameOnCard.getText().toString(), expiryDate, editSecurityCode.getText().toString());
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Exposes the remembered-number list view so code holding this holder can change it directly.
     */
    public RecyclerView getRecyclerView() {
        return rv_credit_card_remember;
    }
}
