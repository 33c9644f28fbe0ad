/*
 * Shows one saved shipping address as a card and handles taps on the card and on its Edit link.
 * `onBindItem` fills in the name, phone and address, the verified badge and the selection
 * highlight, and registers the holder itself as click listener. When `flag` is false, tapping the
 * card makes it the adapter's selected address. It then stores the address and a payment-methods
 * input in shared preferences and calls the API to update the address and fetch payment methods.
 * The adapter's selected index is shared by all cards and read on every bind.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.AddShippingAddressActivity;
import mirilor.android.adapter.ShipmentAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.login.Addresse;
import mirilor.android.http.ApiMethods;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.TextUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;

import java.util.Locale;

public class ShipmentViewHolder extends BaseViewHolder<Addresse> implements View.OnClickListener {
    @BindView(R.id.item_shipping_verify)
    TextView verify;

    @BindView(R.id.item_shipping_nameValue)

    TextView mName;

    @BindView(R.id.item_shipping_phoneValue)

    TextView mPhone;

    @BindView(R.id.item_shipping_addressValue)

    TextView mAddress;

    @BindView(R.id.item_shipping_editText)

    TextView mEdit;

    @BindView(R.id.item_payment_selected)
    ImageView paymentSelected;

    @BindView(R.id.item_shipping_phoneLabel)
    TextView phoneLabelTextView;

    @BindView(R.id.item_shipping_nameLabel)
    TextView nameLabelTextView;

    @BindView(R.id.item_shipping_addressLabel)
    TextView addressLabelTextView;

    @BindView(R.id.item_relative)
    ConstraintLayout relative;

    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;

    /**
     * When true, the card is not selectable: it gets no highlight, no card click listener, and
     * Edit finishes the activity instead of opening the editor.
     */
    boolean flag;
    ShipmentAdapter adapter;

    public ShipmentViewHolder(View v, boolean flag, ShipmentAdapter adapter) {
        super(v);
        this.flag = flag;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The index is set first so that `getSelectedAddress` below returns this card's
            // address. `notifyDataSetChanged` rebinds every card so the highlight moves.
            case R.id.item_relative:
                if (adapter != null) {
                    adapter.setSelectedIndex(position);
                    adapter.notifyDataSetChanged();
                    Log.d("checkflow", "Address Selected");
                    PaymentMethodsInput paymentMethodsInput = new PaymentMethodsInput();
                    // The customer id comes from the stored user profile, and the version from the
                    // app's version name.
                    paymentMethodsInput.setCustomer_id(String.valueOf(SharedPreferenceManager.getInstance(mPhone.getContext()).getUserProfil().getId()));
                    paymentMethodsInput.setAddresse(adapter.getSelectedAddress());
                    paymentMethodsInput.setVersion(Utils.getVersionName(MirilorApplication.getInstances().getApplicationContext()));
                    SharedPreferenceManager.getInstance(mPhone.getContext()).setPaymentMethodsInput(paymentMethodsInput);
                    SharedPreferenceManager.getInstance(mPhone.getContext()).setAddresseShipment(adapter.getSelectedAddress());
                    // Both calls send the newly selected address. The payment-methods call uses
                    // the input that was just saved to preferences.
                    ApiMethods.changePersonalInfo(mAddress.getContext(), adapter.getSelectedAddress());
                    ApiMethods.getPaymentMethods(mPhone.getContext(), paymentMethodsInput);
                }
                break;
            case R.id.item_shipping_editText:
                FirebaseUtils.firebaseLogEvent(itemView.getContext(), "shipping_edit_address",null);
                GtmUtils.pushEventAllScreen(itemView.getContext(),"Shipment","Clic Update","Update address");
                // Both tap paths log the event to Firebase and GTM before acting.
                if (flag) {
                    ((BaseActivity) itemView.getContext()).finish();
                } else {
                    Intent intent = new Intent(itemView.getContext(), AddShippingAddressActivity.class);
                    // The address is passed under "paramAddress" and its list position under
                    // "paramAddressPosition".
                    intent.putExtra("paramAddress", model);
                    intent.putExtra("paramAddressPosition", position);
                    ((BaseActivity) itemView.getContext()).startActivity(intent);

                }
                break;
        }
    }

    @Override
    protected void onBindItem() {
        // The Verified label shows only for addresses whose mobile number is verified.
        if (model.is_mobile_verified()) {
            verify.setVisibility(View.VISIBLE);
            AppTools.setTextForLabel(verify, "Verified");

        } else {
            verify.setVisibility(View.GONE);

        }
        if (!flag) {
            // The card is highlighted only when its position equals the adapter's selected index.
            // The Arabic locale gets its own selected image.
            if (adapter != null && position == adapter.getSelectedIndex()) {
                if ("ar".equals(Locale.getDefault().getLanguage())) {
                    paymentSelected.setImageResource(R.drawable.address_selected_ar);
                } else {
                    paymentSelected.setImageResource(R.drawable.address_selected);
                }
                paymentSelected.setVisibility(View.VISIBLE);
                frameLayout.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
            } else {
                paymentSelected.setVisibility(View.GONE);
                frameLayout.setBackgroundResource(R.drawable.rounded_corners_white);
            }
        } else {
            paymentSelected.setVisibility(View.GONE);
            frameLayout.setBackgroundResource(R.drawable.rounded_corners_white);
        }
        AppTools.setTextForLabel_1(nameLabelTextView, "user_name");
        AppTools.setTextForLabel_1(addressLabelTextView, "user_address");
        AppTools.setTextForLabel_1(phoneLabelTextView, "Mobile");
        mEdit.setText(TextUtils.underlineText(AppTools.getTranslationForKey("EDIT")));
        if (model != null) {
            // The name is built as the first name, then a space and the last name. If only the
            // last name is set, the result starts with a space.
            String name = "";
            if (!android.text.TextUtils.isEmpty(model.getFirst_name())) {
                name = model.getFirst_name();
            }
            if (!android.text.TextUtils.isEmpty(model.getLast_name())) {
                name = name + " " + model.getLast_name();
            }
            mName.setText(name);
            // The plus sign goes after the number in Arabic
            if (Locale.getDefault().getLanguage().equals("ar")) {
                mPhone.setText((android.text.TextUtils.isEmpty(model.getTelephone()) ? model.getTelephone_two() : model.getTelephone()) + "+");
            } else {
                // Falls back to `telephone_two` when `telephone` is null or empty. The plus sign
                // is placed in front here.
                mPhone.setText("+" + (android.text.TextUtils.isEmpty(model.getTelephone()) ? model.getTelephone_two() : model.getTelephone()));
            }
            // Brackets and commas are removed from the street's string form, so "[a, b]" becomes
            // "a b". Commas inside the street text are removed too.
            String streetStr = model.getStreet().toString().replace("[", "").replace("]", "").replace(",", "");
            mAddress.setText(streetStr + " " + model.getCity() + " " + model.getRegion());
        }
        mEdit.setOnClickListener(this);
        // The card listener is registered only when selectable, so with `flag` set, only Edit
        // reacts to taps.
        if (!flag) {
            relative.setOnClickListener(this);
        }

    }
}
