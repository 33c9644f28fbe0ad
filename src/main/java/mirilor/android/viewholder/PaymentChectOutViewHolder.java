/*
 * Shows the checkout payment methods in a two-column grid and keeps that list in step with the
 * cart. Each bind requests the methods for the stored cart id. The success handler keeps an
 * allowed set of codes, marks the server's selected method, installs a new PaymentCheckOutAdapter,
 * and fills the sadad and cash sub-views when those codes are present. setCartResponse stores the
 * cart and re-applies the installment rule to the last response's lists, since that rule depends
 * on the cart's grand total. Every successful response also rewrites the static
 * SharedData.isTamaraEnabled flag.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.PaymentCheckOutAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.shipment.PaymentCheckOutMethodResult;
import mirilor.android.bean.login.User;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentChectOutViewHolder<T> extends BaseViewHolder<T> {

    private ArrayList<PaymentCheckOutMethodResult.PaymentMethodBean> list = new ArrayList<>();
    private GridLayoutManager mLinaerLayoutManager;
    private Context mContext;
    /**
     * Methods actually shown; null until the first successful response, and replaced rather than
     * cleared by each new one.
     */
    private List<PaymentCheckOutMethodResult.PaymentMethodBean>paymentMethods;
    /**
     * Every method from the last response, unfiltered, so filterPaymentMethods can add back an
     * installment method it had removed.
     */
    private List<PaymentCheckOutMethodResult.PaymentMethodBean>allPaymentMethods;
    private TextView tv_coupon_price;
    /**
     * Its grand total decides whether "aps_installment" is offered; it must be set before a
     * response containing that code is handled, and before filterPaymentMethods runs on one.
     */
    private CartResponse cartResponse;
    /**
     * Replaced whenever the list is rebuilt, so an adapter obtained from getPaymentAdapter or
     * passed to setPaymentAdapter is superseded by the next rebuild.
     */
    private PaymentCheckOutAdapter paymentAdapter;
    private String savedWebsite;
    /**
     * Sub-views filled by InstallmentCheckOutHolder and CashCheckOutHolder after a response.
     */
    private View pay_by_sadad,pay_by_cash;
    @BindView(R.id.recycler_payment)
    RecyclerView recyclerView;

    public PaymentCheckOutAdapter getPaymentAdapter() {
        return paymentAdapter;
    }

    /**
     * Before any response arrives allPaymentMethods is null and the filter does nothing; the cart
     * then takes effect when the response is handled.
     */
    public void setCartResponse(CartResponse cartResponse) {
        this.cartResponse = cartResponse;
        filterPaymentMethods();
    }

    public void setPaymentAdapter(PaymentCheckOutAdapter paymentAdapter) {
        this.paymentAdapter = paymentAdapter;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }


    public PaymentChectOutViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        tv_coupon_price = itemView.findViewById(R.id.tv_coupon_price);
        pay_by_sadad = itemView.findViewById(R.id.pay_by_sadad);
        pay_by_cash = itemView.findViewById(R.id.pay_by_cash);

    }

    @Override
   protected void onBindItem() {
        mLinaerLayoutManager = new GridLayoutManager(mContext,2);
        recyclerView.setLayoutManager(mLinaerLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(false);
        getPaymentMethod();
    }
     /**
      * Only "aps_installment" entries are reconsidered; every other code stays as the response
      * handler filtered it. The adapter is rebuilt even when nothing changed.
      */
     private void filterPaymentMethods() {
        if(allPaymentMethods != null && allPaymentMethods.size() > 0){
            for (PaymentCheckOutMethodResult.PaymentMethodBean bean : allPaymentMethods) {
                if(bean.getCode().equals("aps_installment")) {
                    User userInfo = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
                    // The country entry is looked up in the stored country list with the value
                    // getDefaultChooseCountry returns, and its website code picks the rule.
                    int defaultCodePhone = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getDefaultChooseCountry(MirilorApplication.getInstances().getApplicationContext(), userInfo);
                    CountrySMSBean mCountrySms = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getCountrySms().get(defaultCodePhone);
                    // && binds tighter than ||, so the test reads (sa and total at least 500) or
                    // (ae and total at least 500); a grand total of "499.5" removes the method and
                    // "500" keeps it. Float.parseFloat throws on a non-numeric total.
                    String countrycode = mCountrySms.getWebsite_code();
                    // Installments are only offered in these countries above a minimum cart total
                    if (Objects.equals(countrycode, "sa") && Float.parseFloat(cartResponse.getGrand_total()) >= 500 || Objects.equals(countrycode, "ae") && Float.parseFloat(cartResponse.getGrand_total()) >= 500)
                    {
                        // contains and remove find the same bean objects, since paymentMethods
                        // holds instances from the same response as allPaymentMethods; a re-added
                        // bean goes to the end, so its position in the grid can change.
                        if(!paymentMethods.contains(bean)){
                            bean.setSelected(false);
                            paymentMethods.add(bean);
                        }

                    } else {
                        if(paymentMethods.contains(bean)){
                            bean.setSelected(false);
                            paymentMethods.remove(bean);
                        }
                    }
                }
            }
            paymentAdapter = new PaymentCheckOutAdapter(paymentMethods);
            recyclerView.setAdapter(paymentAdapter);
        }
     }
    public void getPaymentMethod() {
        // Falls back to "tempMaskedId" when "maskedId" is empty; if both are missing the request
        // goes out with an empty id.
        String maskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
        if (maskedId.isEmpty()) {
            maskedId = SharedPreferenceManager.getInstance(mContext).getValue("tempMaskedId", "");
        }
        Log.d("checktestflow", "if: getPaymentMethod+ " + maskedId);
        // The request is asynchronous; the lists and adapter change only when onSuccess runs
        // later.
        ApiMethods.getCheckOutPayment(mContext, maskedId).subscribe(new NetObserver<PaymentCheckOutMethodResult>() {
            @Override
            public void onSuccess(PaymentCheckOutMethodResult result) {
                if (result.getDiscount_discription().isEmpty()) {
                    tv_coupon_price.setVisibility(View.GONE);
                } else {
                    tv_coupon_price.setVisibility(View.VISIBLE);

                }
                tv_coupon_price.setText(result.getDiscount_discription());
               paymentMethods = new ArrayList<>();
               allPaymentMethods = new ArrayList<>();
               // Reset before the loop and set true whenever the response contains
               // "tamara_pay_by_instalments", even when that method is not shown because the saved
               // website is not "sa".
               SharedData.isTamaraEnabled = false;
               for (PaymentCheckOutMethodResult.PaymentMethodBean bean : result.getPayment_methods()) {
                   allPaymentMethods.add(bean);
                                savedWebsite = SharedPreferenceManager.getInstance(mContext).getValue("website", null);

                                if (bean.getCode().equals("tamara_pay_by_instalments")) {
                                    SharedData.isTamaraEnabled = true;
                                }
               
                                // Allow-list: codes other than these and "aps_installment" stay in
                                // allPaymentMethods but are never shown.
                                if (bean.getCode().equals("cashondelivery") ||
                                        bean.getCode().equals("payfort_fort_cc") ||
                                        bean.getCode().equals("mobile_paypal") ||
                                        bean.getCode().equals("sadad") ||
                                        bean.getCode().equals("tabby_installments") ||
                                        (bean.getCode().equals("tamara_pay_by_instalments") && "sa".equals(savedWebsite))
                                ) {
                                    paymentMethods.add(bean);
                                }
                                else if (bean.getCode().equals("aps_installment")) {
                                    User userInfo = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
                                    int defaultCodePhone = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getDefaultChooseCountry(MirilorApplication.getInstances().getApplicationContext(), userInfo);
                                    CountrySMSBean mCountrySms = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getCountrySms().get(defaultCodePhone);
                                    String countrycode = mCountrySms.getWebsite_code();
                                    if (Objects.equals(countrycode, "sa") && Float.parseFloat(cartResponse.getGrand_total()) >= 500 || Objects.equals(countrycode, "ae") && Float.parseFloat(cartResponse.getGrand_total()) >= 500)
                                    {
                                        bean.setSelected(false);
                                        paymentMethods.add(bean);
                                    }
                                }
               }
               // Only the method whose code matches the server's selection is set selected; apart
               // from installment beans, none is deselected here.
               for (PaymentCheckOutMethodResult.PaymentMethodBean bean : paymentMethods) {
                    if (bean.getCode().equals(result.getSelected_payment_method())) {
                        bean.setSelected(true);
                    }

                }
                paymentAdapter = new PaymentCheckOutAdapter(paymentMethods);
                recyclerView.setAdapter(paymentAdapter);

                // The sadad and cash sub-views are filled only when their code is in the shown
                // list; otherwise they are left as they were.
                int index = getPayMethodIndex("sadad");
                if (index > -1) {
                      new InstallmentCheckOutHolder(pay_by_sadad).bindView(index,paymentMethods);
                }

                int cod_index = getPayMethodIndex("cashondelivery");
                if (cod_index > -1) {
                      new CashCheckOutHolder(pay_by_cash).setTextContent();
                }
            }

            @Override
            public void onError(ApiException e) {
                // Failures are only logged; the lists and adapter keep their previous contents.
                Log.e("qmbc", e.toString());
            }
        });


    }

    /**
     * Linear search for the first shown method with the given code, or -1 if none;
     * [payfort_fort_cc, sadad] searched for "sadad" gives 1. Needs paymentMethods to be non-null.
     */
    private int getPayMethodIndex(String code_pay){
                int index = -1;
                for (int i = 0; i < paymentMethods.size(); i++) {
                    if (code_pay.equals(paymentMethods.get(i).getCode())) {
                        index = i;
                        break;
                    }
                }
                return index;
            }

}
