/*
 * Shows the pay-by-instalments row in a payment method list whose model is a PaymentMethodResult,
 * with position indexing getPayment_methods(). Binding sets the label, makes the explain image
 * open a TamaraExplainDialog, and paints the selected state. The first bind of a selected item by
 * a given holder instance posts SelectPaymentMethod and SelectedPayMethodEvent on EventBus. A tap
 * leaves only this method selected and posts the same two events, SelectedPayMethodEvent first.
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
import mirilor.android.dialog.TamaraExplainDialog;
import mirilor.android.event.cart.SelectedPayMethodEvent;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.util.AppTools;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class TamaraInstallmentsHolder extends BaseViewHolder<PaymentMethodResult> implements View.OnClickListener {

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
     * Guards the bind-time events: once true, later binds post nothing. It is per instance and
     * never reset, so a recycled holder that already posted for one row stays silent for another.
     */
    private boolean flag;

    public TamaraInstallmentsHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        txtCashOnDelivery.setText(AppTools.getTranslationForKey("tamara_pay_by_instalments"));

        tabby_web_dialog.setOnClickListener(v -> {
            // A fresh dialog on the item view's context is given fixed arguments through
            // setCartResponse and shown on each tap.
            TamaraExplainDialog dialog = new TamaraExplainDialog(itemView.getContext());
            dialog.setCartResponse("0", "");
            dialog.show();
        });

        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain_ar);
        } else {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain);
        }
        // position must be a valid index into getPayment_methods(), otherwise get throws
        // IndexOutOfBoundsException.
        if (model.getPayment_methods().get(position).isSelected()) {
            if (!flag) {
                flag = true;
                // Both events carry the key "tamara_pay_by_instalments" and the item's code, and
                // SelectPaymentMethod also carries the title; they go out only on the first bind
                // of a selected item, after which flag is true.
                EventBus.getDefault().post(new SelectPaymentMethod("tamara_pay_by_instalments", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(position).getCode()));
                EventBus.getDefault().post(new SelectedPayMethodEvent("tamara_pay_by_instalments", model.getPayment_methods().get(position).getCode()));
            }
            if ("ar".equals(Locale.getDefault().getLanguage())) {
                iv_selected.setImageResource(R.drawable.payment_selected_ar);
            } else {
                iv_selected.setImageResource(R.drawable.payment_selected);
            }
            iv_selected.setVisibility(View.VISIBLE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_a0e05c);
        } else {
            // Both branches reset visibility and background, because a recycled holder keeps the
            // previous row's look.
            iv_selected.setVisibility(View.GONE);
            layoutCashOnDelivery.setBackgroundResource(R.drawable.rounded_corners_white);
        }
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.content:
                // Set before the events so that the next bind, which will see this item selected,
                // does not post them again.
                flag = true;
                // Clearing every method first keeps at most one selected in the shared list.
                for (int i = 0; i < model.getPayment_methods().size(); i++) {
                    model.getPayment_methods().get(i).setSelected(false);
                }
                model.getPayment_methods().get(position).setSelected(true);
                EventBus.getDefault().post(new SelectedPayMethodEvent("tamara_pay_by_instalments", model.getPayment_methods().get(position).getCode()));
                String selectedPaymentMethod = model.getPayment_methods().get(position).getTitle();
                EventBus.getDefault().post(new SelectPaymentMethod("tamara_pay_by_instalments", selectedPaymentMethod, model.getPayment_methods().get(position).getCode()));
                break;
        }
    }
}
