/*
 * Fills one order-details item from the holder's OrderItemModel: shipping address, shipping
 * method, payment method and a breakdown of amounts. It also lets the user open a cancellation
 * screen for that order. onBindItem sets translated labels, hides each amount row whose value
 * string is empty or exactly "0", and writes each value followed by the translated currency code.
 * The view fields are assigned by OrderShippingViewHolder_ViewBinding, so they must be bound
 * before onBindItem runs. onClick reads the same model to pass the order id on.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.CancellationActivity;
import mirilor.android.activity.OrderDetailsActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.Utils;

public class OrderShippingViewHolder extends BaseViewHolder<OrderItemModel> implements View.OnClickListener{

    /**
     * Labelled with the "cancel_order" translation and shown only for cancelable orders; clicks on
     * it go to onClick.
     */
    @BindView(R.id.item_order_shipping_returnButton)
    Button returnButton;
    @BindView(R.id.item_order_details_shippingAddressLabel)
    TextView addressLabelTextView;
    @BindView(R.id.item_order_details_shippingAddressStreet)
    TextView addressStreetTextView;
    @BindView(R.id.item_order_details_shippingMethodName)
    TextView shipmentMethodNameTextView;
    @BindView(R.id.item_order_details_shippingMethodLabel)
    TextView shipmentMethodLabelTextView;
    @BindView(R.id.item_order_details_shippingMethodCompany)
    TextView companyMethTextView;
    @BindView(R.id.item_order_details_PaymentMethod)
    TextView paymentMethodTextView;
    @BindView(R.id.item_order_details_PaymentAmountLabel)
    TextView paymentAmountLabel;
    @BindView(R.id.item_order_details_PaymentAmountValue)
    TextView paymentAmountValue;
    @BindView(R.id.item_order_details_PaymentDiscountLabel)
    TextView paymentDiscountLabel;
    @BindView(R.id.item_order_details_PaymentDiscountValue)
    TextView paymentDiscountValue;
    @BindView(R.id.item_order_details_PaymentCard)
    TextView paymentCard;

    /**
     * Each RelativeLayout row below wraps a label and a value, and onBindItem hides the row when
     * its amount is empty or "0".
     */
    @BindView(R.id.layout_discount)
    RelativeLayout layoutDiscount;

    @BindView(R.id.layout_subtotal)
    RelativeLayout layoutSubtotal;
    @BindView(R.id.item_order_details_PaymentSubtotalLabel)
    TextView subtotalLabel;
    @BindView(R.id.item_order_details_PaymentSubtotalValue)
    TextView subtotalValue;


    @BindView(R.id.layout_shipping_fee)
    RelativeLayout layoutShippingFee;
    @BindView(R.id.item_order_details_PaymentShippingLabel)
    TextView shippingLabel;
    @BindView(R.id.item_order_details_PaymentShippingValue)
    TextView shippingValue;

    @BindView(R.id.layout_cod)
    RelativeLayout layoutCod;
    @BindView(R.id.item_order_details_PaymentCODLabel)
    TextView codLabel;
    @BindView(R.id.item_order_details_PaymentCODValue)
    TextView codValue;

    @BindView(R.id.layout_tax)
    RelativeLayout layoutTax;
    @BindView(R.id.item_order_details_PaymentTaxLabel)
    TextView taxLabel;
    @BindView(R.id.item_order_details_PaymentTaxValue)
    TextView taxValue;

    @BindView(R.id.layout_customs)
    RelativeLayout layoutCustoms;
    @BindView(R.id.tv_customs4)
    TextView tvCustoms;
    @BindView(R.id.tv_customs_clearance4)
    TextView tvCustomsClearance;

    public OrderShippingViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // With no model nothing is filled and the views keep whatever they showed before; only the
        // click listener is set.
        if (model != null) {

            if (model.isCancelable()) {
                returnButton.setVisibility(View.VISIBLE);
            } else {
                returnButton.setVisibility(View.GONE);
            }

            addressLabelTextView.setText(AppTools.getTranslation("shipping_address"));
            shipmentMethodLabelTextView.setText(AppTools.getTranslation("shipping_method"));
            paymentMethodTextView.setText(AppTools.getTranslation("payment_method"));

            // The test compares strings, not numbers: a discount of "0" hides the row, but "0.00"
            // leaves it visible.
            layoutDiscount.setVisibility(!TextUtils.isEmpty(model.getDiscount_amount()) && !model.getDiscount_amount().equals("0") ? View.VISIBLE : View.GONE);
            layoutSubtotal.setVisibility(!TextUtils.isEmpty(model.getSubtotal()) && !model.getSubtotal().equals("0") ? View.VISIBLE : View.GONE);
            layoutShippingFee.setVisibility(!TextUtils.isEmpty(model.getShipping_amount()) && !model.getShipping_amount().equals("0") ? View.VISIBLE : View.GONE);
            layoutTax.setVisibility(!TextUtils.isEmpty(model.getTax_amount()) && !model.getTax_amount().equals("0") ? View.VISIBLE : View.GONE);

            // The customs row follows the same empty-or-"0" rule as the rows above.
            layoutCustoms.setVisibility(!TextUtils.isEmpty(model.getCustoms_clearance()) && !model.getCustoms_clearance().equals("0") ? View.VISIBLE : View.GONE);

            taxLabel.setText(AppTools.getTranslation("tax"));
            tvCustoms.setText(AppTools.getTranslation("CUSTOMS"));
            codLabel.setText(AppTools.getTranslation("cod_fee"));

            shippingLabel.setText(AppTools.getTranslation("shipping_fees"));
            subtotalLabel.setText(AppTools.getTranslation("SUBTOTAL"));
            paymentAmountLabel.setText(AppTools.getTranslation("total"));
            paymentDiscountLabel.setText(AppTools.getTranslation("DISCOUNT"));
            returnButton.setText(AppTools.getTranslation("cancel_order"));

            // The cash-on-delivery row appears only for the "cashondelivery" method; its
            // visibility is decided by base_cod_fee, while the text written below comes from
            // cod_fee.
            if (model.getPayment().getMethod().equals("cashondelivery")) {
                layoutCod.setVisibility(!TextUtils.isEmpty(model.getBase_cod_fee()) && !"0".equals(model.getBase_cod_fee()) ? View.VISIBLE : View.GONE);
            } else {
                layoutCod.setVisibility(View.GONE);
            }


            // Value text is the raw amount, a space, then the translation looked up with the
            // currency code as key; for amount "25" the text is "25 " followed by that
            // translation. Values are written even when their rows are hidden.
            taxValue.setText(model.getTax_amount()+" " + AppTools.getTranslation(model.getCurrency()));
            codValue.setText(model.getCod_fee() +" " + AppTools.getTranslation(model.getCurrency()));

            shippingValue.setText(model.getShipping_amount() +" " + AppTools.getTranslation(model.getCurrency()));
            subtotalValue.setText(model.getSubtotal()+" " + AppTools.getTranslation(model.getCurrency()));
            tvCustomsClearance.setText(model.getCustoms_clearance()+" " + AppTools.getTranslation(model.getCurrency()));

            // The total is blank when empty or "0"; otherwise the currency part is dropped only
            // when the currency is null, so total "120" with no currency gives "120 ".
            paymentAmountValue.setText(TextUtils.isEmpty(model.getTotal()) || model.getTotal().equals("0") ? "" : model.getTotal()+" " + ( model.getCurrency() == null ? "" : AppTools.getTranslation(model.getCurrency())));

            // The card text is set only when the payment carries a non-empty description list, and
            // then shows the translation of the method code; otherwise the previous text stays.
            if (model.getPayment() != null && model.getPayment().getPayment_method_description() != null && model.getPayment().getPayment_method_description().size() > 0) {
                paymentCard.setText(AppTools.getTranslation(model.getPayment().getMethod()));
            }

            // Reads as the "FEES" translation followed by " ( +15 )" for a shipping amount of
            // "15"; unlike the value rows, it carries no currency.
            companyMethTextView.setText(AppTools.getTranslationForKey("FEES") + " ( +"+ model.getShipping_amount()+" )");
            shipmentMethodNameTextView.setText(model.getShipping_description());

            paymentDiscountValue.setText(model.getDiscount_amount() +" " + AppTools.getTranslation(model.getCurrency()));

            // Only the first address is shown; with no addresses the street text is left
            // unchanged.
            if (model.getAddresses() != null && model.getAddresses().size() > 0) {
                Addresse addresse = model.getAddresses().get(0);
                addressStreetTextView.setText(Utils.getAddress(addresse,true));
            }

        }

        // Set on every bind, including when the model is null.
        returnButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the return button is handled; it starts CancellationActivity with the order id
        // under the "orderId" extra.
        if(v.getId() == R.id.item_order_shipping_returnButton){
            Intent intent = new Intent();
            intent.setClass(itemView.getContext(), CancellationActivity.class);
            // The item view's context is cast to OrderDetailsActivity so that activity receives
            // the result under request code 1000; in any other context the cast throws
            // ClassCastException.
            intent.putExtra("orderId",model.getId());
            ((OrderDetailsActivity)itemView.getContext()).startActivityForResult(intent,1000);
        }
    }
}
