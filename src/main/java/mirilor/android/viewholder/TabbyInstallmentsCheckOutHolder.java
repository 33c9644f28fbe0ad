/*
 * Shows one pay-by-installments row in a checkout list of payment methods, where the holder's
 * model is the whole list and position picks this row's item. Binding sets the translated label
 * and the explain image, wires the image to log an analytics event and post a TabbyEvent on
 * EventBus, then paints the row as selected or not from the item's selected state. A tap on the
 * row leaves only this item selected in the shared list and announces the choice through a local
 * broadcast with the method key, the item's title and its code.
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

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.event.TabbyEvent;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TabbyInstallmentsCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {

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
     * Becomes true when a selected item is bound or the row is tapped, and is never set back to
     * false in this class.
     */
    private boolean flag;

    public TabbyInstallmentsCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        txtCashOnDelivery.setText(AppTools.getTranslationForKey("pay_by_tabby"));

        // Each bind replaces the listener, so a recycled holder never stacks handlers; the
        // analytics event is logged before the dialog request is posted.
        tabby_web_dialog.setOnClickListener(v -> {
            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "quick_checkout_tabby_learn_more", null);
            EventBus.getDefault().post(new TabbyEvent("dialog"));
        });

        // getLanguage() gives the lowercase language code, so only an Arabic default locale takes
        // the _ar artwork and every other locale gets the default image.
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
            // Both branches set visibility and background, since a recycled holder still shows
            // whatever the previous row left there.
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);
        }
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content:
                flag = true;
                // Clearing every item first keeps at most one selected item in the list, whichever
                // holder type shows it; with three methods and item 0 selected, tapping row 2
                // leaves only item 2 selected.
                for (int i = 0; i < model.size(); i++) {
                    model.get(i).setSelected(false);
                }
                model.get(position).setSelected(true);

                String selectedPaymentMethod = model.get(position).getTitle();
                // Receivers registered with LocalBroadcastManager for this action get the fixed
                // key "tabby_installments", the item's title as the translated name, and its code;
                // the broadcast stays inside the app.
                Intent intent = new Intent("com.example.ACTION_SELECTED_TABBY_PAY_METHOD");
                intent.putExtra("TABBY_PAYMENT_SERVICES_METHOD", "tabby_installments");
                intent.putExtra("TABBY_PAYMENT_SERVICES_METHOD_TRANSLATED", selectedPaymentMethod);
                intent.putExtra("TABBY_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                break;
        }
    }
}
