/*
 * Shows the order confirmation screen after checkout. The launching intent supplies the payment
 * method, order id, success flag, price and currency. initData uses them to style the header as
 * success or failure, pick a payment icon and ask the ThankYouPresenter for the order's details.
 * The presenter answers through the ThankyouContract.View callbacks: onOrderDetailSuccess fills
 * the totals, address and ordered-products list and sends revenue and purchase analytics, while
 * both failure callbacks reuse one AlertDialog. Clicks return to the home tab, open SMS
 * verification, or ask the presenter to restore the cart for another payment attempt, whose
 * success stores a new quote id before going home.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.PhoneNumbersAdapter;
import mirilor.android.adapter.ThankyouAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.step.StepModel;
import mirilor.android.contract.ThankyouContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.event.show.ShowLoadingProgressEvent;
import mirilor.android.presenter.ThankYouPresenter;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.SmsUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.viewholder.StepViewHolder;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and as the click listener for the three views registered at the
 * end of initData; onClick tells them apart by view id.
 */
public class ThankYouActivity extends BaseActivity<ThankYouPresenter> implements ThankyouContract.View ,View.OnClickListener{


    /**
     * Header block whose background switches to the failed drawable when the intent reports an
     * unsuccessful payment.
     */
    @BindView(R.id.rl_status)
    RelativeLayout rl_status;
    @BindView(R.id.txt_thank_you)
    TextView labelThankyouForYourPurshase;
    @BindView(R.id.txt_order_number)
    TextView txtOrderNumber;
    @BindView(R.id.label_order_number)
    TextView labelOrderNumber;
    @BindView(R.id.img_payment_method)
    ImageView imgPayMethod;
    @BindView(R.id.txt_payment_method)
    TextView txtPaymentMethod;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_mobile)
    TextView txtMobile;
    @BindView(R.id.txt_verified)
    TextView txtVerified;
    @BindView(R.id.txt_subtotal)
    TextView txtSubtotal;
    @BindView(R.id.label_subtotal)
    TextView labelSubtotal;
    @BindView(R.id.txt_shipping)
    TextView txtShipping;
    @BindView(R.id.label_shipping)
    TextView labelShipping;
    @BindView(R.id.txt_cod)
    TextView txtCod;
    @BindView(R.id.label_cod)
    TextView labelCod;
    @BindView(R.id.txt_tax)
    TextView txtTax;
    @BindView(R.id.label_tax)
    TextView labelTax;
    @BindView(R.id.txt_discount)
    TextView txtDiscount;
    @BindView(R.id.label_discount)
    TextView labelDiscount;
    @BindView(R.id.txt_amount)
    TextView txtAmount;
    @BindView(R.id.btn_continue_shopping)
    TextView btnContinueShopping;
    /**
     * Restore-cart button whose visibility is decided in setTranslationLabel from the restoreOnOff
     * setting and the payment result.
     */
    @BindView(R.id.btn_continue_change)
    TextView btnContinueChange;
    @BindView(R.id.label_amount)
    TextView labelAmount;
    @BindView(R.id.recycler)
    RecyclerView buyedProductsRecycler;
    /**
     * Step indicator layout, filled through a StepViewHolder in initData rather than by direct
     * view calls.
     */
    @BindView(R.id.fragment_firstStep_stepOrder)
    View stepPaymentForm;
    @BindView(R.id.nav)
    StatusBar topNav;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.title_payment_method)
    TextView txtPaymentMethodTitle;
    @BindView(R.id.title_order_summary)
    TextView txtOrderSummaryTitle;
    @BindView(R.id.title_shipping_address)
    TextView txtShippingAddressFormTitle;
    @BindView(R.id.title_product_ordered)
    TextView txtProductorderedTitle;
    @BindView(R.id.label_name)
    TextView labelName;
    @BindView(R.id.label_address)
    TextView labelAddress;
    @BindView(R.id.label_mobile)
    TextView labelMobile;
    /**
     * SMS verification prompt; its visibility is recomputed on every onResume, so returning from
     * SmsVerifyActivity re-evaluates it against the current user.
     */
    @BindView(R.id.rl_sms_verify)
    RelativeLayout rlSmsVerify;
    @BindView(R.id.tv_sms_verify)
    TextView tvSmsVerify;
    @BindView(R.id.tax_included)
    TextView tax_included;
    @BindView(R.id.layout_cart_items)
    RelativeLayout layoutCartItems;
    @BindView(R.id.label_heading_phone_numbers)
    TextView labelHeadingPhoneNumbers;
    @BindView(R.id.rv_phone_numbers)
    RecyclerView rvPhoneNumbers;
    @BindView(R.id.label_additional_message)
    TextView labelAdditionalMessage;



    /**
     * Built only when the order response carries at least one product; otherwise the products
     * section is hidden.
     */
    private ThankyouAdapter adapter;
    /**
     * Created by the first failure callback and reused afterward, with only its content text
     * replaced.
     */
    private AlertDialog alertDialog;
    private String orderId;
    private String address;
    private String paymentMethod;
    private int adressePosition;
    /**
     * Intent extra keys; a launcher must use these exact keys for initData to find the order id,
     * method label, success flag and price.
     */
    public static String ORDER = "ORDER";
    public static final String CURRENCY = "CURRENCY";
    public static String PAYMENT_METHOD = "PaymentMethod";
    public static String PAYMENT_SUCCESS = "PAYMENT_SUCCESS";
    public static String ORDER_PRICE = "ORDER_PRICE";
    private String mMessage;
    /**
     * Defaults to false, so a missing extra treats the order as failed: failure styling, no
     * purchase analytics, and a possibly visible restore button.
     */
    private boolean paymentSuccess = false;
    /**
     * Kept as the raw intent string and passed unchanged to the purchase log on success.
     */
    private String orderPrice;
    @BindView(R.id.tv_customs_clearance3)
    TextView tvCustomsClearance;
    @BindView(R.id.label_customs)
    TextView labelCustoms;
    private String currency;
    private PhoneNumbersAdapter phoneNumbersAdapter;


    /**
     * Logs three page-view analytics events on every creation, including a recreation after a
     * configuration change, before handing off to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        FirebaseUtils.firebaseLogEvent(this, "PayDone", null);
        FirebaseUtils.firebaseLogEvent(this, "pay_success_fragment", null);
        FaceBookUtils.faceBookLogEvent(this, "thank_you_page", null);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_thank_you;
    }

    /**
     * Reads the launch extras, then sets labels, the step bar and the product list. The
     * order-detail request is sent only when both paymentMethod and orderId are non-null; without
     * them the screen keeps only its static translated labels.
     */
    @Override
    public void initData(Bundle savedInstanceState) {


        // When an extra is absent its field stays null, or false for the success flag, and the
        // checks further down skip the matching work.
        if (getIntent() != null) {
            paymentMethod = getIntent().getStringExtra(PAYMENT_METHOD);
            orderId = getIntent().getStringExtra(ORDER);
            paymentSuccess = getIntent().getBooleanExtra(PAYMENT_SUCCESS, false);
            orderPrice = getIntent().getStringExtra(ORDER_PRICE);
            currency = getIntent().getStringExtra(CURRENCY);

        }
        // Must run after the extras are read, because setTranslationLabel uses paymentSuccess to
        // decide the restore button's visibility.
        setTranslationLabel();
        // The phone-number list comes from a translated JSON entry, so its contents follow the
        // current translation set.
        phoneNumbersAdapter = new PhoneNumbersAdapter(AppTools.getTranslatedPhoneDetails("thank_you_additional_mobile_json"), this);
        rvPhoneNumbers.setAdapter(phoneNumbersAdapter);
        // The step bar receives the three translated step titles plus the success flag.
        StepModel presentationStep = new StepModel(3,0,
                AppTools.getTranslationForKey("shipping"),
                AppTools.getTranslationForKey("checkout_payment"),
                AppTools.getTranslationForKey("checkout_done"), paymentSuccess);
        StepViewHolder presentationHolderView = new StepViewHolder(stepPaymentForm);
        presentationHolderView.bindView(0, presentationStep);
        topNav.setCenterText(AppTools.getTranslationForKey("checkout_done"));
        // Clearing quoteId drops the stored cart quote; only the restore flow in
        // onThankYouSwitchPaymentSuccess writes a new one.
        SharedPreferenceManager.getInstance(ThankYouActivity.this).setValue("quoteId", "");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        buyedProductsRecycler.setLayoutManager(layoutManager);
        buyedProductsRecycler.addItemDecoration(new SimpleDividerItemDecoration(this));
        // The list sits inside the NestedScrollView, so turning off its own nested scrolling lets
        // the outer view scroll the whole page in one motion.
        buyedProductsRecycler.setNestedScrollingEnabled(false);
        buyedProductsRecycler.setHasFixedSize(false);
        // Header styling and the detail request both depend on paymentMethod; when it is null, the
        // header message keeps whatever text the layout gives it and no order is loaded.
        if (paymentMethod != null) {

            if (paymentSuccess) {
                mMessage = AppTools.getTranslation("THANK_YOU");
                // The purchase is logged with the price and currency strings from the intent, not
                // with the totals the server returns later.
                FaceBookUtils.logPurchase(mContext, orderPrice, currency, null);
            } else {
                // A failed payment recolors the header: failed background, dark order-number text
                // and a red message.
                FirebaseUtils.firebaseLogEvent(mContext, "paydone_failed", null);
                rl_status.setBackgroundResource(R.drawable.thankyou_bg_failed);
                labelOrderNumber.setTextColor(getResources().getColor(R.color.black333333));
                txtOrderNumber.setTextColor(getResources().getColor(R.color.black333333));
                mMessage = AppTools.getTranslation("payment_failed");
                labelThankyouForYourPurshase.setTextColor(mContext.getResources().getColor(R.color._df0c0c));
            }

            labelThankyouForYourPurshase.setText(mMessage);



            if (orderId != null) {
                // A switch on a String compares with equals, so the label must match exactly,
                // including case and spaces. Every known label sets an icon; an unknown one keeps
                // the layout's icon but still loads the details.
                switch (paymentMethod) {
                    case "Credit Card":
                        // The card icon has a regional variant, used only when the stored website
                        // code is "sa" and the madaCardEnable setting is "1".
                        if ("sa".equals(SharedPreferenceManager.getInstance(mContext).getValue("website", "")) &&
                                "1".equals(AppSettings.getValueForKey(mContext, "madaCardEnable"))){
                            imgPayMethod.setImageResource(R.drawable.pay_by_credit_sa);
                        }else{
                            imgPayMethod.setImageResource(R.drawable.pay_by_credit);
                        }

                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    case "Installments":
                        // This is the only branch that posts a sticky loading event first and
                        // looks the order up by increment id. A sticky post is kept by EventBus,
                        // so a subscriber that registers later still receives it.
                        EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(true));
                        mPresenter.getOrderDetailByIncrementId(ThankYouActivity.this, orderId);
                        imgPayMethod.setImageResource(R.drawable.pay_by_sadad_);
                        break;
                    case "Paypal":
                        imgPayMethod.setImageResource(R.drawable.pay_by_paypal);
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    case "Amazon payment services":
                        imgPayMethod.setImageResource(R.drawable.pay_by_aps);
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    case "Cash Delivery":
                        imgPayMethod.setImageResource(R.drawable.pay_by_cash);
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    case "tamara_pay_by_instalments":
                        imgPayMethod.setImageResource(R.drawable.ic_tamara);
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    case "tabby_installments":
                        imgPayMethod.setImageResource(R.drawable.pay_by_tabby);
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                    default:
                        mPresenter.getOrderDetail(ThankYouActivity.this, orderId);
                        break;
                }
            }
        }

        // Listeners are attached after data setup; onClick matches these three view ids.
        btnContinueShopping.setOnClickListener(this);
        btnContinueChange.setOnClickListener(this);
        rlSmsVerify.setOnClickListener(this);
    }

    @Override
    public ThankYouPresenter obtainPresenter() {
        return new ThankYouPresenter(this);
    }

    /**
     * Fills the static labels from translation keys and decides the restore button's visibility
     * from settings and the payment result.
     */
    private void setTranslationLabel() {
        AppTools.setTextForLabel_1(labelOrderNumber, "order_number");
        AppTools.setTextForLabel(txtShippingAddressFormTitle, "shipping_address");
        AppTools.setTextForLabel(txtPaymentMethodTitle, "payment_method");
        AppTools.setTextForLabel(txtOrderSummaryTitle, "ORDER_SUMMARY");
        AppTools.setTextForLabel(txtProductorderedTitle, "products_you_ordered");
        AppTools.setTextForLabel_1(labelName, "user_name");
        AppTools.setTextForLabel_1(labelAddress, "user_address");
        AppTools.setTextForLabel_1(labelMobile, "Mobile");
        AppTools.setTextForLabel(txtVerified, "Verified");
        AppTools.setTextForLabel_1(labelSubtotal, "cart_subtotal");
        AppTools.setTextForLabel_1(labelShipping, "shipping");
        AppTools.setTextForLabel_1(labelCod, "COD");
        AppTools.setTextForLabel_1(labelTax, "tax");
        AppTools.setTextForLabel_1(labelCustoms, "CUSTOMS");
        AppTools.setTextForLabel(labelAmount, "checkout_total_order");
        tax_included.setText(AppTools.getTranslationForKey("tax_included"));
        AppTools.setTextForLabel(btnContinueShopping, "checkout_continue_shopping");
        // With restoreOnOff "on" and a failed payment, the button is shown. With "on" and a
        // successful payment, its visibility is left as the layout sets it. Any other setting
        // value hides it.
        if ("on".equals(AppSettings.getValueForKey(mContext, "restoreOnOff"))) {
            if (!paymentSuccess) {
                btnContinueChange.setVisibility(View.VISIBLE);
            }

        } else {
            btnContinueChange.setVisibility(View.GONE);
        }
        AppTools.setTextForLabel(btnContinueChange, "checkout_continue_change");
        AppTools.setTextForLabel(tvSmsVerify, "verify_tip");
        AppTools.setTextForLabel(labelAdditionalMessage, "thank_you_additional_message1");
        AppTools.setTextForLabel(labelHeadingPhoneNumbers, "thank_you_additional_message2");

    }

    /**
     * Decides the SMS prompt. A non-empty phone with phone_verified "1" hides it. A non-empty
     * unverified phone shows it only if SmsUtils.checkPrefixNeedVerify agrees. An empty phone
     * hides it when is_mobile_login is "1" and shows it otherwise.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(UserInfoUtil.getCurrentUser(ThankYouActivity.this).getPhone())) {
            if (UserInfoUtil.getCurrentUser(ThankYouActivity.this).getPhone_verified().equals("1")) {
                rlSmsVerify.setVisibility(View.GONE);
            } else {
                if (SmsUtils.checkPrefixNeedVerify(ThankYouActivity.this)) {
                    rlSmsVerify.setVisibility(View.VISIBLE);
                } else {
                    rlSmsVerify.setVisibility(View.GONE);
                }
            }

        } else {
            if ("1".equals(UserInfoUtil.getCurrentUser(mContext).getIs_mobile_login())) {
                rlSmsVerify.setVisibility(View.GONE);
            }else{
                rlSmsVerify.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_continue_change:
                // The order number is read back from the screen, so it equals the order's
                // increment id only after onOrderDetailSuccess has written it.
                mPresenter.getThankYouSwitchPayment(mContext, txtOrderNumber.getText().toString());
                break;

            case R.id.btn_continue_shopping:
                // Pushes a tag-manager event, then opens the main screen on its home tab with
                // afterCheckout set; onThankYouSwitchPaymentSuccess launches the same intent.
                GtmUtils.pushEventAllScreen(ThankYouActivity.this,"Order placed","Continue shopping","Continue shopping");
                Intent mainActivity = new Intent(this, MainActivity.class);
                mainActivity.putExtra("tabIndex", MainActivity.HOME_PAGE);
                mainActivity.putExtra("afterCheckout", true);
                startActivity(mainActivity);
                break;

            case R.id.rl_sms_verify:
                // fromCheckout tells SmsVerifyActivity that it was opened from this screen.
                Intent intent = new Intent(ThankYouActivity.this, SmsVerifyActivity.class);
                intent.putExtra("fromCheckout", true);
                startActivity(intent);
                break;


        }

    }

    /**
     * Does nothing for null data. Otherwise it sends analytics first, then fills the order number,
     * totals, payment method, address and products, each part guarded by its own null or zero
     * checks.
     */
    @Override
    public void onOrderDetailSuccess(OrderItemModel data) {
        if (data != null) {
            // The try keeps a bad total from aborting the screen fill. Double.parseDouble throws
            // on non-numeric or null text, and that only skips this revenue event.
            try {
                AdjustEvent event = new AdjustEvent("YOUR_ADJUST_EVENT_TOKEN");
                event.setRevenue(Double.parseDouble(data.getTotal()), data.getCurrency());
                event.setOrderId(data.getIncrementId());
                Adjust.trackEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }

            //判断是否支付成功
            if (paymentSuccess) {
                // One catch wraps the whole purchase event, so any unparsable product price or
                // total drops the entire event. The UI fill that follows still runs.
                try {
                    //firebase統計代碼
                    Bundle bundle = new Bundle();
                    ArrayList<Bundle> bundleArrayList = new ArrayList<>();
                    ArrayList<ProductOrderedItemModel> products = data.getProducts();
                    // Each product becomes one item Bundle. For example, sku "A1", base_price
                    // "10.5" and qty 2 become item_id "A1", price 10.5, quantity 2, and an empty
                    // option string becomes item_variant "".
                    for (int i = 0; i < products.size(); i++) {
                        Bundle items = new Bundle();
                        ProductOrderedItemModel item = products.get(i);
                        items.putString("item_id", item.getSku());
                        items.putString("item_name", item.getName());
                        if (!TextUtils.isEmpty(item.getOption_str())) {
                            items.putString("item_variant", item.getOption_str());
                        } else {
                            items.putString("item_variant", "");
                        }
                        items.putString("item_brand", item.getManufacturer());
                        items.putDouble("price", Double.parseDouble(item.getBase_price()));
                        items.putString("currency", "USD");
                        items.putLong("quantity", item.getQty_ordered());
                        bundleArrayList.add(items);
                    }
                    bundle.putParcelableArrayList("items", bundleArrayList);
                    bundle.putString("currency", "USD");
                    bundle.putString("affiliation", "");
                    bundle.putString("transaction_id", data.getIncrementId());
                    bundle.putString("coupon", "");
                    // The event value, tax and shipping use the revenue and base amounts, which
                    // may differ from the display totals set below.
                    bundle.putDouble("value", Double.parseDouble(data.getRevenue_total()));
                    bundle.putDouble("tax", Double.parseDouble(data.getBase_tax_amount()));
                    bundle.putDouble("shipping", Double.parseDouble(data.getBase_shipping_amount()));
                    FirebaseUtils.firebaseLogEvent(mContext, "ecommerce_purchase", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Resets the cart_state_changed flag once the placed order is shown.
            SharedPreferenceManager.getInstance(ThankYouActivity.this).setBooleanValue("cart_state_changed", false);
            // The order number is overwritten only when the response carries an increment id;
            // otherwise the previous text stays.
            if (data.getIncrementId() != null) {
                txtOrderNumber.setText(data.getIncrementId());
            }

            labelSubtotal.setVisibility(View.VISIBLE);
            txtSubtotal.setVisibility(View.VISIBLE);
            txtSubtotal.setText(data.getSubtotal() + " " + AppTools.getTranslationForKey(data.getCurrency()));
            labelShipping.setVisibility(View.VISIBLE);
            txtShipping.setVisibility(View.VISIBLE);
            txtShipping.setText(data.getShipping_amount() + " " + AppTools.getTranslationForKey(data.getCurrency()));
            // Only the exact string "0" hides the tax row, so "0.00" stays visible. The amount
            // text is set either way.
            if ("0".equals(data.getTax_amount())) {
                labelTax.setVisibility(View.GONE);
                txtTax.setVisibility(View.GONE);
            } else {
                labelTax.setVisibility(View.VISIBLE);
                txtTax.setVisibility(View.VISIBLE);
            }
            txtTax.setText(data.getTax_amount() + " " + AppTools.getTranslationForKey(data.getCurrency()));
            // The customs row follows the same exact-"0" rule as tax.
            if ("0".equals(data.getCustoms_clearance())) {
                labelCustoms.setVisibility(View.GONE);
                tvCustomsClearance.setVisibility(View.GONE);
            } else {
                labelCustoms.setVisibility(View.VISIBLE);
                tvCustomsClearance.setVisibility(View.VISIBLE);
            }
            tvCustomsClearance.setText(data.getCustoms_clearance() + " " + AppTools.getTranslationForKey(data.getCurrency()));
            labelDiscount.setVisibility(View.VISIBLE);
            txtDiscount.setVisibility(View.VISIBLE);
            // Builds the label from the translated word, the coupon in parentheses if one is
            // present, and a colon, e.g. DISCOUNT translation + "(SAVE10)" + ":".
            labelDiscount.setText(AppTools.getTranslation("DISCOUNT") + (!TextUtils.isEmpty(data.getCoupon_code()) ? "(" + data
                    .getCoupon_code() + ")" : "") + ":");
            // Strips a leading minus so the sign can be placed by locale below. For example,
            // "-15.00" becomes "15.00", then shows as "-15.00" in most locales and "15.00-" in
            // Arabic. An empty or zero amount shows "0".
            String price = data.getDiscount_amount();
            if (!TextUtils.isEmpty(price) && price.startsWith("-")) {
                price = price.substring(1, price.length());
            }
            txtDiscount.setText(String.format("%s%s %s", TextUtils.isEmpty(price) || Double.parseDouble(price) == 0 ? "0" : Locale.getDefault().getLanguage
                    ().equals("ar") ? price + "-" : "-" + price, "", AppTools.getTranslationForKey(data.getCurrency())));
            // A total of exactly "0" leaves the amount text as it was instead of writing zero.
            if (!data.getTotal().equals("0"))
                txtAmount.setText(data.getTotal() + " " + AppTools.getTranslationForKey(data.getCurrency()));

            // The method name shown is the translation of the server's method code. The COD fee
            // row appears only for "cashondelivery" with a fee that parses to non-zero; every
            // other method hides it.
            if (data != null && data.getPayment() != null && data.getPayment().getMethod() != null) {
                txtPaymentMethod.setText(AppTools.getTranslationForKey(data.getPayment().getMethod()));
                if (data.getPayment().getMethod().equals("cashondelivery")) {
                    if (Double.parseDouble(data.getCod_fee()) == 0) {
                        labelCod.setVisibility(View.GONE);
                        txtCod.setVisibility(View.GONE);
                    } else {
                        labelCod.setVisibility(View.VISIBLE);
                        txtCod.setVisibility(View.VISIBLE);
                        txtCod.setText(data.getCod_fee() + " " + AppTools.getTranslationForKey(data.getCurrency()));
                    }
                } else {
                    labelCod.setVisibility(View.GONE);
                    txtCod.setVisibility(View.GONE);
                }

            }


            if (data.getCustomer() != null) {
                if (data.getCustomer().getFirst_name() != null) {
                    data.getCustomer().getFirst_name();
                }
                if (data.getCustomer().getLast_name() != null) {
                    data.getCustomer().getLast_name();
                }
                data.getCustomer().getEmail();
            }
            // Only the first address is shown. The phone gets its plus sign after the number in
            // Arabic locale and before it elsewhere.
            if (data.getAddresses() != null && data.getAddresses().size() > 0 && data.getAddresses().get(0) != null) {
                Addresse selectedAddress = data.getAddresses().get(0);
                if (selectedAddress != null) {
                    txtName.setText(Utils.getTName(selectedAddress));
                    txtAddress.setText(Utils.getTAddress(selectedAddress));
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        txtMobile.setText(Utils.getTelephone(selectedAddress) + "+");
                    } else {
                        txtMobile.setText("+" + Utils.getTelephone(selectedAddress));
                    }
                    // The verified badge is only ever made visible here; if the address is not
                    // verified, it keeps its layout visibility.
                    if (selectedAddress.is_mobile_verified()) {
                        txtVerified.setVisibility(View.VISIBLE);
                    }
                } else {
                    txtName.setText(Utils.getTName(SharedData.tempSelectedAddress));
                    txtAddress.setText(Utils.getTAddress(SharedData.tempSelectedAddress));
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        txtMobile.setText(Utils.getTelephone(SharedData.tempSelectedAddress) + "+");
                    } else {
                        txtMobile.setText("+" + Utils.getTelephone(SharedData.tempSelectedAddress));
                    }
                    if (SharedData.tempSelectedAddress.is_mobile_verified()) {
                        txtVerified.setVisibility(View.VISIBLE);
                    }
                }

            }


            // Stamps the order's currency onto each product before the adapter gets the list, so
            // every row is priced in the order currency. An empty or missing list hides the
            // products section and its title.
            if (data.getProducts() != null && data.getProducts().size() > 0) {
                for (ProductOrderedItemModel productOrderedItemModel : data.getProducts()) {
                    productOrderedItemModel.setCurrent_currency(data.getCurrency());
                }
                adapter = new ThankyouAdapter(data.getProducts());
                buyedProductsRecycler.setAdapter(adapter);
            } else {
                layoutCartItems.setVisibility(View.GONE);
                txtProductorderedTitle.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Shows the error text in the shared dialog, creating it on first use.
     */
    @Override
    public void onOrderDetailFailed(String t) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, t);
        } else {
            alertDialog.setContent(t);
        }
        alertDialog.show();
    }

    /**
     * Stores the returned quote id and the thankCart flag "1", then opens the main screen's home
     * tab just as the continue-shopping button does.
     */
    @Override
    public void onThankYouSwitchPaymentSuccess(AddProductResult result) {
        SharedPreferenceManager.getInstance(mContext).setValue("quoteId", result.getQuote_id());
        SharedPreferenceManager.getInstance(mContext).setValue("thankCart", "1");
        Intent mainActivity = new Intent(this, MainActivity.class);
        mainActivity.putExtra("tabIndex", MainActivity.HOME_PAGE);
        mainActivity.putExtra("afterCheckout", true);
        startActivity(mainActivity);
    }

    /**
     * Same dialog handling as onOrderDetailFailed, reusing the single alertDialog instance.
     */
    @Override
    public void onThankYouSwitchPaymentFailed(String t) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(this, t);
        } else {
            alertDialog.setContent(t);
        }
        alertDialog.show();
    }


    /**
     * Called by the presenter around its requests; hide keeps the dialog instance for the next
     * show.
     */
    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Returning true for the back key keeps the default key handling from running, so the buttons
     * remain the way out of this screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
