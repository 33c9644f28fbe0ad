/*
 * Runs the shopping cart screen. Every onResume asks the presenter for the cart. A successful load
 * or update first fetches coupons for logged-in users, then calls refreshPage, which fills the
 * RecyclerView adapter, the grand total and the title count. refreshPage appends two summary
 * entries (types 2 and 3) to the bean's seller tree and caches the cart in shared preferences.
 * setDatas turns the bean into a CartResponse through a JSON round trip, and checkout uses that
 * copy. Adapter callbacks and EventBus events call the presenter, whose callbacks either reload
 * the cart or show one reused alert dialog. Checkout needs a loaded cartResponse and a clear
 * out-of-stock flag; a logged-in user also needs an address in the stored website country, and a
 * guest is sent to sign-in instead.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.ShoppingCartAdapter;
import mirilor.android.base.BaseActivity;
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
import mirilor.android.event.cart.CartAddToCartActivityEvent;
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
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the presenter's view, the click listener for the checkout button, the adapter's
 * item-operation callback and the coupon dialog's callback, so all four talk back through this one
 * activity.
 */
public class CartActivity extends BaseActivity<ShoppingCartPresenter> implements ShoppingCartContract.View,
        View.OnClickListener, ShoppingCartAdapter.ItemOperationInterfaces, MyCouponsDialog.ItemOperationInterfaces {

    /**
     * Item id and quantity from the last addGoods or delGoods call, kept alongside the presenter
     * request.
     */
    private int goodsid, num;
    private ShoppingCartAdapter adapter;
    /**
     * Position id of the row from the last delTheWholeGoods call.
     */
    private String goodspos;
    private MyCouponsBean myCouponsBean;
    private MyCouponsDialog myCouponsDialog;
    /**
     * Shared by reference with the adapter; setDatas clears and refills this same list so the
     * adapter sees new rows without being rebuilt.
     */
    private List<SellerTreeBean> mlist = new ArrayList<>();
    @BindView(R.id.cart_nav)
    StatusBar cartNav;
    /**
     * Total quantity shown in the title, set through setTitle and sent back as "productNum" in the
     * result on either back path.
     */
    private int goodNum;
    @BindView(R.id.money_tv)
    TextView money_tv;
    @BindView(R.id.tax_included)
    TextView tax_included;
    @BindView(R.id.buttomlayout)
    LinearLayout buttomlayout;
    @BindView(R.id.secure_checkout_btn)
    Button secure_checkout_btn;
    /**
     * Null until setDatas first runs; the checkout click returns early while it is null, and
     * payment updates write their totals into this object.
     */
    CartResponse cartResponse;
    private AlertDialog alertDialog;
    private PaymentMethodsInput paymentMethodsInput;
    @BindView(R.id.order_total_tv)
    TextView order_total_tv;
    /**
     * Raised by the adapter through outOfStock(), cleared by refreshPage before each rebuild, and
     * checked by the checkout click.
     */
    private boolean outOfStock = false;
    private boolean isAdd = true;
    private ShoppingCartBean shoppingCartBean;
    @BindView(R.id.ll_fragment_empty)
    LinearLayout ll_fragment_empty;
    @BindView(R.id.fragment_cart_messageEmpty)
    TextView fragment_cart_messageEmpty;
    @BindView(R.id.fragment_cart_start_shopping)
    TextView fragment_cart_start_shopping;
    @BindView(R.id.lines)
    View lines;
    @BindView(2131363053)
    RecyclerView mRecyclerView;
    /**
     * productType, productSku and bundelOption are written by addToCartActivityList and read by
     * onSuccessStockStatus, so the stock answer must follow that event.
     */
    private String productType;
    private String productSku;
    private ArrayList<BundelOption> bundelOption;
    /**
     * Extra keys under which the payment result and the chosen address go to PaymentActivity.
     */
    private static String PAYMENT_METHOD_RESULT = "PAYMENT_METHOD_RESULT";
    private static String SELECTED_ADRESSE = "SELECTED_ADRESSE";
    private LinearLayoutManager layoutManager;


    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout resource used for this activity's content.
        return R.layout.fragment_shoppingcart;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle(0);
        AppTools.setTextForLabel(secure_checkout_btn, "cart_secure_checkout");
        // Starts with an empty currency code, "0" shipping and no gift; setDatas later pushes the
        // real values into this same adapter.
        adapter = new ShoppingCartAdapter(mlist, "", "0", false, this, "activity");
        layoutManager=new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setFocusable(false);
        mRecyclerView.setAdapter(adapter);
        secure_checkout_btn.setOnClickListener(this);
        cartNav.setCenterText(AppTools.getTranslationForKey("CART"));
        cartNav.setLeftLayoutVisible(View.VISIBLE);
        // The toolbar back arrow returns result code 200 with the current item count, the same
        // result as the system back key.
        cartNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                Intent data = new Intent();
                data.putExtra("productNum", goodNum);
                setResult(200, data);
                finish();
            }
        });
        setEmptyView(true);
        // Must come after setEmptyView(true), because setEmptyView always writes the "cart_empty"
        // text and would overwrite the loading message.
        AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_is_loading");
        fragment_cart_start_shopping.setVisibility(View.GONE);
        setTitle(0);
    }

    @Override
    public void onBackPressed() {
        // Sets the same result as the toolbar back arrow before finishing, so both exits report
        // the item count.
        Intent data = new Intent();
        data.putExtra("productNum", goodNum);
        setResult(200, data);
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from product details, address entry or sign-in
        // shows the current cart.
        mPresenter.getShoppingCartList(mContext);
    }

    @Override
    public ShoppingCartPresenter obtainPresenter() {
        return new ShoppingCartPresenter(this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // The "quoteId" preference is written by refreshPage; while none has been stored, the
        // loading text becomes the empty-cart message and the shop button appears.
        if(SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "").equals("")){
            AppTools.setTextForLabel(fragment_cart_messageEmpty, "cart_empty");
            fragment_cart_start_shopping.setVisibility(View.VISIBLE);
        }
        loadingDialog.hide();
    }

    @Override
    public void getShoppingCartListSuccess(ShoppingCartBean bean) {
        shoppingCartBean = bean;
        if (UserInfoUtil.isLogin(mContext)) {
            mPresenter.getMyCouponsOrderList(mContext, shoppingCartBean.getQuote_id());
        } else {
            refreshPage(bean);
        }
    }

    /**
     * Returns true as soon as any item's flag equals "yes", ignoring case; for example flags "no"
     * and "YES" give true, and an empty list gives false. The result drives the adapter's
     * setPromoCheck.
     */
    private boolean isTabbyEnabled(List<SubShoppingCartBean> items) {
        for (SubShoppingCartBean item : items) {
            if ("yes".equalsIgnoreCase(item.getIs_tabby())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isTabbyEnabled applied to the other flag; the result drives
     * setTamaraPromoCheck.
     */
    private boolean isTamaraEnabled(List<SubShoppingCartBean> items) {
        for (SubShoppingCartBean item : items) {
            if ("yes".equalsIgnoreCase(item.getIs_tamara())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void getShoppingCartListFailed(String msg) {
        failedAlterDialog(msg);
        setTitle(0);
        setEmptyView(true);

    }

    @Override
    public void updateCartListSuccess(ShoppingCartBean bean) {
        shoppingCartBean = bean;
        if (UserInfoUtil.isLogin(mContext)) {
            mPresenter.getMyCouponsOrderList(mContext, shoppingCartBean.getQuote_id());
        } else {
            refreshPage(bean);
        }
    }

    @Override
    public void updateCartListFailed(String msg) {
        failedAlterDialog(msg);
        setTitle(0);
        setEmptyView(true);
    }

    @Override
    public void delTheWholeGoodsByGoodsIDSuccess(Boolean result) {
        if (result) {
            SharedPreferenceManager.getInstance(mContext).setBooleanValue("cart_state_changed", true);
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void delTheWholeGoodsByGoodsIDFailed(String msg) {
        failedAlterDialog(msg);
    }

    @Override
    public void applyDiscountCodeSuccess(Boolean result) {
        if (result) {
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
    public void applyDiscountCodeFailed(String msg) {
        failedAlterDialog(msg);
    }

    @Override
    public void cancelDiscountCodeSuccess(Boolean result) {
        if (result) {
            if (alertDialog == null) {
                alertDialog = new AlertDialog(mContext, AppTools.getKeyValue("coupon_delete_success"));
            } else {
                alertDialog.setContent(AppTools.getKeyValue("coupon_delete_success"));
            }
            alertDialog.show();
            mPresenter.getShoppingCartList(mContext);
        }
    }

    @Override
    public void cancelDiscountCodeFailed(String msg) {
        failedAlterDialog(msg);
    }

    @Override
    public void addToWishSuccess(String rowId, String sku, String flavorId, String itemID, int position) {
        mPresenter.delTheWholeGoodsByGoodsID(mContext, rowId, flavorId, itemID, position);
    }

    @Override
    public void addToWishFailed(String msg) {
    }

    @Override
    public void onMyCouponsOrderListSuccess(final MyCouponsBean list) {
        list.getList().size();
        myCouponsBean = list;
        refreshPage(shoppingCartBean);
    }

    @Override
    public void onMyCouponsOrderListFailed(String msg) {
        refreshPage(shoppingCartBean);
    }


    @Override
    public void onSuccessStockStatus(ProductStockBean bean) {
        AddCartModel cartModel = new AddCartModel();
        cartModel.setSku(productSku);
        cartModel.setQuantity("1");
        if (bean.isStock_status()) {
            if ("simple".equals(productType)) {
                mPresenter.addToCart(mContext, productType, cartModel);
            } else {
                // bundelOption is never null here when addToCartActivityList issued the request,
                // because that handler always assigns a fresh list, possibly empty.
                if (!bundelOption.isEmpty()) {
                    cartModel.setBundle_options(bundelOption);
                }
                mPresenter.addToCart(mContext, productType, cartModel);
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
    public void onFailedStockStatus(String msg) {

    }

    @Override
    public void addToCartGuestSuccess() {
        // A guest add reloads the cart so the new item and totals appear.
        mPresenter.getShoppingCartList(mContext);
    }

    @Override
    public void addToCartGuestFailed(String msg) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.secure_checkout_btn) {
            if ( cartResponse == null ) return;
            if (cartResponse.getId() != null) {
               GtmUtils.pushEventAllScreen(mContext, "Cart", "Secure checkout",cartResponse.getId()+"");
            }
            if(outOfStock) {
                if (alertDialog == null) {
                    alertDialog = new AlertDialog(mContext, AppTools.getTranslationForKey("cart_item_out_of_stock"));
                } else {
                    alertDialog.setContent(AppTools.getTranslationForKey("cart_item_out_of_stock"));
                }
                alertDialog.show();
            } else {
                if (UserInfoUtil.isLogin(mContext)) {
                    // A user with no saved addresses is offered AddShippingAddressActivity instead
                    // of payment.
                    if (UserInfoUtil.getAddress(mContext).isEmpty()) {
                        final NoAddressAlertDialog noAddressAlertDialog = new NoAddressAlertDialog(mContext);
                        noAddressAlertDialog.show();
                        noAddressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                                startActivity(intent);
                            }
                        });
                    } else {
                        // Caches the current cartResponse before payment so later screens can read
                        // it from preferences.
                        SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
                        String country = SharedPreferenceManager.getInstance(mContext).getValue("website", "");
                        // Picks the address whose lowercased country id equals the stored
                        // "website" value; the loop never breaks, so the last match wins. For
                        // example, with ids "AE", "SA", "ae" and website "ae", the third address
                        // is chosen.
                        selectedAddress = null;
                        for (int i = 0; i < UserInfoUtil.getAddress(mContext).size(); i++) {
                            Addresse adress = UserInfoUtil.getAddress(mContext).get(i);
                            if (adress.getCountry_id().toLowerCase().equals(country)) {
                                selectedAddress = adress;
                            }
                        }
                        if (selectedAddress != null) {
                            onProceedPayment();
                        } else {
                            // Addresses exist but none is in the current country, so the same
                            // add-address dialog is shown.
                            final NoAddressAlertDialog noAddressAlertDialog = new NoAddressAlertDialog(mContext);
                            noAddressAlertDialog.show();
                            noAddressAlertDialog.setOnClickListener(new NoAddressAlertDialog.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(mContext, AddShippingAddressActivity.class);
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                } else {
                    // For a guest the item bundle is built without logging (logEvent false) and
                    // passed to sign-in together with the fromCart and "secure" extras; this
                    // relies on sellerTreeBeanList set by refreshPage.
                    Bundle bundle = generateFirebaseBundleAndLogEvent(new ArrayList<>(), cartResponse, sellerTreeBeanList, false);
                    SharedPreferenceManager.getInstance(mContext).setCartResponse(cartResponse);
                    Intent intent = new Intent(mContext, SignInAndUpActivity.class);
                    intent.putExtra("fromCart",true);
                    intent.putExtra("bundle", bundle);
                    intent.putExtra("secure", "check");
                    startActivity(intent);
                }
            }
        }
    }

    @Override
    public void addGoods(int goodsid, int num, String code) {
        isAdd = true;
        this.goodsid = goodsid;
        this.num = num;
        if (num >= 1) {
            if (num>=11){
                failedAlterDialog(AppTools.getTranslation("max_quantity"));
            }else {
                mPresenter.updateCart(mContext, goodsid, num, code);
            }
        }
    }

    @Override
    public void delGoods(int goodsid, int num, String code) {
        isAdd = false;
        this.goodsid = goodsid;
        this.num = num;
        mPresenter.updateCart(mContext, goodsid, num, code);
    }

    @Override
    public void delTheWholeGoods(String positionId, String sku, String productId, int position) {
        goodspos = positionId;
        // Remembers the row's position id, then asks the presenter to delete the whole line;
        // success reloads through delTheWholeGoodsByGoodsIDSuccess.
        mPresenter.delTheWholeGoodsByGoodsID(mContext, positionId, sku, productId, position);
    }

    @Override
    public void applyDiscountCode(String codes) {
        // A null or empty code shows the "empty_coupon_code" alert and sends no request.
        if (codes != null && codes.length() >= 1) {
            mPresenter.applyDiscountCode(mContext, codes);
        } else {
            failedAlterDialog(AppTools.getTranslation("empty_coupon_code"));
        }
    }

    @Override
    public void cancelDiscountCode() {
        mPresenter.cancelDiscountCode(mContext);
    }

    @Override
    public void itemClickListener(int id,boolean state) {
        // When state is true the click is consumed and no product page opens.
        if (state) return;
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
    public void addToWish(String rowId, String sku, String flavorCode, String productId, int position) {
        mPresenter.addToWish(mContext, rowId, sku, flavorCode, productId, position);
    }

    @Override
    public void onMyCouponsClickListener() {
        try {
            myCouponsDialog = new MyCouponsDialog();
            myCouponsDialog.init(mContext, AppTools.getTranslationForKey("dialog_coupon_title"),
                    AppTools.getTranslationForKey("cancel"), myCouponsBean, this);
            myCouponsDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Sums item quantities from getCartItems, not from the seller tree, so the appended summary
     * entries add nothing. For example, quantities 2 and 3 make the title "CART (5)".
     */
    public void getTotalNum(ShoppingCartBean bean) {

        int num = 0;
        for (int i = 0; i < bean.getCartItems().size(); i++) {
            num += bean.getCartItems().get(i).getQuantity();
        }
        this.setTitle(num);
    }

    /**
     * Stores the cart twice: once as a CartResponse converted through JSON and once as the raw
     * bean. Any failure is ignored and leaves the earlier cached values.
     */
    public void setSPDatas(ShoppingCartBean bean) {
        try {
            SharedPreferenceManager instance = SharedPreferenceManager.getInstance(mContext);
            Gson gson = new Gson();
            Gson gson1 = new Gson();

            // The round trip copies only fields whose JSON names exist in both ShoppingCartBean
            // and CartResponse; other fields of the target stay at their defaults.
            String toJson = !(gson1 instanceof Gson) ? gson1.toJson(bean) : GsonInstrumentation.toJson(gson1, bean);


            Object fromJson = !(gson instanceof Gson) ? gson.fromJson(toJson, CartResponse.class) : GsonInstrumentation.fromJson(gson, toJson, CartResponse.class);

            instance.setCartResponse((CartResponse) fromJson);
            SharedPreferenceManager.getInstance(mContext).setNewCartResponse(bean);
        } catch (Exception e) {
        }
    }

    @Override
    public void setTitle(int num) {
        goodNum = num;
        cartNav.setCenterText(AppTools.getTranslationForKey("CART") + (num == 0 ? "" : " (" + num + ")"));
    }

    public void setEmptyView(boolean isEmpty) {
        // Returns while view binding has not filled the fields yet. Otherwise it swaps the list,
        // divider and bottom bar for the empty panel, and each call resets the shop button's text
        // and listener and the "cart_empty" message.
        if (mRecyclerView == null) {
            return;
        }
        mRecyclerView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
        lines.setVisibility(isEmpty ?  View.GONE:View.VISIBLE);
        buttomlayout.setVisibility(isEmpty ?  View.GONE:View.VISIBLE);

        ll_fragment_empty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        fragment_cart_start_shopping.setText(AppTools.getTranslationForKey("shop_now"));
        // The shop-now button logs "cart_startshopping" to Firebase and Facebook, then opens
        // MainActivity.
        fragment_cart_start_shopping.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                FirebaseUtils.firebaseLogEvent(mContext, "cart_startshopping", null);
                FaceBookUtils.faceBookLogEvent(mContext, "cart_startshopping", null);
                Intent intent = new Intent(mContext, MainActivity.class);
                startActivity(intent);

            }
        });
        AppTools.setTextForLabel(fragment_cart_messageEmpty,"cart_empty");

    }

    /**
     * Seller entries of the last non-empty cart drawn by refreshPage, summary entries included;
     * null until then, and used by the guest checkout bundle.
     */
    List<SellerTreeBean> sellerTreeBeanList = null;

    /**
     * Refills mlist and updates the adapter only when the seller tree is non-null. The total text
     * and the cartResponse copy are refreshed every time.
     */
    void setDatas(ShoppingCartBean newCartResponse) {
        order_total_tv.setText(AppTools.getTranslation("order_total")+":");
        tax_included.setText(AppTools.getTranslation("tax_included"));
        if (newCartResponse.getSellerTree() != null) {
            mlist.clear();
            mlist.addAll(newCartResponse.getSellerTree());
            // initData always creates the adapter, so the update branch normally runs; it sets
            // every display field and then notifies once.
            if (adapter == null) {
                adapter = new ShoppingCartAdapter(mlist, newCartResponse.getQuote_currency_code(), newCartResponse.getShipping_amount(), newCartResponse.isIncludeGift(), this, "activity");
                adapter.setData(newCartResponse);
                mRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(newCartResponse);
                adapter.setCode(newCartResponse.getQuote_currency_code());
                adapter.setPromoCheck(isTabbyEnabled(newCartResponse.getCartItems()));
                adapter.setTamaraPromoCheck(isTamaraEnabled(newCartResponse.getCartItems()));
                adapter.setIncludeGift(newCartResponse.isIncludeGift());
                adapter.setTotalShipping(newCartResponse.getShipping_amount());
                adapter.setActivity("activity");
                adapter.notifyDataSetChanged();
            }
        }
        // Reads displayGrandTotal, which refreshPage sets from grand_total only for non-empty
        // carts, followed by the translated currency code.
        money_tv.setText(newCartResponse.getDisplayGrandTotal() + " " + AppTools.getTranslation(newCartResponse.getQuote_currency_code()));
        CartResponse cartResponse;
        Gson gson = new Gson();
        Gson gson1 = new Gson();
        // Converts the bean to the CartResponse used by checkout; the tax amount is then copied
        // into displayTax on that copy.
        String toJson = !(gson1 instanceof Gson) ? gson1.toJson(newCartResponse) : GsonInstrumentation.toJson(gson1, newCartResponse);
        Object fromJson = !(gson instanceof Gson) ? gson.fromJson(toJson, CartResponse.class) : GsonInstrumentation.fromJson(gson, toJson, CartResponse.class);
        cartResponse = (CartResponse) fromJson;
        this.cartResponse = cartResponse;
        this.cartResponse.setDisplayTax(newCartResponse.getTax_amount());
    }

    public void failedAlterDialog(String msg) {
        // Posts BlockScreenEvent(true) on EventBus before showing the message in the single reused
        // alert dialog.
        EventBus.getDefault().post(new BlockScreenEvent(true));
        if (alertDialog == null) {
            alertDialog = new AlertDialog(mContext, msg);
        } else {
            alertDialog.setContent(msg);
        }
        alertDialog.show();
    }

    /**
     * Identity of the bean last drawn by refreshPage; a second call with the same object is
     * skipped, which keeps the summary entries from being appended twice.
     */
    private ShoppingCartBean refreshedCartBean;

    /**
     * 刷新页面
     *
     * @param newCartResponse newCartResponse
     */
    private void refreshPage(ShoppingCartBean newCartResponse) {
        // A null bean only resets the title and shows the empty panel; preferences and
        // cartResponse are left as they were.
        if (newCartResponse != null) {
            if (newCartResponse == refreshedCartBean) {
                return;
            }
            refreshedCartBean = newCartResponse;
            // Cleared before the adapter is rebuilt, because the adapter reports stock again
            // through outOfStock().
            outOfStock=false;

            // Stores the quote id as a string; hideLoading reads it to decide between the loading
            // and the empty message.
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "" + newCartResponse.getQuote_id());
            if ((newCartResponse.getSellerTree() == null || newCartResponse.getSellerTree().size() == 0)) {
                // An empty cart still goes through setDatas, so cartResponse and the totals match
                // the server before the empty panel is shown.
                setDatas(newCartResponse);
                setEmptyView(true);
                setTitle(0);
                fragment_cart_start_shopping.setVisibility(View.VISIBLE);
            } else {
                fragment_cart_start_shopping.setVisibility(View.GONE);
                // Appends a type 2 entry with the discount and coupon code, then a type 3 entry
                // with subtotal, shipping, discount, tax, coupon, dropship fees and customs
                // clearance. Both live in the bean's own list, after the seller entries.
                newCartResponse.getSellerTree().add(new SellerTreeBean(2, newCartResponse.getDiscount_amount(),
                        newCartResponse.getCoupon_code()));
                newCartResponse.getSellerTree().add(new SellerTreeBean(3, newCartResponse.getSubtotal(),
                        newCartResponse.getShipping_amount(), newCartResponse.getDiscount_amount(), newCartResponse.getTax_amount(), newCartResponse.getCoupon_code(), newCartResponse.getDropship_shipping_fees(), newCartResponse.getCustoms_clearance()));
                // Runs after the appends, so the cached cart includes the two summary entries.
                setSPDatas(newCartResponse);
                // A cart whose first seller entry is a free gift is flagged as including a gift
                // before the adapter receives it.
                if (newCartResponse.getSellerTree() != null && newCartResponse.getSellerTree().size() > 0 && newCartResponse.getSellerTree().get(0).getSellerType() == ProductDetailModel.SellerType.free_gift) {
                    newCartResponse.setIncludeGift(true);
                }
                // Set before setDatas because setDatas shows displayGrandTotal in the total text.
                newCartResponse.setDisplayGrandTotal(String.valueOf(newCartResponse.getGrand_total()));
                setDatas(newCartResponse);
                if (newCartResponse.getSellerTree() != null && newCartResponse.getSellerTree().size() > 0) {
                    getTotalNum(newCartResponse);
                    setEmptyView(false);
                } else {
                    setEmptyView(true);
                }
                sellerTreeBeanList = newCartResponse.getSellerTree();
                // Logs "view_cart" with the currency and the grand total parsed as a double; a
                // parse or logging failure is caught and only printed.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("currency", newCartResponse.getQuote_currency_code());
                    bundle.putDouble("value", Double.parseDouble(newCartResponse.getGrand_total()));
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
     * Collects one Firebase item bundle per cart item, once, when a seller entry that is not a
     * free gift exists. When logEvent is true the "begin_checkout" event is logged and null is returned.
     * Otherwise the bundle is returned unlogged.
     */
    public Bundle generateFirebaseBundleAndLogEvent(ArrayList<Bundle> items, CartResponse cartResponses, List<SellerTreeBean> sellerTreeBeanList, boolean logEvent) {
        // Stops at the first seller entry that is not a free gift (break), so cart items are added
        // only once however many sellers exist. If every entry is a free gift, items is returned
        // unchanged. A non-numeric price throws NumberFormatException out of this method.
        for (int i = 0; i < sellerTreeBeanList.size(); i++) {
            SellerTreeBean sellerTreeBean = sellerTreeBeanList.get(i);
            if (sellerTreeBean.getSellerType() != ProductDetailModel.SellerType.free_gift) {
                List<CartProduct> list = cartResponses.getCartItems();
                for (int j = 0; j < list.size(); j++) {
                    Bundle param = new Bundle();
                    CartProduct cartProductBean = list.get(j);

                    param.putString("item_id", cartProductBean.getSku());
                    param.putString("item_name", cartProductBean.getName());
                    param.putString("item_variant", cartProductBean.getOption_str());
                    param.putString("item_brand", cartProductBean.getManufacturer());
                    param.putDouble("price", Double.parseDouble(cartProductBean.getPrice()));
                    param.putString("currency", cartProductBean.getCurrent_currency());
                    param.putLong("quantity", cartProductBean.getQuantity());
                    items.add(param);

                }
                break;
            }
        }

        // Wraps the items with checkout_step 1 and an empty checkout_option.
        Bundle pa = new Bundle();
        pa.putParcelableArrayList("items", items);
        pa.putLong("checkout_step", 1);
        pa.putString("checkout_option", "");
        if (logEvent) {
            FirebaseUtils.firebaseLogEvent(mContext, "begin_checkout", pa);
            return null;
        } else {
            return pa;
        }
    }

    @Override
    public void getDialogCouponCode(String couponCode) {
        adapter.setEditText(couponCode);
        applyDiscountCode(couponCode);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addToCartActivityList(CartAddToCartActivityEvent event) {
        productType = event.getType();
        productSku = event.getSku();
        ArrayList<BundelOption> list = null;
        if (event.getO() != null && !event.getO().isEmpty()) {
            list = new ArrayList<>();
            for (BundelModel b : event.getO()) {
                BundelOption bundelOption = new BundelOption(b.getOptionId(), b.getSelectionId());
                list.add(bundelOption);
            }
        }
        bundelOption = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            bundelOption.addAll(list);
        }
        if ("configurable".equals(productType)) {
            Intent intent = new Intent(mContext, ProductDetailsActivity.class);
            intent.putExtra("productID", event.getId());
            intent.putExtra("fromCart", true);
            startActivity(intent);
        } else {
            mPresenter.getProductsStockStatus(mContext, event.getId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void cartRecommendItemActivityClick(ItemClickEvent event) {
        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
        intent.putExtra("productID", event.getId());
        startActivity(intent);
    }

    /**
     * Chosen by the checkout click and read by onProceedPayment and onPaymentMethodSuccess; the
     * click resets it to null before each search.
     */
    private Addresse selectedAddress = null;

    /**
     * Logs the shipping step, then builds the payment request from the stored profile's id,
     * selectedAddress and the app version. The request is stored in preferences and in the field
     * before the presenter fetches payment methods.
     */
    private void onProceedPayment() {
        GtmUtils.pushEventAllScreen(mContext, "Shipment", "Proceed to payment", "Proceed to payment");

        try {
            // Logs "add_shipping_info" with the grand total parsed as a double; parse failures are
            // caught and only printed.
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
        mPresenter.getPaymentMethods(mContext, paymentMethodsInput);
    }

    @Override
    public void onPaymentMethodSuccess(PaymentMethodResult paymentMethodsResult) {
        if (paymentMethodsResult.getPayment_methods() == null || paymentMethodsResult.getPayment_methods().isEmpty()
                || paymentMethodsResult.getQuote() == null) return;

        cartResponse.setSubtotal(paymentMethodsResult.getQuote().getSubtotal());
        cartResponse.setShipping_amount(paymentMethodsResult.getQuote().getShipping_amount());
        cartResponse.setDiscount_amount(String.valueOf(paymentMethodsResult.getQuote().getDiscount_amount()));
        cartResponse.setGrand_total(paymentMethodsResult.getQuote().getGrand_total());
        SharedPreferenceManager.getInstance(mContext).setValue("real_base_subtotal", paymentMethodsResult.getQuote().getReal_base_subtotal());
        SharedPreferenceManager.getInstance(mContext).setValue("real_base_shipping_amount", paymentMethodsResult.getQuote().getReal_base_shipping_amount());
        SharedPreferenceManager.getInstance(mContext).setValue("real_base_tax_amount", paymentMethodsResult.getQuote().getReal_base_tax_amount());
        SharedPreferenceManager.getInstance(mContext).setValue("real_base_discount_amount", paymentMethodsResult.getQuote().getReal_base_discount_amount());
        SharedPreferenceManager.getInstance(mContext).setValue("base_currency_code", paymentMethodsResult.getQuote().getBase_currency_code());

        Intent intent = new Intent(mContext, PaymentActivity.class);
        intent.putExtra(PAYMENT_METHOD_RESULT, paymentMethodsResult);
        // The cast means Addresse must implement Parcelable, or this line throws
        // ClassCastException.
        intent.putExtra(SELECTED_ADRESSE, (Parcelable) selectedAddress);
        startActivity(intent);
    }

    /**
     * A payment-method failure leaves the user on the cart with no message.
     */
    @Override
    public void onPaymentMethodFailed(String msg) {

    }

    @Override
    public void onPaymentMethodConnexionFailed() {

    }

}
