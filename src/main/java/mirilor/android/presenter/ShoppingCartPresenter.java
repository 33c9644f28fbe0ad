/*
 * Runs the shopping cart screen's requests by passing each view action to the model and sending
 * the result back to the view. Each request method subscribes a NetObserver to the stream the
 * model returns. In both onSuccess and onError it hides loading before calling the matching
 * success or failed view callback. Most methods show loading first; getPaymentMethods does so only
 * after a connectivity check. A non-empty "token" in SharedPreferenceManager selects customer
 * endpoints, while the guest cart is identified by the stored "quoteId" and "maskedId", which
 * addToCart creates, reuses or resets.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import mirilor.android.MirilorApplication;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ItemTab;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.Item;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.contract.ShoppingCartContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ShoppingCartModel;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;

import java.util.ArrayList;

public class ShoppingCartPresenter extends BasePresenter<ShoppingCartContract.Model, ShoppingCartContract.View> {

    public ShoppingCartPresenter(ShoppingCartContract.View view) {
        super(view);
    }

    /**
     * Supplies the contract's Model role as a new ShoppingCartModel instance.
     */
    @Override
    public ShoppingCartContract.Model obtainModel() {
        return new ShoppingCartModel();
    }

    /**
     * Signed-in users, as UserInfoUtil.isLogin reports, get their own cart. Guests get the cart
     * tied to the stored quoteId. Both paths report through the same getShoppingCartListSuccess
     * and getShoppingCartListFailed callbacks.
     */
    public void getShoppingCartList(Context mContext) {
        mView.showLoading();
        if (UserInfoUtil.isLogin(mContext)) {
            mModel.getShoppingCartList(mContext).subscribe(new NetObserver<ShoppingCartBean>() {
                @Override
                public void onSuccess(ShoppingCartBean shoppingCartBean) {
                    mView.hideLoading();
                    mView.getShoppingCartListSuccess(shoppingCartBean);
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.getShoppingCartListFailed(e.getMessage());
                }
            });
        } else {
            // An empty quoteId means no guest cart has been stored yet, which addToCart does. No
            // request is made and only hideLoading runs, so the view receives neither a success
            // nor a failure callback in this case.
            if (SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "").equals("")) {
                mView.hideLoading();
            } else {
                mModel.getGuestCartList(mContext).subscribe(new NetObserver<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(ShoppingCartBean shoppingCartBean) {
                        mView.hideLoading();
                        mView.getShoppingCartListSuccess(shoppingCartBean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.getShoppingCartListFailed(e.getMessage());
                    }
                });
            }
        }
    }

    /**
     * Sends a one-element Item list inside an ItemTab as the update body, where qty is the new
     * quantity for the cart line item_id. For example, qty 3 and item_id 57 give items [Item(3,
     * 57)].
     */
    public void updateCart(Context mContext, int qty, int item_id, String product_sku) {
        mView.showLoading();
        ItemTab updateBean = new ItemTab();
        Item item = new Item(qty, item_id);
        ArrayList<Item> list = new ArrayList<>();
        list.add(item);
        updateBean.setItems(list);
        mModel.updateCart(mContext, updateBean).subscribe(new NetObserver<ShoppingCartBean>() {
            @Override
            public void onSuccess(ShoppingCartBean shoppingCartBean) {
                mView.hideLoading();
                mView.updateCartListSuccess(shoppingCartBean);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.updateCartListFailed(e.getMessage());
            }
        });
    }

    /**
     * Deletes the cart line goods_id. The final price, currency and qty parameters are captured by
     * the observer and used only to build the remove_from_cart analytics event after the deletion
     * succeeds.
     */
    public void delTheWholeGoodsByGoodsID(final Context mContext, String goods_id, final String price, final String currency, final int qty) {
        mView.showLoading();
        mModel.delTheWholeGoodsByGoodsID(mContext, goods_id).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                //Add to events when remove cart Item
                try {
                    // Building and logging the event sits inside try, so a price that
                    // Double.parseDouble rejects, such as "" or "12,50", only prints a stack
                    // trace. hideLoading and the success callback still run afterwards. For
                    // example, price "19.99" and qty 2 log value 19.99 and quantity 2.
                    Bundle bundle = new Bundle();
                    bundle.putString("currency", currency);
                    bundle.putDouble("value", Double.parseDouble(price));
                    bundle.putLong("quantity", qty);
                    FirebaseUtils.firebaseLogEvent(mContext, "remove_from_cart", bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                mView.hideLoading();
                mView.delTheWholeGoodsByGoodsIDSuccess(result);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.delTheWholeGoodsByGoodsIDFailed(e.getMessage());
            }
        });

    }
    /**
     * The guest or customer endpoint is chosen by whether a login token is stored, read through
     * the application context's preferences. Both branches report to the same
     * applyDiscountCodeSuccess and applyDiscountCodeFailed callbacks, so the view cannot tell
     * which endpoint was used.
     */
    public void applyDiscountCode (Context mContext, String couponCode) {
            mView.showLoading();
            // A token that is null or empty, which TextUtils.isEmpty treats alike, selects the
            // guest coupon endpoint. Any other value selects the customer endpoint in the else
            // branch.
            if (SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("token", "") == null ||
                    TextUtils.isEmpty(SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("token", ""))){
                mView.showLoading();
                {
                    mModel.applyDiscountCodeGuest(mContext, couponCode).subscribe(new NetObserver<Boolean>() {
                        @Override
                        public void onSuccess(Boolean carts) {
                            mView.hideLoading();
                            mView.applyDiscountCodeSuccess(carts);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.applyDiscountCodeFailed(e.getMessage());
                        }
                    });
                }
            } else {
                mModel.applyDiscountCode(mContext,couponCode).subscribe(new NetObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean carts) {
                        mView.hideLoading();
                        mView.applyDiscountCodeSuccess(carts);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.applyDiscountCodeFailed(e.getMessage());
                    }
                });
            }
    }

    /**
     * Removes the applied coupon through a single model call. There is no guest or customer branch
     * here, so the model decides which cart it targets.
     */
    public void cancelDiscountCode(Context mContext){
        mView.showLoading();
        mModel.cancelDiscountCode(mContext).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean carts) {
            mView.hideLoading();
            mView.cancelDiscountCodeSuccess(carts);
        }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.cancelDiscountCodeFailed(e.getMessage());
            }
        });
    }
    
    /**
     * Adds goods_id to the wish list. cart_id, price, currency and qty are not sent. They are
     * handed unchanged to addToWishSuccess along with the server's reply, so the view knows which
     * cart line the request concerned.
     */
    public void addToWish(final Context mContext, String goods_id, final String cart_id, final String price,
                          final String currency, final int qty){
        mView.showLoading();
        mModel.addToWish(mContext, goods_id).subscribe(new NetObserver<String>() {
            @Override
            public void onSuccess(String data) {
                mView.hideLoading();
                mView.addToWishSuccess(cart_id, data, price, currency, qty);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.addToWishFailed(e.getMessage());
            }
        });
    }

    /**
     * Loads the coupons available for the order orderId and hands the MyCouponsBean result to the
     * view unchanged.
     */
    public void getMyCouponsOrderList(Context context,String orderId){
        mView.showLoading();
        mModel.getMyCouponsOrderList(context,orderId).subscribe(new NetObserver<MyCouponsBean>() {
            @Override
            public void onSuccess(MyCouponsBean data) {
                mView.hideLoading();
                mView.onMyCouponsOrderListSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onMyCouponsOrderListFailed(e.getMessage());
            }
        });
    }

    /**
     * Looks up the stock status of productId and passes the ProductStockBean result, or the error
     * message, to the view.
     */
    public void getProductsStockStatus(Context context,String productId){
        mView.showLoading();
        mModel.getProductsStockStatus(context,productId).subscribe(new NetObserver<ProductStockBean>() {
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
     * Chooses one of three paths. With a non-empty token, the product is added to the customer
     * cart and the ProductDetailModel reply is ignored. A guest with both quoteId and maskedId
     * stored adds to that existing cart. Any other guest clears both keys and starts a new guest
     * cart. Every path ends in addToCartGuestSuccess or addToCartGuestFailed.
     */
    public void addToCart(Context mContext,String sku, AddCartModel addCartModel) {
        mView.showLoading();
            if (!(SharedPreferenceManager.getInstance(mContext.getApplicationContext()).getValue("token", "").equals(""))) {
            mModel.addToCart(mContext, (sku),addCartModel).subscribe(new NetObserver<ProductDetailModel>() {
                @Override
                public void onSuccess(ProductDetailModel data) {
                    mView.hideLoading();
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(e.getMessage());
                }
            });
        } else if (!SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "").isEmpty() &&
                    !SharedPreferenceManager.getInstance(mContext).getValue("maskedId", "").isEmpty()) {
            // Reaching here requires both guest ids to be non-empty. If only one is stored, the
            // else branch runs and resets both, so a half-stored pair is never reused.
            mModel.addToCartGuest(mContext, sku,addCartModel).subscribe(new NetObserver<AddProductResult>() {
                    @Override
                public void onSuccess(AddProductResult data) {
                    mView.hideLoading();
                    // Stores the quote id the server returns. Later guest calls to
                    // getShoppingCartList read this key to find the cart.
                    SharedPreferenceManager.getInstance(mContext).setValue("quoteId", data.getQuote_id());
                    // The masked id is read inside try, so a missing extension_attributes or
                    // masked id only prints a stack trace and keeps the previous maskedId. An
                    // empty masked id is also not written, yet the view still gets
                    // addToCartGuestSuccess.
                    try {
                        if(!data.getExtension_attributes().getMasked_id().equals("")) {
                            SharedPreferenceManager.getInstance(mContext)
                                    .setValue("maskedId", data.getExtension_attributes().getMasked_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mView.addToCartGuestSuccess();
                }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.addToCartGuestFailed(e.getMessage());
            }
        });
            }else {
            // Both keys are emptied before the request. If it fails, the keys stay empty, so
            // getShoppingCartList skips the guest request and the next addToCart takes this branch
            // again.
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "");
            SharedPreferenceManager.getInstance(mContext).setValue("maskedId", "");
            mModel.addToCartGuest(mContext, sku,addCartModel).subscribe(new NetObserver<AddProductResult>() {
                @Override
                public void onSuccess(AddProductResult data) {
                    mView.hideLoading();
                    // A new guest cart's quote id is saved here, pairing with the masked id below
                    // to satisfy the check that routes later adds to the existing cart.
                    SharedPreferenceManager.getInstance(mContext).setValue("quoteId", data.getQuote_id());
                    try {
                        if(!data.getExtension_attributes().getMasked_id().equals("")) {
                            SharedPreferenceManager.getInstance(mContext)
                                    .setValue("maskedId", data.getExtension_attributes().getMasked_id());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    mView.addToCartGuestSuccess();
                }

                @Override
                public void onError(ApiException e) {
                    mView.hideLoading();
                    mView.addToCartGuestFailed(e.getMessage());
                }
            });
        }

    }
    /**
     * Checks connectivity before showing loading. When offline, no request is made and
     * onPaymentMethodConnexionFailed is called instead, so the view can tell a connection problem
     * from an API error reported by onPaymentMethodFailed.
     */
    public void getPaymentMethods(Context mContext, PaymentMethodsInput data) {
        if (NetworkUtils.isInternetExist(mContext)) {
            mView.showLoading();
            mModel.getPaymentMethods(mContext, data).subscribe(new NetObserver<PaymentMethodResult>() {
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
}
