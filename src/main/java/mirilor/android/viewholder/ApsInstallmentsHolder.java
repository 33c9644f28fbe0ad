/*
 * Shows one installment payment option. model holds the full payment method result, and position
 * indexes its method list. Selection lives in the entries of that list and is announced on the
 * default EventBus with two events: one carries label, title and code, the other label and code.
 * onBindItem posts them only for a selected entry and only the first time for this holder. onClick
 * always posts them, after making this entry the only selected one.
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

public class ApsInstallmentsHolder extends BaseViewHolder<PaymentMethodResult>  implements View.OnClickListener {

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

    /**
     * Becomes true on the first post from bind or on a click, and never goes back to false. After
     * that, later binds of this holder, even to another selected entry, post nothing.
     */
    private boolean flag;

    public ApsInstallmentsHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        txtCashOnDelivery.setText(AppTools.getTranslationForKey("aps_payment"));

        if ("ar".equals(Locale.getDefault().getLanguage())) {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain_ar);
        } else {
            tabby_web_dialog.setImageResource(R.drawable.payment_tabby_explain);
        }

        if (model.getPayment_methods().get(position).isSelected()) {
            // Posting from bind announces a preselected method without any click, and the flag
            // keeps rebinds from repeating it.
            if (!flag) {
                flag = true;
                EventBus.getDefault().post(new SelectPaymentMethod("Amazon payment services", model.getPayment_methods().get(position).getTitle(), model.getPayment_methods().get(position).getCode()));
                EventBus.getDefault().post(new SelectedPayMethodEvent("Amazon payment services", model.getPayment_methods().get(position).getCode()));
            }

            // The check image is chosen by the default locale's language, the same test used for
            // the explanatory image above.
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

        // The listener is reattached on each bind, replacing the earlier one.
        content.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.content) {
        flag = true;

         // Every method is deselected before this one is marked, so exactly one entry is selected
         // after the click.
         for (int i = 0; i < model.getPayment_methods().size(); i++) {
            model.getPayment_methods().get(i).setSelected(false);
        }

        model.getPayment_methods().get(position).setSelected(true);
        // The order here is the reverse of bind: the label-and-code event goes first, then the one
        // with the title. Subscribers that depend on order see different sequences for a click and
        // a preselection.
        EventBus.getDefault().post(new SelectedPayMethodEvent("Amazon payment services", model.getPayment_methods().get(position).getCode()));

        String amazonPaymentmethod = model.getPayment_methods().get(position).getTitle();
        EventBus.getDefault().post(new SelectPaymentMethod("Amazon payment services", amazonPaymentmethod,model.getPayment_methods().get(position).getCode()));


    }

    }
}
