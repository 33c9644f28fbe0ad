/*
 * Runs a quick-checkout screen. It loads the cart through the presenter and shows it as seller
 * groups plus summary rows. The shopper can change quantities, coupons, the address and the
 * payment method, and the screen then carries the order through one of several payment gateways. A
 * checkout is a chain of presenter callbacks: the button asks for payment methods, then the chosen
 * method either reserves an order or starts a Sadad request, and a reserved order is placed and
 * passed to onReplaceOrderSuccess, which routes it to PayPal, the Payfort SDK, the APS form
 * screen, Tamara, Tabby or, for cash, straight to the thank-you screen. Fields such as
 * paymentMethod, paymentCode, orderId, orderNumber, mOrderId and cartResponse carry state between
 * these asynchronous steps, so each callback relies on earlier ones having filled them. Results
 * come back through onActivityResult, SDK callbacks or a TabbyEvent, and end on
 * ThankYouCheckOutActivity or in a payment-switch request that reloads the cart.
 */
package mirilor.android.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.TamaraApi;
import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.adapter.ShoppingCheckOutCartAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CountrySMSBean;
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
import mirilor.android.bean.login.User;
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
import mirilor.android.http.manager.RetrofitManager;
import mirilor.android.presenter.ShoppingCheckOutCartPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.AppUtils;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SPUtils;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.widget.StatusBar;

import co.tamara.sdk.PaymentResult;
import co.tamara.sdk.TamaraPayment;
import co.tamara.sdk.TamaraPaymentHelper;

import com.google.gson.Gson;
import com.payfort.fortpaymentsdk.FortSdk;
import com.payfort.fortpaymentsdk.callbacks.FortCallBackManager;
import com.payfort.fortpaymentsdk.callbacks.FortInterfaces;
import com.payfort.fortpaymentsdk.domain.model.FortRequest;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentConfirmation;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Acts as the view side of ShoppingCheckOutCartContract, so every presenter result lands in one of
 * the success or failure methods below. It is also the adapter's ItemOperationInterfaces, so
 * quantity, coupon, wish-list and stock changes made inside cart rows come back here as calls.
 */
public class CheckOutCartActivity extends BaseActivity<ShoppingCheckOutCartPresenter> implements ShoppingCheckOutCartContract.View, View.OnClickListener, ShoppingCheckOutCartAdapter.ItemOperationInterfaces
{

    @BindView(R.id.cart_nav)
    StatusBar cartNav;
    @BindView(R.id.buttomlayout)
    LinearLayout buttomlayout;
    @BindView(R.id.fragment_cart_messageEmpty)
    TextView fragment_cart_messageEmpty;
    @BindView(R.id.ll_fragment_empty)
    LinearLayout ll_fragment_empty;
    @BindView(R.id.fragment_cart_start_shopping)
    TextView fragment_cart_start_shopping;
    @BindView(R.id.secure_checkout_btn)
    Button secure_checkout_btn;
    @BindView(R.id.order_total_tv)
    TextView order_total_tv;
    @BindView(R.id.tax_included)
    TextView tax_included;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.payfort_service_container)
    FrameLayout payfortServiceContainer;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * Last cart bean passed to setDatas. The APS branch of onReplaceOrderSuccess reads the grand
     * total and quote currency from it.
     */
    ShoppingCartBean cartBeanResponse;
    LinearLayoutManager layoutManager;
    /**
     * Gson copy of the cart bean made in setDatas, and replaced by the server's response in
     * onSelectPaymentMethodSuccess. Gateway, analytics and thank-you code read totals and currency
     * from it, so it is null until the first cart load or payment selection.
     */
    CartResponse cartResponse;
    private ShoppingCheckOutCartAdapter adapter;
    private User user;
    private ShoppingCartBean shoppingCartBean;
    /**
     * Backing list handed to the adapter. setDatas clears and refills this same list instead of
     * replacing it, so the adapter keeps seeing its rows.
     */
    private List<SellerTreeBean> mlist = new ArrayList<>();
    private List<SellerTreeBean> sellerTreeBeanList = null;
    private AlertDialog alertDialog;
    private ConnexionDialog dialog;
    private Addresse addresse;
    private String coupon;
    private boolean outOfStock = false;
    private boolean isAdd = true;
    /**
     * Set to false after a whole item is deleted. The next setDatas then resets the adapter's
     * payment flag and sets this back to true, so the reset happens once per deletion.
     */
    private boolean isDelPaymentFlag = true;
    /**
     * Human-readable method name that every routing switch in this class keys on. The default
     * matches the NO_PAYMENT_METHOD case, so pressing checkout with nothing chosen shows a prompt.
     * A value that matches no case makes those switches do nothing.
     */
    private String paymentMethod = "NO_PAYMENT_METHOD";
    /**
     * Payment code from SelectedPayMethodEvent. It starts as an empty string rather than null.
     * When it is non-empty, cart refreshes and coupon changes send it to the server again, and the
     * value cashondelivery makes the shown total include the stored COD fee.
     */
    private String code = "";
    private int num;
    private int goodsid;
    private String goodspos;
    private String homeIcon;
    private OrderPlaceInput orderPlaceInput;
    /**
     * Id returned by reserveOrder. It is used as the merchant reference for APS, Payfort and
     * Tabby, and for the payment-switch call after a Tamara success.
     */
    private String orderId;
    /**
     * Created in onPayfortSuccess. onActivityResult forwards results to it, so it stays null for
     * flows that never reach the card SDK.
     */
    private FortCallBackManager fortCallback = null;
    /**
     * Becomes true after the first result that is not from the APS form. From then on, PayPal
     * confirmations are ignored for the rest of this activity's life.
     */
    private boolean onActivityResultCalled = false;
    private String paypalId;
    /**
     * Becomes true once a payment selection succeeds. setDatas uses it to apply the 500 limit on
     * the iq site.
     */
    private boolean paymentFlag = false;
    /**
     * Item count stored by setTitle. It is returned to the caller as productNum when the screen
     * closes.
     */
    private int goodNum;
    /**
     * Order number from replaceCheckOutOrder, or the Sadad merchant reference. It is shown on the
     * thank-you screen and sent with the Tabby and Tamara requests.
     */
    private String orderNumber;
    private String sadadAccountId;
    /**
     * Number of seller groups without the free-gift group, counted in refreshPage and passed to
     * the adapter.
     */
    private int typeSize = 0;
    /**
     * Total shown in money_tv, including the COD fee when cash on delivery is chosen. The iq rule
     * in setDatas compares it with 500.
     */
    BigDecimal bigDecimal;
    /**
     * Grand total in cents from the last payment-selection response. collectRequestMap sends it as
     * the Payfort amount when no separate Payfort currency is given.
     */
    String grand_total_cents;
    SadadServiceResult response;
    private String codTotal;
    private BindPaymentBean bindPaymentBean;
    /**
     * Tabby payment id taken from the created session, forwarded to TabbyPaymentActivity.
     */
    private String paymentId = "";
    /**
     * Order id used when asking the server to switch payment after an APS, Payfort or Tabby
     * outcome.
     */
    private String mOrderId = "";
    /**
     * Payment code from a broadcast or SelectPaymentMethod event. It is the code sent with cash,
     * credit card and PayPal order placement.
     */
    private String paymentCode;
    private String paymentmethodTranslated;
    private ArrayList<CountrySMSBean> countryCodeList = new ArrayList<>();

    private String signature, tokenName;
    private int currectCountryIndex = 0;
    /**
     * Marks the APS form's result so onActivityResult can tell it apart from Tamara, Payfort and
     * PayPal results.
     */
    private static final int APS_ACTIVITY_REQUEST_CODE = 123;
    String websiteCode = "";
    /**
     * Built in initData from the country's website code. It is both hashed into the APS signature
     * and passed to the form, so both must use the same value.
     */
    String return_url = "";
    /**
     * Set by onCreateSessionSuccess. onBindPaymentSuccess reads its id, so binding must follow a
     * successful session.
     */
    private CheckoutSession checkoutSession;

    @Override
    public int initView(Bundle savedInstanceState) {
        Log.d("checkactivity", "CheckoutCartActivity");
        return R.layout.activity_shopping_checkout_cart;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "guest_quick_checkout", null);
        Intent intent = getIntent();
        coupon = intent.getStringExtra("coupon");
        homeIcon = intent.getStringExtra("homeIcon");
        setTitle(0);
        AppTools.setTextForLabel(secure_checkout_btn, "cart_secure_checkout");


        user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
        // The stored country index must be a valid position in the country list read next,
        // otherwise the get call below throws.
        currectCountryIndex=SharedPreferenceManager.getInstance(getApplicationContext()).getDefaultChooseCountry(getApplicationContext(),user);
        countryCodeList = SharedPreferenceManager.getInstance(getApplicationContext()).getCountrySms();
        websiteCode = countryCodeList.get(currectCountryIndex).getWebsite_code();
        // The website code chooses the host of the APS return address, which onReplaceOrderSuccess
        // both hashes and sends.
        return_url = "https://en-"+websiteCode+".shop.example/amazonpaymentservicesfort/payment/installmentResponseOnline";
        String tempAddress = SPUtils.getInstance().getString("checkoutphoneaddressinfo");
        // Restores the address saved by onCheckOutPaymentMethodSuccess, so a returning shopper
        // sees the last address used at checkout.
        if (tempAddress != null)
            addresse = new Gson().fromJson(tempAddress,Addresse.class);
        // Built with placeholder values: an empty currency, a shipping amount of 0 and a null cart
        // response. setDatas pushes the real values through setters once the cart loads.
        adapter = new ShoppingCheckOutCartAdapter(mlist, addresse, "", coupon, "0", false, this, cartResponse);
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);
        secure_checkout_btn.setOnClickListener(this);
        // When launched with homeIcon 1, the left button shows a home icon and goes to the home
        // tab instead of returning a result.
        if ("1".equals(homeIcon))
        {
            cartNav.setLeftImg(R.drawable.nav_home_on_nopress);
            cartNav.setLeftText("");
        }
        cartNav.setCenterText(AppTools.getTranslationForKey("check_out_title"));
        cartNav.setLeftLayoutVisible(View.VISIBLE);
        cartNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener()
        {
            @Override
            public void onLeftClickListener()
            {
                if ("1".equals(homeIcon))
                {
                    // Goes to the home tab with afterCheckout set, without finishing this
                    // activity.
                    Intent homeIntent = new Intent(mContext, MainActivity.class);
                    homeIntent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                    homeIntent.putExtra("afterCheckout", true);
                    startActivity(homeIntent);
                } else
                {
                    // Returns result code 200 with the current item count, the same as
                    // onBackPressed, so the caller gets the count whichever way the screen closes.
                    Intent intent1 = new Intent();
                    intent1.putExtra("productNum", goodNum);
                    CheckOutCartActivity.this.setResult(200, intent1);
                    finish();

                }
            }
        });

        // Shows the empty layout with a loading message until the first cart response replaces it.
        setEmptyView(true);
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
        fragment_cart_start_shopping.setVisibility(View.GONE);
        setTitle(0);


    }

    @Override
    public void onBackPressed() {
        // Gives the caller the same result code and item count as the left nav button.
        Intent intent1 = new Intent();
        intent1.putExtra("productNum", goodNum);
        CheckOutCartActivity.this.setResult(200, intent1);
        super.onBackPressed();
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Receivers exist only between onResume and onPause, so choices broadcast while the screen
        // is hidden are lost. All seven actions share one receiver instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_APS_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_TABBY_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_CREDIT_CARD_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_INSTALLMENTS_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_CASH_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_PAYPAL_PAY_METHOD"));
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("com.example.ACTION_SELECTED_TAMARA_PAY_METHOD"));
        // Reloads the cart every time the screen resumes, including after the APS form or the
        // Tabby screen returns.
        mPresenter.getShoppingCartList(mContext);


    }


    @Override
    protected void onPause()
    {
        super.onPause();
        // Unregistering the receiver once removes all seven filters registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Turns a payment-method broadcast into a selection. Each action has its own extras whose keys
     * share the action's prefix. The METHOD extra sets paymentMethod for routing, the TRANSLATED
     * extra is the display name, and the CODE extra is sent to the server.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Each action has its own check. An intent carries a single action, so at most one
            // branch runs.
            if(intent.getAction().equals("com.example.ACTION_SELECTED_APS_PAY_METHOD")) {
                // Retrieve the selected payment method from the intent
                paymentMethod = intent.getStringExtra("AMAZON_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("AMAZON_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("AMAZON_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                // Success comes back in onSelectPaymentMethodSuccess, which reloads the cart with
                // the new totals.
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }

            if(intent.getAction().equals("com.example.ACTION_SELECTED_TABBY_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("TABBY_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("TABBY_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("TABBY_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
            if(intent.getAction().equals("com.example.ACTION_SELECTED_CASH_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("CASH_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("CASH_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("CASH_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
            if(intent.getAction().equals("com.example.ACTION_SELECTED_CREDIT_CARD_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("CREDIT_CARD_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("CREDIT_CARD_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("CREDIT_CARD_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
            if(intent.getAction().equals("com.example.ACTION_SELECTED_PAYPAL_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("PAYPAL_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("PAYPAL_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("PAYPAL_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
            if(intent.getAction().equals("com.example.ACTION_SELECTED_INSTALLMENTS_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("INSTALLMENTS_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("INSTALLMENTS_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("INSTALLMENTS_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentCode);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
            if(intent.getAction().equals("com.example.ACTION_SELECTED_TAMARA_PAY_METHOD")) {
                paymentMethod = intent.getStringExtra("TAMARA_PAYMENT_SERVICES_METHOD");
                paymentmethodTranslated = intent.getStringExtra("TAMARA_PAYMENT_SERVICES_METHOD_TRANSLATED");
                paymentCode = intent.getStringExtra("TAMARA_PAYMENT_SERVICES_CODE");
                Log.d("checkflowpaymentMethods", "Selected Code: " + paymentMethod);
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(paymentCode));
            }
        }
    };


    @Override
    public ShoppingCheckOutCartPresenter obtainPresenter() {
        // Builds the presenter that all the mPresenter calls in this class go to.
        return new ShoppingCheckOutCartPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // refreshPage stores the quote id. An empty value here means no cart exists, so the
        // loading text changes to the empty-cart text before the dialog closes.
        if (SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "").equals("")) {
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
            fragment_cart_start_shopping.setVisibility(View.VISIBLE);
        }
        loadingDialog.hide();
    }

    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean shoppingCartBeans) {
        this.shoppingCartBean = shoppingCartBeans;
        // refreshPage redraws the screen from this bean, adding the summary rows and, when a code
        // is set, sending the selected payment method to the server again.
        refreshPage(shoppingCartBeans);

    }

    @Override
    public void getShoppingCartListFailed(String message) {
        failedAlterDialog(message);
        setTitle(0);
        // After a failed load the list is hidden and the empty layout shown, with the item count
        // reset to 0.
        setEmptyView(true);
    }

    @Override
    public void updateCartListSuccess(ShoppingCartBean shoppingCartBean) {
        this.shoppingCartBean = shoppingCartBean;
        refreshPage(shoppingCartBean);

    }

    @Override
    public void updateCartListFailed(String message) {
        failedAlterDialog(message);
        setTitle(0);
        setEmptyView(true);
    }

    @Override
    public void delTheWholeGoodsByGoodsIDSuccess(Boolean alterDialog) {
        // Flags the next setDatas to clear the adapter's payment selection.
        isDelPaymentFlag = false;
        if (alterDialog) {
            // The cart is reloaded only when the presenter reports true; otherwise the screen
            // keeps its current rows.
            FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "quick_checkout_remove_product", null);
            SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", true);
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void delTheWholeGoodsByGoodsIDFailed(String message) {
        failedAlterDialog(message);

    }

    @Override
    public void applyDiscountCodeSuccess(Boolean alterDialog) {
        // Shows the success message and recomputes totals. One AlertDialog instance is reused
        // across the class, with only its text changed.
        if (alterDialog) {

            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_success"));
            }
            alertDialog.show();

            // With no payment code the cart is reloaded directly. Otherwise the method is selected
            // again so the server recomputes payment-dependent totals with the coupon, and that
            // success reloads the cart in turn.
            if (("").equals(code) || code == null) {
                mPresenter.getShoppingCartList(mContext);
            } else {
                mPresenter.selectPaymentMethod(this, new SelectPaymentMethodInput(code));
            }

        }
    }

    @Override
    public void applyDiscountCodeFailed(String message) {
        failedAlterDialog(message);

    }

    @Override
    public void cancelDiscountCodeSuccess(Boolean alterDialog) {
        // Mirrors applyDiscountCodeSuccess for coupon removal: show the message, then reload the
        // cart or select the method again.
        if (alterDialog) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_delete_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_delete_success"));
            }
            alertDialog.show();

            if (("").equals(code) || code == null) {
                mPresenter.getShoppingCartList(mContext);
            } else {
                mPresenter.selectPaymentMethod(mContext, new SelectPaymentMethodInput(code));
            }

        }

    }

    @Override
    public void cancelDiscountCodeFailed(String message) {
        failedAlterDialog(message);

    }

    @Override
    public void addToWishSuccess(String sku, String storeCode, String productId, String shareWishId, int position) {
        // Moving an item to the wish list ends by deleting the same line from the cart, at the
        // same position.
        mPresenter.delTheWholeGoodsByGoodsID(mContext, sku, storeCode, productId, position);
    }

    @Override
    public void addToWishFailed(String message) {
    }

    @Override
    public void  onCheckOutPaymentMethodSuccess(BaseModel<PaymentMethodResult> baseModel) {
        Gson gson = new Gson();
        String tempAddress = gson.toJson(addresse);
        // The address is saved before routing. refreshPage reads it back, so it survives the cart
        // reloads that follow.
        SPUtils.getInstance().put("checkoutphoneaddressinfo", tempAddress);

        switch (paymentMethod) {
            case "Cash Delivery":
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                // Keeps the latest non-empty masked id in tempMaskedId. If maskedId is empty the
                // saved copy is used instead, so a later call still has an id.
                String maskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                if (!maskedId.isEmpty()) {
                    SharedPreferenceManager.getInstance(mContext).setValue("tempMaskedId", maskedId);
                } else {
                    maskedId = SharedPreferenceManager.getInstance(mContext).getValue("tempMaskedId", "");
                }
                // Success leads to onReplaceOrderSuccess, whose cash branch opens the thank-you
                // screen.
                mPresenter.replaceCheckOutOrder(this, maskedId, orderPlaceInput);
                break;

            case "Amazon payment services":
            case "Credit Card":
            case "Paypal":
            case "tamara_pay_by_instalments":
            case "tabby_installments":
                // Leads to onReserveOrderSuccess, which stores the reserved id and places or
                // starts the payment.
                mPresenter.reserveOrder(this);
                break;

            case "Installments":
                // Needs a cart response with an id, the sadadAccountId set in
                // onSelectedCheckOutPaymentMethod, and a stored language value of at least two
                // characters, since substring(0, 2) throws on shorter strings. A stored value of
                // ar is sent as ar.
                SadadServiceInput sadadServiceInput = new SadadServiceInput(cartResponse.getId(), sadadAccountId, SharedPreferenceManager.getInstance(this).getValue("language", "").substring(0, 2));

                mPresenter.callSadadService(this, sadadServiceInput);
                break;

            case "NO_PAYMENT_METHOD":
                // Reached when nothing has been selected since the default was set, or since
                // delGoods reset the choice.
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("Select_payment_method_please"));
                } else {
                    alertDialog.setContent(AppTools.getTranslationForKey("Select_payment_method_please"));
                }
                alertDialog.show();
                break;
        }
    }

    @Override
    public void onCheckOutPaymentMethodFailed(String message) {
        failedAlterDialog(message);
    }

    @Override
    public void onCheckOutPaymentMethodConnexionFailed() {

    }

    @Override
    public void onSelectPaymentMethodSuccess(CartResponse cartResponse) {
        Bundle bundle = new Bundle();
        bundle.putString("method", code);
        FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "payment_choose", bundle);
        Log.d("checkkkk", "2");
        this.cartResponse = cartResponse;
        paymentFlag = true;
        grand_total_cents = cartResponse.getGrand_total_cents();
        CartResponse cartResponses = cartResponse;

        // The first total segment's value is stored as the COD fee. The response must contain at
        // least one segment. setDatas adds this fee to the shown total only when the code is
        // cashondelivery.
        String codFee = cartResponses.getTotal_segments().get(0).getValue();
        SharedPreferenceManager.getInstance(mContext).setValue("codFee", codFee);
        mPresenter.getShoppingCartList(mContext);

    }

    @Override
    public void onSelectPaymentMethodSuccessProduct(CartResponse cartResponse) {

        // Updates only the cents total and does not reload. refreshPage triggers this call, so
        // reloading here would start another refresh.
        grand_total_cents = cartResponse.getGrand_total_cents();
    }

    @Override
    public void onSelectPaymentMethodConnexionFailed() {

    }

    @Override
    public void onSelectPaymentMethodConnexionFailedProduct() {

    }

    @Override
    public void onSelectPaymentMethodConnexionFailedCod() {
    }

    @Override
    public void onSelectPaymentMethodFailed(String message) {
    }

    @Override
    public void onSelectPaymentMethodFailedProduct(String message) {}

    @Override
    public void onCallSadadSuccess(SadadServiceResult entity) {
        // A null entity or missing payment result does nothing, and the shopper stays on the
        // screen.
        if (entity != null && entity.getInitiatePaymentResult() != null) {
            // Only result code 1 continues. Any other code shows the gateway's own description in
            // the shared dialog.
            if (entity.getInitiatePaymentResult().getResultCode() == 1) {
                if (entity.getInitiatePaymentResult().getMerchantReferenceNumber() != null) {
                    orderNumber = entity.getInitiatePaymentResult().getMerchantReferenceNumber();
                }

                // The response is kept and the bank page is opened only when a microsite address
                // came back. Otherwise just the order number is stored.
                if (entity.getInitiatePaymentResult().getIssuingBankMicrositeUrl() != null) {
                    this.response = entity;
                    makeHttpRequestSadad(entity.getInitiatePaymentResult().getIssuingBankMicrositeUrl());
                }
            } else {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, entity.getInitiatePaymentResult().getResultDescription());
                } else {
                    alertDialog.setContent(entity.getInitiatePaymentResult().getResultDescription());
                }
                alertDialog.show();
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void makeHttpRequestSadad(final String url) {

        Log.e("dasdsa31223121", "url:" + url);

        // Posting runs the setup on the view's UI thread queue, after any pending layout of the
        // WebView.
        webView.post(new Runnable() {
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);

                // From API 29 on, the default cache mode is used. Older versions prefer cached
                // content before the network.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                ActivityDelete.handleWebSettings_setAppCachePath(webView.getSettings(), getApplicationContext().getCacheDir().getAbsolutePath());
                webView.getSettings().setAllowFileAccess(true);
                webView.loadUrl(url);

                // The client is installed in the same runnable that starts the load, before
                // control returns to the looper, so it is in place for the page's first redirect.
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return catchUrl(url);
                    }

                    @RequiresApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return catchUrl(request.getUrl().toString());
                    }

                    // Any navigation inside the bank page is handed to the payment fragment
                    private boolean catchUrl(String url) {
                        // Every non-null address adds another fragment to the container, so
                        // several redirects stack several fragments. Returning true stops the
                        // WebView from loading that address itself.
                        if (url != null) {
                            payfortServiceContainer.setVisibility(View.VISIBLE);
                            getSupportFragmentManager().beginTransaction().add(R.id.payfort_service_container, PayfortServiceFragment.newInstance(url, orderNumber, paymentMethod)).commit();
                            return true;
                        }
                        return false;
                    }
                });
            }
        });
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
    public void onReplaceOrderSuccess(String orderNumber) {
        if (orderNumber != null) {
            CheckOutCartActivity.this.orderNumber = orderNumber;
            switch (paymentMethod) {
                case "Cash Delivery":
                    Log.d("ordernum", "orderNumber: " + CheckOutCartActivity.this.orderNumber);
                    // Cash needs no gateway, so a placed order goes straight to a successful
                    // thank-you screen.
                    startThankyou(orderNumber, paymentMethod, true);
                    break;

                case "Paypal":
                    // paypalId comes from the PayPal confirmation read in onActivityResult. This
                    // placement was triggered there, so the id is already set.
                    mPresenter.paypalPurchase(this, new PaypalPurchaseInput(CheckOutCartActivity.this.orderNumber, paypalId));
                    break;
                case "tamara_pay_by_instalments":
                    // A Retrofit client is built for each call. The checkout response supplies the
                    // redirect addresses that the Tamara SDK needs, and the outcome comes back in
                    // onActivityResult through TamaraPaymentHelper.
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(RetrofitManager.backendUrl("https://en-sa.shop.example"))
                            .addConverterFactory(GsonConverterFactory.create())
                            .build();

                    TamaraApi tamaraApi = retrofit.create(TamaraApi.class);
                    Call<TamaraCheckoutResponseModel> call = tamaraApi.tamaraCheckout("Bearer YOUR_TAMARA_API_TOKEN",CheckOutCartActivity.this.orderNumber);

                    call.enqueue(new Callback<TamaraCheckoutResponseModel>() {
                        @Override
                        public void onResponse(Call<TamaraCheckoutResponseModel> call, Response<TamaraCheckoutResponseModel> response) {
                            if (response.isSuccessful()) {
                                TamaraCheckoutResponseModel tamaraCheckoutResponse1 = response.body();
                                // On success the body is assumed to be non-null. A non-success
                                // reply or network failure is only logged, and the shopper stays
                                // on this screen.
                                TamaraPayment.Companion.startPayment(CheckOutCartActivity.this,tamaraCheckoutResponse1.getRedirect_url(), tamaraCheckoutResponse1.getPayment_success_redirect_url(), tamaraCheckoutResponse1.getPayment_failure_redirect_url(), tamaraCheckoutResponse1.getPayment_cancel_redirect_url());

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

                case "Amazon payment services":
                    // Kept so the APS result in onActivityResult can request a payment switch for
                    // this reserved order.
                    mOrderId = orderId;
                    // SHA-256 over the passphrase, then each key=value pair with no separators in
                    // alphabetical key order, then the passphrase again. The amount, currency,
                    // email, language, reference and return address hashed here must match the
                    // extras sent to ApsFormActivity below, or the hash will not match them. The
                    // amount is the grand total times 100, cut to an int; a total of 250.5 gives
                    // 25050.
                    signature = AppUtils.getSHA256(
                            AppSettings.getValueForKey(this,"PayfortMerchantPassphrase")+
                            "access_code="+AppSettings.getValueForKey(this,"PayfortAccessCode")+
                            "amount="+String.valueOf((int)(Double.parseDouble(cartBeanResponse.getGrand_total())*100))+
                            "command=PURCHASE"+
                            "currency="+cartBeanResponse.getQuote_currency_code()+
                            "customer_email="+addresse.getEmail()+
                            "installments=STANDALONE"+
                            "language="+SharedPreferenceManager.getInstance(this).
                                        getValue("language", "").substring(0, 2)+
                            "merchant_identifier="+AppSettings.getValueForKey(this,"PayfortMerchantIdentifier")+
                            "merchant_reference="+orderId+
                            "return_url="+return_url+
                            AppSettings.getValueForKey(this,"PayfortMerchantPassphrase"));
                    Log.d("language", SharedPreferenceManager.getInstance(this).
                            getValue("language", "").substring(0, 2));
                    Log.d("merchant_identifier", AppSettings.getValueForKey(this,"PayfortMerchantIdentifier"));
                    Log.d("customer_email", addresse.getEmail());
                    Log.d("merchant_reference", orderId);
                    Log.d("return_url", return_url);
                    Log.d("currency", cartBeanResponse.getQuote_currency_code());
                    Log.d("grand_total", cartBeanResponse.getGrand_total());
                    Log.d("amount", String.valueOf((int)(Double.parseDouble(cartBeanResponse.getGrand_total())*100)));
                    Log.d("order_number", CheckOutCartActivity.this.orderNumber);
                    // Every value the form needs is passed as an extra, each computed the same way
                    // as in the hash above.
                    Intent intent = new Intent(this, ApsFormActivity.class);
                    intent.putExtra("signature", signature);
                    intent.putExtra("language", SharedPreferenceManager.getInstance(this).
                            getValue("language", "").substring(0, 2));
                    intent.putExtra("merchant_identifier", AppSettings.getValueForKey(this,"PayfortMerchantIdentifier"));
                    intent.putExtra("customer_email", addresse.getEmail());
                    intent.putExtra("access_code", AppSettings.getValueForKey(this,"PayfortAccessCode"));
                    intent.putExtra("amount", String.valueOf((int)(Double.parseDouble(cartBeanResponse.getGrand_total())*100)));
                    intent.putExtra("currency", cartBeanResponse.getQuote_currency_code());
                    intent.putExtra("merchant_reference", orderId);
                    intent.putExtra("return_url", return_url);
                    intent.putExtra("grand_total",cartBeanResponse.getGrand_total());
                    intent.putExtra("order_number",CheckOutCartActivity.this.orderNumber);

                    // The result lands in onActivityResult under APS_ACTIVITY_REQUEST_CODE.
                    startActivityForResult(intent, APS_ACTIVITY_REQUEST_CODE);
                    break;

                case "Credit Card":
                    // Hashes the SDK token request the same way, with the passphrase on both ends
                    // and keys in alphabetical order. makeHttpRequest reads this signature field,
                    // so it must be set first.
                    signature = AppUtils.getSHA256(
                            AppSettings.getValueForKey(this,"PayfortMerchantPassphrase") +
                            "access_code="+AppSettings.getValueForKey(this,"PayfortAccessCode") +
                            "device_id="+FortSdk.getDeviceId(mContext) +
                            "language="+SharedPreferenceManager.getInstance(this).
                                        getValue("language", "").substring(0, 2) +
                            "merchant_identifier="+AppSettings.getValueForKey(this,"PayfortMerchantIdentifier") +
                            "service_command="+"SDK_TOKEN"+
                            AppSettings.getValueForKey(this,"PayfortMerchantPassphrase"));
                    makeHttpRequest(orderId);
                    break;

                case "tabby_installments":
                    Buyers buyers = new Buyers();
                    // The stored telephone gets a plus sign in front. The address must have at
                    // least one street line, because the first one is read.
                    buyers.setPhone("+" + addresse.getTelephone());
                    buyers.setName(addresse.getFirst_name()+" "+ addresse.getLast_name());
                    buyers.setEmail(addresse.getEmail());

                    Shipping_address shipping_address = new Shipping_address();
                    shipping_address.setAddress(addresse.getStreet().get(0));
                    shipping_address.setCity(addresse.getCity());
                    shipping_address.setZip("string");

                    // The Tabby order is built from the shoppingCartBean fields, with the reserved
                    // orderId as its reference.
                    Order order = new Order();
                    order.setReference_id(orderId);
                    order.setTax_amount(shoppingCartBean.getTax_amount());
                    order.setShipping_amount(shoppingCartBean.getShipping_amount());
                    order.setDiscount_amount(shoppingCartBean.getDiscount_amount());
                    order.setUpdated_at(Utils.getTabbyData());

                    List<Items> itemsList = new ArrayList<>();
                    // An exception while reading a cart item stops the loop. The session is still
                    // requested with only the items added up to that point.
                    try {
                        for (int i = 0; i < shoppingCartBean.getCartItems().size(); i++) {
                            Items items = new Items();
                            items.setTitle(shoppingCartBean.getCartItems().get(i).getName());
                            items.setQuantity(shoppingCartBean.getCartItems().get(i).getQuantity());
                            items.setUnit_price(shoppingCartBean.getCartItems().get(i).getUnit_price());
                            items.setReference_id(shoppingCartBean.getCartItems().get(i).getProduct_id() + "");
                            items.setImage_url(shoppingCartBean.getCartItems().get(i).getImage());
                            // Items without a product type get the category String.
                            items.setCategory(shoppingCartBean.getCartItems().get(i).getProduct_type() == null ? "String" : shoppingCartBean.getCartItems().get(i).getProduct_type());
                            itemsList.add(items);

                        }
                    } catch (Exception e) {
                        Log.e("tabby", "itemsitemsitemsitems===" + e.toString());
                    }
                    order.setItems(itemsList);

                    BuyerHistory buyer_history = new BuyerHistory();
                    buyer_history.setRegistered_since("2019-08-24T14:15:22Z");
                    buyer_history.setLoyalty_level(0);

                    // A single history entry is built from the current cart: its grand total and
                    // the current time, with status new.
                    OrderHistory orderHistory = new OrderHistory();
                    orderHistory.setPurchased_at(Utils.getTabbyData());
                    orderHistory.setAmount(cartResponse.getGrand_total());
                    orderHistory.setStatus("new");
                    List<OrderHistory> order_history_list = new ArrayList<>();
                    order_history_list.add(orderHistory);

                    Payment payment = new Payment();
                    payment.setAmount(shoppingCartBean.getGrand_total());
                    payment.setCurrency(shoppingCartBean.getQuote_currency_code());
                    payment.setDescription( "string");
                    payment.setBuyer(buyers);
                    payment.setShipping_address(shipping_address);
                    payment.setOrder(order);
                    payment.setBuyer_history(buyer_history);
                    payment.setOrder_history(order_history_list);

                    // The success, cancel and failure addresses come from app settings, not from
                    // the code.
                    Merchant_urls merchant_urls = new Merchant_urls();
                    merchant_urls.setSuccess(AppSettings.getValueForKey(mContext, "tabbyReturnSuccess"));
                    merchant_urls.setCancel(AppSettings.getValueForKey(mContext, "tabbyReturnCancel"));
                    merchant_urls.setFailure(AppSettings.getValueForKey(mContext, "tabbyReturnFail"));

                    TabbyRootBean tabbyRootBean = new TabbyRootBean();
                    tabbyRootBean.setPayment(payment);
                    tabbyRootBean.setLang(Locale.getDefault().getLanguage());
                    // The merchant code is looked up from the stored website value.
                    tabbyRootBean.setMerchant_code(Utils.getCountryMapping(SharedPreferenceManager.getInstance(mContext).getValue("website","")));
                    tabbyRootBean.setMerchant_urls(merchant_urls);
                    // Leads to onCreateSessionSuccess, which binds the payment, or to
                    // onCreateSessionFailed, which opens a failed thank-you screen.
                    mPresenter.getCreateSession(mContext, tabbyRootBean);
                    break;
            }
        }

    }

    /**
     * Sends the SDK token request. It carries the same fields the credit-card signature hashed, so
     * signature must already be computed for this request. The token comes back in
     * onPayfortSuccess together with this orderId.
     */
    private void makeHttpRequest(String orderId) {
        CreditRequest creditRequest = new CreditRequest();
        creditRequest.setService_command("SDK_TOKEN");
        creditRequest.setAccess_code(AppSettings.getValueForKey(this,"PayfortAccessCode"));
        creditRequest.setMerchant_identifier(AppSettings.getValueForKey(this,"PayfortMerchantIdentifier"));
        creditRequest.setLanguage(SharedPreferenceManager.getInstance(this).
                                                getValue("language", "").substring(0, 2));
        creditRequest.setDevice_id(FortSdk.getDeviceId(mContext));
        creditRequest.setSignature(signature);
        mPresenter.requestCreditCard(mContext, creditRequest, orderId);
    }

    @Override
    public void onReplaceOrderFailed(String message) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    @Override
    public void onReplaceOrderConnnexionFailed() {
        // Retry sends the payment method selection again, not the order placement. The
        // dialog is built again each time so that it carries this listener.
        dialog = new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.selectPaymentMethod(CheckOutCartActivity.this, new SelectPaymentMethodInput(code));
            }
        });
        dialog.show();
    }

    @Override
    public void onPaypalPurchaseSuccess(Boolean alterDialog) {

        if (alterDialog) {
            startThankyou(orderNumber, paymentMethod, true);

        } else {
            startThankyou(orderNumber, paymentMethod, false);
        }

    }

    @Override
    public void onPaypalPurchaseFailed(String message) {
        startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onPayfortSuccess(String sdkToken, String orderId) {
        mOrderId = orderId;
        try {
            fortCallback = FortCallBackManager.Factory.create();
            FortRequest fortRequest = new FortRequest();
            Map<String, Object> requestMap = collectRequestMap(sdkToken, orderId);
            fortRequest.setRequestMap(requestMap);
            // With the response page turned off, the outcome reaches this class only through the
            // callbacks registered in callSdk.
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

    @Override
    public void onCreditListSuccess(List<CreditCardBean> creditCardBeanList) {

        // A successful saved-card list leads into reserving an order, the same step the checkout
        // button's gateway path takes.
        mPresenter.reserveOrder(this);

    }

    @Override
    public void onCreditListFailed(String message) {

    }

    @Override
    public void onSaveCreditSuccess(Boolean alterDialog) {
    }

    @Override
    public void onSaveCreditFailed(String message) {
    }


    @Override
    public void onReserveOrderSuccess(String orderId) {

        switch (paymentMethod) {

            case "Paypal":
                CheckOutCartActivity.this.orderId = orderId;
                // getStuffToBuy reads the base-currency amounts from preferences, where the cart
                // screen stores them.
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_shipping_amount", cartResponse.getReal_base_shipping_amount());
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_tax_amount", cartResponse.getReal_base_tax_amount());
                SharedPreferenceManager.getInstance(mContext).setValue("real_base_discount_amount", cartResponse.getReal_base_discount_amount());
                // The order is placed later, in onActivityResult, once PayPal returns a
                // confirmation.
                PaymentActivity.startPayPal(this, addresse, cartResponse, orderId);
                break;

            case "Credit Card":
                // A non-empty maskedId is copied into the static SharedData.tempMaskedId.
                // Otherwise the static field keeps whatever value an earlier call left in it.
                String maskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                if (!maskedId.equals("")) {
                    SharedData.tempMaskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                }
                CheckOutCartActivity.this.orderId = orderId;

                // Credit card places the order with paymentCode, and stores the reserved id under
                // reserve_quote_result.
                orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                if (!SharedData.tempMaskedId.isEmpty())
                    SharedPreferenceManager.getInstance(mContext).setValue("tempMaskedId", SharedData.tempMaskedId);

                mPresenter.replaceCheckOutOrder(this, SharedData.tempMaskedId, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;

            case "tamara_pay_by_instalments":
            case "Amazon payment services":
            case "tabby_installments":
                String maskedId1 = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                if (!maskedId1.equals("")) {
                    SharedData.tempMaskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                }
                CheckOutCartActivity.this.orderId = orderId;
                // These three methods pass the paymentMethod name itself as the order's method,
                // not paymentCode.
                orderPlaceInput = new OrderPlaceInput(paymentMethod, "", "");

                mPresenter.replaceCheckOutOrder(this, SharedData.tempMaskedId, orderPlaceInput);
                SharedPreferenceManager.getInstance(this).setValue("reserve_quote_result", orderId);
                break;
        }
    }

    @Override
    public void onReserveOrderFailed(String message) {
        // Shows the reservation failure in the shared dialog. No order is placed and no payment
        // screen opens.
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    @Override
    public void onReserveOrderConnnexionFailed() {
        // This dialog field is shared with onReplaceOrderConnnexionFailed. Each method builds it
        // again with its own retry action.
        dialog = new ConnexionDialog(mContext, new DialogListener() {
            @Override
            public void onDialogListener() {
                mPresenter.reserveOrder(CheckOutCartActivity.this);
            }
        });
        dialog.show();
    }


    /**
     * Registers the request with the Payfort SDK and turns its three outcomes into screen flow.
     * Cancelling asks the server to switch payment for the reserved order, success clears the cart
     * ids and shows a paid thank-you screen, and failure shows a failed one.
     */
    private void callSdk(FortRequest fortRequest) {
        try {
            FortSdk.getInstance().registerCallback(this, fortRequest,
                    "https://checkout.payfort.com", 5, fortCallback, true, new FortInterfaces.OnTnxProcessed() {
                        @Override
                        public void onCancel(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                            // Cancelling leads to onThankYouSwitchPaymentSuccess, which stores a
                            // new quote id and reloads the cart.
                            mPresenter.getThankYouSwitchPayment(mContext, mOrderId);
                        }

                        @Override
                        public void onSuccess(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                            // The ids are cleared so the next cart load does not reuse the quote
                            // that was just paid.
                            SharedPreferenceManager.getInstance(mContext).setValue("tempMaskedId", "");
                            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "");
                            SharedPreferenceManager.getInstance(mContext).setValue("maskedId", "");
                            startThankyou(orderNumber, paymentMethod, true);
                        }

                        @Override
                        public void onFailure(Map<String, Object> requestParamsMap, Map<String, Object> responseMap) {
                            // The gateway's message is only printed. The thank-you screen gets
                            // just the failure flag.
                            String responseMessage = (String) responseMap.get("response_message");
                            System.out.println("message===" + responseMessage);
                            startThankyou(orderNumber, paymentMethod, false);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }



    /**
     * Builds the Payfort purchase map. The token name is added only when set, and the amount and
     * currency always come from the same basis.
     */
    private Map<String, Object> collectRequestMap(String sdkToken, String orderId) {
        Map<String, Object> mapData = new HashMap<>();

            if (!TextUtils.isEmpty(tokenName)) {
                mapData.put("token_name", tokenName);
            }
            mapData.put("command", "PURCHASE");
            mapData.put("customer_email", addresse.getEmail());
            // Without a Payfort currency, the quote currency is paired with grand_total_cents from
            // the last selection response. Otherwise the base total in cents is paired with the
            // Payfort currency, so an amount never goes out in the other basis's currency.
            if (TextUtils.isEmpty(cartResponse.getPayfort_currency_code())) {
                mapData.put("currency", cartResponse.getQuote_currency_code());
                mapData.put("amount", grand_total_cents);
            }else{
                mapData.put("amount", cartResponse.getBase_grand_total_cents());
                mapData.put("currency", cartResponse.getPayfort_currency_code());
            }


            // Uses the first two characters of the stored language, as the signature and token
            // request do.
            mapData.put("language", SharedPreferenceManager.getInstance(this).
                    getValue("language", "").substring(0, 2));
            mapData.put("merchant_reference", orderId);
            mapData.put("sdk_token", sdkToken);

        return mapData;
    }

    @Subscribe
    public void onCheckOutAddEditAddressEvent(CheckOutAddEditAddressEvent event) {

                addresse = event.getAddresse();
    }

    @Subscribe
    public void onSelectedCheckOutPayMethod(SelectedPayMethodEvent event) {
        code = event.getCode();
        paymentMethod = event.getPaymentMethod();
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
            // Calling notifyDataSetChanged while a RecyclerView is computing layout throws
            // IllegalStateException, so the refresh is skipped then. The catch also covers a
            // holder that has not been bound yet.
            if (!adapter.getPaymentChectOutViewHolder().getRecyclerView().isComputingLayout()) {
                adapter.getPaymentChectOutViewHolder().getPaymentAdapter().notifyDataSetChanged();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mPresenter.selectPaymentMethod(this, new SelectPaymentMethodInput(code));
    }
    @Subscribe
    public void onSelectedCheckOutPaymentMethod(SelectPaymentMethod selectPaymentMethod) {
        switch (selectPaymentMethod.getMethod()){
            case "Cash Delivery":
                paymentMethod = "Cash Delivery";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;
            case "Amazon payment services":
                paymentMethod = "Amazon payment services";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;
            case "Credit Card":
                GtmUtils.pushEventAllScreen(CheckOutCartActivity.this, "Payment", "Clic payment", "Payment Credit Card");
                paymentMethod = "Credit Card";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;
            case "Paypal":
                GtmUtils.pushEventAllScreen(CheckOutCartActivity.this, "Payment", "Clic payment", "Payment Paypal");
                paymentMethod = "Paypal";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;
            case "Installments":
                GtmUtils.pushEventAllScreen(CheckOutCartActivity.this, "Payment", "Clic payment", "Payment installments");
                paymentMethod = "Installments";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                sadadAccountId = selectPaymentMethod.getSadadAccountId();
                break;
            case "tamara_pay_by_instalments":
                paymentMethod = "tamara_pay_by_instalments";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;
            case "tabby_installments":
                paymentMethod = "tabby_installments";
                paymentmethodTranslated = selectPaymentMethod.getMethodTranslated();
                paymentCode = selectPaymentMethod.getCode();
                break;



        }

    }

    @Override
    public void itemClickListener(int position, boolean checked) {


    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.secure_checkout_btn) {
            Log.d("checkflow", "Secure Checkout Clicked");
            // The adapter sets this flag through outOfStock, and refreshPage clears it on every
            // load.
            if (outOfStock) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
                } else {
                    alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
                }
                alertDialog.show();
            } else {

                if (adapter.getAddEditAddressViewHolder().onCLickEvent()) {
                    PaymentMethodsInput paymentMethodsInput = new PaymentMethodsInput();
                    paymentMethodsInput.setAddresse(addresse);
                    String maskedId = SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "");
                    if (!maskedId.isEmpty()) {
                        SharedPreferenceManager.getInstance(mContext).setValue("tempMaskedId", maskedId);
                    } else {
                        maskedId = SharedPreferenceManager.getInstance(mContext).getValue("tempMaskedId", "");
                    }
                    // Leads to onCheckOutPaymentMethodSuccess, which routes on the method chosen
                    // before the click.
                    mPresenter.getCheckOutPaymentMethods(mContext, maskedId, paymentMethodsInput);
                }

            }
        }
    }

    @Override
    public void addGoods(int position, int num, String sku) {
        isAdd = true;
        goodsid = position;
        this.num = num;
        if (num < 1) {
            return;
        }else if(num >=11){
            failedAlterDialog(AppTools.getTranslation("max_quantity"));
        } else {
            FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "quick_checkout_add_product", null);
            mPresenter.updateCart(mContext, position, num, sku);
        }
    }

    @Override
    public void delGoods(int position, int num, String sku) {
        if (num <= 0) {
            return;
        }
        isAdd = false;
        goodsid = position;
        this.num = num;

        // APS stays selected only for the sa site with a total of at least 500, checked on the
        // total before this decrease. For example, sa with 600 keeps APS, while sa with 400 or any
        // other site resets the choice so checkout asks for a method again.
        if (paymentMethod.equals("Amazon payment services")){
            User user = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getUserInfo();
            int currectCountryIndex=SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getDefaultChooseCountry(MirilorApplication.getInstances().getApplicationContext(),user);
            ArrayList<CountrySMSBean> countryCodeList = SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getCountrySms();
            String websiteCode = countryCodeList.get(currectCountryIndex).getWebsite_code();
            if (!Objects.equals(websiteCode, "sa") || !(Float.parseFloat(shoppingCartBean.getGrand_total()) >= 500) || Objects.equals(websiteCode, "ae")&&Float.parseFloat(shoppingCartBean.getGrand_total())>=500){
                paymentMethod = "NO_PAYMENT_METHOD";
            }
        }
        FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "quick_checkout_extract_product", null);
        mPresenter.updateCart(mContext, position, num, sku);

    }

    @Override
    public void delTheWholeGoods(String sku, String storeCode, String productId, int position) {
        goodspos = sku;
        mPresenter.delTheWholeGoodsByGoodsID(mContext, sku, storeCode, productId, position);
    }

    @Override
    public void applyDiscountCode(String discountCode) {
        if (discountCode == null || discountCode.length() < 1) {
            failedAlterDialog(AppTools.getTranslation("empty_coupon_code"));
        } else {
            mPresenter.applyDiscountCode(mContext, discountCode);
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
    public void addToWish(String sku, String storeCode, String productId, String shareWishId, int position) {
        mPresenter.addToWish(mContext, sku, storeCode, productId, shareWishId, position);
    }

    public void getTotalNum(ShoppingCartBean shoppingCartBean) {

        int total = 0;
        for (int i = 0; i < shoppingCartBean.getCartItems().size(); i++) {
            total = total + shoppingCartBean.getCartItems().get(i).getQuantity();
        }
        setTitle(total);
    }

    public void setSPDatas(ShoppingCartBean shoppingCartBean) {
        // Stores the cart both as a CartResponse converted through Gson and as the original bean.
        // A failure is only logged, and the screen still shows the cart.
        try {
            SharedPreferenceManager sharedPreferenceManager = SharedPreferenceManager.getInstance(mContext);
            Gson gson = new Gson();
            CartResponse cartResponse = gson.fromJson(gson.toJson(shoppingCartBean), CartResponse.class);
            sharedPreferenceManager.setCartResponse(cartResponse);
            SharedPreferenceManager.getInstance(mContext).setNewCartResponse(shoppingCartBean);
        } catch (Exception e) {
            Log.e("ShopApp", e.getMessage());
        }
    }


    @Override
    public void setTitle(int num) {
        goodNum = num;
        cartNav.setCenterText(AppTools.getTranslationForKey("check_out_title"));
    }

    public void setEmptyView(boolean empty) {
        // Returns early when the views are not bound yet.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        lines.setVisibility(empty ? View.GONE : View.VISIBLE);
        buttomlayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        ll_fragment_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment_cart_start_shopping.setText(AppTools.getTranslationForKey("shop_now"));
        // The listener is set again on every call and opens the home screen without finishing this
        // one.
        fragment_cart_start_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseUtils.firebaseLogEvent(mContext, "cart_startshopping", null);
                FaceBookUtils.faceBookLogEvent(mContext, "cart_startshopping", null);
                Intent homeIntent = new Intent(mContext, MainActivity.class);
                startActivity(homeIntent);
            }
        });
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
    }


    /**
     * Shows a prepared cart. It derives cartResponse, refills the adapter or creates one, writes
     * the total with the COD fee when cash is chosen, and turns the checkout button on or off by
     * the payment rules.
     */
    void setDatas(final ShoppingCartBean shoppingCartBean) {


        cartBeanResponse = shoppingCartBean;
        Gson gson = new Gson();
        // Serialising the bean and parsing it as a CartResponse copies every field whose name
        // matches. This replaces any response kept from the last payment selection.
        cartResponse = gson.fromJson(gson.toJson(shoppingCartBean), CartResponse.class);
        cartResponse.setDisplayTax(shoppingCartBean.getTax_amount());
        Log.d("checkkkk",cartBeanResponse.getGrand_total()+" ----1 "+cartResponse.getGrand_total_cents());

        order_total_tv.setText(AppTools.getTranslation("order_total") + ":");
        tax_included.setText(AppTools.getTranslation("tax_included"));

        // Without a seller tree, the adapter and its list are left as they were.
        if (shoppingCartBean.getSellerTree() != null) {
            mlist.clear();
            mlist.addAll(shoppingCartBean.getSellerTree());
            if (adapter == null) {
                adapter = new ShoppingCheckOutCartAdapter(mlist, this.addresse, (shoppingCartBean.getQuote_currency_code()), coupon, shoppingCartBean.getShipping_amount(), shoppingCartBean.isIncludeGift(), this, cartResponse);
                adapter.setData(shoppingCartBean);
                mRecyclerView.setAdapter(adapter);
            }else
            {
                adapter.setData(shoppingCartBean);
                adapter.setCode(shoppingCartBean.getQuote_currency_code());
                adapter.setIncludeGift(shoppingCartBean.isIncludeGift());
                adapter.setTotalShipping(shoppingCartBean.getShipping_amount());
                adapter.setTypeSize(typeSize);
                adapter.setCodCode(code);
                adapter.setAddresse(addresse);
                adapter.setCartResponse(cartResponse);
                // Clears the adapter's payment selection once after a deletion, then restores the
                // flag.
                if (!isDelPaymentFlag){
                    adapter.setPaymentFlag(false);
                    isDelPaymentFlag = true;
                }
                adapter.notifyDataSetChanged();
            }
        }

        // Cash on delivery adds the stored fee to the shown total. A fee of 15 and a total of
        // 200.00 display as 215.00.
        if(code.equals("cashondelivery")) {
            String codFee = SharedPreferenceManager.getInstance(mContext).getValue("codFee", "0");
            BigDecimal bigDecimal1 = new BigDecimal(codFee);
             bigDecimal = bigDecimal1.add(new BigDecimal(shoppingCartBean.getDisplayGrandTotal()));
            money_tv.setText( bigDecimal + " "+ AppTools.getTranslation(cartBeanResponse.getQuote_currency_code()));
        }else{
            money_tv.setText(shoppingCartBean.getDisplayGrandTotal() + " " + AppTools.getTranslation(cartBeanResponse.getQuote_currency_code()));
             bigDecimal = new BigDecimal(cartBeanResponse.getDisplayGrandTotal());
        }

        // Runs only once the payment row's holder exists. A server payment message disables
        // checkout and is shown under the cash panel. It is also saved for the iq rule below.
        if(cartResponse!=null && adapter.getPaymentChectOutViewHolder()!=null) {
            if (!TextUtils.isEmpty(cartResponse.getPayment_message())) {
                SharedPreferenceManager.getInstance(mContext).setValue("payment_message", cartResponse.getPayment_message());
                secure_checkout_btn.setEnabled(false);
                adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert).setVisibility(View.VISIBLE);
                ((TextView) adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert)).setText(cartResponse.getPayment_message());
            } else if ("iq".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", ""))) {
                // On the iq site, once a payment is chosen, a shown total above 500 disables
                // checkout. 500.01 disables it, while exactly 500 keeps it enabled.
                if (paymentFlag) {
                    BigDecimal bigDecimal1 = new BigDecimal(500);
                    if (bigDecimal.compareTo(bigDecimal1) > 0) {
                        secure_checkout_btn.setEnabled(false);
                        adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert).setVisibility(View.VISIBLE);
                        ((TextView) adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert)).setText(SharedPreferenceManager.getInstance(mContext).getValue("payment_message", ""));
                    } else {
                        secure_checkout_btn.setEnabled(true);
                        adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert).setVisibility(View.GONE);
                    }
                } else {
                    secure_checkout_btn.setEnabled(true);
                    adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert).setVisibility(View.GONE);
                }
            } else {
                secure_checkout_btn.setEnabled(true);
                adapter.getPaymentChectOutViewHolder().itemView.findViewById(R.id.pay_by_cash).findViewById(R.id.pay_by_cash_alert).setVisibility(View.GONE);
            }
        }


    }

    public void failedAlterDialog(String message) {

        EventBus.getDefault().post(new BlockScreenEvent(true));
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, message);
        } else {
            alertDialog.setContent(message);
        }
        alertDialog.show();
    }

    /**
     * Redraws the screen from a freshly loaded cart. It restores the saved address, counts seller
     * types, sends the payment code to the server again, stores the quote id, and either shows the
     * empty state or appends summary rows and shows the list.
     */
    private void refreshPage(ShoppingCartBean shoppingCartBean) {
        Log.d("checkflow", "Page Refreshed");
        String tempAddress = SPUtils.getInstance().getString("checkoutphoneaddressinfo");
        if (tempAddress != null)
            addresse = new Gson().fromJson(tempAddress,Addresse.class);
        if (shoppingCartBean != null) {


            // Counts seller groups and subtracts one for the first free_gift group found, which
            // also marks the cart as including a gift. Three groups with one free gift give 2.
            typeSize = shoppingCartBean.getSellerTree().size();

            // A free gift seller group does not count as a regular seller type
            for (int index=0; index< shoppingCartBean.getSellerTree().size();index++){
                if(shoppingCartBean.getSellerTree().get(index).getSeller().equals("free_gift")){
                    typeSize--;
                    shoppingCartBean.setIncludeGift(true);
                    break;
                }
            }

            // Sends the selected code again so the cents total matches this cart. The answer goes
            // to onSelectPaymentMethodSuccessProduct, which does not reload.
            if (!("").equals(code) && code != null) {
                mPresenter.selectPaymentMethodProduct(this, new SelectPaymentMethodInput(code));
            }


            // The adapter reports stock again while it binds the new rows.
            outOfStock = false;
            // Saved as text. hideLoading treats an empty value as no cart.
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", shoppingCartBean.getQuote_id() + "");
            if (shoppingCartBean.getSellerTree() == null || shoppingCartBean.getSellerTree().size() == 0) {
                setDatas(shoppingCartBean);
                setEmptyView(true);
                setTitle(0);
                fragment_cart_start_shopping.setVisibility(View.VISIBLE);

            } else {
                fragment_cart_start_shopping.setVisibility(View.GONE);
                // Four extra rows of types 5, 6, 2 and 3 are appended after the real seller
                // groups, the last two carrying the discount, coupon and total fields. The adapter
                // draws them after the products.
                shoppingCartBean.getSellerTree().add(new SellerTreeBean(5));
                shoppingCartBean.getSellerTree().add(new SellerTreeBean(6));
                shoppingCartBean.getSellerTree().add(new SellerTreeBean(2, shoppingCartBean.getDiscount_amount(), shoppingCartBean.getCoupon_code()));
                shoppingCartBean.getSellerTree().add(new SellerTreeBean(3, shoppingCartBean.getSubtotal(), shoppingCartBean.getShipping_amount(), shoppingCartBean.getDiscount_amount(), shoppingCartBean.getTax_amount(), shoppingCartBean.getCoupon_code(),shoppingCartBean.getDropship_shipping_fees(),shoppingCartBean.getCod_fee(),shoppingCartBean.getCustoms_clearance()));

                // The stored copy already includes the appended rows.
                setSPDatas(shoppingCartBean);
                // The display total is set before setDatas, which reads it to write money_tv.
                shoppingCartBean.setDisplayGrandTotal(String.valueOf(shoppingCartBean.getGrand_total()));
                setDatas(shoppingCartBean);

                if (shoppingCartBean.getSellerTree() == null || shoppingCartBean.getSellerTree().size() <= 0) {
                    setEmptyView(true);
                } else {
                    getTotalNum(shoppingCartBean);
                    setEmptyView(false);
                }

                sellerTreeBeanList = shoppingCartBean.getSellerTree();
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("currency", shoppingCartBean.getQuote_currency_code());
                    // The analytics event sits in a try block, so a grand total that cannot be
                    // parsed skips only the event.
                    bundle.putDouble("value", Double.parseDouble(shoppingCartBean.getGrand_total()));
                    FirebaseUtils.firebaseLogEvent(mContext, "view_cart", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        } else {
            setTitle(0);
            setEmptyView(true);
        }
    }

    /**
     * Builds one item bundle for each cart product, once, as soon as a seller that is not a free
     * gift is found. For example, groups of a free gift, A and B with 3 products give 3 bundles;
     * if every group is a free gift, none are built. With toLog true both checkout events are
     * logged and null is returned; otherwise the bundle is returned.
     */
    public Bundle generateFirebaseBundleAndLogEvent(ArrayList<Bundle> bundleArrayList, CartResponse cartResponse, List<SellerTreeBean> sellerList, boolean toLog) {
        for (int i = 0; i < sellerList.size(); i++) {
            if (sellerList.get(i).getSellerType() != ProductDetailModel.SellerType.free_gift) {
                List<CartProduct> productList = cartResponse.getCartItems();
                for (int p = 0; p < productList.size(); p++) {
                    Bundle bundle = new Bundle();
                    CartProduct cartProduct = productList.get(p);

                    bundle.putString("item_id", cartProduct.getSku());
                    bundle.putString("item_name", cartProduct.getName());
                    bundle.putString("item_variant", cartProduct.getOption_str());
                    bundle.putString("item_brand", cartProduct.getManufacturer());
                    bundle.putDouble("price", Double.parseDouble(cartProduct.getPrice()));
                    bundle.putString("currency", cartProduct.getCurrent_currency());
                    bundle.putLong("quantity", cartProduct.getQuantity());

                    bundleArrayList.add(bundle);
                }
                break;
            }
        }
        Bundle checkOutBundle = new Bundle();
        checkOutBundle.putParcelableArrayList("items", bundleArrayList);
        checkOutBundle.putLong("checkout_step", 1);
        checkOutBundle.putString("checkout_option", "");
        if (toLog) {
            FirebaseUtils.firebaseLogEvent(mContext, "checkout_progress", checkOutBundle);
            FirebaseUtils.firebaseLogEvent(mContext, "begin_checkout", checkOutBundle);
            return null;
        }
        return checkOutBundle;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the stored COD fee and the adapter's coupon state, and stops the PayPal service.
        SharedPreferenceManager.getInstance(mContext).setValue("codFee", "0");
        adapter.setCodeFlag(false);
        adapter.setCoupon("#");
        stopService(new Intent(this, PayPalService.class));
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    private void startThankyou(String orderNumber,String paymentMethod,boolean flag)
    {
        FirebaseUtils.firebaseLogEvent(CheckOutCartActivity.this, "quick_checkout_secure_checkout", null);
        try {
            generateFirebaseBundleAndLogEvent(new ArrayList<>(), cartResponse, shoppingCartBean.getSellerTree(), true);
            Bundle bundle = new Bundle();
            bundle.putString("currency", cartResponse.getQuote_currency_code());
            bundle.putDouble("value", Double.parseDouble(cartResponse.getGrand_total()));
            bundle.putString("payment_type", paymentMethod);
            FirebaseUtils.firebaseLogEvent(mContext, "add_payment_info", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Intent intent = new Intent(this, ThankYouCheckOutActivity.class);
        intent.putExtra(ThankYouCheckOutActivity.ORDER, orderNumber);
        intent.putExtra(ThankYouCheckOutActivity.PAYMENT_METHOD, paymentMethod);
        intent.putExtra(ThankYouCheckOutActivity.PAYMENT_SUCCESS, flag);
        intent.putExtra(ThankYouCheckOutActivity.ORDER_PRICE, cartResponse.getGrand_total());
        intent.putExtra("CURRENCY", cartResponse.getQuote_currency_code());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(TamaraPaymentHelper.Companion.shouldHandleActivityResult(requestCode, resultCode, data)) {
            PaymentResult result = TamaraPaymentHelper.Companion.getData(data);
            // Status 100 asks the server to switch payment for the reserved order, 102 shows a
            // failed thank-you screen and 101 a successful one. Any other status does nothing
            // here.
            if (100 == result.getStatus()) {
                mPresenter.getThankYouSwitchPayment(mContext,orderId);
            } else if (102 == result.getStatus()) {
                startThankyou(orderNumber, paymentMethod, false);
            } else if (101 == result.getStatus()) {
                startThankyou(orderNumber, paymentMethod, true);
            }
        }

        if (requestCode == APS_ACTIVITY_REQUEST_CODE) {
            // The APS form gives no outcome here. The server is asked to switch payment for
            // mOrderId, and a successful switch reloads the cart.
            mPresenter.getThankYouSwitchPayment(mContext,mOrderId);
        } else {
            try {
                // fortCallback is null unless a card flow ran, and the empty catch absorbs that
                // for the other result types.
                fortCallback.onActivityResult(requestCode, resultCode, data);
            } catch (Exception e) {

            }
            // PayPal result, handled only once
            if (!onActivityResultCalled) {
                // On RESULT_OK, data is read without a null check and the confirmation is looked
                // up under the PayPal SDK's extra key.
                if (resultCode == Activity.RESULT_OK) {
                    PaymentConfirmation confirm =
                            data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                    if (confirm != null) {
                        try {
                            JSONObject json = confirm.toJSONObject();

                            Log.i("paypal response :", json.toString());
                            Log.i("paypalId :", confirm.toJSONObject().getJSONObject("response").getString("id"));
                            // The confirmation's response id is stored for paypalPurchase. The
                            // order is then placed with the current maskedId directly, without the
                            // tempMaskedId fallback the other paths use.
                            paypalId = confirm.toJSONObject().getJSONObject("response").getString("id");

                            orderPlaceInput = new OrderPlaceInput(paymentCode, "", "");
                            mPresenter.replaceCheckOutOrder(this, SharedPreferenceManager.getInstance(mContext).getValue("maskedId", ""), orderPlaceInput);
                        } catch (JSONException e) {
                            Log.e("paymentExample", "an extremely unlikely failure occurred: ", e);
                        }
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    Log.i("paymentExample", "The user canceled.");
                } else if (resultCode == 2) {
                    Log.i("paymentExample", "An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                }

            }
            // Set for every result that reaches this branch, so any earlier non-APS result blocks
            // later PayPal confirmations.
            onActivityResultCalled = true;
        }

    }

    @Subscribe
    public void tabbyThankYouEvent(TabbyEvent tabbyEvent) {
        if ("authorized".equals(tabbyEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, true);
        } else if ("rejected".equals(tabbyEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("close".equals(tabbyEvent.getCode())) {
            startThankyou(orderNumber, paymentMethod, false);
        } else if ("dialog".equals(tabbyEvent.getCode())) {
            TabbyExplainDialog tabbyExplainDialog = new TabbyExplainDialog(mContext);
            tabbyExplainDialog.setCartResponse(cartResponse.getGrand_total(), cartResponse.getQuote_currency_code());
            tabbyExplainDialog.show();
        } else if ("cancel".equals(tabbyEvent.getCode())) {
            mPresenter.getThankYouSwitchPayment(mContext,mOrderId);
        }
    }

    @Override
    public void onBindPaymentSuccess(String message) {
        mOrderId = orderId;
        Intent bindPayment = new Intent(mContext, TabbyPaymentActivity.class);
        bindPayment.putExtra("key", "installments");
        bindPayment.putExtra("id",checkoutSession.getId());
        bindPayment.putExtra("orderNumber", orderNumber);
        bindPayment.putExtra("paymentMethod", paymentMethod);
        bindPayment.putExtra("paymentId", paymentId);
        bindPayment.putExtra("orderId", orderId);
        bindPayment.putExtra("currency",cartResponse.getQuote_currency_code());
        bindPayment.putExtra("total",cartResponse.getGrand_total());
        startActivity(bindPayment);
    }

    @Override
    public void onBindPaymentFailed(String message) {
        mOrderId = orderId;
        startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onCreateSessionSuccess(CheckoutSession session) {
        Log.d("checkflow", "On Created Session success: " + session.getStatus());
        if (session.getStatus().equals("rejected")) {
            String tabbyErrorMessage = AppTools.getTranslationForKey("tabby_error");
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
            builder.setMessage(tabbyErrorMessage);
            builder.setPositiveButton(AppTools.getTranslationForKey("text_ok"), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mPresenter.getThankYouSwitchPayment(mContext,orderId);
                    dialog.dismiss();
                }
            });
            builder.show();
        } else {
            paymentId = session.getPayment().getId();
            this.checkoutSession = session;
            BindPaymentBean bindPaymentBean = new BindPaymentBean();
            bindPaymentBean.setOrderId(orderNumber);
            bindPaymentBean.setCtvOrderNum(orderId);
            bindPaymentBean.setTabbySessionId(session.getId());
            bindPaymentBean.setPaymentId(session.getPayment().getId());
            bindPaymentBean.setInfo(session);
            mPresenter.getBindPayment(mContext, bindPaymentBean);
        }

    }

    @Override
    public void onCreateSessionFailed(String message) {
        startThankyou(orderNumber, paymentMethod, false);
    }

    @Override
    public void onThankYouSwitchPaymentSuccess(AddProductResult result) {
        SharedPreferenceManager.getInstance(mContext).setValue("quoteId",result.getQuote_id());
        SharedPreferenceManager.getInstance(mContext).setValue("thankCart", "1");
        mPresenter.getShoppingCartList(mContext);
    }

    @Override
    public void onThankYouSwitchPaymentFailed(String message) {
        if(alertDialog == null)
            alertDialog = new AlertDialog(CheckOutCartActivity.this,message);
        else
            alertDialog.setContent(message);
        alertDialog.show();
    }
}
