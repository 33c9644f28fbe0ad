/*
 * Turns the payment methods in a result into list rows, one row per method with a non-empty code,
 * in the result's order. The constructor maps each code once to a view type stored in itemTypes,
 * and getItemViewType and getItemCount read that list. onCreateViewHolder inflates a layout for
 * each type. Codes that match no known case get the PayPal type, and several types share one
 * generic layout. Each holder is bound with its position and the whole result, and positions count
 * only the methods that got a row.
 */
package mirilor.android.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.shipment.PaymentMethod;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.viewholder.ApsInstallmentsHolder;
import mirilor.android.viewholder.CashOnDeliveryHolder;
import mirilor.android.viewholder.PaypalHolder;
import mirilor.android.viewholder.TabbyInstallmentsHolder;
import mirilor.android.viewholder.TamaraInstallmentsHolder;

import java.util.ArrayList;

/*
 Lists the available payment methods, one view type per payment method code.
 */
public class PaymentAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * View type ids; each must stay distinct and match the cases in the constructor and
     * onCreateViewHolder.
     */
    private final static int ITEM_MCASH_ON_DELIVERY = 0;
    private final static int ITEM_PAYFORT = 1;
    private final static int ITEM_SADAD = 2;
    private final static int ITEM_PAYPAL = 3;
    private final static int ITEM_TABBY_INSTALLMENTS = 4;
    private final static int ITEM_APS_INSTALLMENT = 5;
    private final static int ITEM_TAMARA_INSTALLMENT = 6;

    private PaymentMethodResult paymentMethodResult;

    /**
     * One entry per row, built only in the constructor; its size is the row count, and its values
     * are view types.
     */
    private ArrayList<Integer> itemTypes = new ArrayList<>();
    /**
     * Holds the most recently inflated row view; it is only used as a temporary inside
     * onCreateViewHolder.
     */
    View view = null;

    public PaymentAdapter(PaymentMethodResult paymentMethodResult) {
        this.paymentMethodResult = paymentMethodResult;

        // A null or empty method list leaves itemTypes empty, so the adapter shows no rows.
        if ((paymentMethodResult.getPayment_methods() != null) && (!paymentMethodResult.getPayment_methods().isEmpty())) {
            for (PaymentMethod paymentMethod : paymentMethodResult.getPayment_methods()) {
                // Methods with a null or empty code get no row, so later rows shift down one
                // position relative to the result's method list.
                if (paymentMethod.getCode() != null && !TextUtils.isEmpty(paymentMethod.getCode())) {
                    // String switch cases compare with equals, so a code must match exactly,
                    // including case.
                    switch (paymentMethod.getCode()) {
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
                        // Any unrecognised code, for example a newly added method, gets the PayPal
                        // type and therefore the generic layout.
                        default:
                            itemTypes.add(ITEM_PAYPAL);
                    }
                }
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        return itemTypes.get(position);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // PAYFORT, SADAD, PAYPAL and any unknown type all inflate item_pay_method with
        // PaypalHolder; only cash on delivery and the three instalment types have their own
        // layouts.
        switch (viewType) {
            case ITEM_MCASH_ON_DELIVERY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_on_delivery, parent, false);
                return new CashOnDeliveryHolder(view);
            case ITEM_TABBY_INSTALLMENTS:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tabby_installments, parent, false);
                return new TabbyInstallmentsHolder(view);
            case ITEM_APS_INSTALLMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_aps_installments, parent, false);
                return new ApsInstallmentsHolder(view);
            case ITEM_TAMARA_INSTALLMENT:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tamara_installments, parent, false);
                return new TamaraInstallmentsHolder(view);
            case ITEM_PAYFORT:
            case ITEM_SADAD:
            case ITEM_PAYPAL:
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pay_method, parent, false);
                return new PaypalHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Every holder gets the whole result and its row position, and picks its own method from
        // them.
        holder.bindView(position, paymentMethodResult);
    }

    @Override
    public int getItemCount() {
        // itemTypes is set when it is declared and never reassigned, so the size is always
        // returned.
        return itemTypes == null ? 0 : itemTypes.size();
    }
}
