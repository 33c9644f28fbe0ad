/*
 * Shows one installment payment option in a list of payment methods and reports the user's pick by
 * local broadcast. onBindItem reads the entry at the holder's position in the shared list to label
 * the row, choose locale-specific images and draw it as selected or not. onClick marks exactly
 * that entry selected in the shared list, then broadcasts its title and code. Because the list is
 * shared, the selection made here is what later binds of rows over the same list read.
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
import mirilor.android.util.AppTools;

import java.util.List;
import java.util.Locale;

/**
 * model is the whole method list, and position picks this row's entry in it.
 */
public class ApsInstallmentsCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {

    @BindView(R.id.label_cash_on_delivery)
    TextView txtCashOnDelivery;
    @BindView(R.id.layout_cash_on_delivery)
    RelativeLayout layoutCashOnDelivery;

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.tabby_web_dialog)
    ImageView tabby_web_dialog;

    private boolean flag;

    public ApsInstallmentsCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // Label text comes from the translation table under the key aps_payment, not from the
        // entry's own title.
        txtCashOnDelivery.setText(AppTools.getTranslationForKey("aps_payment"));

        // An Arabic default locale gets its own explanatory and check images. The test reads the
        // process default locale's language, not any per-view setting.
        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain_ar);
        } else {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain);
        }

        // A selected entry shows the check image and the highlighted rounded background. Otherwise
        // the check is GONE, taking no space, and the background is the white one.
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
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);
        }

        // The listener is set on every bind, and each call replaces the previous one.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content) {
            Log.d("checkflowpaymentMethods", "click count");

            flag = true;

            // Clears every entry first, so after a click at most one method in the list is
            // selected.
            for (int i = 0; i < model.size(); i++) {
                model.get(i).setSelected(false);
            }

            model.get(position).setSelected(true);

            String amazonPaymentmethod = model.get(position).getTitle();

            // The broadcast carries a fixed method label, the entry's title as its translated
            // name, and its code. Only receivers registered for this action with the same
            // LocalBroadcastManager get it. Rows are not redrawn here, so highlight changes show
            // only when rows are rebound.
            Intent intent = new Intent("com.example.ACTION_SELECTED_APS_PAY_METHOD");
            intent.putExtra("AMAZON_PAYMENT_SERVICES_METHOD", "Amazon payment services");
            intent.putExtra("AMAZON_PAYMENT_SERVICES_METHOD_TRANSLATED", amazonPaymentmethod);
            intent.putExtra("AMAZON_PAYMENT_SERVICES_CODE", model.get(position).getCode());

            // Send the broadcast
            LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);

        }
    }
}
