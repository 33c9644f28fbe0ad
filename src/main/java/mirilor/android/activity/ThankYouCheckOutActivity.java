/*
 * Shows the order confirmation screen at the end of checkout. The starting intent supplies the
 * payment method, order id, success flag, price and currency. initData sets the translated labels,
 * the step indicator and the tracking calls, then asks ThankYouPresenter for the order detail. The
 * presenter answers through onOrderDetailSuccess or onOrderDetailFailed, which fill in the totals,
 * address and product list or show an error dialog. The change-payment button sends a second
 * request, and its success handler stores new cart ids and opens the change-payment checkout.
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
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.viewholder.StepViewHolder;
import mirilor.android.widget.StatusBar;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the presenter's view through the ThankyouContract callbacks, and handles clicks for the
 * continue-shopping, change-payment and SMS-verify views registered in initData.
 */
public class ThankYouCheckOutActivity extends BaseActivity<ThankYouPresenter> implements
    ThankyouContract.View, View.OnClickListener {

  /**
   * Keys for the extras in the starting intent; initData reads each one with the matching getter,
   * and a missing boolean extra defaults to false.
   */
  public static String PAYMENT_METHOD = "PaymentMethod";
  public static String ORDER = "ORDER";
  public static String PAYMENT_SUCCESS = "PAYMENT_SUCCESS";
  public static String ORDER_PRICE = "ORDER_PRICE";
  public static final String CURRENCY = "CURRENCY";

  @BindView(R.id.nav)
  StatusBar topNav;

  /**
   * Currency from the intent extras, used only with orderPrice for the Facebook purchase log; the
   * order summary uses the currency returned with the order detail instead.
   */
  String currency;
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // These four events are logged before super.onCreate, so they fire every time the activity is
    // created, whatever the payment result.
    FirebaseUtils.firebaseLogEvent(this, "guest_thank_you_page", null);
    FirebaseUtils.firebaseLogEvent(this, "PayDone", null);
    FirebaseUtils.firebaseLogEvent(this, "pay_success_fragment", null);
    FaceBookUtils.faceBookLogEvent(this, "thank_you_page", null);
    super.onCreate(savedInstanceState);
  }

  @BindView(R.id.title_order_summary)
  TextView txtOrderSummaryTitle;
  @BindView(R.id.title_payment_method)
  TextView txtPaymentMethodTitle;
  @BindView(R.id.title_shipping_address)
  TextView txtShippingAddressFormTitle;
  @BindView(R.id.title_product_ordered)
  TextView txtProductorderedTitle;

  @BindView(R.id.label_order_number)
  TextView labelOrderNumber;
  @BindView(R.id.label_amount)
  TextView labelAmount;
  @BindView(R.id.txt_amount)
  TextView txtAmount;
  @BindView(R.id.label_name)
  TextView labelName;
  @BindView(R.id.label_address)
  TextView labelAddress;
  @BindView(R.id.label_mobile)
  TextView labelMobile;

  @BindView(R.id.txt_order_number)
  TextView txtOrderNumber;
  @BindView(R.id.txt_mobile)
  TextView txtMobile;
  @BindView(R.id.txt_name)
  TextView txtName;
  @BindView(R.id.txt_address)
  TextView txtAddress;
  @BindView(R.id.txt_verified)
  TextView txtVerified;
  @BindView(R.id.txt_payment_method)
  TextView txtPaymentMethod;

  @BindView(R.id.label_subtotal)
  TextView labelSubtotal;
  @BindView(R.id.label_shipping)
  TextView labelShipping;
  @BindView(R.id.label_tax)
  TextView labelTax;
  @BindView(R.id.label_discount)
  TextView labelDiscount;

  @BindView(R.id.txt_subtotal)
  TextView txtSubtotal;
  @BindView(R.id.txt_shipping)
  TextView txtShipping;
  @BindView(R.id.txt_tax)
  TextView txtTax;
  @BindView(R.id.tv_customs_clearance6)
  TextView tvCustomsClearance;
  @BindView(R.id.txt_discount)
  TextView txtDiscount;

  @BindView(R.id.layout_cart_items)
  RelativeLayout layoutCartItems;
  @BindView(R.id.recycler)
  RecyclerView buyedProductsRecycler;
  private ThankyouAdapter adapter;
  @BindView(R.id.btn_continue_shopping)
  TextView btnContinueShopping;
  @BindView(R.id.btn_continue_change)
  TextView btnContinueChange;
  @BindView(R.id.tax_included)
  TextView tax_included;
  @BindView(R.id.txt_thank_you)
  TextView labelThankyouForYourPurshase;

  @BindView(R.id.img_payment_method)
  ImageView imgPayMethod;

  /**
   * Looked up with findViewById in initData rather than bound, and then wrapped in a
   * StepViewHolder to draw the checkout step indicator.
   */
  View stepPaymentForm;
  @BindView(R.id.rl_status)
  RelativeLayout rl_status;

  @BindView(R.id.label_cod)
  TextView labelCod;
  @BindView(R.id.txt_cod)
  TextView txtCod;

  @BindView(R.id.label_customs1)
  TextView labelCustoms;



  /**
   * Created lazily by whichever failure callback runs first and reused afterwards, so a later
   * failure replaces the text of the same dialog instead of opening a new one.
   */
  private AlertDialog alertDialog;

  String orderId;
  String paymentMethod;
  String mMessage;
  /**
   * Defaults to false, so an intent without the PAYMENT_SUCCESS extra is rendered as a failed
   * payment.
   */
  private boolean paymentSuccess = false;
  String orderPrice;

  /**
   * Passed on as the "coupon" extra when switching payment; it is null unless something assigns
   * it.
   */
  private String coupon;

  @Override
  public void initData(Bundle savedInstanceState) {
    stepPaymentForm = findViewById(R.id.fragment_firstStep_stepOrder);


    // A missing extra leaves its field null; a null paymentMethod later skips the whole status and
    // order-detail block.
    if (getIntent() != null) {
      paymentMethod = getIntent().getStringExtra(PAYMENT_METHOD);
      orderId = getIntent().getStringExtra(ORDER);
      paymentSuccess = getIntent().getBooleanExtra(PAYMENT_SUCCESS, false);
      orderPrice = getIntent().getStringExtra(ORDER_PRICE);
      currency = getIntent().getStringExtra(CURRENCY) ;
    }

    // Must run after the extras are read, because the change-payment button's visibility depends
    // on paymentSuccess.
    setTranslationLabel();


    // The phone-number list is built from the translated JSON under this key and shown in the
    // additional-contact section.
    phoneNumbersAdapter = new PhoneNumbersAdapter(AppTools.getTranslatedPhoneDetails("thank_you_additional_mobile_json"),this);
    rvPhoneNumbers.setAdapter(phoneNumbersAdapter);

    // Builds the step model from three translated step titles and the success flag, then binds it
    // at position 0 into the included step layout.
    StepModel stepModel = new StepModel(3, 0,
        AppTools.getTranslationForKey("shipping"),
        AppTools.getTranslationForKey("checkout_payment"),
        AppTools.getTranslationForKey("checkout_done"), paymentSuccess);

    new StepViewHolder(stepPaymentForm).bindView(0, stepModel);
    topNav.setCenterText(AppTools.getTranslationForKey("checkout_done"));
    // Clears the stored quoteId once the order page opens; onThankYouSwitchPaymentSuccess is the
    // only place here that stores a new one.
    SharedPreferenceManager.getInstance(this).setValue("quoteId", "");
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
        false);
    buyedProductsRecycler.setLayoutManager(linearLayoutManager);
    buyedProductsRecycler.addItemDecoration(new SimpleDividerItemDecoration(this));
    // Nested scrolling is turned off so the product list scrolls with the outer NestedScrollView
    // instead of on its own.
    buyedProductsRecycler.setNestedScrollingEnabled(false);
    buyedProductsRecycler.setHasFixedSize(false);

    // Without a payment method, no status message is set, no icon is chosen and no order detail is
    // requested, so the page keeps its layout defaults.
    if (paymentMethod != null) {
      if (paymentSuccess) {
        mMessage = AppTools.getTranslation("THANK_YOU");
        FaceBookUtils.logPurchase(mContext, orderPrice,currency,null);

      } else {
        // On failure the banner gets the failed background, the order number turns dark grey and
        // the message turns red, in place of the success styling.
        FirebaseUtils.firebaseLogEvent(mContext, "paydone_failed", null);

        rl_status.setBackgroundResource(R.drawable.thankyou_bg_failed);
        labelOrderNumber.setTextColor(getResources().getColor(R.color.black333333));
        txtOrderNumber.setTextColor(getResources().getColor(R.color.black333333));
        mMessage = AppTools.getTranslation("payment_failed");
        labelThankyouForYourPurshase.setTextColor(mContext.getResources().getColor(R.color._df0c0c));
      }
      labelThankyouForYourPurshase.setText(mMessage);
      if (orderId != null) {
        // The switch is only reached with a non-null paymentMethod and orderId. Each known method
        // string sets its icon before or after requesting the detail; for example, "Paypal" shows
        // pay_by_paypal and then calls getOrderDetail. Any unknown string keeps the layout's icon.
        switch (paymentMethod) {
          case "tamara_pay_by_instalments":
            imgPayMethod.setImageResource(R.drawable.ic_tamara);
            mPresenter.getOrderDetail(this, orderId);
            break;
          case "Credit Card":
            SharedPreferenceManager.getInstance(mContext)
                .getValue("website", "");
            imgPayMethod.setImageResource(R.drawable.pay_by_credit);
            mPresenter.getOrderDetail(this, orderId);
            break;
          case "Installments":
            // A sticky loading event is posted so that subscribers registering after the post
            // still receive it. Only this case looks the order up by increment id, so orderId is
            // treated as an increment id here.
            EventBus.getDefault().postSticky(new ShowLoadingProgressEvent(true));
            mPresenter.getOrderDetailByIncrementId(this, orderId);
            imgPayMethod.setImageResource(R.drawable.pay_by_sadad_);
            break;
          case "Cash Delivery":
            imgPayMethod.setImageResource(R.drawable.pay_by_cash);
            mPresenter.getOrderDetail(this, orderId);
            break;
          case "Paypal":
            imgPayMethod.setImageResource(R.drawable.pay_by_paypal);
            mPresenter.getOrderDetail(this, orderId);
            break;
          case "Amazon payment services":
            imgPayMethod.setImageResource(R.drawable.pay_by_aps);
            mPresenter.getOrderDetail(this, orderId);
            break;
          case "tabby_installments":
            imgPayMethod.setImageResource(R.drawable.pay_by_tabby);
            mPresenter.getOrderDetail(this, orderId);
            break;
          default:
            mPresenter.getOrderDetail(this, orderId);
            break;
        }
      }

    }
    btnContinueShopping.setOnClickListener(this);
    btnContinueChange.setOnClickListener(this);
    // The SMS-verify row shares the same onClick handler as the two buttons.
    rlSmsVerify.setOnClickListener(this);
  }

  @Override
  public ThankYouPresenter obtainPresenter() {
    return new ThankYouPresenter(this);
  }

  @Override
  public int initView(Bundle savedInstanceState) {
    return R.layout.activity_checkout_thank_you;
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();

  }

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

    // The change-payment button is shown only when the "restoreOnOff" setting is "on" and the
    // payment failed. When the setting is "on" and the payment succeeded, its visibility is left
    // as the layout sets it; any other setting value hides it.
    if ("on".equals(AppSettings.getValueForKey(mContext, "restoreOnOff"))) {
      if (!paymentSuccess) {
        btnContinueChange.setVisibility(View.VISIBLE);
      }
    } else {
      btnContinueChange.setVisibility(View.GONE);
    }

    AppTools.setTextForLabel(btnContinueChange, "checkout_continue_change");
    AppTools.setTextForLabel(tvSmsVerify , "verify_tip");
    AppTools.setTextForLabel(labelAdditionalMessage, "thank_you_additional_message1");
    AppTools.setTextForLabel(labelHeadingPhoneNumbers, "thank_you_additional_message2");
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onClick(View v) {
    // Dispatches by view id; only the three views registered in initData reach this switch.
    switch (v.getId()) {
      case R.id.btn_continue_shopping:
        GtmUtils.pushEventAllScreen(ThankYouCheckOutActivity.this, "Order placed", "Continue shopping", "Continue shopping");
        Intent intent = new Intent(ThankYouCheckOutActivity.this,
            MainActivity.class);
        // Opens MainActivity on the home tab and marks the launch as coming from checkout through
        // the afterCheckout flag.
        intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
        intent.putExtra("afterCheckout", true);
        startActivity(intent);
        break;
      case R.id.btn_continue_change:
        // Sends the text currently in the order-number view. After onOrderDetailSuccess this is
        // the increment id; before the detail arrives it is whatever the layout holds.
        mPresenter.getThankYouSwitchPayment(mContext, txtOrderNumber.getText().toString());
        break;
      case R.id.rl_sms_verify:
        intent = new Intent(ThankYouCheckOutActivity.this,
            SmsVerifyActivity.class);
        // The fromCheckout flag tells SmsVerifyActivity it was opened from this page.
        intent.putExtra("fromCheckout",true);
        startActivity(intent);
        break;
    }
  }

  @Override
  public void onOrderDetailSuccess(OrderItemModel orderModel) {
    // A null model is ignored entirely, so the page keeps its layout defaults and no error is
    // shown.
    if (orderModel != null) {

      try {
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        // The total is parsed as a double for the revenue; a null or non-numeric total throws, and
        // the catch then skips only the Adjust tracking.
        adjustEvent.setRevenue(Double.parseDouble(orderModel.getTotal()), orderModel.getCurrency());
        adjustEvent.setOrderId(orderModel.getIncrementId());
        Adjust.trackEvent(adjustEvent);
      } catch (Exception e) {
        e.printStackTrace();
      }


      if (paymentSuccess) {
        // The purchase event is sent only for a successful payment. Because the whole loop is
        // inside one try, a single product with a null list, a null field or an unparsable
        // base_price drops the entire event. For example, a base_price of "19.99" is stored as
        // 19.99, and an empty option string is sent as an empty variant.
        try {

          Bundle bundle = new Bundle();
          ArrayList<Bundle> bundleArrayList = new ArrayList<>();
          ArrayList<ProductOrderedItemModel> items = orderModel.getProducts();
          Bundle productBundle;
          ProductOrderedItemModel item;
          for (int i = 0; i < items.size(); i++) {
            productBundle = new Bundle();
            item = items.get(i);
            productBundle.putString(FirebaseAnalytics.Param.ITEM_ID, item.getSku());
            productBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, item.getName());
            if (!TextUtils.isEmpty(item.getOption_str())) {
              productBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, item.getOption_str());
            } else {
              productBundle.putString(FirebaseAnalytics.Param.ITEM_VARIANT, "");
            }
            productBundle.putString(FirebaseAnalytics.Param.ITEM_BRAND, item.getManufacturer());
            productBundle.putDouble(FirebaseAnalytics.Param.PRICE, Double.parseDouble(item.getBase_price()));
            productBundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
            productBundle.putLong(FirebaseAnalytics.Param.QUANTITY, item.getQty_ordered());
            bundleArrayList.add(productBundle);
          }
          bundle.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, bundleArrayList);
          bundle.putString(FirebaseAnalytics.Param.CURRENCY, "USD");
          bundle.putString(FirebaseAnalytics.Param.AFFILIATION, "");
          bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderModel.getIncrementId());
          bundle.putString(FirebaseAnalytics.Param.COUPON, "");
          bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(orderModel.getRevenue_total()));
          bundle.putDouble(FirebaseAnalytics.Param.TAX, Double.parseDouble(orderModel.getBase_tax_amount()));
          bundle.putDouble(FirebaseAnalytics.Param.SHIPPING, Double.parseDouble(orderModel.getBase_shipping_amount()));
          FirebaseUtils.firebaseLogEvent(mContext, "ecommerce_purchase", bundle);

        } catch (Exception e) {
          e.printStackTrace();
        }
      }
      // Resets the cart_state_changed flag to false once order details have been received.
      SharedPreferenceManager.getInstance(this).setBooleanValue("cart_state_changed", false);
      // The order number is only overwritten when an increment id is present; otherwise the
      // previous text remains.
      if (orderModel.getIncrementId() != null) {
        txtOrderNumber.setText(orderModel.getIncrementId());
      }
      labelSubtotal.setVisibility(View.VISIBLE);
      txtSubtotal.setVisibility(View.VISIBLE);
      // Each amount is shown as the raw string from the model, a space, and the translation of the
      // currency code. For example, subtotal "120.00" becomes "120.00 " followed by the translated
      // currency.
      txtSubtotal.setText(
          orderModel.getSubtotal() + " " + AppTools
              .getTranslationForKey(orderModel.getCurrency())
      );
      labelShipping.setVisibility(View.VISIBLE);
      txtShipping.setVisibility(View.VISIBLE);
      txtShipping.setText(
          orderModel.getShipping_amount() + " " + AppTools
              .getTranslationForKey(orderModel.getCurrency())
      );

      // The check compares strings, so only exactly "0" hides the tax row; a value such as "0.00"
      // is still shown.
      if ("0".equals(orderModel.getTax_amount())) {
        labelTax.setVisibility(View.GONE);
        txtTax.setVisibility(View.GONE);
      } else {
        labelTax.setVisibility(View.VISIBLE);
        txtTax.setVisibility(View.VISIBLE);
      }
      txtTax.setText(
          orderModel.getTax_amount() + " " + AppTools
              .getTranslationForKey(orderModel.getCurrency())
      );

      //customs clearance
      if ("0".equals(orderModel.getCustoms_clearance())) {
        labelCustoms.setVisibility(View.GONE);
        tvCustomsClearance.setVisibility(View.GONE);
      } else {
        labelCustoms.setVisibility(View.VISIBLE);
        tvCustomsClearance.setVisibility(View.VISIBLE);
      }

      // The text is set even when the row is hidden, so the view always holds the latest value.
      tvCustomsClearance.setText(
          orderModel.getCustoms_clearance() + " " + AppTools.getTranslationForKey(
              orderModel.getCurrency())
      );

      // Unlike tax and customs, the discount row is always visible, and it shows "0" when there is
      // no discount.
      labelDiscount.setVisibility(View.VISIBLE);
      txtDiscount.setVisibility(View.VISIBLE);

      // The coupon code is added in parentheses only when it is non-empty. For example, "SAVE10"
      // gives "Discount(SAVE10):".
      labelDiscount.setText(AppTools.getTranslation("DISCOUNT") + (
          !TextUtils.isEmpty(orderModel.getCoupon_code()) ? "(" + orderModel.getCoupon_code()
              + ")" : "") + ":");

      // The sign is stripped and then re-added according to locale. For example, "-12.50" becomes
      // "12.50" and is shown as "-12.50", or "12.50-" when the language is ar. A zero, null or
      // empty value is shown as "0". Any other value must parse as a number, because this
      // parseDouble is not inside a try.
      String discount = orderModel.getDiscount_amount();
      if (TextUtils.isEmpty(discount)) {
        discount = "0";
      } else if (discount.startsWith("-")) {
        discount = discount.substring(1);
      }

      txtDiscount
          .setText((Double.parseDouble(discount) == Double.parseDouble("0") ? "0"
              : Locale.getDefault().getLanguage().equals("ar") ? discount + "-"
                  : "-" + discount) + " " + AppTools
              .getTranslationForKey(orderModel.getCurrency()));

      // getTotal must be non-null here, because equals is called on it. A total of exactly "0"
      // leaves the amount view with its previous text.
      if (!orderModel.getTotal().equals("0")) {
        txtAmount.setText(
            orderModel.getTotal() + " " + AppTools
                .getTranslationForKey(orderModel.getCurrency())
        );
      }

      // The method code is shown through its translation. The COD fee row appears only for
      // "cashondelivery" with a non-zero fee, and cod_fee must then parse as a number, because
      // this parseDouble is outside any try.
      if (orderModel.getPayment() != null && orderModel.getPayment().getMethod() != null) {
        txtPaymentMethod
            .setText(AppTools.getTranslationForKey(orderModel.getPayment().getMethod()));
        if (orderModel.getPayment().getMethod().equals("cashondelivery")) {
          if (Double.parseDouble(orderModel.getCod_fee()) == Double.parseDouble("0")) {
            labelCod.setVisibility(View.GONE);
            txtCod.setVisibility(View.GONE);
          } else {
            labelCod.setVisibility(View.VISIBLE);
            txtCod.setVisibility(View.VISIBLE);
            txtCod.setText(orderModel.getCod_fee() + " " + AppTools.getTranslationForKey(
                orderModel.getCurrency()));
          }
        } else {
          labelCod.setVisibility(View.GONE);
          txtCod.setVisibility(View.GONE);
        }

      }

      if (orderModel.getCustomer() != null) {
        if (orderModel.getCustomer().getFirst_name() != null) {
          String userName = orderModel.getCustomer().getFirst_name();
        }
        if (orderModel.getCustomer().getLast_name() != null) {
          String lastName = orderModel.getCustomer().getLast_name();
        }
        String email = orderModel.getCustomer().getEmail();
      }
      // Only the first address is used. The phone number gets its "+" at the end for Arabic and at
      // the start otherwise; for example, "12345" is shown as "12345+" or "+12345".
      if (orderModel.getAddresses() != null && orderModel.getAddresses().size() > 0
          && orderModel.getAddresses().get(0) != null) {
        Addresse addresse = orderModel.getAddresses().get(0);
        if (addresse != null) {
          txtName.setText(Utils.getTName(addresse));
          txtAddress.setText(Utils.getTAddress(addresse));
          if (Locale.getDefault().getLanguage().equals("ar")) {
            txtMobile.setText(Utils.getTelephone(addresse)
                + "+");
          } else {
            txtMobile.setText("+" + Utils.getTelephone(addresse));
          }
          // The verified label is only ever made visible here, never hidden, so an unverified
          // number keeps the layout's visibility.
          if (addresse.is_mobile_verified()) {
            txtVerified.setVisibility(View.VISIBLE);
          }
        } else {
          txtName.setText(Utils.getTName(SharedData.tempSelectedAddress));
          txtAddress.setText(Utils.getTAddress(SharedData.tempSelectedAddress));

          if (Locale.getDefault().getLanguage().equals("ar")) {
            txtMobile.setText(Utils.getTelephone(SharedData.tempSelectedAddress)
                + "+");
          } else {
            txtMobile.setText("+" + Utils.getTelephone(SharedData.tempSelectedAddress));
          }
          if (SharedData.tempSelectedAddress.is_mobile_verified()) {
            txtVerified.setVisibility(View.VISIBLE);
          }

        }
      }

      if (orderModel.getProducts() != null && orderModel.getProducts().size() > 0) {
        // Each product is given the order's currency before the adapter is built, so the rows can
        // format their prices with it.
        for (ProductOrderedItemModel model : orderModel.getProducts()) {
          model.setCurrent_currency(orderModel.getCurrency());
        }
        adapter = new ThankyouAdapter(orderModel.getProducts());
        buyedProductsRecycler.setAdapter(adapter);
      } else {
        // A null or empty product list hides the whole product section, including its title.
        layoutCartItems.setVisibility(View.GONE);
        txtProductorderedTitle.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void onOrderDetailFailed(String message) {

    // Same reuse pattern as the switch-payment failure: one dialog instance whose content is
    // replaced.
    if (alertDialog == null) {
      alertDialog = new AlertDialog(this, message);
    } else {
      alertDialog.setContent(message);
    }
    alertDialog.show();
  }

  @Override
  public void onThankYouSwitchPaymentSuccess(AddProductResult result) {
    // Stores the masked id and the new quote id from the switch-payment result before starting the
    // change-payment checkout, with the coupon and homeIcon "1" as extras.
    SharedPreferenceManager.getInstance(mContext).setValue("maskedId", result.getMasked_id());
    SharedPreferenceManager.getInstance(mContext).setValue("quoteId", result.getQuote_id());
    Intent intent = null;
    intent = new Intent(mContext,
        ChangePaymentCheckOutCartActivity.class);
    intent.putExtra("coupon", coupon);
    intent.putExtra("homeIcon", "1");
    startActivity(intent);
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


  // Back key is swallowed so the user can't return to the checkout flow
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        return true;
    }
    // All other keys are handled by the default Activity behaviour.
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void showLoading() {
    // Contract callbacks that show or hide the loading dialog inherited from BaseActivity.
    loadingDialog.show();
  }

  @Override
  public void hideLoading() {
    loadingDialog.hide();
  }


  /**
   * Views for the SMS-verify row and the additional-contact section; their texts are set in
   * setTranslationLabel and the list adapter is attached in initData.
   */
  @BindView(R.id.tv_sms_verify)
  TextView tvSmsVerify;
  @BindView(R.id.rl_sms_verify)
  RelativeLayout rlSmsVerify;

  @BindView(R.id.scroll_view)
  NestedScrollView scrollView;

  @BindView(R.id.label_additional_message)
  TextView labelAdditionalMessage;
  @BindView(R.id.label_heading_phone_numbers)
  TextView labelHeadingPhoneNumbers;
  @BindView(R.id.rv_phone_numbers)
  RecyclerView rvPhoneNumbers;
  /**
   * Created in initData from the translated phone details and attached to rvPhoneNumbers.
   */
  PhoneNumbersAdapter phoneNumbersAdapter;
}
