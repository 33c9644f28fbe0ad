/*
 * Shows one payment method from a shared list as a selectable card and reports a tap through a
 * local broadcast. Binding styles the row as selected or not, then sets its icon and label from
 * the method's code. A tap on the content area makes this entry the only selected one in the list
 * and sends an intent naming the method. The list and index are the inherited model and position,
 * so every holder bound to the same list reads and writes the same selected flags. Only the codes
 * payfort_fort_cc, mobile_paypal and sadad get an icon, a label or a broadcast.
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
import mirilor.android.util.SharedPreferenceManager;

import java.util.List;
import java.util.Locale;

public class PaypalCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {
    @BindView(R.id.label_paypal)
    TextView labelPaypal;
    @BindView(R.id.layout_paypal)
    RelativeLayout layoutPaypal;

    /**
     * Tap target for the whole card; its clicks are handled by this holder's onClick.
     */
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.pay_method_icon)
    ImageView pay_method_icon;
    /**
     * Becomes true the first time this holder is bound as selected or is clicked. Once true, a
     * selected bind skips the one-off icon choice below. Nothing in this class sets it back to
     * false.
     */
    private boolean flag;

    public PaypalCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // A selected row gets the highlighted background and a visible check mark. Any other row
        // gets the white background, and its mark is removed from layout with GONE.
        if (model.get(position).isSelected()){
            layoutPaypal.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
            // An Arabic default locale uses its own check mark drawable.
            if ("ar".equals(Locale.getDefault().getLanguage())){
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            }else{
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            if (!flag){
                flag = true;
                // A code outside the three known ones sets no icon here, yet the flag is still
                // used up.
                if ("payfort_fort_cc".equals(model.get(position).getCode())){
                    changeCreditIcon();
                } else if ("mobile_paypal".equals(model.get(position).getCode())) {
                    pay_method_icon.setImageResource(R.drawable.pay_by_paypal);
                } else if ("sadad".equals(model.get(position).getCode())) {
                    pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
                }
            }
        }else{
            layoutPaypal.setBackgroundResource(R.drawable.rounded_corners_white);
            iv_selected.setVisibility(View.GONE);
        }
        // Runs on every bind, selected or not, so the label and icon follow this row's code even
        // in a recycled view. It sets the same icon the one-off branch above may already have set.
        if ("payfort_fort_cc".equals( model.get(position).getCode())){
            AppTools.setTextForLabel(labelPaypal, "pay_by_credit_card");
            changeCreditIcon();
        }else if ("mobile_paypal".equals( model.get(position).getCode())){
            pay_method_icon.setImageResource(R.drawable.pay_by_paypal);
            AppTools.setTextForLabel(labelPaypal, "pay_by_payPal");
        }
        else if ("sadad".equals( model.get(position).getCode())){
            pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
            AppTools.setTextForLabel(labelPaypal, "pay_by_sadad");
        }
        // The listener is attached again on each bind; the holder itself handles the tap.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every entry's selected flag is cleared before this one is set, so afterwards only this
        // entry is selected. Only the model list changes here; this method does not redraw the
        // other rows.
        if (v.getId()== R.id.content){
            flag = true;
            for (int i = 0; i < model.size(); i++) {
                model.get(i).setSelected(false);
            }
            model.get(position).setSelected(true);
            if ("payfort_fort_cc".equals( model.get(position).getCode())){
                changeCreditIcon();
                // Receivers registered with LocalBroadcastManager for this action get three
                // extras: a fixed English method name, the item's title and its code. Each of the
                // three branches uses its own action and key prefix.
                Intent intent = new Intent("com.example.ACTION_SELECTED_CREDIT_CARD_PAY_METHOD");
                intent.putExtra("CREDIT_CARD_PAYMENT_SERVICES_METHOD", "Credit Card");
                intent.putExtra("CREDIT_CARD_PAYMENT_SERVICES_METHOD_TRANSLATED", model.get(position).getTitle());
                intent.putExtra("CREDIT_CARD_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                }else if ("mobile_paypal".equals( model.get(position).getCode())){
                pay_method_icon.setImageResource(R.drawable.pay_by_paypal);

                Intent intent = new Intent("com.example.ACTION_SELECTED_PAYPAL_PAY_METHOD");
                intent.putExtra("PAYPAL_PAYMENT_SERVICES_METHOD", "Paypal");
                intent.putExtra("PAYPAL_PAYMENT_SERVICES_METHOD_TRANSLATED", model.get(position).getTitle());
                intent.putExtra("PAYPAL_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
            }
            else if ("sadad".equals( model.get(position).getCode())){
                pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
                // The sadad code is reported with the installments action and the fixed name
                // Installments.
                Intent intent = new Intent("com.example.ACTION_SELECTED_INSTALLMENTS_PAY_METHOD");
                intent.putExtra("INSTALLMENTS_PAYMENT_SERVICES_METHOD", "Installments");
                intent.putExtra("INSTALLMENTS_PAYMENT_SERVICES_METHOD_TRANSLATED", model.get(position).getTitle());
                intent.putExtra("INSTALLMENTS_PAYMENT_SERVICES_CODE", model.get(position).getCode());
                LocalBroadcastManager.getInstance(itemView.getContext()).sendBroadcast(intent);
                }
        }
    }

    /**
     * Always sets the plain credit card icon.
     */
    private void changeCreditIcon(){
        SharedPreferenceManager.getInstance(itemView.getContext()).getValue("website", "");
        pay_method_icon.setImageResource(R.drawable.pay_by_credit);
    }
}
