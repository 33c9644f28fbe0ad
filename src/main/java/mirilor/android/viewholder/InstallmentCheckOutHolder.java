/*
 * Binds one installment payment row on the checkout screen to a list of payment methods. It reads
 * the entry at the holder's position. Each bind sets the translated labels and attaches a fresh
 * text watcher to the number field. Each keystroke toggles the required hint and posts a
 * SelectPaymentMethod event on the default EventBus with the method's title, its code and the
 * typed text. The active watcher is stored in the field's tag under the field's own id, so the
 * next bind can find and detach it.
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
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.util.AppTools;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InstallmentCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> implements View.OnClickListener {
    @BindView(R.id.label_card_number)
    TextView labelSadadNumber;
    @BindView(R.id.label_card_number_required)
    TextView requiredSadad;
    @BindView(R.id.edit_card_number)
    EditText editSadadNumber;

    public InstallmentCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        AppTools.setTextForLabel(labelSadadNumber, "Sadad_OLB");
        AppTools.setTextForLabel(requiredSadad, "required_field");
        // Each checkout rebind makes a new holder on the same field, so the last watcher is kept on the field.
        editSadadNumber.removeTextChangedListener((TextWatcher) editSadadNumber.getTag(R.id.edit_card_number));
        TextWatcher sadadWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text shows the required hint, and any character hides it.
                if (s.length() > 0)
                    requiredSadad.setVisibility(View.GONE);
                else requiredSadad.setVisibility(View.VISIBLE);
                // Posted on every change, including deletion down to an empty string, so
                // subscribers always receive the latest text rather than only a finished number.
                EventBus.getDefault().post(new SelectPaymentMethod("Installments",model.get(position).getTitle(),model.get(position).getCode(),s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        editSadadNumber.addTextChangedListener(sadadWatcher);
        editSadadNumber.setTag(R.id.edit_card_number, sadadWatcher);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_installment:
                // Sends the same event as the watcher, built from the field's current text.
                // Selecting the row without typing still reports the method, with an empty number
                // if nothing was entered.
                EventBus.getDefault().post(new SelectPaymentMethod("Installments", model.get(position).getTitle(), model.get(position).getCode(), editSadadNumber.getText().toString()));
                break;
        }
    }

    public String getSadadNumber() {
        return editSadadNumber.getText().toString();
    }
}
