/*
 * Shows one entry of a PaymentMethodResult's payment_methods list as a selectable card and reports
 * the chosen method over the default EventBus. Binding styles the row as selected or not. The
 * first time this holder binds a selected row, it also posts the selection, so a method already
 * selected when the list appears is announced without a tap. A tap makes this entry the only
 * selected one and posts the same two events. For the credit card code, the stored website value
 * and the madaCardEnable setting decide both the label text and the icon, through one test
 * repeated in onBindItem and changeCreditIcon.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.event.cart.SelectedPayMethodEvent;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class PaypalHolder extends BaseViewHolder<PaymentMethodResult> implements View.OnClickListener {
    @BindView(R.id.label_paypal)
    TextView labelPaypal;
    @BindView(R.id.layout_paypal)
    RelativeLayout layoutPaypal;

    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;
    @BindView(R.id.pay_method_icon)
    ImageView pay_method_icon;
    /**
     * Becomes true on the first selected bind or on any click on this holder, and is never cleared
     * in this class. As a result, the events in onBindItem are posted at most once per holder
     * instance.
     */
    private boolean flag;

    public PaypalHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        // A selected row gets the highlighted background and a check mark; an Arabic default
        // locale uses its own mark drawable. Any other row gets the white background, and its mark
        // is removed from layout with GONE.
        if (model.getPayment_methods().get(position).isSelected()){
            layoutPaypal.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
            if ("ar".equals(Locale.getDefault().getLanguage())){
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            }else{
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            // This posts SelectPaymentMethod (name, title, code) and then SelectedPayMethodEvent
            // (name, code); onClick posts the same pair in the opposite order. Subscribers get the
            // fixed English names Credit Card, Paypal or Installments, with sadad mapped to
            // Installments. Any other code posts nothing.
            if (!flag){
                flag = true;
                if ("payfort_fort_cc".equals( model.getPayment_methods().get(position).getCode())){
                    changeCreditIcon();
                    EventBus.getDefault().post(new SelectPaymentMethod("Credit Card",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode() ));
                    EventBus.getDefault().post(new SelectedPayMethodEvent("Credit Card",model.getPayment_methods().get(position).getCode() ));
                } else if ("mobile_paypal".equals( model.getPayment_methods().get(position).getCode())) {
                    pay_method_icon.setImageResource(R.drawable.pay_by_paypal);
                    EventBus.getDefault().post(new SelectPaymentMethod("Paypal", model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode()));
                    EventBus.getDefault().post(new SelectedPayMethodEvent("Paypal",model.getPayment_methods().get(position).getCode() ));
                } else if ("sadad".equals( model.getPayment_methods().get(position).getCode())) {
                    pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
                    EventBus.getDefault().post(new SelectPaymentMethod("Installments",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode()));
                    EventBus.getDefault().post(new SelectedPayMethodEvent("Installments",model.getPayment_methods().get(position).getCode() ));
                }
            }
        }else{
            layoutPaypal.setBackgroundResource(R.drawable.rounded_corners_white);
            iv_selected.setVisibility(View.GONE);
        }
        // Example: website "sa" with madaCardEnable "1" gives a two-line label: the
        // payfort_fort_cc translation, then "/" and a line break, then the mada_bank_card
        // translation. Any other website or setting value, including the empty default, gives the
        // pay_by_credit_card label.
        if ("payfort_fort_cc".equals( model.getPayment_methods().get(position).getCode())){
            String website = SharedPreferenceManager.getInstance(itemView.getContext()).getValue("website", "");
            if ("sa".equals(website)){
                if ("1".equals(AppSettings.getValueForKey(itemView.getContext(), "madaCardEnable"))){
                    labelPaypal.setText(AppTools.getTranslationForKey("payfort_fort_cc")+"/\n"+AppTools.getTranslationForKey("mada_bank_card"));
                }else{
                    AppTools.setTextForLabel(labelPaypal, "pay_by_credit_card");
                }
            }else{
                AppTools.setTextForLabel(labelPaypal, "pay_by_credit_card");
            }
            // changeCreditIcon applies the same website and setting test, so the label and icon
            // agree.
            changeCreditIcon();
        }else if ("mobile_paypal".equals( model.getPayment_methods().get(position).getCode())){
            pay_method_icon.setImageResource(R.drawable.pay_by_paypal);
            AppTools.setTextForLabel(labelPaypal, "pay_by_payPal");
        }
        else if ("sadad".equals( model.getPayment_methods().get(position).getCode())){
            pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
            AppTools.setTextForLabel(labelPaypal, "pay_by_sadad");
        }
        // The listener is attached again on each bind; the holder itself handles the tap.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId()== R.id.content){
            flag = true;
            // Every entry is unselected first, so afterwards only this entry is selected in the
            // shared list. The other rows' views keep their current look until they are bound
            // again.
            for (int i = 0; i < model.getPayment_methods().size(); i++) {
                model.getPayment_methods().get(i).setSelected(false);
            }
            model.getPayment_methods().get(position).setSelected(true);
            if ("payfort_fort_cc".equals( model.getPayment_methods().get(position).getCode())){
                changeCreditIcon();
                EventBus.getDefault().post(new SelectedPayMethodEvent("Credit Card",model.getPayment_methods().get(position).getCode() ));
                EventBus.getDefault().post(new SelectPaymentMethod("Credit Card",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode() ));
            } else if ("mobile_paypal".equals( model.getPayment_methods().get(position).getCode())) {
                pay_method_icon.setImageResource(R.drawable.pay_by_paypal);
                EventBus.getDefault().post(new SelectedPayMethodEvent("Paypal",model.getPayment_methods().get(position).getCode() ));
                EventBus.getDefault().post(new SelectPaymentMethod("Paypal",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode()));
            } else if ("sadad".equals( model.getPayment_methods().get(position).getCode())) {
                pay_method_icon.setImageResource(R.drawable.pay_by_sadad_);
                EventBus.getDefault().post(new SelectedPayMethodEvent("Installments",model.getPayment_methods().get(position).getCode() ));
                EventBus.getDefault().post(new SelectPaymentMethod("Installments",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode()));
            }
        }
    }

    /**
     * Chooses pay_by_credit_sa only when the stored website is exactly "sa" and madaCardEnable is
     * exactly "1". An empty default or any other value falls back to pay_by_credit.
     */
    private void changeCreditIcon(){
        String website = SharedPreferenceManager.getInstance(itemView.getContext()).getValue("website", "");
        if ("sa".equals(website)){
            if ("1".equals(AppSettings.getValueForKey(itemView.getContext(), "madaCardEnable"))){
                pay_method_icon.setImageResource(R.drawable.pay_by_credit_sa);
            }else{
                pay_method_icon.setImageResource(R.drawable.pay_by_credit);
            }
        }else{
            pay_method_icon.setImageResource(R.drawable.pay_by_credit);
        }
    }
}
