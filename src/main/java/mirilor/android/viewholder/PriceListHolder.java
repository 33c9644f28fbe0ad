/*
 * Fills the cart price summary row from a CartResponse: translated labels ending in " :", then
 * subtotal, shipping, customs clearance, cash-on-delivery fee, tax, discount and grand total, each
 * followed by the translated quote currency. onBindItem drives the work and stores that currency
 * in the quoteCurrency field before controlTotalSegment and controlTaxBlock read it, so those two
 * helpers must run after that assignment. Binding never sets the visibility of the
 * cash-on-delivery rows; canShowCashOnDeliveryValue toggles the COD layout, its fee list and its
 * tip together.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.ShippingDetailAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.thankyou.TotalSegment;
import mirilor.android.util.AppTools;

import java.util.Locale;

public class PriceListHolder extends BaseViewHolder<CartResponse> {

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

    @BindView(R.id.tax_included)
    TextView tax_included;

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

    @BindView(R.id.rl_customs2)
    RelativeLayout rlCustoms;

    @BindView(R.id.tv_customs2)
    TextView tvCustoms;

    @BindView(R.id.tv_customs_clearance2)
    TextView tvCustomsClearance;

    @BindView(R.id.rv_cod_fees_detail)
    RecyclerView rvCodFeesDetail;

    @BindView(R.id.tv_cod_tip1)
    TextView tvCodTip;

    /**
     * Translated currency suffix for every amount, or empty when the model has no quote currency
     * code; set again on each bind and shared with the helper methods.
     */
    private String quoteCurrency;

    /**
     * Segment code whose value is shown as the cash-on-delivery fee.
     */
    String codeFee = "cod_fee";

    public PriceListHolder(View itemView) {
        super(itemView);
    }

    /**
     * Binds in a fixed order: labels first, then their suffixes, then amounts. The discount shows
     * a plain 0 when the amount is exactly "0"; otherwise it gets a minus sign, so "5" with
     * currency C becomes "-5 C", or "5- C" for Arabic.
     */
    @Override
    protected void onBindItem() {


        setLabelTranslation();

        // These appends read the label's current text, so the result depends on what
        // setLabelTranslation left there just before.
        labelSubtotal.setText(labelSubtotal.getText().toString() + " :");
        labelShippingFees.setText(labelShippingFees.getText().toString() + " :");
        labelCashOnDelivery.setText(labelCashOnDelivery.getText().toString() + " :");
        tax_included.setText(AppTools.getTranslationForKey("tax_included"));
        // With coupon code "SAVE10" the discount label becomes its text plus "(SAVE10) :"; with no
        // code it gets only " :".
        labelDiscount.setText(labelDiscount.getText().toString() + (model.getCoupon_code() == null ? "" : "(" + model.getCoupon_code() + ")") + " :");

        // Must be set before controlTotalSegment and controlTaxBlock, which both read it.
        quoteCurrency = model.getQuote_currency_code() != null ? AppTools.getTranslation(model.getQuote_currency_code()) : "";

        subtotalValue.setText(model.getSubtotal() + " " + quoteCurrency);
        shippingFeesValue.setText(model.getShipping_amount() + " " + quoteCurrency);

        // Only the exact string "0" hides the customs row; "0.00" or null leaves it visible.
        rlCustoms.setVisibility("0".equals(model.getCustoms_clearance()) ? View.GONE : View.VISIBLE);
        tvCustomsClearance.setText(model.getCustoms_clearance() + " " + quoteCurrency);


        controlTotalSegment();

        controlTaxBlock();

        // Arabic shows the minus sign after the amount
        discountValue.setText((model.getDiscount_amount().equals("0") ? 0 : (Locale.getDefault().getLanguage().equals("ar") ?

                        model.getDiscount_amount() + "-" :  "-"+model.getDiscount_amount()
                ))
                + " " + quoteCurrency);
        grandTotalValue.setText(model.getGrand_total() + " " + quoteCurrency);


    }

    /**
     * Shows the value of the first total segment whose code is cod_fee as the COD fee; if no
     * segment matches, the previous text stays. Then fills the per-dropship COD fee list, or
     * clears its adapter when that list is null or empty. When the model has no total segments,
     * none of these views are touched.
     */
    private void controlTotalSegment() {
        if(model.getTotal_segments()!=null)
        {
            for (TotalSegment segment : model.getTotal_segments()) {
                if (segment.getCode().equals(codeFee)) {
                    cashOnDeliveryValue.setText(segment.getValue() + " " + quoteCurrency);
                    break;
                }
            }
            tvCodTip.setText(AppTools.getTranslation("cod_fees_des"));


            if(model.getDropship_cod_fees() == null || model.getDropship_cod_fees().size() == 0){
                rvCodFeesDetail.setAdapter(null);
                return;
            }
            // A new adapter and layout manager are built on every bind that has fees, replacing
            // any from an earlier bind of this row.
            ShippingDetailAdapter codFeeAdapter = new ShippingDetailAdapter(R.layout.item_shipping_detail, model.getDropship_cod_fees(),quoteCurrency);
            LinearLayoutManager layoutManager = new LinearLayoutManager(MirilorApplication.getInstances());
            layoutManager.setAutoMeasureEnabled(true);
            rvCodFeesDetail.setLayoutManager(layoutManager);
            rvCodFeesDetail.setAdapter(codFeeAdapter);
        }
    }

    /**
     * Shows or hides the COD fee row, its detail list and its tip as one unit; onBindItem does not
     * change their visibility, so callers set it separately.
     */
    public void canShowCashOnDeliveryValue(boolean canShow) {
        layoutCashOnDelivery.setVisibility(canShow ? View.VISIBLE : View.GONE);
        rvCodFeesDetail.setVisibility(canShow ? View.VISIBLE : View.GONE);
        tvCodTip.setVisibility(canShow ? View.VISIBLE : View.GONE);
    }

    /**
     * Hides the tax row only when the tax amount is exactly "0", then suffixes the label and
     * writes the amount with quoteCurrency, which onBindItem must already have set.
     */
    private void controlTaxBlock() {
        if (model != null) {
            AppTools.setTextForLabel(taxLabel, "tax");
            layoutTax.setVisibility("0".equals(model.getTax_amount()) ? View.GONE : View.VISIBLE);
            taxLabel.setText(taxLabel.getText().toString() + " :");
            taxValue.setText(model.getTax_amount()+" "+quoteCurrency);
        }
    }

    /**
     * Sets each label from a translation key; the grand total and customs labels go through
     * setTextForLabel_1 rather than setTextForLabel.
     */
    private void setLabelTranslation() {
        AppTools.setTextForLabel(labelSubtotal, "SUBTOTAL");
        AppTools.setTextForLabel(labelShippingFees, "shipping");
        AppTools.setTextForLabel(labelCashOnDelivery, "COD");
        AppTools.setTextForLabel(labelDiscount, "DISCOUNT");
        AppTools.setTextForLabel_1(labelGrandToatal, "order_total");
        AppTools.setTextForLabel_1(tvCustoms, "CUSTOMS");
    }
}
