/*
 * Runs a checkout screen that shows the cart, lets the user change quantities, coupons and payment
 * method, and then drives the chosen payment through a chain of presenter callbacks. Each resume
 * reloads the cart, and every cart result passes through refreshPage, which appends summary rows
 * and calls setDatas to rebind the adapter and the totals. Choosing a method, by local broadcast
 * or EventBus, records paymentMethod, paymentCode or code and re-sends the selection. The checkout
 * button then fetches payment methods, and that callback branches on paymentMethod to reserve the
 * order, place it directly, or call the Sadad service. Later callbacks branch on paymentMethod
 * again to run the Payfort SDK, PayPal or a Tabby session. The steps share orderId, orderNumber,
 * cartResponse, shoppingCartBean and addresse, so each one relies on an earlier callback having
 * filled them.
 */
package mirilor.android.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.ShoppingCheckOutCartAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.SadadServiceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.BuyerHistory;
import mirilor.android.bean.tabby.Buyers;
import mirilor.android.bean.tabby.Items;
import mirilor.android.bean.tabby.Merchant_urls;
import mirilor.android.bean.tabby.Order;
import mirilor.android.bean.tabby.OrderHistory;
import mirilor.android.bean.tabby.Payment;
import mirilor.android.bean.tabby.Shipping_address;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.contract.ShoppingCheckOutCartContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.dialog.TabbyExplainDialog;
import mirilor.android.event.BlockScreenEvent;
import mirilor.android.event.CheckOutAddEditAddressEvent;
import mirilor.android.event.TabbyEvent;
import mirilor.android.event.cart.SelectedPayMethodEvent;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.fragment.PayfortServiceFragment;
import mirilor.android.http.base.BaseModel;
import mirilor.android.presenter.ShoppingCheckOutCartPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.AppUtils;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SPUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.widget.StatusBar;

import com.google.gson.Gson;
import com.payfort.fortpaymentsdk.FortSdk;
import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

/**
 * Serves as the presenter's View, as the click listener for the checkout button, and as the
 * adapter's target for item operations, so all three sources read and write the same fields
 * declared below.
 */
public class ChangePaymentCheckOutCartActivity extends BaseActivity<ShoppingCheckOutCartPresenter> implements ShoppingCheckOutCartContract.View, View.OnClickListener, ShoppingCheckOutCartAdapter.ItemOperationInterfaces {

    /**
     * ButterKnife injects these views from R.layout.activity_shopping_checkout_cart; setEmptyView
     * switches the empty-state group (this layout and its two text views) against the list,
     * divider and bottom bar.
     */
    @BindView(R.id.ll_fragment_empty)
    LinearLayout ll_fragment_empty;

    @BindView(R.id.fragment_cart_messageEmpty)
    TextView fragment_cart_messageEmpty;

    @BindView(R.id.fragment_cart_start_shopping)
    TextView fragment_cart_start_shopping;

    /**
     * Becomes visible only when the Sadad WebView intercepts a navigation, and then hosts the
     * PayfortServiceFragment that catchUrl adds.
     */
    @BindView(R.id.payfort_service_container)
    FrameLayout payfortServiceContainer;

    @BindView(R.id.order_total_tv)
    TextView order_total_tv;

    @BindView(R.id.lines)
    View lines;

    @BindView(R.id.tax_included)
    TextView tax_included;

    /**
     * Loads the issuing-bank microsite URL returned by a successful Sadad call; see
     * makeHttpRequestSadad.
     */
    @BindView(R.id.webview)
    WebView webView;

    /**
     * Shows the grand total. When code is "cashondelivery", setDatas adds the stored COD fee
     * before showing it.
     */
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.buttomlayout)
    LinearLayout buttomlayout;
    @BindView(R.id.secure_checkout_btn)
    Button secure_checkout_btn;
    /**
     * The title text is always the translated check_out_title; the left button's target depends on
     * the homeIcon extra.
     */
    @BindView(R.id.cart_nav)
    StatusBar cartNav;

    /**
     * Its null check in setEmptyView also serves as the test for whether the views are bound yet.
     */
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * The adapter's backing list. setDatas clears and refills this same instance, so an adapter
     * that holds the reference sees the new rows after notifyDataSetChanged.
     */
    private List<SellerTreeBean> mlist = new ArrayList<>();
    private ShoppingCheckOutCartAdapter adapter;
    /**
     * The adapter sets this through outOfStock(), and refreshPage resets it to false on every cart
     * load. While it is true, the checkout button only shows an alert.
     */
    private boolean outOfStock = false;
    /**
     * The grand total as a number, set by setDatas (including the COD fee when it applies). It
     * feeds the 500 comparison for the "iq" website.
     */
    private BigDecimal bigDecimal;
    /**
     * These three record the latest quantity change from addGoods or delGoods, and are stored
     * before any range check.
     */
    private boolean isAdd = true;
    private int goodsid, num;
    /**
     * Cleared when a whole product is deleted. The next setDatas then calls
     * adapter.setPaymentFlag(false) once and sets this back to true, so the reset happens a single
     * time per deletion.
     */
    private boolean isDelPaymentFlag = true;
    /**
     * setDatas rebuilds this from the cart through a Gson round trip, and
     * onSelectPaymentMethodSuccess replaces it. Totals, the Tabby request, Payfort amounts and the
     * thank-you extras all read it.
     */
    CartResponse cartResponse;
    private ConnexionDialog dialog;
    private OrderPlaceInput orderPlaceInput;
    private Addresse addresse;
    /**
     * The English label of the chosen method, which the switches in
     * onCheckOutPaymentMethodSuccess, onReplaceOrderSuccess and onReserveOrderSuccess branch on.
     * The initial value sends a checkout made before any selection into the "select a payment
     * method" alert.
     */
    private String paymentMethod = "NO_PAYMENT_METHOD";
    private String paymentmethodTranslated;
    /**
     * The backend method code set by SelectedPayMethodEvent, such as "cashondelivery" or
     * "payfort_fort_cc". When it is empty or null, coupon changes only reload the cart instead of
     * re-selecting a method. setDatas calls code.equals, so it must not be null there.
     */
    private String code = "";
    private String coupon, homeIcon;
    /**
     * The method code carried by SelectPaymentMethod events. The receiver re-sends it, and every
     * OrderPlaceInput is built from it.
     */
    private String paymentCode;
    private String goodspos;
    private String sadadAccountId;
    /**
     * Set from the replace-order result, or from the Sadad merchant reference, and passed to the
     * thank-you screen and to Tabby.
     */
    private String orderNumber;
    private String paypalId;
    private AlertDialog alertDialog;
    /**
     * Amount in cents taken from the payment-selection response, or from the product variant of
     * it. The Payfort request uses it when the cart has no separate Payfort currency.
     */
    private String grand_total_cents;
    private ShoppingCartBean shoppingCartBean;
    /**
     * The number returned by reserveOrder. It goes to the Payfort token request, the Tabby order
     * reference and the Tabby bind call.
     */
    private String orderId;
    /**
     * SHA-256 request signature built in onReplaceOrderSuccess just before makeHttpRequest reads
     * it.
     */
    private String signature;
    private CheckoutSession checkoutSession;
    /**
     * Stays null until onPayfortSuccess creates it. onActivityResult forwards every result to it
     * inside a try, so a call made while it is still null ends in the empty catch.
     */
    private FortCallBackManager fortCallback = null;
    /**
     * Added to the Payfort request map only when it is non-empty.
     */
    private String tokenName;
    /**
     * Lets onActivityResult handle a PayPal confirmation on its first call only. After any result
     * it stays true for the life of this activity.
     */
    private boolean onActivityResultCalled = false;
    /**
     * Becomes true after the first successful full payment selection. Until then the 500 limit in
     * setDatas is not applied.
     */
    private boolean paymentFlag = false;
    /**
     * Number of seller groups excluding a free_gift group, computed in refreshPage and passed to
     * the adapter.
     */
    private int typeSize = 0;
    private String paymentId = "";
    /**
     * The first total segment's value from the payment-selection response. It is stored under
     * "codFee" so setDatas can add it to the COD total.
     */
    private String codTotal;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Reads the "coupon" and "homeIcon" extras and builds the list before any cart data
        // exists. onResume then triggers the first load.
        FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "guest_quick_checkout", null);
        Intent intent = getIntent();
        coupon = intent.getStringExtra("coupon");
        homeIcon = intent.getStringExtra("homeIcon");
        setTitle(0);
        AppTools.setTextForLabel(secure_checkout_btn, "cart_secure_checkout");

        // Restores the address that onCheckOutPaymentMethodSuccess saved as JSON. If nothing is
        // stored, addresse stays null.
        String checkoutAddressInfo = SPUtils.getInstance().getString("checkoutphoneaddressinfo");
        if (checkoutAddressInfo != null) {
            Gson gson = new Gson();
            addresse = gson.fromJson(checkoutAddressInfo, Addresse.class);
        }


        // Starts with the empty list, a null cartResponse and placeholder currency and shipping
        // arguments. setDatas later pushes the real values through setters instead of rebuilding
        // the adapter.
        adapter = new ShoppingCheckOutCartAdapter(mlist, addresse, "", coupon, "0", false, this, cartResponse);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);

        secure_checkout_btn.setOnClickListener(this);
        // homeIcon "1" gives the nav a home icon, and the left click opens MainActivity on the
        // home tab instead of returning a result.
        if ("1".equals(homeIcon)) {
            cartNav.setLeftImg(R.drawable.nav_home_on_nopress);
            cartNav.setLeftText("");
        }
        cartNav.setCenterText(AppTools.getTranslationForKey("check_out_title"));
        cartNav.setLeftLayoutVisible(View.VISIBLE);
        cartNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                if ("1".equals(homeIcon)) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                    intent.putExtra("afterCheckout", true);
                    startActivity(intent);
                } else {
                    // Returns the item count as "productNum" with result code 200, the same result
                    // onBackPressed sets.
                    Intent intent = new Intent();
                    intent.putExtra("productNum", goodNum);
                    setResult(200, intent);
                    finish();
                }

            }
        });
        // The empty view is shown first and then relabelled "cart_is_loading". This order matters
        // because setEmptyView itself writes the cart_empty label.
        setEmptyView(true);
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
        fragment_cart_start_shopping.setVisibility(View.GONE);
        setTitle(0);

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_shopping_checkout_cart;
    }


    /**
     * Hands the current item count back to the caller as "productNum", with result code 200.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("productNum", goodNum);
        setResult(200, intent);
        super.onBackPressed();
    }

    /**
     * Registers the receiver and reloads the cart on every resume, so returning from PayPal, Tabby
     * or another screen shows fresh totals.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // One receiver is registered under each action; the single unregisterReceiver call in
        // onPause removes all of its filters.
        for (String[] broadcast : PAY_METHOD_BROADCASTS) {
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter(broadcast[0]));
        }
        mPresenter.getShoppingCartList(mContext);
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * The checkout payment rows announce the chosen method by local broadcast, each with its own
     * prefix for the method, translated title and code extras.
     */
    private static final String[][] PAY_METHOD_BROADCASTS = {
            {"com.example.ACTION_SELECTED_CASH_PAY_METHOD", "CASH_PAYMENT_SERVICES"},
            {"com.example.ACTION_SELECTED_CREDIT_CARD_PAY_METHOD", "CREDIT_CARD_PAYMENT_SERVICES"},
            {"com.example.ACTION_SELECTED_PAYPAL_PAY_METHOD", "PAYPAL_PAYMENT_SERVICES"},
            {"com.example.ACTION_SELECTED_INSTALLMENTS_PAY_METHOD", "INSTALLMENTS_PAYMENT_SERVICES"},
            {"com.example.ACTION_SELECTED_TABBY_PAY_METHOD", "TABBY_PAYMENT_SERVICES"},
            {"com.example.ACTION_SELECTED_APS_PAY_METHOD", "AMAZON_PAYMENT_SERVICES"}};

    /**
     * Matches the action against column 0 and builds the extra keys by appending suffixes to
     * column 1. For example, the credit-card action reads "CREDIT_CARD_PAYMENT_SERVICES_METHOD",
     * "..._METHOD_TRANSLATED" and "..._CODE". It calls the same handler EventBus uses, then
     * re-sends paymentCode.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            for (String[] broadcast : PAY_METHOD_BROADCASTS) {
                if (broadcast[0].equals(intent.getAction())) {
                    onSelectedCheckOutPaymentMethod(new SelectPaymentMethod(intent.getStringExtra(broadcast[1] + "_METHOD"),
                            intent.getStringExtra(broadcast[1] + "_METHOD_TRANSLATED"), intent.getStringExtra(broadcast[1] + "_CODE")));
                    // paymentCode holds the code just received only if the method label matched a
                    // case in onSelectedCheckOutPaymentMethod; otherwise the previous code is
                    // sent.
                    mPresenter.selectPaymentMethod(ChangePaymentCheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
                }
            }
        }
    };

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public ShoppingCheckOutCartPresenter obtainPresenter() {
        return new ShoppingCheckOutCartPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * refreshPage writes quoteId and a placed order clears it. An empty value means there is no
     * open cart, so the loading text becomes cart_empty and the shop button appears.
     */
    @Override
    public void hideLoading() {
        if (SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "").equals("")) {
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
            fragment_cart_start_shopping.setVisibility(View.VISIBLE);
        }
        loadingDialog.hide();
    }

    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean) {
        // Kept so the Tabby request and the thank-you analytics can read items, totals and the
        // seller tree later.
        this.shoppingCartBean = shoppingCartBean;
        refreshPage(shoppingCartBean);
    }


    /**
     * A failed load shows the error and falls back to the empty view with a zero item count.
     */
    @Override
    public void getShoppingCartListFailed(String errorMsg) {
        failedAlterDialog(errorMsg);
        setTitle(0);
        setEmptyView(true);
    }

    @Override
    public void updateCartListSuccess(ShoppingCartBean shoppingCartBean) {

        this.shoppingCartBean = shoppingCartBean;
        refreshPage(shoppingCartBean);
    }

    @Override
    public void updateCartListFailed(String errorMsg) {
        failedAlterDialog(errorMsg);
        setTitle(0);
        setEmptyView(true);


    }


    @Override
    public void delTheWholeGoodsByGoodsIDSuccess(Boolean result) {
        // Cleared even when result is false. Only a true result marks the cart as changed for
        // other screens and reloads it.
        isDelPaymentFlag = false;
        if (result) {
            FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "quick_checkout_remove_product", null);
            SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", true);
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void delTheWholeGoodsByGoodsIDFailed(String errorMsg) {
        failedAlterDialog(errorMsg);

    }


    /**
     * After a coupon succeeds, the screen either reloads the cart (no method chosen) or re-selects
     * the method. A successful re-selection reloads the cart itself, so the totals then include
     * both the discount and any method fee.
     */
    @Override
    public void applyDiscountCodeSuccess(Boolean result) {
        if (result) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_success"));
            }
            alertDialog.show();
            if ("".equals(code) || null == code) {
                mPresenter.getShoppingCartList(mContext);

            } else {
                mPresenter.selectPaymentMethod(ChangePaymentCheckOutCartActivity.this, new SelectPaymentMethodInput(code));
            }

        }
    }

    @Override
    public void applyDiscountCodeFailed(String errorMsg) {
        failedAlterDialog(errorMsg);
    }


    /**
     * 移除优惠验证
     *
     * @param result
     */
    @Override
    public void cancelDiscountCodeSuccess(Boolean result) {
        // Mirrors applyDiscountCodeSuccess: it confirms the removal, then reloads the cart or
        // re-selects the current method so the totals drop the discount.
        if (result) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_delete_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_delete_success"));
            }
            alertDialog.show();
            if ("".equals(code) || null == code) {
                mPresenter.getShoppingCartList(mContext);
            } else {
                mPresenter.selectPaymentMethod(mContext, new SelectPaymentMethodInput(code));
            }
        }
    }

    @Override
    public void cancelDiscountCodeFailed(String errorMsg) {
        failedAlterDialog(errorMsg);
    }


    @Override
    public void onCheckOutPaymentMethodSuccess(BaseModel<PaymentMethodResult> result) {
        String checkoutAddressInfo;
        Gson gson = new Gson();
        // Persists the current address before any payment step, so refreshPage and a later
        // initData restore the same address.
        checkoutAddressInfo = gson.toJson(addresse);
        SPUtils.getInstance().put("checkoutphoneaddressinfo", checkoutAddressInfo);
        switch (paymentMethod) {
            // Credit card runs reserve, then replace order in onReserveOrderSuccess, then the
            // Payfort token in onReplaceOrderSuccess.
            case "Credit Card":

                mPresenter.reserveOrder(this);


                break;
            // Cash on delivery skips reservation and places the order directly under the stored
            // maskedId; onReplaceOrderSuccess then opens the thank-you screen.
            case "Cash Delivery":
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                mPresenter.replaceCheckOutOrder(ChangePaymentCheckOutCartActivity.this, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), orderPlaceInput);

                break;
            // PayPal reserves first. onReserveOrderSuccess launches the PayPal screen, and
            // onActivityResult places the order once a confirmation arrives.
            case "Paypal":

                mPresenter.reserveOrder(this);


                break;
            case "Installments":

                // Needs a non-null cartResponse and a "language" value of at least two characters;
                // a shorter value makes substring throw StringIndexOutOfBoundsException.
                mPresenter.callSadadService(this, new SadadServiceInput(cartResponse.getId(), sadadAccountId, SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2)));
                break;
            case "NO_PAYMENT_METHOD":
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("Select_payment_method_please"));
                } else {
                    alertDialog.setContent(AppTools.getTranslationForKey("Select_payment_method_please"));
                }
                alertDialog.show();
                break;
            // Tabby shares the reserve-then-replace path with credit card, then builds a Tabby
            // session in onReplaceOrderSuccess. A label with no case here, such as "Amazon payment
            // services", does nothing.
            case "tabby_installments":

                mPresenter.reserveOrder(this);

                break;

        }

    }

    @Override
    public void onCheckOutPaymentMethodFailed(String errorMsg) {
        failedAlterDialog(errorMsg);
    }

    @Override
    public void onCheckOutPaymentMethodConnexionFailed() {

    }

    /**
     * Stores the repriced cart and the cents total, saves the first segment as the COD fee, and
     * reloads the cart so setDatas redraws with the fee. An empty segment list throws at get(0).
     */
    @Override
    public void onSelectPaymentMethodSuccess(CartResponse cartResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("method", code);
        FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "payment_choose", bundle);
        this.cartResponse = cartResponse;
        paymentFlag = true;
        grand_total_cents = cartResponse.getGrand_total_cents();
        codTotal = cartResponse.getTotal_segments().get(0).getValue();
        SharedPreferenceManager.getInstance(mContext).setValue("codFee", codTotal);
        mPresenter.getShoppingCartList(mContext);

    }

    /**
     * Unlike the full variant, this does not reload the cart. refreshPage calls the product
     * variant on every load, so a reload here would repeat without end.
     */
    @Override
    public void onSelectPaymentMethodSuccessProduct(CartResponse cartResponse) {
        grand_total_cents = cartResponse.getGrand_total_cents();
    }

    @Override
    public void onSelectPaymentMethodFailed(String errorMsg) {

    }

    @Override
    public void onSelectPaymentMethodFailedProduct(String errorMsg) {

    }

    @Override
    public void onSelectPaymentMethodConnexionFailed() {
    }

    @Override
    public void onSelectPaymentMethodConnexionFailedCod() {
    }

    @Override
    public void onSelectPaymentMethodConnexionFailedProduct() {

    }

    @Override
    public void onCreditListSuccess(List<CreditCardBean> creditsBeans) {

        // Reaching the credit list also starts the reservation step of the payment chain.
        mPresenter.reserveOrder(this);


    }

    @Override
    public void onCreditListFailed(String errorMsg) {

    }

    @Override
    public void onSaveCreditSuccess(Boolean isSave) {


    }

    @Override
    public void onSaveCreditFailed(String errorMsg) {

    }

    @Override
    public void onThankYouSwitchPaymentSuccess(AddProductResult result) {

    }

    @Override
    public void onThankYouSwitchPaymentFailed(String errorMsg) {

    }

    @Override
    public void onReplaceOrderSuccess(String orderNumber) {

        // The quote has become an order, so both stored ids are cleared. hideLoading then treats
        // the cart as empty.
        SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "");
        SharedPreferenceManager.getInstance(mContext).setValue("maskedId", "");
        if (orderNumber != null) {
            this.orderNumber = orderNumber;
            switch (paymentMethod) {
                case "Credit Card":
                    // Signature input is passphrase + access_code, device_id, language,
                    // merchant_identifier and service_command as key=value pairs in alphabetical
                    // key order with no separators + passphrase. The values must match those that
                    // makeHttpRequest puts in the CreditRequest.
                    signature = AppUtils.getSHA256(AppSettings.getValueForKey(this, "PayfortMerchantPassphrase") +
                            "access_code=" + AppSettings.getValueForKey(this, "PayfortAccessCode") +
                            "device_id=" + FortSdk.getDeviceId(mContext) +
                            "language=" + SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2) +
                            "merchant_identifier=" + AppSettings.getValueForKey(this, "PayfortMerchantIdentifier") +
                            "service_command=SDK_TOKEN" +
                            AppSettings.getValueForKey(this, "PayfortMerchantPassphrase"));

                    // Sends the reserved orderId rather than the placed orderNumber.
                    makeHttpRequest(orderId);
                    break;
                case "Cash Delivery":
                    Log.d("ordernum", "orderNumber: " + this.orderNumber);
                    startThankyou(this.orderNumber, paymentMethod, true);
                    break;
                case "Paypal":
                    // Completes the PayPal payment with the placed order number and the paypalId
                    // captured in onActivityResult.
                    mPresenter.paypalPurchase(ChangePaymentCheckOutCartActivity.this, new PaypalPurchaseInput(this.orderNumber, paypalId));


                    break;
                case "tabby_installments":
                    // Builds the Tabby session request from addresse, shoppingCartBean and
                    // cartResponse. addresse must be non-null, and its street list must hold at
                    // least one entry for get(0).
                    Buyers buyers = new Buyers();
                    // The stored telephone gets a "+" prefix.
                    buyers.setPhone("+" + addresse.getTelephone());
                    buyers.setName(addresse.getFirst_name() + " " + addresse.getLast_name());
                    buyers.setEmail(addresse.getEmail());
                    Shipping_address shipping_address = new Shipping_address();
                    shipping_address.setAddress(addresse.getStreet().get(0));
                    shipping_address.setCity(addresse.getCity());
                    shipping_address.setZip("string");
                    Order order = new Order();
                    order.setReference_id(orderId);
                    order.setTax_amount(shoppingCartBean.getTax_amount());
                    order.setShipping_amount(shoppingCartBean.getShipping_amount());
                    order.setDiscount_amount(shoppingCartBean.getDiscount_amount());
                    order.setUpdated_at(Utils.getTabbyData());
                    List<Items> mItems = new ArrayList<>();
                    // A failure while reading any item is only logged. The request still goes out
                    // with the items collected before the failure.
                    try {
                        for (int i = 0; i < shoppingCartBean.getCartItems().size(); i++) {
                            Items items = new Items();
                            items.setTitle(shoppingCartBean.getCartItems().get(i).getName());
                            items.setQuantity(shoppingCartBean.getCartItems().get(i).getQuantity());
                            items.setUnit_price(shoppingCartBean.getCartItems().get(i).getUnit_price());
                            items.setReference_id(shoppingCartBean.getCartItems().get(i).getProduct_id() + "");
                            items.setImage_url(shoppingCartBean.getCartItems().get(i).getImage());
                            items.setCategory(shoppingCartBean.getCartItems().get(i).getProduct_type() == null ? "String" : shoppingCartBean.getCartItems().get(i).getProduct_type());
                            mItems.add(items);
                        }
                        
                    }catch (Exception e){
                        Log.e("tabby","itemsitemsitemsitems==="+e.toString());
                        
                    }

                    order.setItems(mItems);

                    BuyerHistory buyerHistory = new BuyerHistory();
                    buyerHistory.setRegistered_since("2019-08-24T14:15:22Z");
                    buyerHistory.setLoyalty_level(0);

                    OrderHistory orderHistory = new OrderHistory();
                    orderHistory.setPurchased_at(Utils.getTabbyData());
                    // The order-history amount comes from cartResponse, while the payment amount
                    // below comes from shoppingCartBean.
                    orderHistory.setAmount(cartResponse.getGrand_total());
                    orderHistory.setStatus("new");
                    List<OrderHistory> orderHistories = new ArrayList<>();
                    orderHistories.add(orderHistory);


                    Payment payment = new Payment();
                    payment.setAmount(shoppingCartBean.getGrand_total());
                    payment.setCurrency(shoppingCartBean.getQuote_currency_code());
                    payment.setDescription("string");
                    payment.setBuyer(buyers);
                    payment.setShipping_address(shipping_address);
                    payment.setOrder(order);
                    payment.setBuyer_history(buyerHistory);
                    payment.setOrder_history(orderHistories);


                    Merchant_urls merchant_urls = new Merchant_urls();
                    merchant_urls.setSuccess(AppSettings.getValueForKey(mContext, "tabbyReturnSuccess"));
                    merchant_urls.setCancel(AppSettings.getValueForKey(mContext, "tabbyReturnCancel"));
                    merchant_urls.setFailure(AppSettings.getValueForKey(mContext, "tabbyReturnFail"));

                    TabbyRootBean tabbyRootBean = new TabbyRootBean();
                    tabbyRootBean.setPayment(payment);
                    // Uses the device locale's language, not the "language" preference used by the
                    // other payment requests.
                    tabbyRootBean.setLang(Locale.getDefault().getLanguage());
                    tabbyRootBean.setMerchant_code(Utils.getCountryMapping(SharedPreferenceManager.getInstance(mContext).getValue("website", "")));
                    tabbyRootBean.setMerchant_urls(merchant_urls);

                    // Creates the session; onCreateSessionSuccess binds it to the order, and
                    // onCreateSessionFailed opens a failed thank-you screen.
                    mPresenter.getCreateSession(mContext, tabbyRootBean);
                    break;
            }
        }

    }

    @Override
    public void onReplaceOrderFailed(String errorMsg) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, errorMsg);
        } else {
            alertDialog.setContent(errorMsg);
        }
        alertDialog.show();

    }

    @Override
    public void onReplaceOrderConnnexionFailed() {
        // The retry re-sends the same orderPlaceInput and reads maskedId again at retry time.
        dialog = new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.replaceCheckOutOrder(ChangePaymentCheckOutCartActivity.this, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), orderPlaceInput);
            }
        });
        dialog.show();
    }

    @Override
    public void onPaypalPurchaseSuccess(Boolean isSuccess) {
        // Both outcomes open the thank-you screen; only the success flag differs.
        if (isSuccess) {
            startThankyou(orderNumber, paymentMethod, true);
        } else {
            startThankyou(orderNumber, paymentMethod, false);
        }

    }

    @Override
    public void onPaypalPurchaseFailed(String errorMsg) {
        startThankyou(orderNumber, paymentMethod, false);
    }

    /**
     * Only PayPal, Tabby and credit card act on a reservation; any other paymentMethod ignores it.
     */
    @Override
    public void onReserveOrderSuccess(String orderNnumber) {
        switch (paymentMethod) {
            case "Paypal":
                // The reserved number becomes orderId for the later steps.
                this.orderId = orderNnumber;
                // getStuffToBuy reads the base-currency amounts from preferences, where the cart
                // screen stores them.
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_shipping_amount", cartResponse.getReal_base_shipping_amount());
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_tax_amount", cartResponse.getReal_base_tax_amount());
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_discount_amount", cartResponse.getReal_base_discount_amount());
                // Fully qualified because the imported PaymentActivity is the PayPal SDK class.
                // The PayPal result comes back through onActivityResult.
                mirilor.android.activity.PaymentActivity.startPayPal(this, addresse, cartResponse, orderNnumber);
                break;
            // Tabby and credit card both keep the reserved number, place the order with
            // paymentCode, and store the number under "reserve_quote_result".
            case "tabby_installments":
            case "Credit Card":
                this.orderId = orderNnumber;
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                mPresenter.replaceCheckOutOrder(ChangePaymentCheckOutCartActivity.this, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), orderPlaceInput);

                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderNnumber);

                break;

        }

    }

    @Override
    public void onReserveOrderFailed(String errorMsg) {


        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, errorMsg);
        } else {
            alertDialog.setContent(errorMsg);
        }
        alertDialog.show();
    }

    @Override
    public void onReserveOrderConnnexionFailed() {
        // The retry repeats the reservation with the current paymentMethod.
        dialog = new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.reserveOrder(ChangePaymentCheckOutCartActivity.this);
            }
        });
        dialog.show();
    }

    /**
     * Opens the Tabby payment screen with the session id, both order numbers, the payment id and
     * the cart totals. tabbyThankYouEvent turns the TabbyEvent codes into a result.
     */
    @Override
    public void onBindPaymentSuccess(String orderId) {
        Intent intent = new Intent(mContext, TabbyPaymentActivity.class);
        intent.putExtra("key", "installments");
        intent.putExtra("id", checkoutSession.getId());
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("paymentMethod", paymentMethod);
        intent.putExtra("paymentId", paymentId);
        intent.putExtra("orderId", this.orderId);
        intent.putExtra("currency", cartResponse.getQuote_currency_code());
        intent.putExtra("total", cartResponse.getGrand_total());
        startActivity(intent);
    }

    @Override
    public void onBindPaymentFailed(String errorMsg) {

        startThankyou(orderNumber, paymentMethod, false);


    }

    @Override
    public void onCreateSessionSuccess(CheckoutSession checkoutSession) {
        // Keeps the session for onBindPaymentSuccess, then binds the placed order number, the
        // reserved orderId, the session id and the payment id together.
        paymentId = checkoutSession.getPayment().getId();
        this.checkoutSession = checkoutSession;
        BindPaymentBean bindPaymentBean = new BindPaymentBean();
        bindPaymentBean.setOrderId(orderNumber);
        bindPaymentBean.setCtvOrderNum(orderId);
        bindPaymentBean.setTabbySessionId(checkoutSession.getId());
        bindPaymentBean.setPaymentId(checkoutSession.getPayment().getId());
        bindPaymentBean.setInfo(checkoutSession);
        mPresenter.getBindPayment(mContext, bindPaymentBean);
    }

    @Override
    public void onCreateSessionFailed(String errorMsg) {
        startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onCallSadadSuccess(SadadServiceResult response) {
        // A null response or a null initiate-payment result does nothing.
        if (null != response && response.getInitiatePaymentResult() != null) {
            // Only result code 1 continues. It takes the merchant reference as the order number
            // and opens the microsite; any other code shows the result description.
            if (response.getInitiatePaymentResult().getResultCode() == 1) {

                if (response.getInitiatePaymentResult().getMerchantReferenceNumber() != null) {
                    orderNumber = response.getInitiatePaymentResult().getMerchantReferenceNumber();
                }

                if (response.getInitiatePaymentResult().getIssuingBankMicrositeUrl() != null) {
                    // The field keeps the last successful Sadad response.
                    this.response = response;
                    makeHttpRequestSadad(response.getInitiatePaymentResult().getIssuingBankMicrositeUrl());

                }


            } else {

                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, response.getInitiatePaymentResult().getResultDescription());
                } else {
                    alertDialog.setContent(response.getInitiatePaymentResult().getResultDescription());
                }
                alertDialog.show();
            }
        }

    }

    SadadServiceResult response;


    @Override
    public void onClick(View view) {
        Log.d("checkflow", "Registered Secure Clicked");
        switch (view.getId()) {
            case R.id.secure_checkout_btn:
                // While any item is out of stock, the button only shows an alert.
                if (outOfStock) {

                    if (alertDialog == null) {
                        alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
                    } else {
                        alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
                    }
                    alertDialog.show();
                } else {
                    // Payment methods are requested only when the adapter's address holder's
                    // onCLickEvent returns true. The request sends the current address and the
                    // stored maskedId.
                    if (adapter.getAddEditAddressViewHolder().onCLickEvent()) {
                        PaymentMethodsInput paymentMethodsInput = new PaymentMethodsInput();
                        paymentMethodsInput.setAddresse(addresse);
                        mPresenter.getCheckOutPaymentMethods(mContext, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), paymentMethodsInput);
                    }
                }
                break;
        }

    }

    /**
     * 操作产品数量的统一接口
     *
     * @param goodsid
     * @param num
     */
    @Override
    public void addGoods(int goodsid, int num, String skuCode) {
        // The fields are stored before the range check. A num below 1 is ignored, 1 to 10 updates
        // the cart, and 11 or more shows the max_quantity alert; for example, num 11 sends no
        // request.
        isAdd = true;
        this.goodsid = goodsid;
        this.num = num;
        if (num < 1)
            return;

        if (num < 11) {
            FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "quick_checkout_add_product", null);
            mPresenter.updateCart(mContext, goodsid, num, skuCode);
        } else {
            failedAlterDialog(AppTools.getTranslation("max_quantity"));
        }
    }

    @Override
    public void delGoods(int goodsid, int num, String skuCode) {
        // No bound is checked for removals; the adapter's value goes straight to updateCart.
        isAdd = false;
        this.goodsid = goodsid;
        this.num = num;
        FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "quick_checkout_extract_product", null);
        mPresenter.updateCart(mContext, goodsid, num, skuCode);
    }


    @Override
    public void delTheWholeGoods(String goodspos, String sku, String deleteOrClearAll, int qty) {
        // Deletes the whole line; the success callback reloads the cart.
        this.goodspos = goodspos;
        mPresenter.delTheWholeGoodsByGoodsID(mContext, goodspos, sku, deleteOrClearAll, qty);
    }

    @Override
    public void applyDiscountCode(String code) {

        // A null or empty code shows the empty_coupon_code alert without calling the presenter.
        if (code == null || code.length() < 1) {
            failedAlterDialog(AppTools.getTranslation("empty_coupon_code"));
        } else {
            mPresenter.applyDiscountCode(mContext, code);
        }


    }

    @Override
    public void cancelDiscountCode() {

        mPresenter.cancelDiscountCode(mContext);
    }

    @Override
    public void outOfStock(boolean outOfStock) {
        this.outOfStock = outOfStock;
    }

    @Override
    public void addToWish(String goodsid, String name, String typename, String newsid, int price) {
        mPresenter.addToWish(mContext, goodsid, name, typename, newsid, price);

    }

    /**
     * After the wish-list add, the same item is removed from the cart. The arguments map by
     * position to goodspos, sku, deleteOrClearAll and qty.
     */
    @Override
    public void addToWishSuccess(String goodsid, String name, String typename, String newsid, int price) {
        mPresenter.delTheWholeGoodsByGoodsID(mContext, goodsid, typename, newsid, price);

    }

    @Override
    public void addToWishFailed(String errorMsg) {

    }

    @Override
    public void itemClickListener(int position, boolean deliverGift) {

    }


    /**
     * The last total quantity given to setTitle, returned to the caller as "productNum".
     */
    private int goodNum;


    /**
     * Sums the quantities of all cart items; for example, lines of 2 and 3 give a count of 5.
     */
    public void getTotalNum(ShoppingCartBean listMap) {
        int purchaseNum = 0;
        for (int i = 0; i < listMap.getCartItems().size(); i++) {
            int buynum = listMap.getCartItems().get(i).getQuantity();
            purchaseNum += buynum;
        }

        setTitle(purchaseNum);
    }


    /**
     * Stores the cart twice: once converted to CartResponse by a Gson round trip that matches
     * fields by name, and once as the bean itself. Any exception is only logged.
     */
    public void setSPDatas(ShoppingCartBean listMap) {

        try {
            SharedPreferenceManager.getInstance(mContext).setCartResponse(new Gson().fromJson(new Gson().toJson(listMap), CartResponse.class));
            SharedPreferenceManager.getInstance(mContext).setNewCartResponse(listMap);
        } catch (Exception e) {
            Log.e("MirilorTV", e.getMessage());
        }

    }


    /**
     * Stores the item count; the title text itself stays fixed.
     *
     * @param num
     */
    @Override
    public void setTitle(int num) {
        this.goodNum = num;
        cartNav.setCenterText(AppTools.getTranslationForKey("check_out_title"));

    }


    /**
     * Besides the visibility swap, every call resets the label to cart_empty and re-binds the
     * shop-now button to open MainActivity.
     */
    public void setEmptyView(boolean showEmpty) {
        // views not bound: nothing to update
        if (mRecyclerView == null)
            return;

        mRecyclerView.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        lines.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        buttomlayout.setVisibility(showEmpty ? View.GONE : View.VISIBLE);
        ll_fragment_empty.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        fragment_cart_start_shopping.setText(AppTools.getTranslationForKey("shop_now"));
        fragment_cart_start_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseUtils.firebaseLogEvent(mContext, "cart_startshopping", null);
                FaceBookUtils.faceBookLogEvent(mContext, "cart_startshopping", null);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);

            }
        });
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");


    }

    void setDatas(ShoppingCartBean listMap) {

        // Rebuilding cartResponse from the cart replaces the object stored by
        // onSelectPaymentMethodSuccess. grand_total_cents and codFee keep the values taken from
        // the selection response.
        cartResponse = new Gson().fromJson(new Gson().toJson(listMap), CartResponse.class);
        cartResponse.setDisplayTax(listMap.getTax_amount());

        order_total_tv.setText(AppTools.getTranslation("order_total") + ":");
        tax_included.setText(AppTools.getTranslation("tax_included"));
        //数据封装
        if (listMap.getSellerTree() != null) {
            mlist.clear();
            mlist.addAll(listMap.getSellerTree());
            // initData already creates the adapter, so the setter branch normally runs and pushes
            // currency, gift flag, shipping, typeSize, code, address and cartResponse.
            if (adapter == null) {
                adapter = new ShoppingCheckOutCartAdapter(mlist, addresse, listMap.getQuote_currency_code(), coupon, listMap.getShipping_amount(), listMap.isIncludeGift(), this, cartResponse);
                adapter.setData(listMap);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(listMap);
                adapter.setCode(listMap.getQuote_currency_code());
                adapter.setIncludeGift(listMap.isIncludeGift());
                adapter.setTotalShipping(listMap.getShipping_amount());
                adapter.setTypeSize(typeSize);
                adapter.setCodCode(code);
                adapter.setAddresse(addresse);
                adapter.setCartResponse(cartResponse);

                if (!isDelPaymentFlag){
                    adapter.setPaymentFlag(false);
                    isDelPaymentFlag = true;
                }
                adapter.notifyDataSetChanged();
            }
        }
        // For cash on delivery the shown total is the stored fee plus the display grand total. For
        // example, a fee of "5" and a total of "100.00" give 105.00. A non-numeric value throws
        // NumberFormatException.
        if (code.equals("cashondelivery")) {

            String codFee = SharedPreferenceManager.getInstance(mContext).getValue("codFee", "0");
            BigDecimal b2 = new BigDecimal(codFee);
            bigDecimal = b2.add(new BigDecimal(listMap.getDisplayGrandTotal()));

            money_tv.setText(bigDecimal.toString() + " " + AppTools.getTranslation(listMap.getQuote_currency_code()));

        } else {
            money_tv.setText(listMap.getDisplayGrandTotal() + " " + AppTools.getTranslation(listMap.getQuote_currency_code()));
            bigDecimal = new BigDecimal(listMap.getDisplayGrandTotal());

        }


        // Runs only when the payment row's view holder exists. A non-empty payment_message
        // disables checkout and shows the message under the cash row, and it is also saved for the
        // "iq" limit case.
        if (cartResponse != null && adapter.getPaymentChectOutViewHolder() != null) {
            if (!TextUtils.isEmpty(cartResponse.getPayment_message())) {
                SharedPreferenceManager.getInstance(mContext).setValue("payment_message", cartResponse.getPayment_message());
                secure_checkout_btn.setEnabled(false);
                adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message).setVisibility(View.VISIBLE);
                ((TextView) adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message)).setText(cartResponse.getPayment_message());
            } else {
                // On the "iq" website, once a method has been selected, a total above 500 disables
                // checkout and shows the saved message. A total of 620 disables it, while exactly
                // 500 does not because compareTo must be greater than 0.
                if ("iq".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", ""))) {
                    if (paymentFlag) {
                        BigDecimal limit = new BigDecimal(500);
                        if (bigDecimal.compareTo(limit) > 0) {
                            secure_checkout_btn.setEnabled(false);
                            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message).setVisibility(View.VISIBLE);
                            ((TextView) adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message)).setText(SharedPreferenceManager.getInstance(mContext).getValue("payment_message", ""));
                        } else {
                            secure_checkout_btn.setEnabled(true);
                            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message).setVisibility(View.GONE);
                        }
                    } else {
                        secure_checkout_btn.setEnabled(true);
                        adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message).setVisibility(View.GONE);
                    }
                } else {
                    secure_checkout_btn.setEnabled(true);
                    adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.cod_message).setVisibility(View.GONE);
                }
            }
        }

    }

    public void failedAlterDialog(String errorMsg) {
        // Posts BlockScreenEvent(true) before showing the message. One AlertDialog instance is
        // reused for every message on this screen.
        EventBus.getDefault().post(new BlockScreenEvent(true));
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, errorMsg);
        } else {
            alertDialog.setContent(errorMsg);
        }
        alertDialog.show();
    }


    /**
     * 支付方式变化时更新支付提示并重新提交所选支付方式
     *
     * @param value
     */
    @Subscribe
    public void onSelectedCheckOutPayMethod(SelectedPayMethodEvent value) {

        // This EventBus path sets code and paymentMethod, while the broadcast path sets
        // paymentMethod and paymentCode.
        code = value.getCode();
        paymentMethod = value.getPaymentMethod();
        // Each known code shows its own sub-row and hides the others, "payfort_fort_cc" hides all
        // three, and unknown codes leave the rows as they are.
        if ("cashondelivery".equals(code)) {
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).setVisibility(View.VISIBLE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_paypal).setVisibility(View.GONE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_sadad).setVisibility(View.GONE);
        } else if ("payfort_fort_cc".equals(code)) {
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).setVisibility(View.GONE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_paypal).setVisibility(View.GONE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_sadad).setVisibility(View.GONE);
        } else if ("mobile_paypal".equals(code)) {
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_paypal).setVisibility(View.VISIBLE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).setVisibility(View.GONE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_sadad).setVisibility(View.GONE);
        } else if ("sadad".equals(code)) {
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_sadad).setVisibility(View.VISIBLE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).setVisibility(View.GONE);
            adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_paypal).setVisibility(View.GONE);

        }
        try {

            // Skips the refresh while the list is computing layout, because notifying an adapter
            // during layout makes RecyclerView throw IllegalStateException.
            if (!adapter.getPaymentChectOutViewHolder().getRecyclerView().isComputingLayout())
                adapter.getPaymentChectOutViewHolder().getPaymentAdapter().notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Re-sends the selection; its success reprices the cart and reloads it.
        mPresenter.selectPaymentMethod(ChangePaymentCheckOutCartActivity.this, new SelectPaymentMethodInput(code));


    }

    @Subscribe
    public void onCheckOutAddEditAddressEvent(CheckOutAddEditAddressEvent value) {
        // Replaces the address that the checkout request and the payment builders read.
        addresse = value.getAddresse();

    }

    @Subscribe
    public void onSelectedCheckOutPaymentMethod(SelectPaymentMethod value) {
        // A label with no case leaves all fields unchanged, and a null label throws
        // NullPointerException from the string switch. Only Paypal, Installments and Credit Card
        // push a GTM event.
        switch (value.getMethod()) {
            case "Paypal":
                GtmUtils.pushEventAllScreen(ChangePaymentCheckOutCartActivity.this, "Payment", "Clic payment", "Payment Paypal");

                paymentMethod = "Paypal";
                paymentmethodTranslated = value.getMethodTranslated();
                paymentCode = value.getCode();
                break;
            case "Installments":
                GtmUtils.pushEventAllScreen(ChangePaymentCheckOutCartActivity.this, "Payment", "Clic payment", "Payment installments");

                paymentMethod = "Installments";
                paymentmethodTranslated = value.getMethodTranslated();
                paymentCode = value.getCode();
                // Only Installments carries the account id that the Sadad call needs.
                sadadAccountId = value.getSadadAccountId();
                break;
            case "Credit Card":
                GtmUtils.pushEventAllScreen(ChangePaymentCheckOutCartActivity.this, "Payment", "Clic payment", "Payment Credit Card");

                paymentMethod = "Credit Card";
                paymentmethodTranslated = value.getMethodTranslated();

                paymentCode = value.getCode();
                break;
            case "Cash Delivery":
                paymentMethod = "Cash Delivery";
                paymentmethodTranslated = value.getMethodTranslated();
                paymentCode = value.getCode();
                break;
            case "Amazon payment services":
                paymentMethod = "Amazon payment services";
                paymentmethodTranslated = value.getMethodTranslated();
                paymentCode = value.getCode();
                break;
            case "tabby_installments":
                paymentMethod = "tabby_installments";
                paymentmethodTranslated = value.getMethodTranslated();
                paymentCode = value.getCode();
                break;
        }


    }

    private void makeHttpRequestSadad(final String cacheManifestFilePath) {

        // Posted to the WebView's queue so the settings and the load run on its thread after the
        // view is ready.
        webView.post(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                ActivityDelete.handleWebSettings_setAppCachePath(webView.getSettings(), getApplicationContext().getCacheDir().getAbsolutePath());
                webView.getSettings().setAllowFileAccess(true);
                webView.loadUrl(cacheManifestFilePath);
                // The client is installed after loadUrl; every later navigation is handed to
                // catchUrl.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return catchUrl(url);
                    }

                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return catchUrl(request.getUrl().toString());
                    }

                    // Any non-null URL reveals the container and adds a PayfortServiceFragment
                    // with that URL, the order number and the method. Returning true stops the
                    // WebView from loading the URL itself.
                    private boolean catchUrl(String url) {
                        if (null != url) {
                            payfortServiceContainer.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().add(R.id.payfort_service_container, PayfortServiceFragment.newInstance(url, orderNumber, paymentMethod)).commit();
                            return true;
                        } else
                            return false;
                    }
                });
            }
        });


    }

    @Override
    public void onCallSadadFailed(String errorMsg) {
        // Shows the Sadad error in the shared alert dialog.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, errorMsg);
        } else {
            alertDialog.setContent(errorMsg);
        }
        alertDialog.show();
    }

    /**
     * The parameter receives orderId from onReplaceOrderSuccess. The fields must match the pieces
     * that went into signature, or the token request's signature will not match them.
     */
    private void makeHttpRequest(String orderNumber) {
        CreditRequest request = new CreditRequest();
        request.setService_command("SDK_TOKEN");
        request.setAccess_code(AppSettings.getValueForKey(this, "PayfortAccessCode"));
        request.setMerchant_identifier(AppSettings.getValueForKey(this, "PayfortMerchantIdentifier"));
        request.setLanguage(SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));
        request.setDevice_id(FortSdk.getDeviceId(mContext));
        request.setSignature(signature);
        mPresenter.requestCreditCard(mContext, request, orderNumber);
    }


    @Override
    public void onPayfortSuccess(String merchantExtra, String merchant_reference) {

        // Builds a fresh callback manager for each payment and turns off the SDK's own response
        // page, so the callbacks in callSdk decide the next screen. Any exception is only printed.
        try {
            fortCallback = FortCallBackManager.Factory.create();
            FortRequest fortRequest = new FortRequest();
            fortRequest.setRequestMap(collectRequestMap(merchantExtra, merchant_reference));
            fortRequest.setShowResponsePage(false);
            callSdk(fortRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onPayfortFailed() {
        startThankyou(orderNumber, paymentMethod, false);
    }

    private void startThankyou(String ordernumber, String paymentMethod, boolean isSucess) {
        FirebaseUtils.firebaseLogEvent(ChangePaymentCheckOutCartActivity.this, "quick_checkout_secure_checkout", null);
        // The analytics run inside a try, so a null shoppingCartBean or a non-numeric total does
        // not stop navigation. The intent extras below still need a non-null cartResponse. This
        // activity is not finished here.
        try {
            generateFirebaseBundleAndLogEvent(new ArrayList<Bundle>(), cartResponse, shoppingCartBean.getSellerTree(), true);
            Bundle addPaymentInfo = new Bundle();
            addPaymentInfo.putString("currency", cartResponse.getQuote_currency_code());
            addPaymentInfo.putDouble("value", Double.parseDouble(cartResponse.getGrand_total()));
            addPaymentInfo.putString("payment_type", paymentMethod);
            FirebaseUtils.firebaseLogEvent(mContext, "add_payment_info", addPaymentInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(this, ThankYouCheckOutActivity.class);
        intent.putExtra(ThankYouCheckOutActivity.ORDER, ordernumber);
        intent.putExtra(ThankYouCheckOutActivity.PAYMENT_METHOD, paymentMethod);
        intent.putExtra(ThankYouCheckOutActivity.PAYMENT_SUCCESS, isSucess);
        intent.putExtra(ThankYouCheckOutActivity.ORDER_PRICE, cartResponse.getGrand_total());
        intent.putExtra("CURRENCY", cartResponse.getQuote_currency_code());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes first to the Payfort callback; before onPayfortSuccess that callback is
        // null and the catch absorbs the error.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            fortCallback.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {

        }
        // The PayPal branch runs only on the first call. RESULT_OK with a confirmation takes
        // response.id as paypalId and places the order; paypalPurchase follows in
        // onReplaceOrderSuccess.
        if (!onActivityResultCalled) {
            if (resultCode == Activity.RESULT_OK) {
                PaymentConfirmation confirm = data.getParcelableExtra(PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                if (confirm != null) {
                    try {
                        Log.i("paypal response :", confirm.toJSONObject().toString());
                        Log.i("paypalId :", confirm.toJSONObject().getJSONObject("response").getString("id"));
                        paypalId = confirm.toJSONObject().getJSONObject("response").getString("id");
                        orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                        mPresenter.replaceCheckOutOrder(ChangePaymentCheckOutCartActivity.this, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), orderPlaceInput);
                    } catch (JSONException e) {
                        Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Log.i("paymentExample", "The user canceled.");
            } else if (resultCode == PaymentActivity.RESULT_EXTRAS_INVALID) {
                Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
            }
        }

        // Set after any result, including ones meant for the Payfort callback.
        onActivityResultCalled = true;
    }

    /**
     * run the payment
     *
     * @param fortRequest
     */
    private void callSdk(final FortRequest fortRequest) {
        try {
            // Cancel and failure open a failed thank-you screen, success opens a successful one;
            // the failure's response_message is only printed.
            FortSdk.getInstance().registerCallback(
                    this,
                    fortRequest,
                    "https://checkout.payfort.com",
                    5,
                    fortCallback,
                    true,
                    new FortInterfaces.OnTnxProcessed() {
                        @Override

                        public void onCancel(final Map<String, Object> requestParamsMap, final Map<String, Object> responseMap) {
                            startThankyou(orderNumber, paymentMethod, false);
                        }

                        @Override
                        public void onSuccess(final Map<String, Object> requestParamsMap, final Map<String, Object> fortResponseMap) {
                            startThankyou(orderNumber, paymentMethod, true);
                        }

                        @Override
                        public void onFailure(final Map<String, Object> requestParamsMap, final Map<String, Object> fortResponseMap) {

                            final String message = (String) fortResponseMap.get("response_message");
                            System.out.println("message===" + message);
                            startThankyou(orderNumber, paymentMethod, false);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * collect request params
     *
     * @param merchant_extra1
     * @param merchant_extra2
     * @return
     */
    private Map<String, Object> collectRequestMap(String merchant_extra1, String merchant_extra2) {
        // merchant_extra1 becomes the sdk_token and merchant_extra2 the merchant_reference.
        Map<String, Object> requestMap = new HashMap<String, Object>();

        if (!TextUtils.isEmpty(tokenName))
            requestMap.put("token_name", tokenName);

        requestMap.put("command", "PURCHASE");
        requestMap.put("customer_email", addresse.getEmail());
        // With no Payfort currency, the quote currency is paired with grand_total_cents from the
        // selection response. Otherwise the base cents are paired with the Payfort currency.
        if (TextUtils.isEmpty(cartResponse.getPayfort_currency_code())) {
            requestMap.put("currency", cartResponse.getQuote_currency_code());
            requestMap.put("amount", grand_total_cents);
        } else {
            requestMap.put("amount", cartResponse.getBase_grand_total_cents());
            requestMap.put("currency", cartResponse.getPayfort_currency_code());
        }
        requestMap.put("language", SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));
        requestMap.put("merchant_reference", merchant_extra2);
        requestMap.put("sdk_token", merchant_extra1);
        return requestMap;
    }

    /**
     * The last seller tree shown, including the summary rows refreshPage appends.
     */
    List<SellerTreeBean> sellerTreeBeanList = null;

    private void refreshPage(ShoppingCartBean listMap) {

        // The address is re-read on every load, so one saved during checkout replaces any earlier
        // in-memory value.
        String checkoutAddressInfo = SPUtils.getInstance().getString("checkoutphoneaddressinfo");
        if (checkoutAddressInfo != null) {
            Gson gson = new Gson();
            addresse = gson.fromJson(checkoutAddressInfo, Addresse.class);

        }
        if (listMap != null) {

            // getSellerTree must be non-null here. typeSize drops by one for the first free_gift
            // group only; for example, groups A and free_gift give 1.
            typeSize = listMap.getSellerTree().size();

            for (int i = 0; i < listMap.getSellerTree().size(); i++) {
                if (listMap.getSellerTree().get(i).getSeller().equals("free_gift")) {

                    typeSize--;
                    listMap.setIncludeGift(true);
                    break;

                }

            }


            // With a code already chosen, the lighter product variant refreshes grand_total_cents
            // without reloading the cart.
            if (!"".equals(code) && null != code) {
                mPresenter.selectPaymentMethodProduct(ChangePaymentCheckOutCartActivity.this, new SelectPaymentMethodInput(code));

            }

            outOfStock = false;
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", listMap.getQuote_id() + "");


            if (null != listMap.getSellerTree() && listMap.getSellerTree().size() != 0) {
                fragment_cart_start_shopping.setVisibility(View.GONE);
                // Four extra rows follow the seller groups: two marker rows, a discount/coupon row
                // and a totals row. For example, two seller groups become six rows. setSPDatas
                // runs after this, so the stored cart includes them.
                listMap.getSellerTree().add(new SellerTreeBean(5));
                listMap.getSellerTree().add(new SellerTreeBean(6));

                listMap.getSellerTree().add(new SellerTreeBean(2, listMap.getDiscount_amount(), listMap.getCoupon_code()));

                listMap.getSellerTree().add(new SellerTreeBean(3, listMap.getSubtotal(), listMap.getShipping_amount(), listMap.getDiscount_amount(), listMap.getTax_amount(), listMap.getCoupon_code(), listMap.getDropship_shipping_fees(), listMap.getCod_fee(), listMap.getCustoms_clearance()));


                setSPDatas(listMap);

                // The display total starts as the plain grand total; setDatas adds the COD fee on
                // top when it applies.
                listMap.setDisplayGrandTotal(String.valueOf(listMap.getGrand_total()));

                setDatas(listMap);
                if (null != listMap.getSellerTree() && listMap.getSellerTree().size() > 0) {
                    getTotalNum(listMap);
                    setEmptyView(false);
                } else {
                    setEmptyView(true);
                }
                sellerTreeBeanList = listMap.getSellerTree();
                try {
                    // A grand total that does not parse as a double only skips this view_cart
                    // event.
                    Bundle beginCheckoutBundle = new Bundle();
                    beginCheckoutBundle.putString("currency", listMap.getQuote_currency_code());
                    beginCheckoutBundle.putDouble("value", Double.parseDouble(listMap.getGrand_total()));
                    FirebaseUtils.firebaseLogEvent(mContext, "view_cart", beginCheckoutBundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // An empty cart still binds the totals, then shows the empty view and the shop-now
                // button.
                setDatas(listMap);
                setEmptyView(true);
                setTitle(0);
                fragment_cart_start_shopping.setVisibility(View.VISIBLE);
            }
        } else {

            setTitle(0);
            setEmptyView(true);
        }

    }

    /**
     * 遍历集合，生成bundle对象，再添加到list
     *
     * @param productBundle
     * @param product
     * @param sellerTreeBeanList
     * @param isBeginCheckOut
     */
    public void generateFirebaseBundleAndLogEvent(ArrayList<Bundle> productBundle, CartResponse product, List<SellerTreeBean> sellerTreeBeanList, boolean isBeginCheckOut) {

        // Finds the first seller group that is not a free gift. It then adds one bundle for every
        // item in product's cart, not only that group's items, and stops, so each item appears
        // once.
        for (int i = 0; i < sellerTreeBeanList.size(); i++) {
            if (sellerTreeBeanList.get(i).getSellerType() != ProductDetailModel.SellerType.free_gift) {
                List<CartProduct> cartProducts = product.getCartItems();
                for (int j = 0; j < cartProducts.size(); j++) {
                    Bundle sellerBundle = new Bundle();
                    CartProduct cartProduct = cartProducts.get(j);
                    sellerBundle.putString("item_id", cartProduct.getSku());
                    sellerBundle.putString("item_name", cartProduct.getName());
                    sellerBundle.putString("item_variant", cartProduct.getOption_str());
                    sellerBundle.putString("item_brand", cartProduct.getManufacturer());
                    // A price that does not parse throws out of this method. startThankyou's try
                    // catches it.
                    double price = Double.parseDouble(cartProduct.getPrice());
                    sellerBundle.putDouble("price", price);
                    sellerBundle.putString("currency", cartProduct.getCurrent_currency());
                    sellerBundle.putLong("quantity", (long) cartProduct.getQuantity());
                    productBundle.add(sellerBundle);
                }
                break;
            }
        }

        Bundle progressBundle = new Bundle();
        progressBundle.putParcelableArrayList("items", productBundle);
        progressBundle.putLong("checkout_step", 1);
        progressBundle.putString("checkout_option", "");

        // The same item bundle is logged as both checkout_progress and begin_checkout, and only
        // when isBeginCheckOut is true.
        if (isBeginCheckOut)
            FirebaseUtils.firebaseLogEvent(mContext, "checkout_progress", progressBundle);

        if (isBeginCheckOut)
            FirebaseUtils.firebaseLogEvent(mContext, "begin_checkout", progressBundle);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored COD fee to "0", so setDatas on the next screen visit adds nothing
        // until a method is selected again. It also resets the adapter's flags and stops the
        // PayPal service.
        SharedPreferenceManager.getInstance(mContext).setValue("codFee", "0");
        adapter.setCodeFlag(false);
        adapter.setCoupon("#");
        stopService(new Intent(this, PayPalService.class));
    }


    @Subscribe
    public void tabbyThankYouEvent(TabbyEvent value) {
        // "authorized" opens a successful thank-you screen, and "rejected", "close" and "cancel"
        // open a failed one. "dialog" explains Tabby with the cart total and currency. Any other
        // code is ignored.
        if ("authorized".equals(value.getCode())) {
            startThankyou(orderNumber, paymentMethod, true);
        } else if ("rejected".equals(value.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("close".equals(value.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("dialog".equals(value.getCode())) {
            TabbyExplainDialog dialog = new TabbyExplainDialog(mContext);
            dialog.setCartResponse(cartResponse.getGrand_total(), cartResponse.getQuote_currency_code());
            dialog.show();
        } else if ("cancel".equals(value.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key press, so the superclass's default handling for
        // that key doesn't run; every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
