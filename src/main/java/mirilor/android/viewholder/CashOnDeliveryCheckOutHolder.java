/*
 * Renders the cash-on-delivery choice in a list of checkout payment methods and reports when the
 * user picks it. The model is the whole method list, and position selects this row's entry.
 * onBindItem reads that entry's selected flag to draw the row, while a click rewrites the flags of
 * every entry before broadcasting the choice locally. Nothing here redraws the rows after a click;
 * the new selection shows only when rows are bound again.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.util.AppTools;

import java.util.List;
import java.util.Locale;

public class CashOnDeliveryCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {


    @BindView(R.id.layout_cash_on_delivery)
    RelativeLayout layoutCashOnDelivery;

    @BindView(R.id.label_cash_on_delivery)
    TextView txtCashOnDelivery;

    @BindView(R.id.label_fees)
    TextView labelFees;

    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.content)
    FrameLayout content;
    private boolean flag;

    public CashOnDeliveryCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(labelFees, "cod_fees_apply");

        AppTools.setTextForLabel(txtCashOnDelivery, "pay_by_cash");
        // Both branches set the check mark and the background, so a recycled row never keeps the
        // look of a previous entry.
        if (model.get(position).isSelected()) {
            if (!flag) {
                flag = true;
            }
            // Arabic uses its own check-mark image; any other language uses the default one.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            } else {
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
        } else {
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);

        }
        content.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.content:
                flag = true;
                // Clears every method first so that at most one entry ends up selected, then marks
                // this row's entry.
                for (int i = 0; i < model.size(); i++) {
                    model.get(i).setSelected(false);
                }
                model.get(position).setSelected(true);
                String title = model.get(position).getTitle();
                // The broadcast goes through LocalBroadcastManager, so only receivers registered
                // in this app for this action string get it. Its extras carry a fixed English
                // method name, this entry's title and its code.
                Intent intent = new Intent("com.example.ACTION_SELECTED_CASH_PAY_METHOD");
                intent.putExtra("CASH_PAYMENT_SERVICES_METHOD", "Cash Delivery");
                intent.putExtra("CASH_PAYMENT_SERVICES_METHOD_TRANSLATED", title);
                intent.putExtra("CASH_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                break;
        }
    }
}
