/*
 * Drives the shopping cart screen: it asks ShoppingCartPresenter for the cart, and the result
 * comes back through the ShoppingCartContract.View callbacks. A loaded cart flows through
 * refreshPage, which stores it in SharedPreferenceManager, adds two summary rows and fills the
 * list through setDatas; setDatas also builds cartResponse, the copy that checkout uses. The
 * adapter reports quantity changes, deletions, coupon actions and stock state back through
 * ItemOperationInterfaces, and most successful edits end in a new getShoppingCartList call.
 * Checkout runs from onClick: it checks stock, login and a shipping address, then goes through
 * onProceedPayment and onPaymentMethodSuccess to PaymentActivity. EventBus add-to-cart events run
 * a stock check before adding the item.
 */
package mirilor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.AddShippingAddressActivity;
import mirilor.android.activity.MainActivity;
import mirilor.android.activity.PaymentActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.SignInAndUpActivity;
import mirilor.android.adapter.ShoppingCartAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.bean.cart.AddCartModel;
import mirilor.android.bean.cart.BundelOption;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.bean.cart.shipment.PaymentMethodResult;
import mirilor.android.bean.cart.shipment.PaymentMethodsInput;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.bean.product.ProductStockBean;
import mirilor.android.contract.ShoppingCartContract;
import mirilor.android.dialog.AlertDialog;
import mirilor.android.dialog.NoAddressAlertDialog;
import mirilor.android.event.BlockScreenEvent;
import mirilor.android.event.cart.CartAddToCartEvent;
import mirilor.android.event.cart.ItemClickEvent;
import mirilor.android.presenter.ShoppingCartPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.widget.StatusBar;

import com.google.gson.Gson;
import com.welrivo.sharesdk.MyCouponsDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @description 购物车fragment
 */


public class ShoppingCartFragment extends BaseFragment<ShoppingCartPresenter>
        implements ShoppingCartContract.View, View.OnClickListener, ShoppingCartAdapter.ItemOperationInterfaces, MyCouponsDialog.ItemOperationInterfaces {


    /**
     * Checkout copy of the cart, converted from the last ShoppingCartBean in setDatas; it stays
     * null until the first load, and onClick returns early while it is null.
     */
    CartResponse cartResponse;

    @BindView(R.id.cart_nav)
    StatusBar cartNav;
    /**
     * Last cart received from the presenter; refreshPage reads it again once the coupon request
     * for logged-in users finishes.
     */
    private ShoppingCartBean shoppingCartBean;
    /**
     * Intent extra key used by onPaymentMethodSuccess for the payment result; SELECTED_ADRESSE
     * below is the key for the chosen address.
     */
    private static String PAYMENT_METHOD_RESULT = "PAYMENT_METHOD_RESULT";
    private static String SELECTED_ADRESSE = "SELECTED_ADRESSE";

    @BindView(R.id.money_tv)
    TextView money_tv;

    @BindView(R.id.secure_checkout_btn)
    Button secure_checkout_btn;

    /**
     * Rows shown by the list. This same list object is passed to the adapter's constructor, so
     * setDatas refills it in place instead of replacing it.
     */
    private List<SellerTreeBean> mlist = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private int goodNum;

    private AlertDialog alertDialog;
    /**
     * Set through the adapter's outOfStock callback and reset to false on each refreshPage; while
     * true, secure checkout shows an out-of-stock dialog instead of continuing.
     */
    private boolean outOfStock = false;

    private int goodsid;
    private String goodspos;
    /**
     * productSku, productType and bundelOption are written by addToCartList and read later in
     * onSuccessStockStatus, so the event must arrive before the stock result.
     */
    private String productSku;
    private String productType;
    /**
     * Coupons for the current quote; it is loaded only for logged-in users and stays null for
     * guests until a coupon request succeeds.
     */
    private MyCouponsBean myCouponsBean;
    private MyCouponsDialog myCouponsDialog;
    private ArrayList<BundelOption> bundelOption;
    private int num;
    private boolean isAdd = true;
    private ShoppingCartAdapter adapter;
    @BindView(R.id.fragment_cart_messageEmpty)
    TextView fragment_cart_messageEmpty;
    @BindView(R.id.fragment_cart_start_shopping)
    TextView fragment_cart_start_shopping;
    @BindView(R.id.ll_fragment_empty)
    LinearLayout ll_fragment_empty;
    @BindView(R.id.buttomlayout)
    LinearLayout buttomlayout;
    @BindView(R.id.lines)
    View lines;
    @BindView(R.id.order_total_tv)
    TextView order_total_tv;
    @BindView(R.id.tax_included)
    TextView tax_included;
    @BindView(R.id.id_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Last payment-methods request built by onProceedPayment; it is also saved to
     * SharedPreferenceManager.
     */
    private PaymentMethodsInput paymentMethodsInput;

    /**
     * Creates the adapter with an empty currency, a shipping amount of "0" and no gift flag;
     * setDatas later fills in the real values when a cart arrives.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //默认title
        setTitle(0);
        AppTools.setTextForLabel(secure_checkout_btn, "cart_secure_checkout");
        adapter = new ShoppingCartAdapter(mlist, "", "0", false, this, "fragment");
        layoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        // Turning off focus on the list stops it from taking focus away from the other views on
        // the screen.
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);
        secure_checkout_btn.setOnClickListener(this);
        cartNav.setCenterText(AppTools.getTranslationForKey("CART"));
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with a null parent, so the layout's own root layout params are not merged with
        // a container here.
        return inflater.inflate(R.layout.fragment_shoppingcart, null);
    }


    /**
     * Puts the screen into its loading state and sends the first cart request; onResume also sends
     * a request whenever the fragment resumes.
     */
    @Override
    public void initData(Bundle bundle) {
        //处理沉浸式布局
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cartNav.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        cartNav.setLayoutParams(layoutParams);
        //默认无数据展示
        setEmptyView(true);
        setTitle(0);
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
        fragment_cart_start_shopping.setVisibility(View.GONE);

        //每次进来获取列表
        mPresenter.getShoppingCartList(mContext);
    }

    /**
     * Always reloads the cart on resume. If another screen has set the "cart_state_changed" flag,
     * it first shows the loading state and clears the flag, so the reset happens only once per
     * change.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (SharedPreferenceManager.getInstance(mContext).getBooleanValue("cart_state_changed", false)) {
            setEmptyView(true);
            setTitle(0);
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
            fragment_cart_start_shopping.setVisibility(View.GONE);
            SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", false);
        }
        mPresenter.getShoppingCartList(mContext);
    }

    /**
     * When the fragment becomes visible again after a hide, it resets to the loading state, clears
     * the change flag and reloads, because the cart may have changed while the fragment was
     * hidden.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setEmptyView(true);
            setTitle(0);
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
            fragment_cart_start_shopping.setVisibility(View.GONE);
            SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", false);
            mPresenter.getShoppingCartList(mContext);
        }

    }


    @Override
    public ShoppingCartPresenter obtainPresenter() {
        return new ShoppingCartPresenter(this);
    }


    /**
     * The cast assumes the host is MainActivity, which owns the shared loading indicator.
     */
    @Override
    public void showLoading() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).showLoading();
        }
    }

    /**
     * Once loading ends, a blank or never-saved quote id (refreshPage saves it) means there is no
     * cart, so the loading text becomes the empty-cart text and the shop-now link appears.
     */
    @Override
    public void hideLoading() {
        String quoteId = SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "");
        if (quoteId.equals("")) {
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
            fragment_cart_start_shopping.setVisibility(View.VISIBLE);
        }
        if (getActivity() != null) {
            ((MainActivity) getActivity()).hideLoading();
        }
    }

    /**
     * Secure checkout goes through these checks in order: a cart is loaded, nothing is out of
     * stock, the user is logged in, the user has any address, and one address matches the stored
     * website. Each failed check shows a dialog or a screen instead of payment.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //结算
            case R.id.secure_checkout_btn:
                if (null == cartResponse) {
                    return;
                }
                if (cartResponse.getId() != null) {
                    GtmUtils.pushEventAllScreen(mContext, "Cart", "Secure checkout", "" + cartResponse.getId());
                }
                //这里判断是否缺货
                if (outOfStock) {

                    if (alertDialog == null) {
                        alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
                    } else {
                        alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
                    }
                    alertDialog.show();
                } else {
                    if (UserInfoUtil.isLogin(mContext)) {

                        // A logged-in user with no saved address gets a dialog whose button opens
                        // AddShippingAddressActivity.
                        if (UserInfoUtil.getAddress(mContext).size() == 0) {
                            NoAddressAlertDialog noAddressAlertDialog = new NoAddressAlertDialog(mContext);
                            noAddressAlertDialog.show();
                            noAddressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                                    startActivity(intent);
                                }
                            });
                        } else {
                            // Saves the checkout copy of the cart so later checkout screens can
                            // read it from preferences.
                            SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
                            String website = SharedPreferenceManager.getInstance(mContext).getValue("website", "");
                            selectedAddress = null;
                            // Picks the address whose lower-cased country id equals the stored
                            // website value; the loop does not stop at a match, so with several
                            // matches the last one wins.
                            for (int i = 0; i < UserInfoUtil.getAddress(mContext).size(); i++) {
                                Addresse addresse = UserInfoUtil.getAddress(mContext).get(i);
                                if (addresse.getCountry_id().toLowerCase().equals(website))
                                    selectedAddress = addresse;
                            }
                            // If no address matches the current website, the user gets the same
                            // add-address dialog as when there are no addresses at all.
                            if (selectedAddress != null) {
                                onProceedPayment();
                            } else {
                                NoAddressAlertDialog noAddressAlertDialog = new NoAddressAlertDialog(mContext);
                                noAddressAlertDialog.show();
                                noAddressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                                        startActivity(intent);
                                    }
                                });
                            }
                        }
                    } else {
                        // For guests, isBack is false, so this only builds the analytics bundle
                        // without logging it; the bundle goes with the sign-in intent together
                        // with the "fromCart" and "secure" extras.
                        Bundle bundle = generateFirebaseBundleAndLogEvent(new ArrayList<>(), cartResponse, sellerTreeBeanList, false);
                        SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
                        //跳转登录注册
                        Intent intent = new Intent(mContext, SignInAndUpActivity.class);
                        intent.putExtra("fromCart", true);
                        intent.putExtra("bundle", bundle);
                        intent.putExtra("secure", "check");
                        startActivity(intent);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Allows quantities 1 to 10. For example, num 11 shows the "max_quantity" message and sends no
     * request, while num 0 or less does nothing.
     */
    @Override
    public void addGoods(int gid, int num, String gpos) {
        isAdd = true;
        goodsid = gid;
        this.num = num;
        if (num >= 1) {
            if (num >= 11) {
                failedAlterDialog(AppTools.getTranslation("max_quantity"));
            } else {
                //添加商品
                mPresenter.updateCart(mContext, gid, num, gpos);
            }
        }
    }

    /**
     * Lowering a quantity is sent only while num is above 0; the same updateCart call as addGoods
     * handles both directions.
     */
    @Override
    public void delGoods(int gid, int num, String gpos) {
        //删除商品
        if (num > 0) {
            this.isAdd = false;
            goodsid = gid;
            this.num = num;
            mPresenter.updateCart(mContext, gid, num, gpos);
        }
    }

    /**
     * Removes a whole cart line. On success, delTheWholeGoodsByGoodsIDSuccess reloads the cart.
     */
    @Override
    public void delTheWholeGoods(String goodsID, String SKU, String name, int pos) {
        goodspos = goodsID;
        mPresenter.delTheWholeGoodsByGoodsID(mContext, goodsID, SKU, name, pos);
    }

    /**
     * A null or empty code shows the "empty_coupon_code" message without sending a request.
     */
    @Override
    public void applyDiscountCode(String code) {
        if (code != null && code.length() >= 1) {
            mPresenter.applyDiscountCode(mContext, code);
        } else {
            failedAlterDialog(AppTools.getTranslation("empty_coupon_code"));
        }
    }

    @Override
    public void cancelDiscountCode() {
        mPresenter.cancelDiscountCode(mContext);
    }

    /**
     * Free-gift rows are not opened; other rows open product details with "fromCart" set.
     */
    @Override
    public void itemClickListener(int id, boolean isFreeGift) {
        if (isFreeGift) return;
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("productID", String.valueOf(id));
        intent.putExtra("fromCart", true);
        startActivity(intent);
    }

    @Override
    public void outOfStock(boolean isOutOfStock) {
        outOfStock = isOutOfStock;
    }

    @Override
    public void addToWish(String gid, String gpos, String name, String gopt, int isAdd) {
        mPresenter.addToWish(mContext, gid, gpos, name, gopt, isAdd);
    }

    /**
     * A code picked in the coupons dialog is first copied into the adapter's input box, then
     * applied as if typed there.
     */
    @Override
    public void getDialogCouponCode(String dialogInputCode) {
        adapter.setEditText(dialogInputCode);
        applyDiscountCode(dialogInputCode);
    }

    /**
     * Opens the coupon picker with the coupons loaded for this quote, which stay null for guests;
     * any exception while building or showing it is caught and ignored.
     */
    @Override
    public void onMyCouponsClickListener() {
        try {
            myCouponsDialog = new MyCouponsDialog();
            myCouponsDialog.init(mContext, AppTools.getTranslationForKey("dialog_coupon_title"), AppTools.getTranslationForKey("cancel"), myCouponsBean, this);
            myCouponsDialog.show();
        } catch (Exception e) {

        }

    }

    /**
     * view callback
     *
     * @param obj
     */
    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean obj) {
        shoppingCartBean = obj;
        if (UserInfoUtil.isLogin(mContext)) {
            mPresenter.getMyCouponsOrderList(mContext, shoppingCartBean.getQuote_id());
        } else {
            refreshPage(shoppingCartBean);
        }
    }

    /**
     * A failed load shows the error and puts the screen back to an empty cart with a zero badge.
     */
    @Override
    public void getShoppingCartListFailed(String errMsg) {
        failedAlterDialog(errMsg);
        setTitle(0);
        setEmptyView(true);
    }


    /**
     * Handles an edited cart the same way as a loaded one, including the coupon step for logged-in
     * users.
     */
    @Override
    public void updateCartListSuccess(ShoppingCartBean obj) {
        shoppingCartBean = obj;
        if (UserInfoUtil.isLogin(mContext)) {
            mPresenter.getMyCouponsOrderList(mContext, shoppingCartBean.getQuote_id());
        } else {
            refreshPage(shoppingCartBean);
        }

    }

    @Override
    public void updateCartListFailed(String errMsg) {
        failedAlterDialog(errMsg);

        setTitle(0);
        setEmptyView(true);
    }

    @Override
    public void delTheWholeGoodsByGoodsIDSuccess(Boolean isSuccess) {
        //删除成功，刷新界面
        if (isSuccess) {
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void delTheWholeGoodsByGoodsIDFailed(String errMsg) {
        failedAlterDialog(errMsg);
    }

    /**
     * On success it logs the coupon event, shows the success message and reloads, because the
     * discount changes the totals.
     */
    @Override
    public void applyDiscountCodeSuccess(Boolean isSuccess) {
        if (isSuccess) {
            FirebaseUtils.firebaseLogEvent(mContext, "cart_coupon_succeed", null);
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_success"));
            }
            alertDialog.show();
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void applyDiscountCodeFailed(String errMsg) {
        failedAlterDialog(errMsg);
    }

    /**
     * Removing a coupon also reloads the cart so that totals are shown without the discount.
     */
    @Override
    public void cancelDiscountCodeSuccess(Boolean isSuccess) {
        //删除优惠券成功
        if (isSuccess) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_delete_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_delete_success"));
            }
            alertDialog.show();
            //刷新界面
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void cancelDiscountCodeFailed(String errMsg) {
        failedAlterDialog(errMsg);
    }

    /**
     * After the item is saved to the wish list, the same delete request as a whole-line removal
     * takes it out of the cart, and that request's success reloads the list.
     */
    @Override
    public void addToWishSuccess(String goodsid, String gpos, String name, String gopt, int isAdd) {
        mPresenter.delTheWholeGoodsByGoodsID(mContext, goodsid, name, gopt, isAdd);
    }

    @Override
    public void addToWishFailed(String errMsg) {
        //移动收藏夹失败
    }

    /**
     * Stores the coupons and then draws the cart that was kept in shoppingCartBean when the cart
     * request succeeded.
     */
    @Override
    public void onMyCouponsOrderListSuccess(MyCouponsBean myCouponsBean) {
        myCouponsBean.getList().size();
        this.myCouponsBean = myCouponsBean;
        refreshPage(shoppingCartBean);
    }

    /**
     * A failed coupon request still draws the cart, keeping the previous myCouponsBean value.
     */
    @Override
    public void onMyCouponsOrderListFailed(String errMsg) {
        refreshPage(shoppingCartBean);
    }

    /**
     * Continues an add-to-cart started in addToCartList, always adding a quantity of 1 of
     * productSku. Simple products are sent without options; other types get the bundle options
     * only when the list has entries.
     */
    @Override
    public void onSuccessStockStatus(ProductStockBean status) {
        //添加购物车
        AddCartModel cart = new AddCartModel();
        cart.setSku(productSku);
        //购物车加一件商品
        cart.setQuantity("1");
        if (status.isStock_status()) {
            if ("simple".equals(productType)) {
                mPresenter.addToCart(mContext, productType, cart);

            } else {
                //套装设置参数
                if (!bundelOption.isEmpty()) {
                    cart.setBundle_options(bundelOption);
                }
                mPresenter.addToCart(mContext, productType, cart);
            }


        } else {

            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
            } else {
                alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
            }
            alertDialog.show();
        }
    }

    @Override
    public void onFailedStockStatus(String message) {

    }

    @Override
    public void addToCartGuestSuccess() {
        mPresenter.getShoppingCartList(mContext);
    }

    @Override
    public void addToCartGuestFailed(String message) {

    }

    /**
     * Proceeds only when there are payment methods and a quote. The quote's totals overwrite those
     * on cartResponse, the real_base values and currency go to preferences, and PaymentActivity
     * receives the result and the chosen address.
     */
    @Override
    public void onPaymentMethodSuccess(PaymentMethodResult result) {
        if (!(result.getPayment_methods() == null || result.getPayment_methods().isEmpty() || result.getQuote() == null)) {
            cartResponse.setSubtotal(result.getQuote().getSubtotal());
            cartResponse.setShipping_amount(result.getQuote().getShipping_amount());
            cartResponse.setDiscount_amount(String.valueOf(result.getQuote().getDiscount_amount()));
            cartResponse.setGrand_total(result.getQuote().getGrand_total());
            SharedPreferenceManager.getInstance(mContext).setValue("real_base_subtotal", result.getQuote().getReal_base_subtotal());
            SharedPreferenceManager.getInstance(mContext).setValue("real_base_shipping_amount", result.getQuote().getReal_base_shipping_amount());
            SharedPreferenceManager.getInstance(mContext).setValue("real_base_tax_amount", result.getQuote().getReal_base_tax_amount());
            SharedPreferenceManager.getInstance(mContext).setValue("real_base_discount_amount", result.getQuote().getReal_base_discount_amount());
            SharedPreferenceManager.getInstance(mContext).setValue("base_currency_code", result.getQuote().getBase_currency_code());

            Intent intent = new Intent(mContext, PaymentActivity.class);
            intent.putExtra(PAYMENT_METHOD_RESULT, result);
            // The cast needs Addresse to implement Parcelable so it can travel as an intent extra.
            intent.putExtra(SELECTED_ADRESSE, (Parcelable) selectedAddress);
            startActivity(intent);
        }
    }

    @Override
    public void onPaymentMethodFailed(String errMsg) {

    }

    @Override
    public void onPaymentMethodConnexionFailed() {

    }

    @Override
    public void setData(Object o) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * Last bean drawn by refreshPage; it is compared by reference so the same object is not drawn
     * twice.
     */
    private ShoppingCartBean refreshedCartBean;

    /**
     * Draws a cart. Passing the same bean object twice returns early, which matters because the
     * method appends two summary rows to that bean's seller tree, so running it again on the same
     * object would add them twice.
     */
    private void refreshPage(ShoppingCartBean shoppingCartBean) {
        if (shoppingCartBean != null) {
            if (shoppingCartBean == refreshedCartBean) {
                return;
            }
            refreshedCartBean = shoppingCartBean;
            outOfStock = false;
            // Saves the quote id that hideLoading later checks to decide whether the cart is
            // empty.
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", shoppingCartBean.getQuote_id() + "");
            // A cart with no seller rows still goes through setDatas, so the amounts and
            // cartResponse are updated, and then shows the empty panel with a zero badge.
            if (shoppingCartBean.getSellerTree() == null || shoppingCartBean.getSellerTree().size() == 0) {
                setDatas(shoppingCartBean);
                setEmptyView(true);
                setTitle(0);
                fragment_cart_start_shopping.setVisibility(View.VISIBLE);
                return;
            }
            fragment_cart_start_shopping.setVisibility(View.GONE);
            // Appends two summary rows after the seller rows: the first is built from the discount
            // amount and coupon code, the second from subtotal, shipping, discount, tax, coupon,
            // dropship fees and customs clearance.
            shoppingCartBean.getSellerTree().add(new SellerTreeBean(2, shoppingCartBean.getDiscount_amount(), shoppingCartBean.getCoupon_code()));
            shoppingCartBean.getSellerTree().add(new SellerTreeBean(3, shoppingCartBean.getSubtotal(), shoppingCartBean.getShipping_amount(), shoppingCartBean.getDiscount_amount(),
                    shoppingCartBean.getTax_amount(), shoppingCartBean.getCoupon_code(),
                    shoppingCartBean.getDropship_shipping_fees(), shoppingCartBean.getCustoms_clearance()));

            // Stores the cart before the gift flag and display total are set, so the stored copies
            // do not include those two fields.
            setSPDatas(shoppingCartBean);
            // The gift flag is set only when the first row is a free-gift seller row.
            if (shoppingCartBean.getSellerTree() != null && shoppingCartBean.getSellerTree().size() > 0 && shoppingCartBean.getSellerTree().get(0).getSellerType() == ProductDetailModel.SellerType.free_gift)
                shoppingCartBean.setIncludeGift(true);
            shoppingCartBean.setDisplayGrandTotal(String.valueOf(shoppingCartBean.getGrand_total()));


            setDatas(shoppingCartBean);

            if (shoppingCartBean.getSellerTree() != null && shoppingCartBean.getSellerTree().size() > 0) {
                // Only a non-empty tree gets here, so the else branch below is reached only if the
                // tree is empty again after the summary rows have been added.
                getTotalNum(shoppingCartBean);
                setEmptyView(false);
            } else {
                setEmptyView(true);
            }
            // Kept for checkout analytics; this list already includes the two summary rows.
            sellerTreeBeanList = shoppingCartBean.getSellerTree();


            // A null or non-numeric grand total throws inside this block, so the view_cart event
            // is skipped but the page stays drawn.
            try {
                Bundle bundle = new Bundle();
                bundle.putString("currency", shoppingCartBean.getQuote_currency_code());
                bundle.putDouble("value", Double.parseDouble(shoppingCartBean.getGrand_total()));
                FirebaseUtils.firebaseLogEvent(mContext, "view_cart", bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            setTitle(0);
            setEmptyView(true);
        }
    }


    /**
     * title显示的商品数量
     */
    public void getTotalNum(ShoppingCartBean shoppingCartBean) {
        int num = 0;
        for (int i = 0; i < shoppingCartBean.getCartItems().size(); i++) {
            SubShoppingCartBean subShoppingCartBean = shoppingCartBean.getCartItems().get(i);
            int qty = subShoppingCartBean.getQuantity();
            num = num + qty;
        }
        goodNum = num;
        setTitle(num);
    }

    /**
     * 在混乱的层次关系中统一数据
     *
     * @param shoppingCartBean
     */
    public void setSPDatas(ShoppingCartBean shoppingCartBean) {
        try {
            //这里将所有界面数据源都做一次统一，不然层次关系就混淆了
            SharedPreferenceManager.getInstance(mContext).setCartResponse(new Gson().fromJson(new Gson().toJson(shoppingCartBean), CartResponse.class));
            //装入一份
            SharedPreferenceManager.getInstance(mContext).setNewCartResponse(shoppingCartBean);
        } catch (Exception e) {
            Log.e("MirilorTV", e.getMessage());
        }
    }

    /**
     * A count of 0 shows the plain translated title. The MainActivity casts require this fragment
     * to be hosted by MainActivity, whose tab badge and cart count are updated here.
     */
    public void setTitle(int num) {
        cartNav.setCenterText(AppTools.getTranslationForKey("CART") + (num == 0 ? "" : " (" + num + ")"));
        //底标
        ((MainActivity) mContext).setTabRedBadgetNumber(MainActivity.CART_PAGE, num);
        ((MainActivity) mContext).setCartNum(num);
    }

    //显示购物车列表为空
    public void setEmptyView(boolean isEmpty) {
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        lines.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        buttomlayout.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        ll_fragment_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        //设置去逛街的区域展示
        fragment_cart_start_shopping.setText(AppTools.getTranslationForKey("shop_now"));
        fragment_cart_start_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //确保宿主activity是MainActivity
                if (getActivity() instanceof MainActivity) {
                    //跳转到首页
                    ((MainActivity) getActivity()).changeFragment(MainActivity.HOME_PAGE);
                }
                FirebaseUtils.firebaseLogEvent(mContext, "cart_startshopping", null);
                FaceBookUtils.faceBookLogEvent(mContext, "cart_startshopping", null);
            }
        });
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
    }

    /**
     * Fills in the totals labels, rows and adapter settings, then rebuilds cartResponse. The
     * adapter is normally already created in onViewCreated, so the else branch runs in most cases
     * and pushes currency, promo flags, gift flag and shipping before notifyDataSetChanged
     * redraws.
     */
    void setDatas(ShoppingCartBean shoppingCartBean) {
        //金额展示
        order_total_tv.setText(AppTools.getTranslation("order_total") + ":");
        tax_included.setText(AppTools.getTranslation("tax_included"));
        if (shoppingCartBean.getSellerTree() != null) {
            mlist.clear();
            mlist.addAll(shoppingCartBean.getSellerTree());
            if (adapter == null) {
                adapter = new ShoppingCartAdapter(mlist, shoppingCartBean.getQuote_currency_code(), shoppingCartBean.getShipping_amount(), shoppingCartBean.isIncludeGift(), ShoppingCartFragment.this, "fragment");
                mRecyclerView.setAdapter(adapter);
                adapter.setData(shoppingCartBean);
            } else {
                adapter.setData(shoppingCartBean);
                adapter.setCode(shoppingCartBean.getQuote_currency_code());
                // Promo rows are enabled when any cart item is marked "yes" for Tabby or Tamara,
                // ignoring case.
                adapter.setPromoCheck(isTabbyEnabled(shoppingCartBean.getCartItems()));
                adapter.setTamaraPromoCheck(isTamaraEnabled(shoppingCartBean.getCartItems()));
                adapter.setIncludeGift(shoppingCartBean.isIncludeGift());
                adapter.setTotalShipping(shoppingCartBean.getShipping_amount());
                adapter.setActivity("fragment");

                adapter.notifyDataSetChanged();
            }
        }
        // Shows the display total that refreshPage sets from grand_total, followed by the
        // translated currency code.
        money_tv.setText(shoppingCartBean.getDisplayGrandTotal() + " " + AppTools.getTranslation(shoppingCartBean.getQuote_currency_code()));
        try {
            String json = new Gson().toJson(shoppingCartBean);
            Log.e("dasdas212121", json);
            //转换为结算使用的CartResponse
            cartResponse = new Gson().fromJson(new Gson().toJson(shoppingCartBean), CartResponse.class);
            cartResponse.setDisplayTax(shoppingCartBean.getTax_amount());
        } catch (Exception e) {
            Log.e("dasdas212121", e.toString());
        }
    }

    /**
     * True as soon as one item's is_tabby is "yes" in any case; an empty list gives false.
     * isTamaraEnabled below works the same way on is_tamara.
     */
    private boolean isTabbyEnabled(List<SubShoppingCartBean> cartItems) {
        for (SubShoppingCartBean bean : cartItems) {
            if ("yes".equalsIgnoreCase(bean.getIs_tabby())) return true;
        }
        return false;
    }

    private boolean isTamaraEnabled(List<SubShoppingCartBean> cartItems) {
        for (SubShoppingCartBean bean : cartItems) {
            if ("yes".equalsIgnoreCase(bean.getIs_tamara())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Every message shares the one alertDialog field: the first call creates it and later calls
     * only swap the text. A BlockScreenEvent is posted before the dialog is shown.
     */
    public void failedAlterDialog(String errMsg) {
        EventBus.getDefault().post(new BlockScreenEvent(true));
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, errMsg);
        } else {
            alertDialog.setContent(errMsg);
        }
        alertDialog.show();
    }


    /**
     * Seller rows of the last non-empty cart drawn by refreshPage; it stays null until one has
     * been drawn.
     */
    List<SellerTreeBean> sellerTreeBeanList = null;

    /**
     * Wraps the item bundles under "items" with checkout step 1 and an empty option. With isBack
     * true it logs begin_checkout and returns null; otherwise it returns the bundle without
     * logging. For example, rows [free gift, seller, summary, summary] with 3 cart items give 3
     * item bundles.
     */
    public Bundle generateFirebaseBundleAndLogEvent(ArrayList<Bundle> items, CartResponse globeresponse, List<SellerTreeBean> sellerTreeBeanList, boolean isBack) {
        // Rows of the free-gift seller type add no items. The first other row adds a bundle for
        // every cart item.
        for (int i = 0; i < sellerTreeBeanList.size(); i++) {
            if (sellerTreeBeanList.get(i).getSellerType() != ProductDetailModel.SellerType.free_gift) {
                List<CartProduct> cartItems = globeresponse.getCartItems();
                for (int n = 0; n < cartItems.size(); n++) {
                    Bundle bundle = new Bundle();

                    CartProduct cartProduct = cartItems.get(n);
                    bundle.putString("item_id", cartProduct.getSku());
                    bundle.putString("item_name", cartProduct.getName());
                    bundle.putString("item_variant", cartProduct.getOption_str());
                    bundle.putString("item_brand", cartProduct.getManufacturer());
                    // A price that is not a number throws NumberFormatException out of this
                    // method.
                    bundle.putDouble("price", Double.parseDouble(cartProduct.getPrice()));
                    bundle.putString("currency", cartProduct.getCurrent_currency());
                    bundle.putLong("quantity", cartProduct.getQuantity());

                    items.add(bundle);
                }
                break;
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("items", items);
        bundle.putLong("checkout_step", 1);
        bundle.putString("checkout_option", "");
        if (isBack) {
            FirebaseUtils.firebaseLogEvent(mContext, "begin_checkout", bundle);
            return null;
        } else {
            return bundle;
        }
    }

    /**
     * Turns the event's bundle selections into option/selection pairs, which are stored as a new
     * list even when there are none. Configurable products open product details so the user can
     * choose options; other types go to a stock check that continues in onSuccessStockStatus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addToCartList(CartAddToCartEvent event) {
        productType = event.getType();
        productSku = event.getSku();
        //套装
        ArrayList<BundelOption> option = null;
        if (event.getO() != null && !event.getO().isEmpty()) {
            option = new ArrayList<>();
            for (BundelModel result : event.getO()) {

                BundelOption bundelOption = new BundelOption(result.getOptionId(), result.getSelectionId());
                option.add(bundelOption);
            }
        }
        bundelOption = new ArrayList<>();
        if (option != null && !option.isEmpty()) {
            bundelOption.addAll(option);
        }
        if ("configurable".equals(productType)) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("productID", event.getId());
            intent.putExtra("fromCart", true);
            startActivity(intent);
        } else {
            //判断库存
            mPresenter.getProductsStockStatus(mContext, event.getId());
        }
    }

    /**
     * Recommended items open product details without the "fromCart" extra.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRecommendItemClick(ItemClickEvent event) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("productID", event.getId());
        startActivity(intent);
    }

    /**
     * Address chosen in onClick for the current website; it is reset to null before each search
     * and is sent to PaymentActivity.
     */
    private Addresse selectedAddress = null;

    /**
     * Requires selectedAddress and cartResponse to be set, as onClick makes sure before calling
     * it. It logs shipping analytics, where a bad total skips only the event, then sends the
     * customer id, address and app version to the presenter, whose answer arrives in
     * onPaymentMethodSuccess.
     */
    private void onProceedPayment() {
        GtmUtils.pushEventAllScreen(mContext, "Shipment", "Proceed to payment", "Proceed to payment");
        try {
            Bundle bundle = new Bundle();
            bundle.putString("currency", cartResponse.getQuote_currency_code());
            bundle.putDouble("value", Double.parseDouble(cartResponse.getGrand_total()));
            FirebaseUtils.firebaseLogEvent(mContext, "add_shipping_info", bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PaymentMethodsInput paymentMethodsInput = new PaymentMethodsInput();
        paymentMethodsInput.setCustomer_id(String.valueOf(SharedPreferenceManager.getInstance(mContext).getUserProfil().getId()));
        paymentMethodsInput.setAddresse(selectedAddress);
        paymentMethodsInput.setVersion(Utils.getVersionName(MirilorApplication.getInstances().getApplicationContext()));
        SharedPreferenceManager.getInstance(mContext).setPaymentMethodsInput(paymentMethodsInput);
        this.paymentMethodsInput = paymentMethodsInput;
        mPresenter.getPaymentMethods(mContext, this.paymentMethodsInput);

    }
}
