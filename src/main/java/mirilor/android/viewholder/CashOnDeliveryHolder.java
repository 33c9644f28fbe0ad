/*
 * Shows the cash-on-delivery payment option for one entry of the model's payment method list,
 * indexed by position. Binding sets the labels and draws the selected or unselected look from that
 * entry's selected flag. When the entry is selected, binding also posts the two selection events,
 * at most once per holder instance. A click on content marks this entry as the only selected one
 * in the list and posts the same two events; the views themselves change only in onBindItem.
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
import mirilor.android.util.AppTools;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class CashOnDeliveryHolder extends BaseViewHolder<PaymentMethodResult> implements View.OnClickListener{
    @BindView(R.id.label_cash_on_delivery)
    TextView txtCashOnDelivery;
    @BindView(R.id.label_fees)
    TextView labelFees;
    @BindView(R.id.layout_cash_on_delivery)
    RelativeLayout layoutCashOnDelivery;
    @BindView(R.id.content)
    FrameLayout content;
    @BindView(R.id.iv_selected)
    ImageView iv_selected;

    /**
     * Becomes true once binding has posted the selection events or the user has clicked, and
     * nothing here resets it, so later binds of a selected entry post nothing.
     */
    private boolean flag;

    public CashOnDeliveryHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(labelFees, "cod_fees_apply") ;
        AppTools.setTextForLabel(txtCashOnDelivery, "pay_by_cash") ;
        if(model.getPayment_methods().get(position).isSelected()){
            if(!flag){
                flag = true;
                // The order here is SelectPaymentMethod then SelectedPayMethodEvent; onClick posts
                // them in the reverse order.
                EventBus.getDefault().post(new SelectPaymentMethod("Cash Delivery", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(position).getCode()));
                EventBus.getDefault().post(new SelectedPayMethodEvent( "Cash Delivery" ,model.getPayment_methods().get(position).getCode()));
            }
            // Under an Arabic default locale a separate selected drawable is used.
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            }else{
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
        }else{
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);
        }
        // The listener is set again on every bind; the same holder is passed each time, so
        // repeated binds leave a single listener.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.content){
            flag = true;
            // Clearing every entry first leaves exactly one selected: with three methods and
            // position 1, all three become false, then index 1 is set to true.
            for(int i=0; i < model.getPayment_methods().size() ; i++)
                model.getPayment_methods().get(i).setSelected(false);
            model.getPayment_methods().get(position).setSelected(true);
            EventBus.getDefault().post(new SelectedPayMethodEvent("Cash Delivery", model.getPayment_methods().get(position).getCode()));
            String title = model.getPayment_methods().get(position).getTitle();
            EventBus.getDefault().post(new SelectPaymentMethod("Cash Delivery", title, model.getPayment_methods().get(position).getCode()));
        }
    }

    
}
