/*
 * Fills one saved shipping address row in a list. Label texts and the edit text come from
 * translation lookups, and the name, phone and address come from the bound Addresse. Whether the
 * edit link shows depends on the stored website value and the address country. Delete, edit, the
 * default text and the checkbox pass their position to the ManageAddress callback given at
 * construction, which makes the actual change to the list. The checkbox picture and its clickable
 * flag both follow isDefault_shipping, and the default handlers call back only while the checkbox
 * is clickable, so the current default address cannot be set again.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.login.Addresse;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.TextUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.util.gtm.GtmUtils;

import java.util.Locale;

public class ShippingAddressHolder extends BaseViewHolder<Addresse> implements View.OnClickListener {
    @BindView(R.id.item_shipping_deleteText)
    TextView mDelete;

    @BindView(R.id.item_shipping_nameValue)
    TextView mName;

    @BindView(R.id.item_shipping_nameLabel)
    TextView nameLabelTextView;

    @BindView(R.id.item_shipping_phoneValue)
    TextView mPhone;

    @BindView(R.id.item_shipping_phoneLabel)
    TextView phoneLabelTextView;

    @BindView(R.id.item_shipping_addressValue)
    TextView mAddress;

    @BindView(R.id.item_shipping_addressLabel)
    TextView addressLabelTextView;

    @BindView(R.id.item_shipping_editText)
    TextView mEdit;

    @BindView(R.id.default_check_button)
    TextView defaultBtn;

    @BindView(R.id.iv_checkbox)
    ImageView iv_checkbox;

    /**
     * Must be non-null, because every click handler in this holder calls it without a check.
     */
    private ManageAddress manageAddressCallback;

    public ShippingAddressHolder(final View itemView, ManageAddress manageAddressCallback) {
        super(itemView);
        this.manageAddressCallback = manageAddressCallback;
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(nameLabelTextView,"user_name");
        AppTools.setTextForLabel(addressLabelTextView,"user_address");
        AppTools.setTextForLabel(phoneLabelTextView,"user_phone");
        SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(itemView.getContext());

        // Empty when no website has been saved; the else-if below then shows the edit link only if
        // the lower-cased country id is also empty.
        final String web = sharedPreferenceManager.getValue("website","");
        // For the "int" website the edit link shows only for the ten listed country ids. For any
        // other website it shows only when the website equals the lower-cased country id, e.g.
        // website "ab" with country "AB".
        if ("int".equals(web)) {
            if ("DZ".equals(model.getCountry_id()) || "EG".equals(model.getCountry_id()) || "IQ".equals(model.getCountry_id())
                    || "JO".equals(model.getCountry_id()) || "LB".equals(model.getCountry_id()) || "MA".equals(model.getCountry_id())
                    || "PS".equals(model.getCountry_id()) || "QA".equals(model.getCountry_id()) || "SD".equals(model.getCountry_id())
                    || "TN".equals(model.getCountry_id())) {
                mEdit.setVisibility(View.VISIBLE);
            } else {
                // Hide edit button
                mEdit.setVisibility(View.GONE);
            }
        } else if (web.equals(model.getCountry_id().toLowerCase())) {
            // Show edit button
            mEdit.setVisibility(View.VISIBLE);
        } else {
            // Hide edit button
            mEdit.setVisibility(View.GONE);
        }

        // The default address gets the checked drawable and a non-clickable checkbox, and any
        // other address gets the unchecked drawable and a clickable one.
        if (model.isDefault_shipping()) {
            GlideUtils.getInstance().display(itemView.getContext(), R.drawable.default_address_check, -1, -1, iv_checkbox);
            iv_checkbox.setClickable(false);
        } else {
            iv_checkbox.setClickable(true);
            GlideUtils.getInstance().display(itemView.getContext(), R.drawable.default_address_nocheck, -1, -1, iv_checkbox);
        }

        mEdit.setText(TextUtils.underlineText(AppTools.getTranslationForKey("EDIT")));

        // If model is not null, set name, address and phone
        if (model != null) {

            // With both parts present the result has one space, e.g. "Ann" and "Lee" give "Ann
            // Lee". A last name alone gives " Lee".
            String name = "";
            if (!android.text.TextUtils.isEmpty(model.getFirst_name())) {
                name = model.getFirst_name();
            }

            if (!android.text.TextUtils.isEmpty(model.getLast_name())) {
                name += " " + model.getLast_name();
            }
            mName.setText(name);
            // Under an Arabic default locale the plus sign goes after the number instead of before
            // it, e.g. "123" shows as "123+" rather than "+123". The second telephone is used only
            // when the first is null or empty.
            if(Locale.getDefault().getLanguage().equals("ar")) {
                mPhone.setText((android.text.TextUtils.isEmpty(model.getTelephone())?model.getTelephone_two() :model.getTelephone()) + "+" );
            }else{
                mPhone.setText("+"+ (android.text.TextUtils.isEmpty(model.getTelephone())?model.getTelephone_two() :model.getTelephone()));
            }
            mAddress.setText(Utils.getAddress(model,false));
        }

        /* Localisation */

        mEdit.setText(AppTools.getTranslationForKey("address_edit"));
        mDelete.setText(AppTools.getTranslationForKey("address_delete"));
        // Both text views share this holder's onClick, which tells them apart by view id.
        mDelete.setOnClickListener(this);
        mEdit.setOnClickListener(this);

        defaultBtn.setText(AppTools.getTranslationForKey("default_address"));
        // Tapping the default text and tapping the checkbox act the same. Each reports the adapter
        // position only while the checkbox is clickable, that is, while this address is not the
        // default.
        defaultBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_checkbox.isClickable()){
                    manageAddressCallback.setDefault(position);
                }
            }
        });

        iv_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iv_checkbox.isClickable()){
                    manageAddressCallback.setDefault(position);
                }
            }
        });
        // Leaves the checkbox clickable exactly when this address is not the default, which is the
        // state both handlers above test.
        iv_checkbox.setClickable(!model.isDefault_shipping());
    }

    @Override
    public void onClick(View view) {
        // Only the delete and edit ids are handled, and a click from any other view does nothing.
        // Edit first records a tracking event through GtmUtils, then hands the bound model and its
        // position to the callback; delete passes the position only.
        switch (view.getId()) {
            case R.id.item_shipping_deleteText:
                manageAddressCallback.deleteAddress(position);
                break;
            case R.id.item_shipping_editText:
                GtmUtils.pushEventAllScreen(itemView.getContext(), "Shipment", "Clic Update", "Update address");
                manageAddressCallback.editAddress(model,position);
                break;
        }
    }

    /* Listener for edit, delete and set-default clicks */
    public interface ManageAddress {
        void deleteAddress(int position);
        void editAddress(Addresse model,int position);
        /**
         * Reached only for an address whose checkbox is clickable, so it is never called for the
         * current default.
         */
        void setDefault(int position);
    }
}
