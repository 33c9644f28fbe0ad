/*
 * Runs the payment step of checkout. It shows the cart, the price totals, the chosen shipping
 * address and a two-column grid of payment methods, and it places the order through the method the
 * user picked. Picking a method arrives as an event bus event, which is sent to the presenter with
 * selectPaymentMethod, and the refreshed totals come back in onSelectPaymentMethodSuccess. The
 * place-order button switches on the paymentMethod string. Cash places the order at once. The
 * other methods first reserve an order, then place it, then hand off to the PayPal, Payfort,
 * Tabby, Tamara or Sadad flow. Every outcome ends in startThankyou or a switch-payment call. The
 * fields paymentMethod, paymentCode, orderId, orderNumber, mOrderId and cartResponse carry state
 * between these asynchronous callbacks, so their order of assignment matters.
 */
package mirilor.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.TamaraApi;
import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.adapter.PaymentAdapter;
import mirilor.android.adapter.ShipmentAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CountrySMSBean;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.CreditCardInformations;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.PayfortPurchaseInput;
import mirilor.android.bean.cart.review.SadadServiceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.cart.shipment.PaymentMethod;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.login.User;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.step.StepModel;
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
import mirilor.android.contract.PaymentContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.ConnexionDialog;
import mirilor.android.dialog.CreditCardNumDialog;
import mirilor.android.dialog.DialogListener;
import mirilor.android.dialog.TabbyExplainDialog;
import mirilor.android.event.TabbyEvent;
import mirilor.android.event.cart.SelectedPayMethodEvent;
import mirilor.android.event.payment.SelectPaymentMethod;
import mirilor.android.event.payment.SelectedPaymentMethodByDefaultEvent;
import mirilor.android.fragment.PayfortServiceFragment;
import mirilor.android.http.manager.RetrofitManager;
import mirilor.android.presenter.PaymentPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.AppUtils;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.TextUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.viewholder.CashHolder;
import mirilor.android.viewholder.InstallmentHolder;
import mirilor.android.viewholder.PriceListHolder;
import mirilor.android.viewholder.SellerCartHolder;
import mirilor.android.viewholder.ShipmentViewHolder;
import mirilor.android.viewholder.StepViewHolder;
import mirilor.android.widget.StatusBar;

import co.tamara.sdk.PaymentResult;
import co.tamara.sdk.TamaraPayment;
import co.tamara.sdk.TamaraPaymentHelper;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.payfort.fortpaymentsdk.FortSdk;
import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.paypal.android.sdk.payments.ShippingAddress;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the view for PaymentPresenter: the presenter performs the network calls and reports each
 * result through one of the PaymentContract.View callbacks below. Clicks on the add-address row,
 * the edit label and the place-order button all go to onClick.
 */
public class PaymentActivity extends BaseActivity<PaymentPresenter> implements PaymentContract.View, View.OnClickListener {

    @BindView(R.id.nav)
    StatusBar topNav;

    @BindView(R.id.subtotal_layout)
    RelativeLayout subtotalLayout;

    @BindView(R.id.label_Summary)
    TextView label_Summary;

    @BindView(R.id.label_shiping_address)
    TextView label_shiping_address;

    @BindView(R.id.txt_add_new_address)
    TextView txtAddNewAddress;

    @BindView(R.id.label_your_cart)
    TextView labelYourCart;

    @BindView(R.id.label_edit)
    TextView label_edit;

    @BindView(R.id.item_product_details_addCartButton)
    TextView btnReviewYourOrder;

    @BindView(R.id.pay_by_paypal)
    TextView pay_by_paypal;

    @BindView(R.id.review_your_order_layout)
    RelativeLayout reviewYourOrderLayout;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.fragment_seller_cart_recyclerview)
    View fragment_seller_cart_recyclerview;

    @BindView(R.id.fragment_price_list)
    View fragment_price_list;

    @BindView(R.id.pay_by_cash)
    View pay_by_cash;

    @BindView(R.id.pay_by_sadad)
    View pay_by_sadad;

    @BindView(R.id.fragment_firstStep_stepOrder)
    View stepPaymentForm;

    @BindView(R.id.item_address)
    View item_address;

    /**
     * Created once and added to the address list only while null, so a repeated initData does not
     * stack several dividers on the list.
     */
    private DividerItemDecoration mDividerItemDecorationVertical;

    @BindView(R.id.address_list)
    RecyclerView addressList;

    @BindView(R.id.recycler_payment)
    RecyclerView paymentRecycler;

    @BindView(R.id.payfort_service_container)
    FrameLayout payfortServiceContainer;

    @BindView(R.id.webView)
    WebView webView;
    /**
     * Wraps the addresses list itself, so getAddress can refill that list in place and then just
     * notify this adapter.
     */
    private ShipmentAdapter adapter;

    @BindView(R.id.shipping_add_new_address)
    LinearLayout shippingAddNewAddress;

    @BindView(R.id.tv_coupon_price)
    TextView tv_coupon_price;

    @BindView(R.id.tv_charge_usd)
    TextView tv_charge_usd;

    @BindView(R.id.tv_qa_hint)
    TextView tv_hint;

    /**
     * The holders are built in getShoppingCartListSuccess. onSelectedPayMethod and
     * onSelectPaymentMethodSuccess rely on them already existing when they run.
     */
    private SellerCartHolder sellerCartHolder;
    private PriceListHolder priceListHolder;
    private CashHolder cashHolder;
    private CreditCardNumDialog creditCardNumDialog;
    private AlertDialog alertDialog;

    /**
     * Intent extra key under which the caller passes the selected shipping Addresse as a
     * parcelable.
     */
    private static String SELECTED_ADRESSE = "SELECTED_ADRESSE";
    CartProduct cartProduct;

    private ShoppingCartBean shoppingCartBean;
    private Addresse selectedAddress;
    private OrderPlaceInput orderPlaceInput;
    private GridLayoutManager mLinaerLayoutManager;

    private PaymentMethodResult paymentMethodResult;
    /**
     * Intent extra key for the parcelable PaymentMethodResult that carries the quote, the
     * available methods and the server-selected method.
     */
    private static String PAYMENT_METHOD_RESULT = "PAYMENT_METHOD_RESULT";
    private CartResponse cartResponse;

    private ArrayList<PaymentMethod> paymentMethods;
    private static String CART_RESPONSE = "CART_RESPONSE";
    /**
     * Method code from the last SelectedPayMethodEvent. The connection-failure retry dialog sends
     * it again to the server.
     */
    private String code;

    private PaymentAdapter paymentAdapter;

    private User user;
    private Uri uri;
    /**
     * Stays null until onPayfortSuccess creates a manager for a card payment. onActivityResult
     * forwards results to it only when it exists.
     */
    private FortCallBackManager fortCallback = null;
    PayfortPurchaseInput payfortPurchaseInput;

    /**
     * Static PayPal configuration, built once when the class loads, from values read from
     * AppSettings. The same object is passed both to the PayPal service and to the PayPal payment
     * screen, so the two always agree. It uses the production environment and turns card
     * acceptance off.
     */
    private static PayPalConfiguration config = new PayPalConfiguration()
            .environment(PayPalConfiguration.ENVIRONMENT_PRODUCTION)
            .clientId(AppSettings.getValueForKey(MirilorApplication.getInstances(), "PayPalEnvironmentClientID"))
            .merchantName("Example Shop")
            .merchantPrivacyPolicyUri(Uri.parse(AppSettings.getValueForKey(MirilorApplication.getInstances(), "MerchantPrivacyPolicyURLForPaypal")))
            .merchantUserAgreementUri(Uri.parse(AppSettings.getValueForKey(MirilorApplication.getInstances(), "MerchantUserAgreementURLForPaypal")))
            .forceDefaultsOnSandbox(false)
            .acceptCreditCards(false);
    /**
     * Sentinel until a selection event replaces it. The place-order switch matches on this exact
     * string, so an unselected state shows the "select a payment method" alert instead of placing
     * an order.
     */
    private String paymentMethod = "NO_PAYMENT_METHOD";

    private ConnexionDialog dialog;

    /**
     * Total in minor units from the latest selectPaymentMethod response. It is used as the Payfort
     * amount only when the cart has no separate Payfort currency code.
     */
    private String grand_total_cents;
    /**
     * Set when the server places the order, or from the Sadad merchant reference. The thank-you
     * screen and the provider payloads use it.
     */
    private String orderNumber;
    /**
     * Reserved order id returned by reserveOrder. It becomes the merchant reference for Payfort
     * and the reference id for Tabby.
     */
    private String orderId;
    private String paymentmethodTranslated;
    /**
     * Server code of the chosen method, taken from the selection event. It is sent in
     * OrderPlaceInput when the order is placed.
     */
    private String paymentCode;
    SadadServiceResult response;
    private String tokenName;
    /**
     * Id read from the PayPal confirmation in onActivityResult. It must be set before
     * onReplaceOrderSuccess sends paypalPurchase.
     */
    private String paypalId;

    PayPalItem paPayPalItem;
    int shippingAddressPosition;

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Becomes true after the first activity result that reaches the Payfort/PayPal branch. After
     * that, the PayPal confirmation handling is skipped for every later result on this instance.
     */
    private boolean onActivityResultCalled = false;
    private boolean codfeeVisible = false;

    private String securityCode, creditCardNumber, expirydate, nameOnCard;
    private CreditCardInformations creditCardInformations;
    private CreditCardInformations creditCardInfo;

    /**
     * Filled only by the "Installments" selection. When it is null or empty, the Sadad call is
     * marked as needing an account.
     */
    private String sadadAccountId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate runs first, so the field initializers and base setup are in place
        // before the country data below is read.
        super.onCreate(savedInstanceState);
        user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
        // Looks up the index of the user's default country in the stored country list. The list
        // must contain that index, or the get call below throws.
        currectCountryIndex = SharedPreferenceManager.getInstance(getApplicationContext()).getDefaultChooseCountry(getApplicationContext(), user);
        countryCodeList = SharedPreferenceManager.getInstance(getApplicationContext()).getCountrySms();
        websiteCode = countryCodeList.get(currectCountryIndex).getWebsite_code();
        // Builds the return address handed to the installment form. It depends on websiteCode, so
        // it must run after the country lookup above.
        return_url = "https://en-" + websiteCode + ".shop.example/amazonpaymentservicesfort/payment/installmentResponseOnline";
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        FirebaseUtils.firebaseLogEvent(this, "Payment", null);
        FirebaseUtils.firebaseLogEvent(this, "payment_fragment", null);
        FaceBookUtils.faceBookLogEvent(this, "payment_page", null);
        return R.layout.activity_payment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the three-step checkout indicator with step 1 of 2 active. It is bound and then
        // hidden, so it never appears on this screen.
        StepModel stepModel = new StepModel(1, 2, AppTools.getTranslationForKey("shipping"), AppTools.getTranslationForKey("checkout_payment"), AppTools.getTranslationForKey("checkout_done"));
        StepViewHolder stepViewHolder = new StepViewHolder(stepPaymentForm);
        stepViewHolder.bindView(0, stepModel);
        stepViewHolder.itemView.setVisibility(View.GONE);

        topNav.setLeftLayoutVisible(View.VISIBLE);
        topNav.setCenterText(AppTools.getTranslationForKey("checkout_payment"));
        topNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {

            @Override
            public void onLeftClickListener() {
                // Closes the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                hideInput();
                finish();
            }

        });

        shippingAddNewAddress.setOnClickListener(this);
        AppTools.setTextForLabel(tv_hint,"qa_amout_charged");
        AppTools.setTextForLabel(label_Summary,"Summary");
        AppTools.setTextForLabel(label_shiping_address,"shipping_address");
        AppTools.setTextForLabel(txtAddNewAddress,"add_new_address");
        AppTools.setTextForLabel(labelYourCart,"your_order");
        label_edit.setText(TextUtils.underlineText(AppTools.getTranslationForKey("EDIT")));
        AppTools.setTextForLabel(btnReviewYourOrder,"place_order");

        // Payment methods are shown as a two-column grid inside the scroll view. Nested scrolling
        // is off so that the outer NestedScrollView does all the scrolling.
        mLinaerLayoutManager = new GridLayoutManager(this, 2);
        paymentRecycler.setLayoutManager(mLinaerLayoutManager);
        paymentRecycler.setNestedScrollingEnabled(false);
        paymentRecycler.setHasFixedSize(false);

        // Everything that depends on the quote is built only when the caller passed a
        // PaymentMethodResult. Without it the holders stay null and later selection events cannot
        // be handled.
        if (getIntent().getParcelableExtra(PAYMENT_METHOD_RESULT) != null) {
            paymentMethodResult = getIntent().getParcelableExtra(PAYMENT_METHOD_RESULT);
            if (android.text.TextUtils.isEmpty(paymentMethodResult.getDiscount_discription())) {
                tv_coupon_price.setVisibility(View.GONE);
            } else {
                tv_coupon_price.setText(paymentMethodResult.getDiscount_discription());
            }
            if (paymentMethodResult != null) {
                Gson gson1 = new Gson();
                Gson gson2 = new Gson();
                // Copies the quote into a CartResponse by writing it to JSON and reading it back.
                // Fields carry over only where the two classes use the same JSON names.
                cartResponse = (CartResponse) GsonInstrumentation.fromJson(gson1, GsonInstrumentation.toJson(gson2, paymentMethodResult.getQuote()), CartResponse.class);
                cartResponse.setWithDeleteButton(false);
                cartResponse.setWithAdditionalViews(true);
            }
            // Builds the cart holders, the price holders and the filtered method grid from the
            // quote. It must come after cartResponse is set, because the price holder and the
            // installment threshold read it.
            getShoppingCartListSuccess(paymentMethodResult.getQuote());
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        addressList.setLayoutManager(linearLayoutManager);
        addressList.setNestedScrollingEnabled(false);
        addressList.setHasFixedSize(false);

        if (mDividerItemDecorationVertical == null) {
            // Orientation 1 is the vertical orientation, so an 8dp line is drawn between stacked
            // address rows.
            mDividerItemDecorationVertical = new DividerItemDecoration(
                    addressList.getContext(),
                    1);
            mDividerItemDecorationVertical.setDrawable(ContextCompat.getDrawable(this, R.drawable.line_divider_8dp));
            addressList.addItemDecoration(mDividerItemDecorationVertical);
        }

        if (adapter == null) {
            adapter = new ShipmentAdapter(addresses);
            addressList.setAdapter(adapter);
        }

        if (getIntent().getParcelableExtra(SELECTED_ADRESSE) != null) {
            selectedAddress = getIntent().getParcelableExtra(SELECTED_ADRESSE);

            // The chosen address is shown in one fixed row view, separate from the addresses list,
            // by binding it at position 0.
            ShipmentViewHolder itemAddressHolder = new ShipmentViewHolder(item_address, true, null);
            itemAddressHolder.bindView(0, selectedAddress);
        }

        btnReviewYourOrder.setOnClickListener(this);
        label_edit.setOnClickListener(this);

        // Initializes the Tamara SDK with values from SharedData. This has to happen before any
        // Tamara payment can be started from onReplaceOrderSuccess or onTamaraCheckoutSuccess.
        TamaraPayment.Companion.initialize(SharedData.AUTH_TOKEN, SharedData.API_URL, SharedData.NOTIFICATION_WEB_HOOK_URL, SharedData.PUBLISH_KEY, SharedData.NOTIFICATION_TOKEN, true);
    }

    @Override
    public PaymentPresenter obtainPresenter() {
        return new PaymentPresenter(this);
    }

    /**
     * Linear search by code over the current payment_methods list, returning -1 when no method
     * matches. It is called after that list is replaced by the filtered list, so the index matches
     * the grid. For example, with the filtered list [cashondelivery, sadad], the code "sadad"
     * gives 1.
     */
    private int getPayMethodIndex(String codePaymentMethod) {
        for (int i = 0; i < paymentMethodResult.getPayment_methods().size(); i++) {
            if (codePaymentMethod.equals(paymentMethodResult.getPayment_methods().get(i).getCode())) {
                return i;
            }
        }
        return -1;
    }

    @Subscribe
    public void onSelectedPayMethod(SelectedPayMethodEvent selectedPayMethodEvent) {

        // Takes the method code and the label from the event. The label drives the place-order
        // switch in onClick, and the code is what the server receives.
        code = selectedPayMethodEvent.getCode();
        paymentMethod = selectedPayMethodEvent.getPaymentMethod();

        // Shows the extra panel that belongs to the chosen code and hides the others. For codes
        // not listed here the panel visibility stays as it was, but the selection is still sent
        // below.
        if ("cashondelivery".equals(code)) {
            priceListHolder.canShowCashOnDeliveryValue(true);
            pay_by_cash.setVisibility(View.VISIBLE);
            pay_by_paypal.setVisibility(View.GONE);
            pay_by_sadad.setVisibility(View.GONE);
            tv_charge_usd.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
        } else if ("payfort_fort_cc".equals(code)) {
            // The USD charge note appears only when the "isShowUSD" setting is "1" and the saved
            // website is "qa". The hint appears only if its translation is non-empty.
            if ("1".equals(AppSettings.getValueForKey(mContext, "isShowUSD")) && "qa".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", ""))) {
                tv_charge_usd.setVisibility(View.VISIBLE);
                if(!android.text.TextUtils.isEmpty(AppTools.getTranslation("qa_amout_charged"))) {
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
            priceListHolder.canShowCashOnDeliveryValue(false);
            pay_by_cash.setVisibility(View.GONE);
            pay_by_paypal.setVisibility(View.GONE);
            pay_by_sadad.setVisibility(View.GONE);
        } else if ("tabby_installments".equals(code)) {
            if ("1".equals(AppSettings.getValueForKey(mContext, "isShowUSD")) && "qa".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", ""))) {
                tv_charge_usd.setVisibility(View.VISIBLE);
                if(!android.text.TextUtils.isEmpty(AppTools.getTranslation("qa_amout_charged"))) {
                    tv_hint.setVisibility(View.VISIBLE);
                }
            }
            priceListHolder.canShowCashOnDeliveryValue(false);
            pay_by_cash.setVisibility(View.GONE);
            pay_by_paypal.setVisibility(View.GONE);
            pay_by_sadad.setVisibility(View.GONE);
        } else if ("mobile_paypal".equals(code)) {
            priceListHolder.canShowCashOnDeliveryValue(false);
            pay_by_cash.setVisibility(View.GONE);
            pay_by_paypal.setVisibility(View.VISIBLE);
            pay_by_sadad.setVisibility(View.GONE);
            tv_charge_usd.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
            AppTools.setTextForLabel(pay_by_paypal,"paypal_information");
        } else if ("sadad".equals(code)) {
            priceListHolder.canShowCashOnDeliveryValue(false);
            pay_by_cash.setVisibility(View.GONE);
            pay_by_paypal.setVisibility(View.GONE);
            pay_by_sadad.setVisibility(View.VISIBLE);
            tv_charge_usd.setVisibility(View.GONE);
            tv_hint.setVisibility(View.GONE);
        }
        try {
            // RecyclerView throws if the adapter is notified while a layout pass is running, so
            // the refresh is skipped then. Any other exception is caught, so a failed refresh does
            // not stop the selection from being sent.
            if (!paymentRecycler.isComputingLayout()) {

                paymentAdapter.notifyDataSetChanged();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Sends the selection to the server. The new totals come back in
        // onSelectPaymentMethodSuccess, or a retry dialog appears in
        // onSelectPaymentMethodConnexionFailed.
        SelectPaymentMethodInput selectPaymentMethodInput = new SelectPaymentMethodInput(code);
        mPresenter.selectPaymentMethod(this, selectPaymentMethodInput);
        sellerCartHolder.notifyData(code);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the address list on every resume, so an address added in
        // AddShippingAddressActivity shows up on return.
        getAddress();
    }

    @Subscribe
    public void onSelectedPaymentMethodByDefault(SelectedPaymentMethodByDefaultEvent selectedPaymentMethodEvent) {
        // The event position indexes payment_methods, which by this point holds the filtered list,
        // so it matches the grid position.
        SelectPaymentMethodInput selectPaymentMethodInput = new SelectPaymentMethodInput(paymentMethodResult.getPayment_methods().get(selectedPaymentMethodEvent.getPosition()).getCode());
        mPresenter.selectPaymentMethod(this, selectPaymentMethodInput);
    }

    @Subscribe
    public void onSelectedPaymentMethod(SelectPaymentMethod selectedPaymentMethodEvent) {

        // Maps the display label to paymentMethod and records the translated name and the server
        // code. Only "Installments" also records the Sadad account. Labels not listed here leave
        // all three fields unchanged.
        switch (selectedPaymentMethodEvent.getMethod()) {
            case "Cash Delivery":
                paymentMethod = "Cash Delivery";
                paymentmethodTranslated = selectedPaymentMethodEvent.getMethodTranslated();
                paymentCode = selectedPaymentMethodEvent.getCode();
                break;
            case "Paypal":
                GtmUtils.pushEventAllScreen(this, "Payment", "Clic payment", "Payment Paypal");
                paymentMethod = "Paypal";
                paymentmethodTranslated = selectedPaymentMethodEvent.getMethodTranslated();
                paymentCode = selectedPaymentMethodEvent.getCode();
                break;
            case "Credit Card":
                GtmUtils.pushEventAllScreen(this, "Payment", "Clic payment", "Payment Credit Card");
                paymentMethod = "Credit Card";
                paymentmethodTranslated = selectedPaymentMethodEvent.getMethodTranslated();
                paymentCode = selectedPaymentMethodEvent.getCode();
                break;
            case "Installments":
                GtmUtils.pushEventAllScreen(this, "Payment", "Clic payment", "Payment installments");
                paymentMethod = "Installments";
                paymentmethodTranslated = selectedPaymentMethodEvent.getMethodTranslated();
                paymentCode = selectedPaymentMethodEvent.getCode();
                sadadAccountId = selectedPaymentMethodEvent.getSadadAccountId();
                break;
            case "tabby_installments":
                paymentMethod = "tabby_installments";
                paymentmethodTranslated = selectedPaymentMethodEvent.getMethodTranslated();
                paymentCode = selectedPaymentMethodEvent.getCode();
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // Opens the add-address screen. The new address is picked up by getAddress in
            // onResume.
            case R.id.shipping_add_new_address:
                Intent intent2 = new Intent(this, AddShippingAddressActivity.class);
                startActivity(intent2);
                break;
            case R.id.label_edit:
                // Goes back to the cart tab of MainActivity so the cart can be edited.
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("tabIndex", MainActivity.CART_PAGE);
                startActivity(intent);
                break;

            case R.id.item_product_details_addCartButton:

                GtmUtils.pushEventAllScreen(this, "Payment", "Review your order", "Review your order");

                // Cash places the order directly. Saved-card lookup comes first for credit cards.
                // The other online methods reserve an order first and continue in
                // onReserveOrderSuccess.
                switch (paymentMethod) {

                    case "Cash Delivery":
                        orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                        mPresenter.replaceOrder(this, orderPlaceInput);
                        break;
                    case "Credit Card":
                        mPresenter.requestCreditCardList(mContext);
                        break;
                    case "Paypal":
                        mPresenter.reserveOrder(PaymentActivity.this);
                        break;
                    case "Amazon payment services":
                        mPresenter.reserveOrder(this);
                        break;
                    case "tabby_installments":
                        mPresenter.reserveOrder(mContext);
                        break;
                    case "tamara_pay_by_instalments":
                        mPresenter.reserveOrder(this);
                        break;
                    case "Installments":
                        // Sadad is flagged as needing an account when none was chosen, so the
                        // request still goes out and the server decides. The language preference
                        // must hold at least two characters, because its first two are taken as
                        // the language code.
                        if (sadadAccountId == null || android.text.TextUtils.isEmpty(sadadAccountId)) {
                            paymentMethodResult.setRequiredSadad(true);
                        } else {
                            paymentMethodResult.setRequiredSadad(false);
                        }
                        SadadServiceInput sadadServiceInput = new SadadServiceInput(cartResponse.getId(), sadadAccountId, SharedPreferenceManager
                                .getInstance(PaymentActivity.this).getValue("language", "").substring(0, 2));
                        mPresenter.callSadadService(this, sadadServiceInput);
                        break;
                    case "NO_PAYMENT_METHOD":
                        // The alert dialog is created once and reused, with only its text
                        // replaced. Scrolling to the top brings the method grid back into view.
                        if (alertDialog == null) {
                            alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("Select_payment_method_please"));
                        } else {
                            alertDialog.setContent(AppTools.getTranslationForKey("Select_payment_method_please"));
                        }
                        alertDialog.show();
                        scrollView.fullScroll(View.FOCUS_UP);
                        break;
                }

                break;

        }
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBean) {

        // Keeps the quote for later rebinding, for the Tabby payload and for analytics.
        this.shoppingCartBean = shoppingCartBean;

        // Drops a trailing seller-tree entry whose item type is above 1, and then checks once
        // more, so at most two such trailing entries are removed. The tree must still have an
        // entry at each check.
        if (this.shoppingCartBean.getSellerTree().get(this.shoppingCartBean.getSellerTree().size() - 1).getItemType() > 1) {
            this.shoppingCartBean.getSellerTree().remove(this.shoppingCartBean.getSellerTree().size() - 1);
        }

        if (this.shoppingCartBean.getSellerTree().get(this.shoppingCartBean.getSellerTree().size() - 1).getItemType() > 1) {
            this.shoppingCartBean.getSellerTree().remove(this.shoppingCartBean.getSellerTree().size() - 1);
        }


        // Holders are rebuilt on every call and bound to the fixed include views. The price list
        // uses the CartResponse copy, not the quote.
        sellerCartHolder = new SellerCartHolder(fragment_seller_cart_recyclerview);
        sellerCartHolder.bindView(1, this.shoppingCartBean);
        priceListHolder = new PriceListHolder(fragment_price_list);
        priceListHolder.bindView(1, cartResponse);

        paymentMethods = new ArrayList<PaymentMethod>();

        // May be null when no website was saved. It is only compared when a Tamara method is
        // present, because the code check runs first.
        savedWebsite = SharedPreferenceManager.getInstance(this).getValue("website", null);
        // Reset, then set true whenever the server offers Tamara. This happens even when the
        // website filter below leaves Tamara out of the grid.
        SharedData.isTamaraEnabled = false;
        // Keeps only the method codes this screen can handle. Tamara is kept only for the "sa"
        // website, and the installment form only for "sa" or "ae" carts whose grand total parses
        // to at least 500. For example, "499.99" is dropped and "500" is kept.
        for (PaymentMethod paymentMethod : paymentMethodResult.getPayment_methods()) {
            if (paymentMethod.getCode().equals("tamara_pay_by_instalments")) {
                SharedData.isTamaraEnabled = true;
            }
            if (paymentMethod.getCode().equals("cashondelivery")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("payfort_fort_cc")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("mobile_paypal")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("sadad")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("tabby_installments")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("tamara_pay_by_instalments") && savedWebsite.equals("sa")) {
                paymentMethods.add(paymentMethod);
            } else if (paymentMethod.getCode().equals("aps_installment")) {
                // Re-reads the user's country here so that the installment check uses the current
                // website code, not the one read in onCreate.
                user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
                currectCountryIndex = SharedPreferenceManager.getInstance(getApplicationContext()).getDefaultChooseCountry(getApplicationContext(), user);
                countryCodeList = SharedPreferenceManager.getInstance(getApplicationContext()).getCountrySms();
                websiteCode = countryCodeList.get(currectCountryIndex).getWebsite_code();
                countryName = countryCodeList.get(currectCountryIndex).getCountry_name();
                if (Objects.equals(websiteCode, "sa") && Float.parseFloat(cartResponse.getGrand_total()) >= 500) {
                    paymentMethods.add(paymentMethod);
                } else if (Objects.equals(websiteCode, "ae") && Float.parseFloat(cartResponse.getGrand_total()) >= 500) {
                    paymentMethods.add(paymentMethod);
                }
            }
        }

        // Marks the method the server already has selected, and tells the cart holder about it, so
        // the grid opens with the current choice.
        for (PaymentMethod paymentMethod : paymentMethods) {
            if (paymentMethod.getCode().equals(paymentMethodResult.getSelected_payment_method())) {
                paymentMethod.setSelected(true);
                sellerCartHolder.notifyData(paymentMethod.getCode());
            }
        }

        // Replaces the server list with the filtered one. From here on, positions from the adapter
        // and getPayMethodIndex refer to this shorter list.
        paymentMethodResult.setPayment_methods(paymentMethods);

        paymentAdapter = new PaymentAdapter(paymentMethodResult);
        paymentRecycler.setAdapter(paymentAdapter);

        // The Sadad and cash panels get holders only when their method survived the filter.
        // cashHolder therefore stays null for carts without cash on delivery.
        int indexSadad = getPayMethodIndex("sadad");
        if (indexSadad > -1) {
            InstallmentHolder installmentHolder = new InstallmentHolder(pay_by_sadad);
            installmentHolder.bindView(indexSadad, this.paymentMethodResult);
        }

        int cash = getPayMethodIndex("cashondelivery");
        if (cash > -1) {
            cashHolder = new CashHolder(pay_by_cash);
            cashHolder.setTextContent();
        }
    }

    @Override
    public void getShoppingCartListFailed(String message) {

    }

    @Override
    public void getShoppingCartListFailedConnected() {

        // Shows a connection-error dialog without a retry action.
        dialog = new ConnexionDialog(mContext);
        dialog.show();
    }

    @Override
    public void onSelectPaymentMethodSuccess(CartResponse cartResponse) {

        if (cartResponse != null) {
            // For the "qa" website, fills in the USD charge line from a template with one %s
            // placeholder. The text before %s gives the start of the amount, which is then
            // coloured and bolded. For "Charged %s USD" with "27.40", the prefix "Charged " has
            // length 8, so the span covers 8 to 13. A template that is exactly "%s" splits into an
            // empty array, so the line is hidden.
            if ("qa".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", ""))) {
                String chargeAmoutUSD = AppTools.getTranslation("qa_charged_usd");
                if (android.text.TextUtils.isEmpty(chargeAmoutUSD)) {
                    tv_charge_usd.setVisibility(View.GONE);
                } else {
                    String[] textineArry = chargeAmoutUSD.split("%s");
                    String content = String.format(chargeAmoutUSD, cartResponse.getBase_grand_total());
                    if (textineArry.length > 0) {
                        SpannableString spannableString = new SpannableString(content);
                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.black151515));
                        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
                        spannableString.setSpan(colorSpan, textineArry[0].length(), textineArry[0].length() + cartResponse.getBase_grand_total().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        spannableString.setSpan(styleSpan, textineArry[0].length(), textineArry[0].length() + cartResponse.getBase_grand_total().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        tv_charge_usd.setText(spannableString);
                    } else {
                        tv_charge_usd.setVisibility(View.GONE);
                    }
                }
            }

            // Stores the new totals and rebinds the cart and price holders, so fees that depend on
            // the method, such as cash on delivery, show at once.
            grand_total_cents = cartResponse.getGrand_total_cents();
            paymentMethodResult.setTotals(cartResponse);
            this.cartResponse = cartResponse;
            sellerCartHolder.bindView(1, this.shoppingCartBean);

            priceListHolder.bindView(1, this.cartResponse);

            // Saves the amount with its translated currency in preferences, as "total currency".
            SharedPreferenceManager.getInstance(this).setValue("amount", cartResponse.getGrand_total() + " " + AppTools.getTranslationForKey(cartResponse.getQuote_currency_code()));

            // Only present when cash on delivery is offered
            if (cashHolder != null) {
                cashHolder.setTextHint(this.cartResponse.getPayment_message());
            }
            // A non-empty server payment message disables the place-order button, so the order
            // cannot be placed with the current method until the message clears.
            if (!android.text.TextUtils.isEmpty(this.cartResponse.getPayment_message())) {
                btnReviewYourOrder.setEnabled(false);
            } else {
                btnReviewYourOrder.setEnabled(true);
            }

        }

    }


    @Override
    public void onSelectPaymentMethodFailed(String message) {

    }

    @Override
    public void onSelectPaymentMethodConnexionFailed() {
        // The retry resends the same method code through the presenter.
        dialog = new ConnexionDialog(mContext, new DialogListener() {

            @Override
            public void onDialogListener() {
                SelectPaymentMethodInput selectPaymentMethodInput = new SelectPaymentMethodInput(code);
                mPresenter.selectPaymentMethod(PaymentActivity.this, selectPaymentMethodInput);

            }
        });
        dialog.show();
    }

    @Override
    public void onReplaceOrderSuccess(String orderNumber) {

        // A missing order number stops the flow here, before any provider step or thank-you
        // screen.
        if (orderNumber == null) return;

        this.orderNumber = orderNumber;
        switch (paymentMethod) {

            case "Cash Delivery":
                // Cash needs no provider step, so the thank-you screen opens at once as a success.
                startThankyou(this.orderNumber, paymentMethod, true);

                break;
            case "Credit Card":
                // SHA-256 of the passphrase, then each key=value pair in alphabetical key order,
                // then the passphrase again. makeHttpRequest sends the same five values, so a
                // change to one place needs the same change in the other. The token request
                // continues in onPayfortSuccess.
                signature = AppUtils.getSHA256(AppSettings.getValueForKey(this, "PayfortMerchantPassphrase")
                        + "access_code=" + AppSettings.getValueForKey(this, "PayfortAccessCode")
                        + "device_id=" + FortSdk.getDeviceId(mContext)
                        + "language=" + SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2)
                        + "merchant_identifier=" + AppSettings.getValueForKey(this, "PayfortMerchantIdentifier")
                        + "service_command=" + "SDK_TOKEN"
                        + AppSettings.getValueForKey(this, "PayfortMerchantPassphrase"));
                makeHttpRequest(orderId);
                break;
            case "Paypal":
                // The PayPal payment has already been confirmed in onActivityResult, where
                // paypalId was set. This tells the server to record the purchase.
                mPresenter.paypalPurchase(this, new PaypalPurchaseInput(this.orderNumber, paypalId));
                break;
            case "Amazon payment services":
                Log.d("testapkaa", cartResponse.getBase_grand_total_cents() + " and " + cartResponse.getGrand_total_cents());
                // mOrderId is kept for the switch-payment call made when the form returns in
                // onActivityResult.
                mOrderId = orderId;
                // Same signing scheme as the card token, over the purchase fields in alphabetical
                // key order. The extras below pass the same values to ApsFormActivity, so the
                // amount, currency, reference and return address must match what was signed.
                signature = AppUtils.getSHA256(AppSettings.getValueForKey(this, "PayfortMerchantPassphrase") + "access_code="
                        + AppSettings.getValueForKey(this, "PayfortAccessCode") + "amount=" + cartResponse.getGrand_total_cents() + "command=" + "PURCHASE" + "currency="
                        + shoppingCartBean.getQuote_currency_code() + "customer_email=" + UserInfoUtil.getEmail(mContext) + "installments=STANDALONE" + "language="
                        + SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2)
                        + "merchant_identifier=" + AppSettings.getValueForKey(this, "PayfortMerchantIdentifier")
                        + "merchant_reference=" + orderId + "return_url=" + return_url
                        + AppSettings.getValueForKey(this, "PayfortMerchantPassphrase"));
                Intent intent = new Intent(this, ApsFormActivity.class);
                intent.putExtra("signature", signature);
                intent.putExtra("language", SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));
                intent.putExtra("merchant_identifier", AppSettings.getValueForKey(this, "PayfortMerchantIdentifier"));
                intent.putExtra("customer_email", UserInfoUtil.getEmail(mContext));
                intent.putExtra("access_code", AppSettings.getValueForKey(this, "PayfortAccessCode"));
                intent.putExtra("amount", cartResponse.getGrand_total_cents());
                intent.putExtra("currency", shoppingCartBean.getQuote_currency_code());
                intent.putExtra("merchant_reference", orderId);
                intent.putExtra("return_url", return_url);
                intent.putExtra("grand_total", cartResponse.getGrand_total());
                intent.putExtra("order_number", this.orderNumber);
                startActivityForResult(intent, APS_ACTIVITY_REQUEST_CODE);
                break;

            case "tabby_installments":
                BuyerHistory buyerHistory = new BuyerHistory();
                Buyers buyers1 = new Buyers();

                // Needs a selected address with at least one street line. The buyer and the
                // shipping address for the Tabby session are built from it.
                buyers1.setPhone(selectedAddress.getTelephone());
                buyers1.setName(selectedAddress.getFirst_name() + " " + selectedAddress.getLast_name());
                buyers1.setEmail(UserInfoUtil.getEmail(mContext));

                Shipping_address shipping_address = new Shipping_address();
                shipping_address.setAddress(selectedAddress.getStreet().get(0));
                shipping_address.setCity(selectedAddress.getCity());
                shipping_address.setZip("string");

                Order order = new Order();
                order.setReference_id(orderId);
                order.setTax_amount(shoppingCartBean.getTax_amount());
                order.setShipping_amount(shoppingCartBean.getShipping_amount());
                order.setDiscount_amount(shoppingCartBean.getDiscount_amount());
                order.setUpdated_at(Utils.getTabbyData());

                List<Items> items1 = new ArrayList<>();

                // Each cart item is copied into a Tabby item. An exception stops the copying but
                // is only logged, so the session is still requested with the items collected so
                // far.
                try {
                    for (int i = 0; i < shoppingCartBean.getCartItems().size(); i++) {
                        Items items = new Items();
                        items.setTitle(shoppingCartBean.getCartItems().get(i).getName());
                        items.setQuantity(shoppingCartBean.getCartItems().get(i).getQuantity());
                        items.setUnit_price(shoppingCartBean.getCartItems().get(i).getUnit_price());
                        items.setReference_id(shoppingCartBean.getCartItems().get(i).getProduct_id() + "");
                        items.setImage_url(shoppingCartBean.getCartItems().get(i).getImage());
                        items.setCategory(shoppingCartBean.getCartItems().get(i).getProduct_type() == null ? "String" : shoppingCartBean.getCartItems().get(i).getProduct_type());
                        items1.add(items);
                    }
                } catch (Exception e) {
                    Log.e("tabby", "itemsitemsitemsitems===" + e.toString());
                }

                order.setItems(items1);

                buyerHistory.setRegistered_since("2019-08-24T14:15:22Z");
                buyerHistory.setLoyalty_level(0);

                OrderHistory orderHistory = new OrderHistory();
                orderHistory.setPurchased_at(Utils.getTabbyData());
                orderHistory.setAmount(cartResponse.getGrand_total());
                orderHistory.setStatus("new");
                ArrayList<OrderHistory> orderHistories = new ArrayList<>();
                orderHistories.add(orderHistory);

                Payment payment_object = new Payment();
                // The payment uses the quote's grand total and currency, while the order history
                // entry uses the CartResponse total.
                payment_object.setAmount(shoppingCartBean.getGrand_total());
                payment_object.setCurrency(shoppingCartBean.getQuote_currency_code());
                payment_object.setDescription("string");
                payment_object.setBuyer(buyers1);
                payment_object.setShipping_address(shipping_address);
                payment_object.setOrder(order);
                payment_object.setBuyer_history(buyerHistory);
                payment_object.setOrder_history(orderHistories);

                Merchant_urls merchant_urls = new Merchant_urls();
                merchant_urls.setSuccess(AppSettings.getValueForKey(mContext, "tabbyReturnSuccess"));
                merchant_urls.setCancel(AppSettings.getValueForKey(mContext, "tabbyReturnCancel"));
                merchant_urls.setFailure(AppSettings.getValueForKey(mContext, "tabbyReturnFail"));

                TabbyRootBean tabbyRootBean = new TabbyRootBean();
                tabbyRootBean.setPayment(payment_object);
                tabbyRootBean.setLang(Locale.getDefault().getLanguage());
                tabbyRootBean.setMerchant_code(Utils.getCountryMapping(SharedPreferenceManager.getInstance(mContext).getValue("website", "")));
                tabbyRootBean.setMerchant_urls(merchant_urls);

                // Creates the Tabby checkout session. The result arrives in onCreateSessionSuccess
                // or onCreateSessionFailed.
                mPresenter.getCreateSession(mContext, tabbyRootBean);

                break;
            case "tamara_pay_by_instalments":
                // Asks the backend for the Tamara checkout by order number, on a background
                // thread. A successful reply starts the Tamara SDK payment, whose result returns
                // through onActivityResult. An unsuccessful reply or a failure is only logged.
                Retrofit retrofit = new Retrofit.Builder().baseUrl(RetrofitManager.backendUrl("https://en-sa.shop.example")).addConverterFactory(GsonConverterFactory.create()).build();
                TamaraApi tamaraApi = retrofit.create(TamaraApi.class);
                Call<TamaraCheckoutResponseModel> call = tamaraApi.tamaraCheckout("Bearer <TAMARA_API_TOKEN>", this.orderNumber);
                call.enqueue(new Callback<TamaraCheckoutResponseModel>() {
                    @Override
                    public void onResponse(Call<TamaraCheckoutResponseModel> call, Response<TamaraCheckoutResponseModel> response) {
                        if (response.isSuccessful()) {
                            TamaraCheckoutResponseModel tamaraCheckoutResponseModel = response.body();
                            TamaraPayment.Companion.startPayment(PaymentActivity.this, tamaraCheckoutResponseModel.getRedirect_url(),
                                    tamaraCheckoutResponseModel.getPayment_success_redirect_url(), tamaraCheckoutResponseModel.getPayment_failure_redirect_url(), tamaraCheckoutResponseModel.getPayment_cancel_redirect_url());
                        } else {
                            Log.d("TamaraCheckoutResponse1", "failure");
                        }
                    }

                    @Override
                    public void onFailure(Call<TamaraCheckoutResponseModel> call, Throwable t) {
                        t.printStackTrace();
                    }
                });
                break;
        }
    }

    @Override
    public void onReplaceOrderFailed(String message) {

        // Shows the server's message in the shared alert. The order state is left as it was, so
        // the button can be pressed again.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();

    }

    @Override
    public void onReplaceOrderConnnexionFailed() {
        // The retry resends the last OrderPlaceInput unchanged.
        dialog = new ConnexionDialog(mContext, new DialogListener() {

            @Override
            public void onDialogListener() {
                mPresenter.replaceOrder(PaymentActivity.this, orderPlaceInput);

            }
        });
        dialog.show();
    }

    @Override
    public void onReserveOrderSuccess(String orderId) {
        // Reserving gives the order id. Every branch except PayPal then places the order, and
        // onReplaceOrderSuccess continues from there. The id is also saved under
        // "reserve_quote_result".
        switch (paymentMethod) {
            case "Credit Card":
                this.orderId = orderId;
                orderPlaceInput = new OrderPlaceInput(paymentCode, sadadAccountId, "");
                mPresenter.replaceOrder(this, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;
            case "Paypal":
                // For PayPal the order is placed only after the payment is confirmed. The input is
                // prepared here, and onActivityResult builds it again before placing.
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                startPayPal(this, selectedAddress, cartResponse, orderId);
                break;

            case "Amazon payment services":
                this.orderId = orderId;
                // This method always sends the fixed code "aps_installment", because no selection
                // event in this class sets paymentCode for it.
                orderPlaceInput = new OrderPlaceInput("aps_installment", "", "");
                mPresenter.replaceOrder(this, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;

            case "tabby_installments":
                this.orderId = orderId;
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                mPresenter.replaceOrder(this, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;
            case "tamara_pay_by_instalments":
                this.orderId = orderId;
                // Tamara sends its method string as the code, because paymentCode is not set for
                // it in onSelectedPaymentMethod.
                orderPlaceInput = new OrderPlaceInput(paymentMethod, "", "");
                mPresenter.replaceOrder(this, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;
        }

    }

    @Override
    public void onReserveOrderFailed(String message) {

    }

    private String tamaraOrderId;

    @Override
    public void onTamaraCheckoutSuccess(TamaraCheckoutResponseModel tamaraCheckoutResponseModel) {
        // Remembers the Tamara order id so that the failure toast can show it, then opens the
        // Tamara payment screen.
        tamaraOrderId = tamaraCheckoutResponseModel.getTamara_order_id();
        Toast.makeText(this, "payment success: " + tamaraOrderId, Toast.LENGTH_LONG).show();
        TamaraPayment.Companion.startPayment(this, tamaraCheckoutResponseModel.getRedirect_url(),
                tamaraCheckoutResponseModel.getPayment_success_redirect_url(), tamaraCheckoutResponseModel.getPayment_failure_redirect_url(),
                tamaraCheckoutResponseModel.getPayment_cancel_redirect_url());
    }

    @Override
    public void onTamaraCheckoutFailed(String message) {
        Toast.makeText(this, "payment failed: " + tamaraOrderId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onReserveOrderConnnexionFailed() {
        // The retry reserves the order again with the current method.
        dialog = new ConnexionDialog(mContext, new DialogListener() {

            @Override
            public void onDialogListener() {
                mPresenter.reserveOrder(PaymentActivity.this);

            }
        });
        dialog.show();
    }

    /**
     * Starts the PayPal service and PayPal's screen for a reserved order, shipping to address. The
     * result comes back to the activity's onActivityResult with request code 0; the activity stops
     * the service at destroy.
     */
    static void startPayPal(Activity activity, Addresse address, CartResponse cartResponse, String orderId) {
        activity.startService(new Intent(activity, PayPalService.class).putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config));
        ShippingAddress shippingAddress =
                new ShippingAddress().recipientName(address.getFirst_name() + " " + address.getLast_name())
                        .line1(address.getStreet().get(0))
                        .line2(address.getStreet().size() > 1 ? address.getStreet().get(1) : "")
                        .city(address.getCity())
                        .state(address.getRegion().getName())
                        .postalCode(address.getPostCode())
                        .countryCode(address.getCountry_id());
        PayPalPayment thingToBuy = PaymentPresenter.getStuffToBuy(activity, PayPalPayment.PAYMENT_INTENT_SALE, shippingAddress, cartResponse, orderId);
        activity.startActivityForResult(new Intent(activity, com.paypal.android.sdk.payments.PaymentActivity.class)
                .putExtra(PayPalService.EXTRA_PAYPAL_CONFIGURATION, config)
                .putExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_PAYMENT, thingToBuy), 0);
    }

    @Override
    public void onDestroy() {
        // Stops the PayPal service that startPayPal started. This runs before super.onDestroy.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();

    }

    /**
     * Sends the SDK_TOKEN request through the presenter, signed with the value computed in
     * onReplaceOrderSuccess. The access code, merchant identifier, language and device id set here
     * must equal the values that went into that signature.
     */
    private void makeHttpRequest(String orderId) {

        CreditRequest createRequest = new CreditRequest();
        createRequest.setService_command("SDK_TOKEN");
        createRequest.setAccess_code(AppSettings.getValueForKey(this, "PayfortAccessCode"));
        createRequest.setMerchant_identifier(AppSettings.getValueForKey(this, "PayfortMerchantIdentifier"));
        createRequest.setLanguage(SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));
        createRequest.setDevice_id(FortSdk.getDeviceId(mContext));
        createRequest.setSignature(signature);

        mPresenter.requestCreditCard(mContext, createRequest, orderId);

    }

    @Override
    public void onPayfortSuccess(String sdkToken, String orderId) {

        try {
            // mOrderId keeps the reference so that a cancelled payment can switch back by this id.
            // A new callback manager is created for each payment and receives activity results in
            // onActivityResult.
            mOrderId = orderId;
            fortCallback = FortCallBackManager.Factory.create();

            FortRequest fortRequest = new FortRequest();
            Map<String, Object> requestMap = collectRequestMap(sdkToken, orderId);

            fortRequest.setRequestMap(requestMap);
            // The SDK's own result page is turned off, so the outcome comes only through the
            // callbacks in callSdk.
            fortRequest.setShowResponsePage(false);

            callSdk(fortRequest);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPayfortFailed() {

    }

    @Override
    public void onSaveCreditSuccess(Boolean aBoolean) {
    }

    @Override
    public void onSaveCreditFailed(String message) {
    }

    @Override
    public void onCreditListSuccess(List<CreditCardBean> creditCardBeanLists) {

        // With no saved cards the order is reserved straight away. Otherwise the dialog lets the
        // user pick a card, which sets tokenName before reserving, or delete one.
        if (creditCardBeanLists.size() == 0) {
            mPresenter.reserveOrder(this);
        } else {
            creditCardNumDialog = new CreditCardNumDialog(mContext, creditCardBeanLists, new Function1<CreditCardBean, Unit>() {

                @Override
                public Unit invoke(CreditCardBean creditCardBean) {

                    tokenName = creditCardBean.getToken_name();

                    mPresenter.reserveOrder(PaymentActivity.this);
                    return null;
                }
            }, new Function1<CreditCardBean, Unit>() {

                @Override
                public Unit invoke(CreditCardBean creditCardBean) {

                    android.app.AlertDialog.Builder alertDialog = new android.app.AlertDialog.Builder(mContext);
                    alertDialog.setTitle(AppTools.getTranslationForKey("card_data_deleted"));
                    alertDialog.setPositiveButton(AppTools.getTranslationForKey("agree2"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // The card is remembered before the delete call, so
                                    // onDeleteCreditSuccess can remove the same card from the open
                                    // dialog.
                                    deleteCreditCardBean = creditCardBean;
                                    mPresenter.deleteCreditCard(mContext, creditCardBean.getId());
                                }
                            });
                    alertDialog.setNegativeButton(AppTools.getTranslationForKey("cancel"),
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    alertDialog.show();
                    return null;
                }
            });
            creditCardNumDialog.show();
        }
    }

    private CreditCardBean deleteCreditCardBean = null;


    @Override
    public void onCreditListFailed(String message) {

    }

    @Override
    public void onDeleteCreditSuccess(Boolean aBoolean) {
        // Removes the card from the dialog only when the server reports that the delete succeeded.
        if (aBoolean) {
            creditCardNumDialog.deleteSuccess(deleteCreditCardBean);
        }
    }

    @Override
    public void onDeleteCreditFailed(String message) {

    }

    private Map<String, Object> collectRequestMap(String sdk_token, String merchantRefence) {

        Map<String, Object> requestMap = new HashMap<>();
        // A saved card's token is sent only when one was picked. Without it, the SDK asks for new
        // card details.
        if (!android.text.TextUtils.isEmpty(tokenName)) {
            requestMap.put("token_name", tokenName);
        }
        requestMap.put("command", "PURCHASE");
        requestMap.put("customer_email", UserInfoUtil.getEmail(mContext));

        // Without a Payfort currency code, the charge uses the quote currency and
        // grand_total_cents. With one, it uses the base total in cents in that currency, so the
        // two amounts are never mixed.
        if (android.text.TextUtils.isEmpty(cartResponse.getPayfort_currency_code())) {
            requestMap.put("currency", cartResponse.getQuote_currency_code());
            requestMap.put("amount", grand_total_cents);
        } else {
            requestMap.put("amount", cartResponse.getBase_grand_total_cents());
            requestMap.put("currency", cartResponse.getPayfort_currency_code());
        }

        requestMap.put("language", SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));
        requestMap.put("merchant_reference", merchantRefence);
        requestMap.put("sdk_token", sdk_token);

        return requestMap;
    }

    private void callSdk(FortRequest fortRequest) {
        try {
            // Registers this payment with the Payfort SDK, using the callback manager from
            // onPayfortSuccess.
            FortSdk.getInstance().registerCallback(this, fortRequest, "https://checkout.payfort.com", 5, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
                @Override
                public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                    // A cancel asks the presenter to switch the payment for the reserved order. No
                    // thank-you screen opens.
                    mPresenter.getThankYouSwitchPayment(mContext, mOrderId);
                }

                @Override
                public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                    // When the response holds a card token, the card is saved for the user. The
                    // thank-you success opens whether or not the save is attempted.
                    String token = (String) fortResponseMap.get("token_name");
                    String cardNumber = (String) fortResponseMap.get("card_number");
                    if (token != null) {
                        CreditCardRequestBean creditCardRequestBean = new CreditCardRequestBean(UserInfoUtil.getId(mContext), cardNumber, token);
                        mPresenter.saveCreditCard(mContext, creditCardRequestBean);
                    }

                    startThankyou(orderNumber, paymentMethod, true);

                }

                @Override
                public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> fortResponseMap) {
                    String response_message = (String) fortResponseMap.get("response_message");
                    System.out.println("message===" + response_message);
                    // The failure message is only printed, and the thank-you screen opens marked
                    // as failed.
                    startThankyou(orderNumber, paymentMethod, false);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCallSadadSuccess(SadadServiceResult response) {

        // Null responses and null results are ignored with no message.
        if (response == null) {
            return;
        }

        if (response.getInitiatePaymentResult() == null) {
            return;
        }

        // Result code 1 is the only success path. The merchant reference replaces orderNumber, and
        // the bank page opens only when a URL was returned. Any other code shows the result
        // description.
        if (response.getInitiatePaymentResult().getResultCode() == 1) {

            if (response.getInitiatePaymentResult().getMerchantReferenceNumber() != null) {
                orderNumber = response.getInitiatePaymentResult().getMerchantReferenceNumber();
            }

            if (response.getInitiatePaymentResult().getIssuingBankMicrositeUrl() != null) {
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

    @Override
    public void onCallSadadFailed(String message) {

        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();

    }

    @Override
    public void onPayfortPurchaseSuccess(String message) {

        if (message != null) {
            // A non-null message opens PayfortServiceFragment in the container.
            // commitAllowingStateLoss lets this callback add it even after the activity state was
            // saved.
            payfortServiceContainer.setVisibility(View.VISIBLE);
            getSupportFragmentManager().beginTransaction().add(R.id.payfort_service_container, PayfortServiceFragment.newInstance(message, orderNumber, paymentMethod)).commitAllowingStateLoss();
        } else {
            startThankyou(orderNumber, paymentMethod, false);
        }

    }

    @Override
    public void onPayfortPurchaseFailed(String message) {

        startThankyou(orderNumber, paymentMethod, false);

    }

    @Override
    public void onPaypalPurchaseSuccess(Boolean data) {

        // The boolean from the server decides whether the thank-you screen opens as a success or a
        // failure.
        if (data)
            startThankyou(orderNumber, paymentMethod, true);
        else
            startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onPaypalPurchaseFailed(String message) {

        startThankyou(orderNumber, paymentMethod, false);
    }

    private void makeHttpRequestSadad(String url) {

        // Posted to the WebView's queue, so the setup runs on the UI thread even when this is
        // called from a network callback.
        webView.post(new Runnable() {
            @SuppressLint("SetJavaScriptEnabled")
            @Override
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);

                // Picks the cache mode by platform version: LOAD_DEFAULT from API 29 on,
                // LOAD_CACHE_ELSE_NETWORK below it.
                if (Build.VERSION.SDK_INT >= 29) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }

                ActivityDelete.handleWebSettings_setAppCachePath(webView.getSettings(), getApplicationContext().getCacheDir().getAbsolutePath());
                webView.getSettings().setAllowFileAccess(true);

                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {

                    // The String overload serves older platforms and the request overload serves
                    // API 24 and up. Both go through catchUrl.
                    @Override
                    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                        return catchUrl(url);
                    }

                    @RequiresApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return catchUrl(request.getUrl().toString());
                    }

                    // Any non-null navigation URL is taken away from the WebView and opened in
                    // PayfortServiceFragment. Returning true stops the WebView from loading it
                    // itself.
                    private boolean catchUrl(String url) {
                        if (url != null) {
                            payfortServiceContainer.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().add(R.id.payfort_service_container, PayfortServiceFragment.newInstance(url, orderNumber, paymentMethod)).commit();
                            return true;
                        } else {
                            return false;
                        }
                    }
                });

            }
        });
    }

    DefaultHttpClient httpclient;
    HttpPost httppost;
    private String savedWebsite;
    private String postData;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles a Tamara result by status code: 101 opens a successful thank-you, 102 a failed
        // one, and 100 asks for a payment switch. The check does not return, so the same result is
        // still tested against the request codes below.
        if (TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            PaymentResult paymentResult = TamaraPaymentHelper.Companion.getData(data);
            switch (paymentResult.getStatus()) {
                case 100:
                    mPresenter.getThankYouSwitchPayment(mContext, orderId);
                    break;
                case 101:
                    startThankyou(orderNumber, paymentMethod, true);
                    break;
                case 102:
                    startThankyou(orderNumber, paymentMethod, false);
                    break;
            }
        }

        // A result from ApsFormActivity always triggers a switch-payment request for mOrderId,
        // whatever the form's result code. Results with the second request code skip the branch
        // below.
        if (requestCode == APS_ACTIVITY_REQUEST_CODE) {

            mPresenter.getThankYouSwitchPayment(mContext, mOrderId);

        } else if (requestCode != APS_ACTIVITY_REQUEST_CODE_2) {
            // The Payfort callback only exists once a Payfort payment has been started
            if (fortCallback != null) {
                fortCallback.onActivityResult(requestCode, resultCode, data);
            }
            // The PayPal confirmation is handled only on the first pass. A successful confirmation
            // reads response.id into paypalId and then places the order, and onReplaceOrderSuccess
            // continues with paypalPurchase.
            if (!onActivityResultCalled) {
                if (resultCode == Activity.RESULT_OK) {
                    PaymentConfirmation confirm = data.getParcelableExtra(com.paypal.android.sdk.payments.PaymentActivity.EXTRA_RESULT_CONFIRMATION);
                    if (confirm != null) {
                        try {
                            Log.i("paypal response :", JSONObjectInstrumentation.toString(confirm.toJSONObject()));
                            Log.i("paypalId :", confirm.toJSONObject().getJSONObject("response").getString("id"));
                            paypalId = confirm.toJSONObject().getJSONObject("response").getString("id");
                            orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                            mPresenter.replaceOrder(this, orderPlaceInput);
                        } catch (JSONException e) {
                            Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("paymentExample", "The user canceled.");
                } else if (resultCode == com.paypal.android.sdk.payments.PaymentActivity.RESULT_EXTRAS_INVALID) {
                    Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                }
            }
            onActivityResultCalled = true;
        }
    }

    private void startThankyou(String orderNumber, String paymentMethod, boolean result) {

        // The analytics step is wrapped in try, so a parse failure in the totals cannot stop the
        // thank-you screen from opening.
        try {

            generateFirebaseBundleAndLogEvent(new ArrayList<Bundle>(), cartResponse, shoppingCartBean.getSellerTree(), true);
            Bundle bundle = new Bundle();
            bundle.putString("currency", cartResponse.getQuote_currency_code());
            bundle.putDouble("value", Double.parseDouble(cartResponse.getGrand_total()));
            bundle.putString("payment_type", paymentMethod);
            FirebaseUtils.firebaseLogEvent(mContext, "add_payment_info", bundle);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The thank-you screen gets the order number, the method label, the success flag, the
        // total and the currency. It opens on top of this screen, which stays open.
        Intent intent = new Intent(this, ThankYouActivity.class);
        intent.putExtra(ThankYouActivity.ORDER, orderNumber);
        intent.putExtra(ThankYouActivity.PAYMENT_METHOD, paymentMethod);
        intent.putExtra(ThankYouActivity.PAYMENT_SUCCESS, result);
        intent.putExtra(ThankYouActivity.ORDER_PRICE, cartResponse.getGrand_total());
        intent.putExtra("CURRENCY", cartResponse.getQuote_currency_code());
        startActivity(intent);

    }

    public Bundle generateFirebaseBundleAndLogEvent(ArrayList<Bundle> gtmBundle, CartResponse cartResponse, List<SellerTreeBean> sellerTrees, boolean isLogEvent) {

        // Skips free-gift sellers. At the first other seller, it adds every cart item from
        // cartResponse once and then stops, so items are not repeated per seller. A tree made only
        // of free gifts adds no items.
        for (int i = 0; i < sellerTrees.size(); i++) {

            if (sellerTrees.get(i).getSellerType() == ProductDetailModel.SellerType.free_gift) continue;

            List<CartProduct> products = cartResponse.getCartItems();
            for (int j = 0; j < products.size(); j++) {
                CartProduct product = products.get(j);
                Bundle productBundle = new Bundle();
                productBundle.putString("item_id", product.getSku());
                productBundle.putString("item_name", product.getName());
                productBundle.putString("item_variant", product.getOption_str());
                productBundle.putString("item_brand", product.getManufacturer());
                // The item price must parse as a double, or the exception ends the whole analytics
                // step in startThankyou.
                productBundle.putDouble("price", Double.parseDouble(product.getPrice()));
                productBundle.putString("currency", product.getCurrent_currency());
                productBundle.putLong("quantity", product.getQuantity());
                gtmBundle.add(productBundle);
            }
            break;

        }

        Bundle shopBundle = new Bundle();
        shopBundle.putParcelableArrayList("items", gtmBundle);
        shopBundle.putLong("checkout_step", 2);
        shopBundle.putString("checkout_option", paymentMethod);
        // With logging on, the bundle is sent as a checkout-progress event and null is returned.
        // Otherwise the bundle is returned to the caller.
        if (isLogEvent) {
            FirebaseUtils.firebaseLogEvent(mContext, "checkout_progress", shopBundle);
            return null;
        }
        return shopBundle;
    }

    @Subscribe
    public void tabbyLoginThankYouEvent(TabbyEvent orderPlacedEvent) {
        // Maps the Tabby screen's result code. "authorized" opens a successful thank-you.
        // "rejected" and "close" open a failed one. "dialog" shows the explanation dialog with the
        // current total. "cancel" asks for a payment switch. Any other code does nothing.
        if ("authorized".equals(orderPlacedEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, true);
        } else if ("rejected".equals(orderPlacedEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("close".equals(orderPlacedEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("dialog".equals(orderPlacedEvent.getCode())) {
            TabbyExplainDialog tabbyExplainDialog = new TabbyExplainDialog(mContext);
            tabbyExplainDialog.setCartResponse(cartResponse.getGrand_total(), cartResponse.getQuote_currency_code());
            tabbyExplainDialog.show();
        } else if ("cancel".equals(orderPlacedEvent.getCode())) {
            mPresenter.getThankYouSwitchPayment(mContext, mOrderId);
        }
    }

    private String paymentId = "";
    /**
     * Reference used by the cancel and form-return paths. Card, form and Tabby flows set it before
     * it is needed.
     */
    private String mOrderId = "";

    @Override
    public void onBindPaymentSuccess(String s) {
        // Opens the Tabby payment screen with the session id from onCreateSessionSuccess. That
        // method sets checkoutSession before it calls getBindPayment, so the session is present
        // here.
        mOrderId = orderId;
        Intent intent = new Intent(mContext, TabbyPaymentActivity.class);
        intent.putExtra("key", "installments");
        intent.putExtra("id", checkoutSession.getId());
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("paymentMethod", paymentMethod);
        intent.putExtra("paymentId", paymentId);
        intent.putExtra("orderId", orderId);
        intent.putExtra("currency", cartResponse.getQuote_currency_code());//币种
        intent.putExtra("total", cartResponse.getGrand_total());//订单总量
        startActivity(intent);
    }

    @Override
    public void onBindPaymentFailed(String s) {
        // Even when binding fails, the Tabby screen still opens after the loading dialog is
        // hidden. Only the currency and total extras are left out.
        mOrderId = orderId;
        loadingDialog.hide();
        Intent intent = new Intent(mContext, TabbyPaymentActivity.class);
        intent.putExtra("key", "installments");
        intent.putExtra("id", checkoutSession.getId());
        intent.putExtra("orderNumber", orderNumber);
        intent.putExtra("paymentMethod", paymentMethod);
        intent.putExtra("paymentId", paymentId);
        intent.putExtra("orderId", orderId);
        startActivity(intent);
    }

    private CheckoutSession checkoutSession;

    @Override
    public void onCreateSessionSuccess(CheckoutSession checkoutSession) {
        Log.d("checkflow", "On Created Session success: " + checkoutSession.getStatus());
        // A rejected session shows the translated Tabby error. Pressing OK asks for a payment
        // switch on the reserved order. Otherwise the payment and session ids are kept and bound
        // to the order.
        if (checkoutSession.getStatus().equals("rejected")) {
            String msg = AppTools.getTranslationForKey("tabby_error");
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setMessage(msg);
            builder.setPositiveButton(AppTools.getTranslationForKey("text_ok"), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.getThankYouSwitchPayment(mContext, orderId);
                    dialog.dismiss();
                }
            });
            builder.show();

        } else {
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
    }

    @Override
    public void onCreateSessionFailed(String s) {
        // Session creation failing ends the flow on a failed thank-you screen.
        startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onThankYouSwitchPaymentSuccess(AddProductResult data) {
        // Saves the quote id returned by the switch, and sets the "thankCart" preference to "1".
        SharedPreferenceManager.getInstance(mContext).setValue("quoteId", data.getQuote_id());
        SharedPreferenceManager.getInstance(mContext).setValue("thankCart", "1");
    }

    @Override
    public void onThankYouSwitchPaymentFailed(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    private ArrayList<Addresse> addresses = new ArrayList<Addresse>();

    private void getAddress() {
        // Refills the shared list in place, so the adapter built in initData sees the change.
        addresses.clear();
        addresses.addAll(UserInfoUtil.getAddress(this));
        String saveWebsite = SharedPreferenceManager.getInstance(this).getValue("website", "");
        for (int i = 0; i < addresses.size(); i++) {
            // For the "int" website only the listed country codes are kept. For any other website,
            // an address is kept when its lowercased country id equals the website code, so "sa"
            // keeps "SA". Each removal steps i back so the element that shifted into place is
            // checked too.
            if ("int".equals(saveWebsite)) {
                if ("DZ".equals(addresses.get(i).getCountry_id()) || "EG".equals(addresses.get(i).getCountry_id()) || "IQ".equals(addresses.get(i).getCountry_id())
                        || "JO".equals(addresses.get(i).getCountry_id()) || "LB".equals(addresses.get(i).getCountry_id()) || "MA".equals(addresses.get(i).getCountry_id())
                        || "PS".equals(addresses.get(i).getCountry_id()) || "QA".equals(addresses.get(i).getCountry_id()) || "SD".equals(addresses.get(i).getCountry_id())
                        || "TN".equals(addresses.get(i).getCountry_id())) {

                } else {
                    addresses.remove(addresses.get(i));
                    i--;
                }
            } else {
                if (saveWebsite.equals(addresses.get(i).getCountry_id().toLowerCase())) {

                } else {
                    addresses.remove(addresses.get(i));
                    i--;
                }
            }
        }
        // The adapter is notified only when at least one address remains after filtering.
        if (addresses.size() > 0) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Request code for ApsFormActivity. onActivityResult matches it to run the switch-payment
     * call.
     */
    private static final int APS_ACTIVITY_REQUEST_CODE = 123;

    /**
     * Results with this request code bypass both the Payfort forwarding and the PayPal handling in
     * onActivityResult.
     */
    private static final int APS_ACTIVITY_REQUEST_CODE_2 = 23314;
    String return_url = "";
    /**
     * Written in onReplaceOrderSuccess just before it is used, for the card token request or for
     * the installment form.
     */
    private String signature;
    private ArrayList<CountrySMSBean> countryCodeList = new ArrayList<>();
    String websiteCode = "";
    private int currectCountryIndex = 0;
    String countryName = "";
}
