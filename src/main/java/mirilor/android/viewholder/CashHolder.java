/*
 * The same fee-notice and hint row as the checkout cash holder, but typed on a single
 * PaymentMethodResult. onBindItem ignores the model, and callers fill the row through
 * setTextContent and setTextHint.
 */
package mirilor.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.util.AppTools;

public class CashHolder extends BaseViewHolder<PaymentMethodResult> {
    @BindView(R.id.tv_pay)
    TextView tv_pay;

    @BindView(R.id.tv_hint)
    TextView tv_hint;

    public CashHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

    }

    public void setTextContent() {
        AppTools.setTextForLabel(tv_pay,"additional_fee_charged");

    }

    public void setTextHint(String hint) {
        // TextUtils.isEmpty treats null like "", so both hide the hint; only non-empty text makes
        // the line visible with that text.
        if (TextUtils.isEmpty(hint)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint);
        }
    }
}
