/*
 * Row for a cash payment option on the checkout screen whose text is set by the caller rather than
 * on bind. onBindItem does nothing, setTextContent fills the fee notice from a translation key,
 * and setTextHint shows or hides the hint line.
 */
package mirilor.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.util.AppTools;

import java.util.List;

public class CashCheckOutHolder extends BaseViewHolder<List<PaymentCheckOutMethodResult.PaymentMethodBean>> {

    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.tv_hint)
    TextView tv_hint;

    public CashCheckOutHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

    }

    public void setTextContent() {
        AppTools.setTextForLabel(tv_pay,"additional_fee_charged");

    }

    public void setTextHint(String hint) {
        // A null or empty hint hides the line; any other text shows it, so each call overrides the
        // visibility left by the previous one.
        if (TextUtils.isEmpty(hint)) {
            tv_hint.setVisibility(View.GONE);
        } else {
            tv_hint.setVisibility(View.VISIBLE);
            tv_hint.setText(hint);
        }
    }


}
