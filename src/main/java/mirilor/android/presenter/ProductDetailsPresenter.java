/*
 * Drives the product page by passing each request from the view to the product model and turning
 * its outcome into one view callback. Each method follows the same shape. It may show the loading
 * indicator, then subscribes a NetObserver to the model's observable. On success or error it hides
 * the indicator if it showed it, then hands the data or the ApiException message to the matching
 * success or failed method of the view. Only the cart methods branch on the user. They read the
 * login state or the stored token, and the guest path saves the cart ids in shared preferences for
 * later calls.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.account.RecommendBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.home.HomeAdModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.contract.ProductDetailsContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ProductDetailsModel;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;

import java.util.ArrayList;

/**
 * Presenter of the product page: details, pictures, related products, wish list, stock, cart
 * and the notification badge.
 */
public class ProductDetailsPresenter extends BasePresenter<ProductDetailsContract.Model, ProductDetailsContract.View> {

    public ProductDetailsPresenter(ProductDetailsContract.View view) {
        super(view);
    }

    /**
     * Supplies the concrete model for the contract; each call builds a new ProductDetailsModel.
     */
    @Override
    public ProductDetailsContract.Model obtainModel() {
        return new ProductDetailsModel();
    }

    /**
     * Loads the full product for productId. The loading indicator is shown first and hidden in
     * both callbacks before the result is passed on.
     */
    public void getProductDetail(Context context, String productId) {
        mView.showLoading();
        mModel.getProductDetails(context, productId).subscribe(new NetObserver<ProductDetailModel>() {
            @Override
            public void onSuccess(ProductDetailModel productDetailModel) {
                mView.hideLoading();
                mView.getDetailSuccess(productDetailModel);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                // Only the exception's message reaches the view, not its code.
                mView.getDetailFailed(ex.getMessage());
            }
        });
    }

    /**
     * Fetches the banner pictures for the top of the page. It shows no loading indicator, so it
     * never touches the spinner that getProductDetail controls.
     */
    public void getProductDetailsTopPic(Context context) {
        mModel.getProductDetailsTopPic(context).subscribe(new NetObserver<HomeAdModel>() {
            @Override
            public void onSuccess(HomeAdModel homeAdModel) {
                mView.onSuccessProductDetailsTopPicData(homeAdModel);
            }

            @Override
            public void onError(ApiException ex) {
                mView.onFailedProductDetailsTopPicData(ex.getMessage());
            }
        });
    }

    /**
     * Loads the products related to productId as a list of RecommendBean, with no spinner; a
     * failure goes to getRelativeProductsFailed.
     */
    public void getRelativeProducts(Context context, String productId) {
        mModel.getRelativeProducts(context, productId).subscribe(new NetObserver<ArrayList<RecommendBean>>() {
            @Override
            public void onSuccess(ArrayList<RecommendBean> list) {
                mView.getRelativeProductsSuccess(list);
            }

            @Override
            public void onError(ApiException ex) {
                mView.getRelativeProductsFailed(ex.getMessage());
            }
        });
    }

    /**
     * Logged-in users get their account cart. Guests get the cart stored under "quoteId", if
     * there is one.
     */
    public void getShoppingCartList(Context context) {
        // One observer serves both the account request and the guest request, so the view cannot
        // tell which of the two answered.
        NetObserver<ShoppingCartBean> observer = new NetObserver<ShoppingCartBean>() {
            @Override
            public void onSuccess(ShoppingCartBean shoppingCartBean) {
                mView.getShoppingCartListSuccess(shoppingCartBean);
            }

            @Override
            public void onError(ApiException e) {
                mView.getShoppingCartListFailed(e.getMessage());
            }
        };
        if (UserInfoUtil.isLogin(context)) {
            mModel.getShoppingCartList(context).subscribe(observer);
        } else if (!SharedPreferenceManager.getInstance(context).getValue("quoteId", "").equals("")) {
            mModel.getGuestCartList(context).subscribe(observer);
        }
    }

    /**
     * A stored token adds to the account cart, otherwise to the guest cart, whose ids are kept
     * for the next calls. Both report through the guest callbacks.
     */
    public void addToCart(final Context context, String type, AddCartModel addCartModel) {
        // Shown before the branch, so the account path and the guest path each hide it in both of
        // their callbacks.
        mView.showLoading();
        // The stored token picks the path here, not UserInfoUtil.isLogin as in
        // getShoppingCartList. An empty string means there is no token.
        String auth = SharedPreferenceManager.getInstance(context.getApplicationContext()).getValue("token", "");
        if (!auth.equals("")) {
            mModel.addToCart(context, type, addCartModel).subscribe(new NetObserver<ProductDetailModel>() {
                @Override
                public void onSuccess(ProductDetailModel productDetailModel) {
                    mView.hideLoading();
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(ex.getMessage());
                }
            });
        } else {
            // The guest add answers with an AddProductResult that carries the ids identifying the
            // guest cart.
            mModel.addToCartGuest(context, type, addCartModel).subscribe(new NetObserver<AddProductResult>() {
                @Override
                public void onSuccess(AddProductResult addProductResult) {
                    mView.hideLoading();
                    // maskedId is written only when the response has a non-empty one, so an empty
                    // value leaves the previously stored id in place.
                    if (!addProductResult.getExtension_attributes().getMasked_id().isEmpty())
                        SharedPreferenceManager.getInstance(context).setValue("maskedId", addProductResult.getExtension_attributes().getMasked_id());
                    // quoteId is overwritten on every guest add. Once it is non-empty,
                    // getShoppingCartList requests the guest cart for a user who is not logged in.
                    SharedPreferenceManager.getInstance(context).setValue("quoteId", addProductResult.getQuote_id());
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException ex) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(ex.getMessage());
                }
            });
        }
    }

    /**
     * Requests the wish-list state of productId. The String result is passed to the view as it
     * arrives.
     */
    public void getProductToWish(Context context, String productId) {
        mModel.getProductToWish(context, productId).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String result) {
                mView.getProductToWish(result);
            }

            @Override
            public void onError(ApiException ex) {
                mView.getProductToWishFailed(ex.getMessage());
            }
        });
    }

    /**
     * Adds productId to the wish list while the spinner is shown. The String result goes to
     * addToWishSuccess.
     */
    public void addToWish(Context context, String productId) {
        mView.showLoading();
        mModel.addToWish(context, productId).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String result) {
                mView.hideLoading();
                mView.addToWishSuccess(result);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.addToWishFailed(ex.getMessage());
            }
        });
    }

    /**
     * Removes by wish-list item id, not product id, and forwards the Boolean result unchanged.
     */
    public void removeToWish(Context context, String itemId) {
        mView.showLoading();
        mModel.removeToWish(context, itemId).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mView.hideLoading();
                mView.removeToWishSuccess(result);
            }

            @Override
            public void onError(ApiException ex) {
                mView.hideLoading();
                mView.removeToWishFailed(ex.getMessage());
            }
        });
    }

    /**
     * Checks stock for productId behind the spinner and hands the whole ProductStockBean to the
     * view.
     */
    public void getProductsStockStatus(Context context, String productId) {
        mView.showLoading();
        mModel.getProductsStockStatus(context, productId).subscribe(new NetObserver<ProductStockBean>() {
            @Override
            public void onSuccess(ProductStockBean data) {
                mView.hideLoading();
                mView.onSuccessStockStatus(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onFailedStockStatus(e.getMessage());
            }
        });
    }

    /**
     * The guest and account order-summary calls report to the same two view methods. The caller
     * picks the variant, and the Integer count is passed on as is.
     */
    public void getOrderSummaryGuest(Context context) {
        mModel.getOrderSummaryGuest(context).subscribe(new NetObserver<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                mView.onGetOrderSummarySuccess(count);
            }

            @Override
            public void onError(ApiException e) {
                mView.onGetOrderSummaryFailed(e.getMessage());
            }
        });
    }

    public void getOrderSummaryMine(Context context) {
        mModel.getOrderSummaryMine(context).subscribe(new NetObserver<Integer>() {
            @Override
            public void onSuccess(Integer count) {
                mView.onGetOrderSummarySuccess(count);
            }

            @Override
            public void onError(ApiException e) {
                mView.onGetOrderSummaryFailed(e.getMessage());
            }
        });
    }

    /**
     * Calls the model's cancelnoMart for notificationId and forwards its Boolean result.
     */
    public void cancelNoMark(Context context, String notificationId) {
        mModel.cancelnoMart(context, notificationId).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                mView.onSuccessForCancelMark(result);
            }

            @Override
            public void onError(ApiException ex) {
                mView.onFailedForCancelMark(ex.getMessage());
            }
        });
    }

    /**
     * Only onSuccess is overridden, and the view receives just the unread value taken from
     * UnReadStateBean. Failures fall to NetObserver's own onError.
     */
    public void getUnReadState(Context context) {
        mModel.getNotificationUnReadState(context).subscribe(new NetObserver<UnReadStateBean>() {
            @Override
            public void onSuccess(UnReadStateBean data) {
                mView.onSuccessForUnReadState(data.getUnread());
            }
        });
    }

    /**
     * Offline, only onPaymentMethodConnexionFailed is called.
     */
    public void getPaymentMethods(Context context, PaymentMethodsInput input) {
        // The connectivity check comes first, so when offline the spinner is never shown and no
        // request is built.
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.getPaymentMethods(context, input).subscribe(new NetObserver<PaymentMethodResult>() {
                @Override
                public void onSuccess(PaymentMethodResult paymentMethodResult) {
                    mView.hideLoading();
                    mView.onPaymentMethodSuccess(paymentMethodResult);
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.onPaymentMethodFailed(e.getMessage());
                }
            });
        } else {
            mView.onPaymentMethodConnexionFailed();
        }
    }

    /**
     * Fetches the coupons for the cart quote quoteId, with no spinner.
     */
    public void getMyCouponsOrderList(Context context, String quoteId) {
        mModel.getMyCouponsOrderList(context, quoteId).subscribe(new NetObserver<MyCouponsBean>() {
            @Override
            public void onSuccess(MyCouponsBean data) {
                mView.onMyCouponsOrderListSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.onMyCouponsOrderListFailed(e.getMessage());
            }
        });
    }
}
