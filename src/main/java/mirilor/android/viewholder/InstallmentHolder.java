/*
 * Binds one installment payment row to a PaymentMethodResult and reads the payment method at the
 * holder's position from its method list. Each bind sets the translated labels, replaces the
 * number field's text watcher and uses the model's flag to show or hide the required hint. While
 * the user types, the hint follows whether the field is empty. Every change posts a
 * SelectPaymentMethod event on the default EventBus with the method's title, its code and the
 * current text.
 */
package mirilor.android.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.util.AppTools;

import org.greenrobot.eventbus.EventBus;

public class InstallmentHolder extends BaseViewHolder<PaymentMethodResult> implements View.OnClickListener {
    @BindView(R.id.label_card_number)
    TextView labelSadadNumber;
    @BindView(R.id.label_card_number_required)
    TextView requiredSadad;
    @BindView(R.id.edit_card_number)
    EditText editSadadNumber;
    /**
     * Holds the watcher from the previous bind so it can be removed before a new one is added. It
     * is null before the first bind.
     */
    private TextWatcher sadadWatcher;

    public InstallmentHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(labelSadadNumber,"Sadad_OLB");
        AppTools.setTextForLabel(requiredSadad,"required_field");
        // Without this removal, each rebind would add another watcher, and one keystroke would
        // post one event for every past bind.
        editSadadNumber.removeTextChangedListener(sadadWatcher);
        sadadWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0)
                    requiredSadad.setVisibility(View.GONE);
                else requiredSadad.setVisibility(View.VISIBLE);
                EventBus.getDefault().post(new SelectPaymentMethod("Installments",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode(),s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editSadadNumber.addTextChangedListener(sadadWatcher);
           // Runs after the watcher is attached. Setting visibility does not change the text, so
           // the model's flag decides the hint until the user types.
           if (model.isRequiredSadad())
        requiredSadad.setVisibility(View.VISIBLE);
        else requiredSadad.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_installment:
        // Posts the same event as the watcher, built from the field's current text rather than
        // from a text change.
        EventBus.getDefault().post(new SelectPaymentMethod("Installments",model.getPayment_methods().get(position).getTitle(),model.getPayment_methods().get(position).getCode(),editSadadNumber.getText().toString()));
        break;
        } }
    public String getSadadNumber(){
        return editSadadNumber.getText().toString();
    }
}
