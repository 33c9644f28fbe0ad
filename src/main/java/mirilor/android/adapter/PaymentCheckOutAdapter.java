/*
 * Shows the checkout payment options as a list in which each payment method gets its own row
 * layout. The constructor turns the method codes into an itemTypes list of view-type numbers, one
 * entry per method that has a non-empty code. RecyclerView then reads getItemCount and
 * getItemViewType from itemTypes. onCreateViewHolder chooses a layout and holder for each type.
 * onBindViewHolder passes the full method list to the holder together with the row position.
 */
package mirilor.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.viewholder.ApsInstallmentsCheckOutHolder;
import mirilor.android.viewholder.CashOnDeliveryCheckOutHolder;
import mirilor.android.viewholder.PaypalCheckOutHolder;
import mirilor.android.viewholder.TabbyInstallmentsCheckOutHolder;
import mirilor.android.viewholder.TamaraInstallmentsCheckOutHolder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class PaymentCheckOutAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * View-type numbers stored in itemTypes. Only cash on delivery, Tabby, APS and Tamara have
     * their own case in onCreateViewHolder, so PAYFORT, SADAD and PAYPAL rows all use
     * item_pay_method with PaypalCheckOutHolder.
     */
    private static final int ITEM_MCASH_ON_DELIVERY = 0;
    private static final int ITEM_PAYFORT = 1;
    private static final int ITEM_SADAD = 2;
    private static final int ITEM_PAYPAL = 3;
    private static final int ITEM_TABBY_INSTALLMENTS = 4;
    private static final int ITEM_APS_INSTALLMENT = 5;
    private static final int ITEM_TAMARA_INSTALLMENT = 6;
    private List<PaymentCheckOutMethodResult.PaymentMethodBean> paymentMethodResult;
    /**
     * Holds one view type per shown row, in the same order as the methods that have a code. It is
     * set up only in the constructor, so later changes to paymentMethodResult do not change the
     * rows.
     */
    private ArrayList<Integer> itemTypes = new ArrayList<>();
    View view = null;

    public PaymentCheckOutAdapter(List<PaymentCheckOutMethodResult.PaymentMethodBean> paymentMethodResult) {
        this.paymentMethodResult = paymentMethodResult;
        if (paymentMethodResult != null && !paymentMethodResult.isEmpty()) {
            for (PaymentCheckOutMethodResult.PaymentMethodBean paymentMethodBean : paymentMethodResult) {
                // A method with a null or empty code gets no row. For example, codes
                // ["cashondelivery", null, "sadad"] give itemTypes [0, 2] and a count of 2.
                if (paymentMethodBean.getCode() == null || TextUtils.isEmpty(paymentMethodBean.getCode())) {
                    continue;
                }
                // A String switch compares codes exactly and is case-sensitive. Any code not
                // listed here falls to ITEM_PAYPAL.
                switch (paymentMethodBean.getCode()) {
                    case "cashondelivery":
                        itemTypes.add(ITEM_MCASH_ON_DELIVERY);
                        break;
                    case "payfort_fort_cc":
                        itemTypes.add(ITEM_PAYFORT);
                        break;
                    case "sadad":
                        itemTypes.add(ITEM_SADAD);
                        break;
                    case "tabby_installments":
                        itemTypes.add(ITEM_TABBY_INSTALLMENTS);
                        break;
                    case "aps_installment":
                        itemTypes.add(ITEM_APS_INSTALLMENT);
                        break;
                    case "tamara_pay_by_instalments":
                        itemTypes.add(ITEM_TAMARA_INSTALLMENT);
                        break;
                    default:
                        itemTypes.add(ITEM_PAYPAL);
                        break;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The position indexes itemTypes, not paymentMethodResult.
        return itemTypes.get(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // With the example above, type 0 inflates item_cash_on_delivery and type 2 takes the
        // default branch.
        switch (viewType) {
            case ITEM_MCASH_ON_DELIVERY:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_cash_on_delivery, viewGroup, false);
                return new CashOnDeliveryCheckOutHolder(view);
            case ITEM_TABBY_INSTALLMENTS:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tabby_installments, viewGroup, false);
                return new TabbyInstallmentsCheckOutHolder(view);
            case ITEM_APS_INSTALLMENT:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_aps_installments, viewGroup, false);
                return new ApsInstallmentsCheckOutHolder(view);
            case ITEM_TAMARA_INSTALLMENT:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tamara_installments, viewGroup, false);
                return new TamaraInstallmentsCheckOutHolder(view);
            default:
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pay_method, viewGroup, false);
                return new PaypalCheckOutHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder viewHolder, int position) {
        // The holder gets the whole list and the position, and picks its own entry from them.
        viewHolder.bindView(position, paymentMethodResult);
    }

    @Override
    public int getItemCount() {
        // The count comes from itemTypes, so it can be smaller than the size of the method list
        // when some codes are empty.
        return itemTypes != null ? itemTypes.size() : 0;
    }

}
