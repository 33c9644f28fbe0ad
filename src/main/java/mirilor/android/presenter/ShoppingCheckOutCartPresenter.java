/*
 * Runs the checkout cart screen's server calls: cart loading and editing, discount codes, wishlist
 * moves, payment method lookup and choice, order placement and several payment providers. Each
 * request method issues one call, through the contract model or, for SADAD, the shared Retrofit
 * service. When the call finishes it hides the loading indicator and reports to a matching success
 * or failure method on the view. The methods that check connectivity first skip the loading
 * indicator when offline and call a separate connection-failure method instead. Shared state lives
 * in SharedPreferenceManager: "quoteId" decides whether a guest cart is fetched, and "token"
 * decides which discount endpoint is used. A successful order placement clears "quoteId" and
 * "maskedId", so later guest cart loads fetch nothing.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import mirilor.android.MirilorApplication;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.CheckoutSession;
import mirilor.android.bean.CreditCardBean;
import mirilor.android.bean.CreditCardRequestBean;
import mirilor.android.bean.CreditCardResponse;
import mirilor.android.bean.CreditRequest;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.Item;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.payment.PaypalPurchaseInput;
import mirilor.android.bean.cart.payment.SelectPaymentMethodInput;
import mirilor.android.bean.cart.review.OrderPlaceInput;
import mirilor.android.bean.cart.review.SadadServiceInput;
import mirilor.android.bean.cart.review.SadadServiceResult;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.tabby.BindPaymentBean;
import mirilor.android.bean.tabby.TabbyRootBean;
import mirilor.android.contract.ShoppingCheckOutCartContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.base.BaseModel;
import mirilor.android.http.exception.ApiException;
import mirilor.android.http.manager.RetrofitManager;
import mirilor.android.http.network.listeners.BaseWSCallBack;
import mirilor.android.model.ShoppingCheckOutCartModel;
import mirilor.android.util.AppSettings;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Credentials;

/**
 * Declares no fields of its own; every request goes through the inherited mModel and every result
 * through the inherited mView, so the presenter holds no state between calls beyond what it writes
 * to shared preferences.
 */
public class ShoppingCheckOutCartPresenter extends BasePresenter<ShoppingCheckOutCartContract.Model, ShoppingCheckOutCartContract.View> {


    /**
     * Hands the view to BasePresenter; every callback below reaches it through the inherited
     * mView.
     */
    public ShoppingCheckOutCartPresenter(ShoppingCheckOutCartContract.View view) {
        super(view);
    }

    /**
     * Builds a new ShoppingCheckOutCartModel on each call, with no caching here, as the contract
     * model behind mModel.
     */
    @Override
    public ShoppingCheckOutCartContract.Model obtainModel() {
        return new ShoppingCheckOutCartModel();
    }

    /**
     * Chooses the account cart or the guest cart by login state. A guest with no stored quoteId
     * gets only hideLoading and neither cart callback, so the view must cope with receiving no
     * cart at all.
     */
    public void getShoppingCartList(Context context) {
        mView.showLoading();
        // For logged-in users the account cart is requested without consulting quoteId.
        if (UserInfoUtil.isLogin(context)) {
            mModel.getShoppingCartList(context).subscribe(new NetObserver<ShoppingCartBean>() {
                @Override
                public void onSuccess(ShoppingCartBean model) {
                    mView.hideLoading();
                    mView.getShoppingCartListSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.getShoppingCartListFailed(apiException.getMessage());
                }
            });
        } else {
            // An empty string is the default when the key was never written, so it covers both the
            // never-set and cleared cases; after replaceCheckOutOrder succeeds this branch is
            // taken.
            if (SharedPreferenceManager.getInstance(context).getValue("quoteId", "").equals("")) {
                mView.hideLoading();
            } else {
                // Both branches report to the same pair of view callbacks, so the view cannot tell
                // a guest result from an account result.
                mModel.getGuestCartList(context).subscribe(new NetObserver<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(ShoppingCartBean model) {
                        mView.hideLoading();
                        mView.getShoppingCartListSuccess(model);
                    }

                    @Override
                    public void onError(ApiException apiException) {
                        mView.hideLoading();
                        mView.getShoppingCartListFailed(apiException.getMessage());
                    }
                });
            }

        }
    }

    /**
     * Sends a one-element item list; for example, itemId 42 and qty 3 become an ItemTab holding a
     * single Item(42, 3). The item quote string is not forwarded to the model.
     */
    public void updateCart(Context context, int itemId, int qty, String itemQuote) {
        mView.showLoading();
        ItemTab itemTab = new ItemTab();
        Item item = new Item(itemId, qty);
        ArrayList<Item> itemArrayList = new ArrayList<>();
        itemArrayList.add(item);
        itemTab.setItems(itemArrayList);
        // The success payload is the refreshed cart, so the view can redraw totals from it without
        // calling getShoppingCartList again.
        mModel.updateCart(context, itemTab).subscribe(new NetObserver<ShoppingCartBean>() {
            @Override
            public void onSuccess(ShoppingCartBean model) {
                mView.hideLoading();
                mView.updateCartListSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.updateCartListFailed(apiException.getMessage());
            }
        });
    }


    /**
     * Removes a whole line from the cart. The price, currency and count are used only for the
     * analytics event logged after the server confirms the removal.
     */
    public void delTheWholeGoodsByGoodsID(Context mContext, String id, String price, String currency, int count) {
        mView.showLoading();
        mModel.delTheWholeGoodsByGoodsID(mContext, id).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                // The analytics block sits in its own try so that a bad price string cannot stop
                // the view callback. Double.parseDouble throws on null or non-numeric text, and
                // the exception is only printed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
                    // For example, price "19.90" is logged as the value 19.9; the int count is
                    // widened to long for the quantity parameter.
                    bundle.putDouble(FirebaseAnalytics.Param.VALUE, Double.parseDouble(price));
                    bundle.putLong(FirebaseAnalytics.Param.QUANTITY, count);
                    FirebaseUtils.firebaseLogEvent(mContext, FirebaseAnalytics.Event.REMOVE_FROM_CART, bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Loading is hidden only after the analytics attempt, which is synchronous and
                // runs on the same callback.
                mView.hideLoading();
                mView.delTheWholeGoodsByGoodsIDSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.delTheWholeGoodsByGoodsIDFailed(apiException.getMessage());
            }
        });
    }

    /**
     * apply discount code
     */
    public void applyDiscountCode(Context context, String discountCode) {
        mView.showLoading();
        // The token is read from the application context rather than the passed context. A null or
        // empty token means no signed-in session, so the guest discount endpoint is used;
        // otherwise the account endpoint is used.
        if (SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("token", "") == null || TextUtils.isEmpty(SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("token", ""))) {
            mView.showLoading();
            mModel.applyDiscountCodeGuest(context, discountCode).subscribe(new NetObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    mView.hideLoading();
                    mView.applyDiscountCodeSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.applyDiscountCodeFailed(apiException.getMessage());
                }
            });
        } else {
            // Both discount branches share the applyDiscountCodeSuccess and
            // applyDiscountCodeFailed callbacks, so the view handles guest and account results
            // alike.
            mModel.applyDiscountCode(context, discountCode).subscribe(new NetObserver<Boolean>() {
                @Override
                public void onSuccess(Boolean model) {
                    mView.hideLoading();
                    mView.applyDiscountCodeSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.applyDiscountCodeFailed(apiException.getMessage());
                }
            });
        }

    }

    /**
     * cancel coupon code
     */
    public void cancelDiscountCode(Context context) {
        mView.showLoading();
        // Unlike applyDiscountCode, cancellation makes no guest-versus-account distinction and
        // always goes through a single model call.
        mModel.cancelDiscountCode(context).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                mView.hideLoading();
                mView.cancelDiscountCodeSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.cancelDiscountCodeFailed(apiException.getMessage());
            }
        });
    }

    /**
     * Only the sku goes to the server. The itemId, price, currency code and quantity are held by
     * the callback and passed back unchanged, so the view can act on the matching cart row once
     * the wishlist call returns.
     */
    public void addToWish(Context context, String sku, String itemId, final String price, final String store_currency_code, final int quantity) {
        mView.showLoading();
        mModel.addToWish(context, sku).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String model) {
                mView.hideLoading();
                mView.addToWishSuccess(itemId, model, price, store_currency_code, quantity);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.addToWishFailed(apiException.getMessage());
            }
        });

    }

    /**
     * Checks connectivity before showing loading, so the offline path leaves the loading state
     * untouched and reports through the distinct connection-failure callback.
     */
    public void getCheckOutPaymentMethods(Context context, String cartId, PaymentMethodsInput paymentMethodsInput) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // The result stays wrapped in BaseModel; unwrapping the PaymentMethodResult is left to
            // the view.
            mModel.getCheckOutPaymentMethods(context, cartId, paymentMethodsInput).subscribe(new NetObserver<BaseModel<PaymentMethodResult>>() {
                @Override
                public void onSuccess(BaseModel<PaymentMethodResult> model) {
                    mView.hideLoading();
                    mView.onCheckOutPaymentMethodSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.onCheckOutPaymentMethodFailed(apiException.getMessage());
                }
            });
        } else {
            mView.onCheckOutPaymentMethodConnexionFailed();
        }
    }

    /**
     * Saves the chosen payment method on the cart and returns the updated cart as a CartResponse.
     */
    public void selectPaymentMethod(Context context, SelectPaymentMethodInput selectPaymentMethodInput) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.selectPaymentMethod(context, selectPaymentMethodInput).subscribe(new NetObserver<CartResponse>() {
                @Override
                public void onSuccess(CartResponse model) {
                    mView.hideLoading();
                    mView.onSelectPaymentMethodSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.onSelectPaymentMethodFailed(apiException.getMessage());
                }
            });
        } else {
            mView.onSelectPaymentMethodConnexionFailed();
        }
    }

    /**
     * Makes the same model call as selectPaymentMethod with the same input type. Only the three
     * view callbacks differ, which lets a second flow react separately to the same request.
     */
    public void selectPaymentMethodProduct(Context context, SelectPaymentMethodInput selectPaymentMethodInput) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.selectPaymentMethod(context, selectPaymentMethodInput).subscribe(new NetObserver<CartResponse>() {
                @Override
                public void onSuccess(CartResponse model) {
                    mView.hideLoading();
                    mView.onSelectPaymentMethodSuccessProduct(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.onSelectPaymentMethodFailedProduct(apiException.getMessage());
                }
            });
        } else {
            mView.onSelectPaymentMethodConnexionFailedProduct();
        }
    }

    /**
     * Skips the contract model and has no connectivity check. A network failure is reported
     * through BaseWSCallBack's split into valid and not-valid results rather than a separate
     * callback.
     */
    public void callSadadService(Context context, SadadServiceInput sadadServiceInput) {
        mView.showLoading();

        // Credentials.basic builds an HTTP Basic Authorization value from the login and password
        // settings. The endpoint path is also read from AppSettings, so all three values come from
        // configuration and not from the request input.
        String authorizationCredentials = Credentials.basic(AppSettings.getValueForKey(context, "SadadLogin"), AppSettings.getValueForKey(context, "SadadPassword"));
        String sadadPath = AppSettings.getValueForKey(context, "SadadPath");
        // enqueue runs the Retrofit call asynchronously; the two overridden methods are the only
        // paths back to the view, and both hide loading first.
        RetrofitManager.getInstance().getService().callSadadService(authorizationCredentials, sadadServiceInput, sadadPath).enqueue(new BaseWSCallBack<SadadServiceResult>(context) {
            @Override
            public void onRequestSuccessValid(SadadServiceResult result) {
                mView.hideLoading();
                mView.onCallSadadSuccess(result);
            }

            @Override
            public void onRequestSuccessNotValid(String message) {
                mView.hideLoading();
                mView.onCallSadadFailed(message);
            }
        });
    }

    /**
     * Places the order for the given cart id; offline, it reports through the connection-failure
     * callback without showing loading.
     */
    public void replaceCheckOutOrder(Context context, String cartId, OrderPlaceInput orderPlaceInput) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // quoteId and maskedId are cleared only once the order has been placed successfully.
            // After this, getShoppingCartList for a guest finds an empty quoteId and loads
            // nothing.
            mModel.replaceCheckOutOrder(context, cartId, orderPlaceInput).subscribe(new NetObserver<String>() {
                @Override
                public void onSuccess(String model) {
                    // The clears run before the view is told of success, so any cart reload the
                    // view triggers from onReplaceOrderSuccess already sees the empty quoteId.
                    SharedPreferenceManager.getInstance(context).setValue("quoteId", "");
                    SharedPreferenceManager.getInstance(context).setValue("maskedId", "");
                    mView.hideLoading();
                    mView.onReplaceOrderSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    // On failure both stored ids are kept, so the guest cart stays reachable for a
                    // retry.
                    mView.hideLoading();
                    mView.onReplaceOrderFailed(apiException.getMessage());
                }
            });
        } else {
            mView.onReplaceOrderConnnexionFailed();
        }
    }

    /**
     * Reports the PayPal purchase outcome as a Boolean; there is no connectivity check, so an
     * offline device surfaces as onPaypalPurchaseFailed.
     */
    public void paypalPurchase(Context context, PaypalPurchaseInput paypalPurchaseInput) {
        mView.showLoading();
        mModel.paypalPurchase(context, paypalPurchaseInput).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                mView.hideLoading();
                mView.onPaypalPurchaseSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.onPaypalPurchaseFailed(apiException.getMessage());
            }
        });
    }

    /**
     * Obtains a card SDK token for the given order; the orderId is not sent with the request but
     * is passed to the view alongside the token.
     */
    public void requestCreditCard(Context context, CreditRequest request, String orderId) {
        mView.showLoading();
        mModel.requestCreditCard(context, request).subscribe(new NetObserver<CreditCardResponse>() {
            @Override
            public void onSuccess(CreditCardResponse model) {
                mView.hideLoading();
                // A response counts as usable only when it carries an sdk token. Without one, the
                // server's response message goes to standard output and the view gets the same
                // message-less failure as a network error.
                if (model.getSdk_token() != null) {
                    mView.onPayfortSuccess(model.getSdk_token(), orderId);
                } else {
                    System.out.println(model.getResponse_message());
                    mView.onPayfortFailed();
                }
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                // No error text reaches the view on either failure path, so it cannot tell a
                // rejected request from a transport error.
                mView.onPayfortFailed();
            }
        });
    }

    /**
     * The callback's Boolean parameter shares the name model with the request bean. Inside
     * onSuccess, model refers to the server's Boolean result.
     */
    public void saveCreditCard(Context context, CreditCardRequestBean model) {
        mView.showLoading();
        mModel.saveCreditCard(context, model).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean model) {
                mView.hideLoading();
                mView.onSaveCreditSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.onSaveCreditFailed(apiException.getMessage());
            }
        });
    }

    /**
     * The view receives the stored card list as returned; an empty list arrives through the
     * success callback, not the failure one.
     */
    public void requestCreditCardList(Context context) {
        mView.showLoading();
        mModel.requestCreditCardList(context).subscribe(new NetObserver<List<CreditCardBean>>() {
            @Override
            public void onSuccess(List<CreditCardBean> model) {
                mView.hideLoading();
                mView.onCreditListSuccess(model);
            }

            @Override
            public void onError(ApiException apiException) {
                mView.hideLoading();
                mView.onCreditListFailed(apiException.getMessage());
            }
        });
    }

    /**
     * Reserves an order for the current cart with no input beyond the context; the returned string
     * goes straight to the view.
     */
    public void reserveOrder(Context context) {
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            // Connectivity is checked first, as in the other order and payment-method calls, and
            // offline goes to onReserveOrderConnnexionFailed.
            mModel.reserveOrder(context).subscribe(new NetObserver<String>() {
                @Override
                public void onSuccess(String model) {
                    mView.hideLoading();
                    mView.onReserveOrderSuccess(model);
                }

                @Override
                public void onError(ApiException apiException) {
                    mView.hideLoading();
                    mView.onReserveOrderFailed(apiException.getMessage());
                }
            });
        } else {
            mView.onReserveOrderConnnexionFailed();
        }

    }

    /**
     * Sends the binding bean and relays the server's string reply; inside onSuccess, the name
     * model means that reply, not the bean.
     */
    public void getBindPayment(Context context, BindPaymentBean model) {
        mView.showLoading();
        mModel.getBindPayment(context, model).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String model) {
                mView.hideLoading();
                mView.onBindPaymentSuccess(model);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onBindPaymentFailed(e.getMessage());
            }
        });
    }

    /**
     * Creates a checkout session from the TabbyRootBean and hands the resulting CheckoutSession to
     * the view, which drives the next payment step from it.
     */
    public void getCreateSession(Context context, TabbyRootBean model) {
        mView.showLoading();
        mModel.getCreateSession(context, model).subscribe(new NetObserver<CheckoutSession>() {
            @Override
            public void onSuccess(CheckoutSession model) {
                mView.hideLoading();
                mView.onCreateSessionSuccess(model);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onCreateSessionFailed(e.getMessage());
            }
        });
    }

    /**
     * Looks up payment-switch data for an already placed order identified by its increment id.
     * Success delivers an AddProductResult and failure the exception message, each after loading
     * is hidden.
     */
    public void getThankYouSwitchPayment(Context context, String incrementId) {
        mView.showLoading();
        mModel.getThankYouSwitchPayment(context, incrementId).subscribe(new NetObserver<AddProductResult>() {
            @Override
            public void onSuccess(AddProductResult model) {
                mView.hideLoading();
                mView.onThankYouSwitchPaymentSuccess(model);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onThankYouSwitchPaymentFailed(e.getMessage());
            }
        });
    }


}
