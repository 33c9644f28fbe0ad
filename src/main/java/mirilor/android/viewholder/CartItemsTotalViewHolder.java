/*
 * Fills a cart summary row with the subtotal, shipping, cash-on-delivery fee, discount, tax,
 * customs and grand total from one CartResponse. onBindItem drives everything. It first sets the
 * labels from translation keys and appends " :" to them. It then works out the currency suffix
 * into quoteCurrency before calling the helpers, because controlTotalSegment and controlTaxBlock
 * append that shared field to their amounts. Amounts are shown as the strings the model returns,
 * followed by a space and the currency; nothing is parsed or summed here.
 */
package mirilor.android.viewholder;

import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.thankyou.TotalSegment;
import mirilor.android.util.AppTools;

import java.util.Locale;

public class CartItemsTotalViewHolder extends BaseViewHolder<CartResponse> {

    @BindView(R.id.item_cart_summary_subTotalLabel)
    TextView labelSubtotal;

    @BindView(R.id.item_cart_summary_subTotalValue)
    TextView subtotalValue;

    @BindView(R.id.item_cart_summary_shippingLabel)
    TextView labelShippingFees;

    @BindView(R.id.item_cart_summary_shppingValue)
    TextView shippingFeesValue;


    @BindView(R.id.item_cart_summary_discountLabel)
    TextView labelDiscount;

    @BindView(R.id.item_cart_summary_discountValue)
    TextView discountValue;

    @BindView(R.id.rl_customs1)
    RelativeLayout rlCustoms;

    @BindView(R.id.tv_customs1)
    TextView tvCustoms;

    @BindView(R.id.tv_customs_clearance1)
    TextView tvCustomsClearance;

    @BindView(R.id.item_cart_summary_grandTotalLabel)
    TextView labelGrandToatal;

    @BindView(R.id.item_cart_summary_grandTotalValue)
    TextView grandTotalValue;


    @BindView(R.id.layout_discount)
    RelativeLayout layoutDiscount;

    @BindView(R.id.layout_cash_on_deliver)
    RelativeLayout layoutCashOnDelivery;

    @BindView(R.id.item_cart_summary_codLabel)
    TextView labelCashOnDelivery;

    @BindView(R.id.item_cart_summary_codValue)
    TextView cashOnDeliveryValue;

    @BindView(R.id.shipping_fees_block)
    RelativeLayout shippingFeesBlock;


    @BindView(R.id.layout_tax)
    RelativeLayout layoutTax;

    @BindView(R.id.item_cart_summary_taxLabel)
    TextView taxLabel;

    @BindView(R.id.item_cart_summary_taxValue)
    TextView taxValue;

    /**
     * Currency text shared by onBindItem and both helpers; it is empty when the model gives no
     * currency code, so values then end in a bare space.
     */
    private String quoteCurrency;

    private SellerTreeBean sellerTreeBean;
    private boolean flag;
    /**
     * Segment code that marks the cash-on-delivery fee among the model's total segments.
     */
    String codeFee = "cod_fee";

    public CartItemsTotalViewHolder(View itemView) {
        super(itemView);
    }

    public CartItemsTotalViewHolder(View itemView,boolean flag) {
        super(itemView);
        this.flag=flag;
    }

    @Override
    protected void onBindItem() {
        // Must run before the next lines, which append " :" to whatever text the labels hold once
        // the keys are applied.
        setLabelTranslation();
        labelSubtotal.setText(labelSubtotal.getText() + " :");
        labelShippingFees.setText(labelShippingFees.getText() + " :");
        labelCashOnDelivery.setText(labelCashOnDelivery.getText() + " :");
        // A coupon code goes in brackets, so code "SAVE10" gives the discount label followed by
        // "(SAVE10) :"; a null code adds nothing.
        labelDiscount.setText(labelDiscount.getText() + (model.getCoupon_code() == null ? "" : "(" + model.getCoupon_code() + ")") + " :");
        // Set before any amount is written, because every value line below and both helpers read
        // it.
        quoteCurrency = model.getQuote_currency_code() != null ? AppTools.getTranslation(model.getQuote_currency_code()) : "";

        // A subtotal of "120" shows as "120" plus a space plus the currency text.
        subtotalValue.setText(model.getSubtotal() + " " + quoteCurrency);
        shippingFeesValue.setText(model.getShipping_amount() + " " + quoteCurrency);
        controlTotalSegment();
        controlTaxBlock();

        // In Arabic the minus sign is placed after the amount
        discountValue.setText((model.getDiscount_amount().equals("0") ? 0 : (Locale.getDefault().getLanguage().equals("ar") ? model.getDiscount_amount() + "-" : "-" + model.getDiscount_amount())) + " " + quoteCurrency);
        grandTotalValue.setText(model.getDisplayGrandTotal() + " " + quoteCurrency);
        tvCustomsClearance.setText(model.getCustoms_clearance()+" " + quoteCurrency);
        // Only the exact string "0" hides the customs row; "0.00" or an empty string still shows
        // it with that text.
        rlCustoms.setVisibility("0".equals(model.getCustoms_clearance())?View.GONE:View.VISIBLE);
    }

    private void controlTotalSegment() {
        if (model.getTotal_segments() != null) {
            for (TotalSegment totalSegment : model.getTotal_segments()) {
                // The first segment whose code matches wins and the loop stops. If none matches,
                // the fee view keeps whatever text it had, which on a recycled row may be an
                // earlier cart's value. A segment with a null code would throw here.
                if (totalSegment.getCode().equals(codeFee)) {
                    cashOnDeliveryValue.setText(totalSegment.getValue() + " " + quoteCurrency);
                    return;
                }
            }

        }

    }

    private void controlTaxBlock() {
        if (model != null) {
            Log.e("tax", String.valueOf(model.getDisplayTax()));
            AppTools.setTextForLabel(taxLabel, "tax");
            // The tax row is hidden only when the model's tax is exactly "0"; the label and value
            // are still written either way.
            layoutTax.setVisibility("0".equals(model.getDisplayTax()) ? View.GONE : View.VISIBLE);
            taxLabel.setText(taxLabel.getText() + " :");
            taxValue.setText(model.getDisplayTax() + " " + quoteCurrency);
        }
    }

    private void setLabelTranslation() {

        AppTools.setTextForLabel(labelSubtotal, "cart_subtotal");
        AppTools.setTextForLabel(labelShippingFees, "shipping");
        AppTools.setTextForLabel(labelCashOnDelivery, "COD");
        AppTools.setTextForLabel(labelDiscount, "DISCOUNT");
        // The grand total and customs labels go through setTextForLabel_1 rather than
        // setTextForLabel, and unlike the other four they get no " :" appended in onBindItem.
        AppTools.setTextForLabel_1(labelGrandToatal, "order_total");
        AppTools.setTextForLabel_1(tvCustoms, "CUSTOMS");
    }

}
