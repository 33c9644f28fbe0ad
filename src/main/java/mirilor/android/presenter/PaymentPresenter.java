/*
 * Drives the checkout and payment screens: saved cards, cart loading, payment method selection,
 * order placement, and the Payfort, PayPal, Sadad, Tamara and Tabby flows. Most methods show the
 * view's loading indicator and subscribe to an Observable from PaymentAPIModel, then hide the
 * indicator and forward the result or the error message to a method-specific view callback.
 * Methods that first check NetworkUtils.isInternetExist make no request when offline and report a
 * separate connection-failure callback without showing the indicator. callSadadService bypasses
 * the model and enqueues a Retrofit call directly. The Tamara callbacks forward results pushed
 * into this presenter, and the static getStuffToBuy builds a PayPal payment from the cart and from
 * amounts stored in shared preferences.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.util.Log;

import mirilor.android.TamaraCheckoutResponseModel;
import mirilor.android.TamaraCustomCallback;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.PayfortPurchaseInput;
import mirilor.android.bean.cart.review.SadadServiceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.contract.PaymentContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.http.manager.RetrofitManager;
import mirilor.android.http.network.listeners.BaseWSCallBack;
import mirilor.android.model.PaymentAPIModel;
import mirilor.android.util.AppSettings;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;

import com.paypal.android.sdk.payments.PayPalItem;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalPaymentDetails;
import com.paypal.android.sdk.payments.ShippingAddress;

import java.math.BigDecimal;
import java.util.List;

import okhttp3.Credentials;

public class PaymentPresenter extends BasePresenter<PaymentContract.Model, PaymentContract.View> implements TamaraCustomCallback {

    public PaymentPresenter(PaymentContract.View mView) {
        super(mView);
    }

    @Override
    public PaymentContract.Model obtainModel() {
        return new PaymentAPIModel();
    }

    /**
     * The Boolean from the model is forwarded unchanged, so a false result still arrives through
     * onSaveCreditSuccess rather than the failure callback.
     */
    public void saveCreditCard(Context mContext, CreditCardRequestBean creditCardRequestBean) {
        mView.showLoading();
        mModel.saveCreditCard(mContext, creditCardRequestBean).
                subscribe(new NetObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {
                        mView.hideLoading();
                        mView.onSaveCreditSuccess(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onSaveCreditFailed(e.getMessage());
                    }
                });
    }

    /**
     * Removes the saved card with the given id through the model. As in saveCreditCard, a false
     * result still goes to the success callback.
     */
    public void deleteCreditCard(Context mContext, String idCC) {
        mView.showLoading();
        mModel.deleteCreditCard(mContext, idCC).
                subscribe(new NetObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean model) {
                        mView.hideLoading();
                        mView.onDeleteCreditSuccess(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onDeleteCreditFailed(e.getMessage());
                    }
                });
    }

    /**
     * The list is passed through as received, so an empty list counts as success.
     */
    public void requestCreditCardList(Context mContext) {
        mView.showLoading();
        mModel.requestCreditCardList(mContext).
                subscribe(new NetObserver<List<CreditCardBean>>() {
                    @Override
                    public void onSuccess(List<CreditCardBean> model) {
                        mView.hideLoading();
                        mView.onCreditListSuccess(model);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onCreditListFailed(e.getMessage());
                    }
                });
    }

    /**
     * orderID is not sent with the request; it is only handed back to the view together with the
     * token.
     */
    public void requestCreditCard(Context mContext, CreditRequest creditRequest, String orderID) {
        mView.showLoading();
        mModel.requestCreditCard(mContext, creditRequest).
                subscribe(new NetObserver<CreditCardResponse>() {
                    @Override
                    public void onSuccess(CreditCardResponse model) {
                        mView.hideLoading();
                        // A response without an SDK token counts as a failure even though the
                        // request succeeded. Its message is printed, and the view gets the same
                        // argument-less failure callback as a network error, so the view cannot
                        // tell the two cases apart.
                        if (model.getSdk_token() != null) {
                            mView.onPayfortSuccess(model.getSdk_token(), orderID);
                        } else {
                            System.out.println(model.getResponse_message());
                            mView.onPayfortFailed();
                        }

                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onPayfortFailed();
                    }
                });
    }

    public void getShoppingCartList(Context mContext) {
        // When offline, no request is made and the indicator is never shown; the view gets
        // getShoppingCartListFailedConnected instead of the message-based failure.
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.getNewCart(mContext).
                    subscribe(new NetObserver<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(ShoppingCartBean cartResponse) {
                            mView.hideLoading();
                            mView.getShoppingCartListSuccess(cartResponse);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.getShoppingCartListFailed(e.getMessage());
                        }
                    });
        } else {
            mView.getShoppingCartListFailedConnected();
        }
    }

    /**
     * Uses the same online check as getShoppingCartList and hands the CartResponse returned by the
     * model to the view.
     */
    public void selectPaymentMethod(Context mContext, SelectPaymentMethodInput selectPaymentMethodInput) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.selectPaymentMethod(mContext, selectPaymentMethodInput).
                    subscribe(new NetObserver<CartResponse>() {
                        @Override
                        public void onSuccess(CartResponse cartResponse) {
                            mView.hideLoading();
                            mView.onSelectPaymentMethodSuccess(cartResponse);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onSelectPaymentMethodFailed(e.getMessage());
                        }
                    });
        } else {
            mView.onSelectPaymentMethodConnexionFailed();
        }
    }

    /**
     * Sends the OrderPlaceInput to the model's replaceOrder and forwards the string result as is;
     * when offline the view gets onReplaceOrderConnnexionFailed.
     */
    public void replaceOrder(Context mContext, OrderPlaceInput orderPlaceInput) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.replaceOrder(mContext, orderPlaceInput).
                    subscribe(new NetObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            mView.hideLoading();
                            mView.onReplaceOrderSuccess(result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onReplaceOrderFailed(e.getMessage());
                        }
                    });
        } else {
            mView.onReplaceOrderConnnexionFailed();
        }
    }

    public void callSadadService(Context mContext, SadadServiceInput sadadServiceInput) {
        mView.showLoading();
        // OkHttp's Credentials.basic builds the authorization value from the "SadadLogin" and
        // "SadadPassword" settings, as "Basic " followed by the Base64 of login:password. The
        // endpoint path comes from the "SadadPath" setting.
        String credential = Credentials.basic(AppSettings.getValueForKey(mContext, "SadadLogin")
                , AppSettings.getValueForKey(mContext, "SadadPassword"));
        RetrofitManager.getInstance().getService().callSadadService(credential
                , sadadServiceInput, AppSettings.getValueForKey(mContext, "SadadPath")).
                enqueue(new BaseWSCallBack<SadadServiceResult>(mContext) {
                    @Override
                    public void onRequestSuccessValid(SadadServiceResult result) {
                        mView.hideLoading();
                        mView.onCallSadadSuccess(result);
                    }

                    @Override
                    public void onRequestSuccessNotValid(String msg) {
                        mView.hideLoading();
                        mView.onCallSadadFailed(msg);
                    }
                });
    }

    /**
     * Sends the Payfort purchase input and forwards the string result or the error message. Unlike
     * the order methods, it does no online check.
     */
    public void payfortPurchase(Context mContext, PayfortPurchaseInput payfortPurchaseInput) {
        mView.showLoading();
        mModel.payfortPurchase(mContext, payfortPurchaseInput).
                subscribe(new NetObserver<String>() {
                    @Override
                    public void onSuccess(String result) {
                        mView.hideLoading();
                        mView.onPayfortPurchaseSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onPayfortPurchaseFailed(e.getMessage());
                    }
                });
    }

    /**
     * The Boolean result is forwarded unchanged, so a false value reaches onPaypalPurchaseSuccess.
     */
    public void paypalPurchase(Context mContext, PaypalPurchaseInput paypalPurchaseInput) {
        mView.showLoading();
        mModel.paypalPurchase(mContext, paypalPurchaseInput).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mView.hideLoading();
                mView.onPaypalPurchaseSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onPaypalPurchaseFailed(e.getMessage());
            }
        });
    }

    /**
     * Takes only a context. When offline the view gets onReserveOrderConnnexionFailed; otherwise
     * it gets the string result or the error message.
     */
    public void reserveOrder(Context mContext) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.reserveOrder(mContext).
                    subscribe(new NetObserver<String>() {
                        @Override
                        public void onSuccess(String result) {
                            mView.hideLoading();
                            mView.onReserveOrderSuccess(result);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onReserveOrderFailed(e.getMessage());
                        }
                    });
        } else {
            mView.onReserveOrderConnnexionFailed();
        }
    }

    /**
     * requestUid is passed to the model's tamaraCall. When offline the view gets the same
     * connection-failure callback as reserveOrder, not a Tamara-specific one.
     */
    public void tamaraCheckoutCall(Context mContext, String requestUid) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.tamaraCall(mContext, requestUid).
                    subscribe(new NetObserver<TamaraCheckoutResponseModel>() {
                        @Override
                        public void onSuccess(TamaraCheckoutResponseModel model) {

                            mView.hideLoading();
                            mView.onTamaraCheckoutSuccess(model);
                        }

                        @Override
                        public void onError(ApiException e) {
                            // The exception is logged with its stack trace before only its message
                            // is passed on.
                            Log.e("YourTag", "ApiException occurred:", e);
                            mView.hideLoading();
                            mView.onTamaraCheckoutFailed(e.getMessage());
                        }
                    });
        } else {
            mView.onReserveOrderConnnexionFailed();
        }
    }

    /**
     * Invoked through TamaraCustomCallback when a Tamara result is pushed to this presenter. It
     * logs the Tamara order id and reuses the view callbacks of tamaraCheckoutCall, without
     * touching the loading indicator.
     */
    @Override
    public void onTamaraCallSuccess(TamaraCheckoutResponseModel tamaraCheckoutResponseModel) {
        Log.d("idchecktamara", tamaraCheckoutResponseModel.getTamara_order_id());
        mView.onTamaraCheckoutSuccess(tamaraCheckoutResponseModel);
    }

    @Override
    public void onTamaraCallError(Throwable e) {
        Log.d("idchecktamara", "failed");
        mView.onTamaraCheckoutFailed(e.getMessage());
    }

    /**
     * Builds the PayPal payment for the cart without any network call. It makes one item per cart
     * line, adds a Discount item when the stored "real_base_discount_amount" is not "0", and reads
     * shipping and tax from shared preferences; every amount is in USD.
     */
    public static PayPalPayment getStuffToBuy(Context mContext, String paymentIntent, ShippingAddress shippingAddress, CartResponse cartResponse, String invoiceNumber) {
        PayPalItem[] items = null;
        // The array needs one extra slot for the discount line, e.g. 2 cart lines with a discount
        // give an array of 3, whose last slot is filled after the loop.
        if (!SharedPreferenceManager.getInstance(mContext).getValue("real_base_discount_amount", "").equals("0")) {
            items = new PayPalItem[cartResponse.getCartItems().size() + 1];
        } else {
            items = new PayPalItem[cartResponse.getCartItems().size()];
        }

        int i = 0;
        for (CartProduct dataCart : cartResponse.getCartItems()) {
            // String.valueOf keeps the price in its decimal form, so 19.99 becomes BigDecimal
            // 19.99 rather than the long binary expansion that new BigDecimal(double) would give.
            items[i] = new PayPalItem(dataCart.getName(), dataCart.getQuantity(), new BigDecimal(String.valueOf
                    (dataCart.getBase_price())), "USD", dataCart.getSku());
            i++;
        }
        // At this point i equals the number of cart lines, so the discount lands in the extra slot
        // allocated above. This check and the one used for sizing must agree, or the array would
        // be too short or keep a null entry.
        if (!SharedPreferenceManager.getInstance(mContext).getValue("real_base_discount_amount", "").equals("0"))
            items[i] = new PayPalItem("Discount", 1, new BigDecimal(SharedPreferenceManager.getInstance(mContext)
                    .getValue("real_base_discount_amount", "")), "USD", "sku-000000");


        // PayPalItem.getItemTotal sums price times quantity over the items, e.g. lines of 2 x 20
        // and 1 x 50 give a subtotal of 90.
        BigDecimal subtotal = PayPalItem.getItemTotal(items);
        BigDecimal shipping = new BigDecimal(SharedPreferenceManager.getInstance(mContext)
                .getValue("real_base_shipping_amount", ""));
        BigDecimal tax = new BigDecimal(SharedPreferenceManager.getInstance(mContext)
                .getValue("real_base_tax_amount", ""));
        PayPalPaymentDetails paymentDetails = new PayPalPaymentDetails(shipping, subtotal, tax);

        // The amount is the sum of the three detail fields, e.g. 90 + 10 shipping + 5 tax = 105,
        // so it agrees with the PayPalPaymentDetails built just above.
        BigDecimal amount = subtotal.add(shipping).add(tax);
        PayPalPayment payment = new PayPalPayment(amount, "USD", "Amount", paymentIntent);
        payment.items(items).paymentDetails(paymentDetails);

        // Add the shipping address to the payment
        payment.providedShippingAddress(shippingAddress);

        // Set the invoice number
        payment.invoiceNumber(invoiceNumber);
        return payment;
    }

    //use by tabby
    public void getBindPayment(Context mContext, BindPaymentBean bindPaymentBean) {
        mView.showLoading();

        // Forwards the BindPaymentBean to the model and passes the returned string to the view, or
        // the error message on failure.
        mModel.getBindPayment(mContext, bindPaymentBean).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                mView.onBindPaymentSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                mView.onBindPaymentFailed(e.getMessage());
            }
        });
    }

    //use by tabby
    public void getCreateSession(Context mContext, TabbyRootBean tabbyRootBean) {
        mView.showLoading();

        // The CheckoutSession returned for the TabbyRootBean goes to the view; on error the
        // indicator is hidden and only the message is passed on.
        mModel.getCreateSession(mContext, tabbyRootBean).subscribe(new NetObserver<CheckoutSession>() {
            @Override
            public void onSuccess(CheckoutSession result) {
                mView.hideLoading();
                mView.onCreateSessionSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onCreateSessionFailed(e.getMessage());
            }
        });
    }

    public void getThankYouSwitchPayment(Context mContext, String orderID) {
        mView.showLoading();
        // Requests the model's thank-you switch-payment data for orderID and forwards either the
        // AddProductResult or the error message.
        mModel.getThankYouSwitchPayment(mContext, orderID).
                subscribe(new NetObserver<AddProductResult>() {
                    @Override
                    public void onSuccess(AddProductResult result) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentSuccess(result);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentFailed(e.getMessage());
                    }
                });
    }
}
