/*
 * Shows one pay-by-instalments row in a checkout list of payment methods, where the holder's model
 * is the whole list and position picks this row's item. Binding sets the translated label, makes
 * the explain image open a TamaraExplainDialog, and paints the row as selected or not. A tap
 * leaves only this item selected in the shared list and sends a local broadcast with the method
 * key, the item's title and its code.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.util.Log;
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
import mirilor.android.dialog.TamaraExplainDialog;
import mirilor.android.util.AppTools;

import java.util.List;
import java.util.Locale;

public class TamaraInstallmentsCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {

    @BindView(R.id.iv_selected)
    ImageView iv_selected;

    @BindView(R.id.label_cash_on_delivery)
    TextView txtCashOnDelivery;

    @BindView(R.id.tabby_web_dialog)
    ImageView tabby_web_dialog;

    @BindView(R.id.layout_cash_on_delivery)
    RelativeLayout layoutCashOnDelivery;

    @BindView(R.id.content)
    FrameLayout content;

    /**
     * Becomes true when a selected item is bound or the row is tapped; this class never sets it
     * back to false.
     */
    private boolean flag;

    public TamaraInstallmentsCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        txtCashOnDelivery.setText(AppTools.getTranslationForKey("tamara_pay_by_instalments"));

        tabby_web_dialog.setOnClickListener(v -> {
            // The dialog is built on the item view's context and given fixed arguments through
            // setCartResponse before show; a new dialog is created on each tap.
            TamaraExplainDialog dialog = new TamaraExplainDialog(itemView.getContext());
            dialog.setCartResponse("0", "");
            dialog.show();
        });

        // The explain image uses the same drawables as the Tabby rows, with the _ar variant only
        // for an Arabic default locale.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain_ar);
        } else {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain);
        }

        // position must be a valid index into the model list, otherwise get throws
        // IndexOutOfBoundsException.
        if (model.get(position).isSelected()) {
            if (!flag) {
                flag = true;
            }
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            } else {
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
        } else {
            // Both branches set visibility and background, since a recycled holder keeps the
            // previous row's state.
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);
        }
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content:
                // Logs at debug level on each tap of the row.
                Log.d("checkflowpaymentMethods", "click count");
                flag = true;
                // Clearing every item first keeps at most one selected item in the list; if item 1
                // was selected and row 3 is tapped, only item 3 stays selected.
                for (int i = 0; i < model.size(); i++) {
                    model.get(i).setSelected(false);
                }
                model.get(position).setSelected(true);

                String selectedPaymentMethod = model.get(position).getTitle();
                // Receivers registered with LocalBroadcastManager for this action get the key
                // "tamara_pay_by_instalments", the item's title and its code; the broadcast stays
                // inside the app.
                Intent intent = new Intent("com.example.ACTION_SELECTED_TAMARA_PAY_METHOD");
                intent.putExtra("TAMARA_PAYMENT_SERVICES_METHOD", "tamara_pay_by_instalments");
                intent.putExtra("TAMARA_PAYMENT_SERVICES_METHOD_TRANSLATED", selectedPaymentMethod);
                intent.putExtra("TAMARA_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                break;
        }
    }
}
