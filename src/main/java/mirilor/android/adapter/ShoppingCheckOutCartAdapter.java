/*
 * Renders the checkout screen as one list whose rows are typed by SellerTreeBean: per-seller
 * shipment groups, a free gift group, the address block, the payment block, the discount code
 * entry and the cost summary. Every button inside a row is forwarded to the
 * ItemOperationInterfaces callback, so the adapter itself never changes the cart and only shows
 * what its caller passes back in. The coupon and codeFlag fields together decide whether a stored
 * discount code is applied on its own when its row is bound. addressFlag and paymentFlag make the
 * address and payment view holders get built once and then reused. Callers must set codCode before
 * the summary row binds, and set data before any cart item button is pressed.
 */
package mirilor.android.adapter;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.cart.newcart.Constants;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.bean.login.Addresse;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.viewholder.CheckOutAddEditAddressViewHolder;
import mirilor.android.viewholder.PaymentChectOutViewHolder;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class ShoppingCheckOutCartAdapter extends BaseMultiItemQuickAdapter<SellerTreeBean, BaseViewHolder> {

    /**
     * Callbacks that the host screen implements. The adapter only reports the user's intent with
     * the new quantity or the item identifiers, and the host then changes the cart and refreshes
     * the list.
     */
    public interface ItemOperationInterfaces {
        void addGoods(int id, int qty, String unitPrice);

        void delGoods(int id, int qty, String unitPrice);

        void delTheWholeGoods(String id, String unitPrice, String currencyCode, int qty);

        void addToWish(String id, String id2, String unitPrice, String currencyCode, int qty);

        void itemClickListener(int id, boolean isFreeGiftState);

        void outOfStock(boolean flag);

        void applyDiscountCode(String code);

        void cancelDiscountCode();
    }

    private String codCode;
    /**
     * Row count of the list handed to the constructor. It is passed on unchanged to each seller
     * group's sub adapter.
     */
    private int typeSize;
    private ItemOperationInterfaces operate;
    private ShoppingCartBean data;
    /**
     * Translation key that is translated and appended after every price shown, as with the
     * shipping fee, subtotal and tax.
     */
    private String code = "";
    private boolean isShowDetail = false;
    private long time = 0;
    private long temptime = 0;
    private boolean paymentFlag = false;
    private boolean addressFlag = false;
    private String totalShipping;
    private boolean includeGift;
    private String coupon;
    private boolean flage;
    private boolean flage1;
    private Addresse addresse;
    private CartResponse cartResponse;
    /**
     * Created the first time the address row binds. Until then the getter returns null.
     */
    private CheckOutAddEditAddressViewHolder addEditAddressViewHolder;

    public PaymentChectOutViewHolder getPaymentChectOutViewHolder() {
        return paymentChectOutViewHolder;
    }

    public void setPaymentChectOutViewHolder(PaymentChectOutViewHolder paymentChectOutViewHolder) {
        this.paymentChectOutViewHolder = paymentChectOutViewHolder;
    }

    private PaymentChectOutViewHolder paymentChectOutViewHolder;

    /**
     * Returns null until the address row has been bound at least once.
     */
    public CheckOutAddEditAddressViewHolder getAddEditAddressViewHolder() {
        return addEditAddressViewHolder;
    }

    public void setData(ShoppingCartBean data) {
        this.data = data;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setTotalShipping(String totalShipping) {
        this.totalShipping = totalShipping;
    }

    public void setIncludeGift(boolean isGift){
        this.includeGift = isGift;
    }

    /**
     * Registers one layout per row type, so each SellerTreeBean's item type must be one of these
     * six constants. A null coupon is turned into an empty string, so the discount row can call
     * isEmpty on it without a null check.
     */
    public ShoppingCheckOutCartAdapter(List data, Addresse address, String config, String coupon, String totalShipping, boolean includeGift, ItemOperationInterfaces item, CartResponse cartResponse) {
        super(data);
        this.operate = item;
        addItemType(Constants.ITEM, R.layout.item_goods_shoppingcheckoutcart);
        addItemType(Constants.GIFT, R.layout.item_gift_shoppingcheckkoutcart);
        addItemType(Constants.ADDRESS, R.layout.item_checkout_address);
        addItemType(Constants.PAYMENT, R.layout.item_checkout_payment);

        addItemType(Constants.DISCOUNTCODE, R.layout.item_shoppingcheckoutcart_discountcode);
        addItemType(Constants.OTHERS, R.layout.item_shoppingcheckoutcart_somecost);

        this.code = config;
        this.totalShipping = totalShipping;
        this.includeGift = includeGift;
        this.coupon = coupon; //已输入优惠码
        this.addresse = address;
        this.cartResponse = cartResponse;
        // The size is captured once here. setTypeSize must be called if the list length changes
        // later.
        typeSize = data.size();

        if (coupon == null) {
            this.coupon = "";
        }
    }

    public boolean isPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(boolean paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public Addresse getAddresse() {
        return addresse;
    }

    public void setAddresse(Addresse addresse) {
        this.addresse = addresse;
    }

    public void setCartResponse(CartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }

    public String getCodCode() {
        return codCode;
    }

    public void setCodCode(String codCode) {
        this.codCode = codCode;
    }

    public int getTypeSize() {
        return typeSize;
    }
    public void setTypeSize(int typeSize) {this.typeSize = typeSize;}

    /**
     * Set true when the Apply button is pressed in the stored-coupon branch. It stops the
     * automatic performClick in convert from applying the same coupon again on every rebind.
     */
    private boolean codeFlag = false;

    @Override
    protected void convert(final BaseViewHolder helper, final SellerTreeBean item) {
        // Each row type binds a different layout. A type with no case here is left as inflated.
        switch (helper.getItemViewType()) {
            case Constants.ITEM:
                int index = 0;
                if (includeGift) {
                    index = helper.getPosition();
                } else {
                    index = helper.getPosition();
                }
                // The total shown is the row count minus the non-shipment rows: address, payment,
                // discount code and summary, plus the gift row when present. With 7 rows and a
                // gift that is 7 - 5 = 2, shown as "(1 of 2)" for the row at position 0.
                helper.setText(R.id.shippment_tv, AppTools.getTranslation("shippment") + " (" + (index + 1) + " " + AppTools.getTranslation("of") + " " + (getData().size() - (includeGift ? 5 : 4)) + ")");
                if (item.getSellerType() == ProductDetailModel.SellerType.international) {
                    helper.setText(R.id.soldby_tv, AppTools.getTranslation("sold_by") + ": ");
                    helper.getView(R.id.list_international_tag).setVisibility(View.VISIBLE);
                    // Arabic locale uses the mirrored international badge image. The seller name
                    // is left out of the "sold by" text for international sellers.
                    if (Locale.getDefault().getLanguage().equals("ar")) {
                        ((ImageView) helper.getView(R.id.list_international_tag)).setImageResource(R.drawable.international_badge_product_list_ar);
                    } else {
                        ((ImageView) helper.getView(R.id.list_international_tag)).setImageResource(R.drawable.international_badge_product_list);
                    }
                } else {
                    helper.setText(R.id.soldby_tv, AppTools.getTranslation("sold_by") + ": " + item.getSeller());
                    helper.getView(R.id.list_international_tag).setVisibility(View.GONE);
                }
                helper.getView(R.id.days_tv).setVisibility(View.VISIBLE);
                // For an Arabic locale on a Samsung or HTC device, the range is printed as
                // "to-from" instead of "from-to". For example, 3 to 7 days prints "7-3".
                if ("ar".equals(Locale.getDefault().getLanguage())
                        && Build.BRAND != null
                        && ("samsung".equals(Build.BRAND.toLowerCase()) || "htc".equals(Build.BRAND.toLowerCase()))) {
                    helper.setText(R.id.days_tv, AppTools.getTranslation("expected_delivery") + ": " + item.getDeliveryTimeTo() + "-" + item.getDeliveryTimeFrom() + " " + AppTools.getTranslation("Days"));
                } else {
                    helper.setText(R.id.days_tv, AppTools.getTranslation("expected_delivery") + ": " + item.getDeliveryTimeFrom() + "-" + item.getDeliveryTimeTo() + " " + AppTools.getTranslation("Days"));
                }
                helper.setText(R.id.shippingfees_tv, AppTools.getTranslation("shipping_fees") + ":");
                helper.setText(R.id.shippingfees_price, item.getShippingFee() + " " + AppTools.getTranslation(code));


                RecyclerView recyclerView = helper.getView(R.id.sub_goodslist);
                // A new sub adapter is built on every bind, so the item list always reflects the
                // current SellerTreeBean even when the view is recycled.
                final ShoppingCheckOutCartSubAdapter shoppingCheckOutCartSubAdapter = new ShoppingCheckOutCartSubAdapter(MirilorApplication.getInstances(),
                        R.layout.subitem_checkout_shoppingcartgoods, this.code, item.getItems(), typeSize, item.getItems().size(), operate);
                recyclerView.setFocusable(false);
                LinearLayoutManager manager = new LinearLayoutManager(MirilorApplication.getInstances());
                manager.setAutoMeasureEnabled(true);
                recyclerView.setLayoutManager(manager);
                // Recycled views keep their decorations. Without this check, each rebind would
                // stack another divider.
                if (recyclerView.getItemDecorationCount() == 0) {
                    recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
                }
                recyclerView.setAdapter(shoppingCheckOutCartSubAdapter);
                // The position here indexes item.getItems() of this seller group, not the outer
                // list. Each child view id maps to one callback.
                shoppingCheckOutCartSubAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.cart_add_btn:
                                // Passes the target quantity, not a delta. For example, a quantity
                                // of 2 is sent as 3 on plus and as 1 on minus.
                                operate.addGoods(item.getItems().get(position).getItem_id(), item.getItems().get(position).getQuantity() + 1, item.getItems().get(position).getUnit_price());
                                break;
                            case R.id.cart_del_btn:
                                operate.delGoods(item.getItems().get(position).getItem_id(), item.getItems().get(position).getQuantity() - 1, item.getItems().get(position).getUnit_price());
                                break;
                            case R.id.sub_item_del_img:
                                // The currency code comes from the ShoppingCartBean set through
                                // setData, so setData must have run before this button is pressed.
                                operate.delTheWholeGoods(item.getItems().get(position).getItem_id() + "", item.getItems().get(position).getUnit_price(), data.getQuote_currency_code(), item.getItems().get(position).getQuantity());
                                break;
                            // 标记为“关注”
                            case R.id.tv_wish:
                                // Only logged-in users can move an item to the wishlist. The event
                                // is logged to both Firebase and Facebook before the callback
                                // runs. Guests only see a sign-in toast.
                                if (UserInfoUtil.isLogin(getContext())) {
                                    FirebaseUtils.firebaseLogEvent(getContext(), "cart_move_to_wishlist", null);
                                    FaceBookUtils.faceBookLogEvent(getContext(), "cart_move_to_wishlist", null);
                                    operate.addToWish(item.getItems().get(position).getProduct_id() + "", item.getItems().get(position).getItem_id() + "", item.getItems().get(position).getUnit_price(), data.getQuote_currency_code(), item.getItems().get(position).getQuantity());

                                } else {
                                    ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("wishlist_sign_in_tips"));
                                }
                                break;
                            case R.id.good_item_layout:
                                // Passes true when the product type is "ctv_free_gift".
                                // getProduct_type must not be null here.
                                operate.itemClickListener(item.getItems().get(position).getProduct_id(), item.getItems().get(position).getProduct_type().equals("ctv_free_gift"));
                        }
                    }
                });
                break;
            case Constants.DISCOUNTCODE://优惠码
                // A non-empty coupon other than "#" means a code was entered earlier and is still
                // held by this adapter.
                if (!coupon.isEmpty() && !"#".equals(coupon)) {
                    helper.setText(R.id.applys_btn, AppTools.getTranslation("apply_small"));
                    helper.getView(R.id.applys_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Marks the stored coupon as applied, so the automatic click below is
                            // skipped on later binds.
                            codeFlag = true;
                            operate.applyDiscountCode(((TextView) helper.getView(R.id.et_discountcode)).getText().toString());
                        }
                    });

                    if (!coupon.isEmpty() && !"#".equals(coupon)) {
                        helper.getView(R.id.applys_btn).setVisibility(View.GONE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setText(coupon);
                        // The first bind with a stored coupon clicks Apply itself, which sends the
                        // code to the host and sets codeFlag. Later binds see codeFlag true and do
                        // not send the code again.
                        if (!codeFlag) {
                            helper.getView(R.id.applys_btn).performClick();
                        }
                    } else {
                        ((EditText) helper.getView(R.id.et_discountcode)).setText("");
                        helper.getView(R.id.applys_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.GONE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setHint(AppTools.getTranslation("discount_code"));
                    }

                    helper.setText(R.id.cancel_tv, AppTools.getTranslation("cancelcode"));
                    ((TextView) helper.getView(R.id.cancel_tv)).getPaint().setUnderlineText(true);
                    helper.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clearing coupon sends the next bind to the else branch, where the
                            // visibility of the cancel link follows item.getUsediscountcode()
                            // instead.
                            coupon = "";
                            codeFlag = false;
                            operate.cancelDiscountCode();

                        }
                    });
                } else {
                    helper.setText(R.id.applys_btn, AppTools.getTranslation("apply_small"));
                    // This listener does not touch codeFlag, because this branch has no stored
                    // coupon to auto-apply.
                    helper.getView(R.id.applys_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            operate.applyDiscountCode(((TextView) helper.getView(R.id.et_discountcode)).getText().toString());
                        }
                    });

                    // The code stored on the row's SellerTreeBean decides the state here. If a
                    // code is present, the Apply button is hidden and the code is shown with a
                    // cancel link.
                    if (item.getUsediscountcode() != null && item.getUsediscountcode().length() > 0) {
                        helper.getView(R.id.applys_btn).setVisibility(View.GONE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setText(item.getUsediscountcode());
                    } else {
                        ((EditText) helper.getView(R.id.et_discountcode)).setText("");
                        helper.getView(R.id.applys_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.GONE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setHint(AppTools.getTranslation("discount_code"));
                    }

                    helper.setText(R.id.cancel_tv, AppTools.getTranslation("cancelcode"));
                    ((TextView) helper.getView(R.id.cancel_tv)).getPaint().setUnderlineText(true);
                    helper.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only notifies the host. There is no stored coupon to clear in this
                            // branch.
                            operate.cancelDiscountCode();
                        }
                    });
                }


                break;
            case Constants.OTHERS://使用优惠码的小计费用
                helper.setText(R.id.item_cart_summary_subTotalLabel, AppTools.getTranslation("cart_subtotal") + ":");
                helper.setText(R.id.item_cart_summary_subTotalValue, (item.getSubtotal() + " " + AppTools.getTranslation(code)));

                helper.setText(R.id.item_cart_summary_shippingLabel, AppTools.getTranslation("shipping") + ":");
                // Shipping comes from the totalShipping field, not from the row's SellerTreeBean,
                // so callers update it through setTotalShipping.
                helper.setText(R.id.item_cart_summary_shppingValue, totalShipping + " " + AppTools.getTranslation(code));

                // codCode must be set through setCodCode before this row binds. "cashondelivery"
                // always shows the COD fee row.
                if (codCode.equals("cashondelivery")) {//COD (Cash on Delivery) 货到付款
                    helper.getView(R.id.layout_cash_on_deliver).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rv_cod_fees_detail1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_cod_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_cart_summary_codLabel, AppTools.getTranslation("COD") + ":");
                    helper.setText(R.id.item_cart_summary_codValue, SharedPreferenceManager.getInstance(getContext()).getValue("codFee","0") + " " + AppTools.getTranslation(code));
                } else if (!SharedPreferenceManager.getInstance(getContext()).getValue("codFee","0").equals("0") && !SharedPreferenceManager.getInstance(getContext()).getValue("codFee","0").equals("0.00") && !SharedPreferenceManager.getInstance(getContext()).getValue("codFee","0").isEmpty()) {//选了其他的付款方式，但是还有cash-On-Delivery(cod) 费用
                    helper.getView(R.id.layout_cash_on_deliver).setVisibility(View.VISIBLE);
                    helper.getView(R.id.rv_cod_fees_detail1).setVisibility(View.VISIBLE);
                    helper.getView(R.id.tv_cod_tip).setVisibility(View.VISIBLE);
                    helper.setText(R.id.item_cart_summary_codLabel, AppTools.getTranslation("COD") + ":");
                    helper.setText(R.id.item_cart_summary_codValue, SharedPreferenceManager.getInstance(getContext()).getValue("codFee", "0") + " " + AppTools.getTranslation(code));

                } else {//其他的支付方式
                    helper.getView(R.id.layout_cash_on_deliver).setVisibility(View.GONE);
                    helper.getView(R.id.rv_cod_fees_detail1).setVisibility(View.GONE);
                    helper.getView(R.id.tv_cod_tip).setVisibility(View.GONE);

                }

                // The tip text is set even when the tip view is hidden, so it is ready when the
                // row becomes visible.
                helper.setText(R.id.tv_cod_tip, AppTools.getTranslation("cod_fees_des"));

                RecyclerView recyclerView1 = helper.getView(R.id.rv_cod_fees_detail1);
                // The dropship COD fee list is filled only when the cart response has at least one
                // entry. Each fee is shown with the translated currency key.
                if (cartResponse != null && cartResponse.getDropship_cod_fees() != null && cartResponse.getDropship_cod_fees().size() != 0) {
                    ShippingDetailAdapter adapter = new ShippingDetailAdapter(R.layout.item_shipping_detail, cartResponse.getDropship_cod_fees(), AppTools.getTranslation(code));
                    LinearLayoutManager manager1 = new LinearLayoutManager(MirilorApplication.getInstances());
                    manager1.setAutoMeasureEnabled(true);
                    recyclerView1.setLayoutManager(manager1);
                    recyclerView1.setAdapter(adapter);
                }

                // Appends the applied code in brackets to the label. For example, code SAVE10
                // gives "DISCOUNT(SAVE10):". No code adds nothing.
                String d = !TextUtils.isEmpty(item.getUsediscountcode()) ? "(" + item.getUsediscountcode() + ")" : "";
                helper.setText(R.id.item_cart_summary_discountLabel, AppTools.getTranslation("DISCOUNT") + d + ":");
                // A discount of "0" prints a plain 0. Otherwise Arabic puts the minus after the
                // number ("10-") and other languages put it before ("-10").
                helper.setText(R.id.item_cart_summary_discountValue, (item.getDiscountcode().equals("0") ? 0 : Locale.getDefault().getLanguage().equals("ar") ? item.getDiscountcode() + "-" : "-" + item.getDiscountcode()) + " " + AppTools.getTranslation(code));

                // The tax row is hidden only when the tax is exactly "0". Its text is still filled
                // either way.
                if ("0".equals(item.getTax())) {
                    helper.getView(R.id.layout_tax).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.layout_tax).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.item_cart_summary_taxLabel, AppTools.getTranslation("tax") + ":");
                helper.setText(R.id.item_cart_summary_taxValue, item.getTax() + " " + AppTools.getTranslation(code));

                // The customs row is hidden when the value is empty, null or "0".
                helper.getView(R.id.layout_customs1).setVisibility(TextUtils.isEmpty(item.getCustoms_clearance()) || "0".equals(item.getCustoms_clearance()) ? View.GONE : View.VISIBLE);
                helper.setText(R.id.tv_customsLabel, AppTools.getTranslation("CUSTOMS") + ":");
                helper.setText(R.id.tv_customs_clearance5, (item.getCustoms_clearance() + " " + AppTools.getTranslation(code)));

                break;
            case Constants.GIFT://赠品
                // gifts with the same name are shown only once
                Set tempSet = new HashSet();
                List<SubShoppingCartBean> list = new ArrayList<SubShoppingCartBean>();
                for (SubShoppingCartBean cart : item.getItems()) {
                    boolean add = tempSet.add(cart.getName());
                    if (add) {
                        list.add(cart);
                    }
                }
                RecyclerView rv_gift = helper.getView(R.id.sub_goodslist);
                // The gift adapter gets the de-duplicated list and the same callbacks as the
                // shipment rows.
                ShoppingCheckOutCartSubGiftAdapter giftAdapter = new ShoppingCheckOutCartSubGiftAdapter(MirilorApplication.getInstances(), R.layout.cart_gift_item, code, list, operate);
                LinearLayoutManager manager1 = new LinearLayoutManager(MirilorApplication.getInstances());
                manager1.setAutoMeasureEnabled(true);
                ((ImageView) helper.getView(R.id.gift_ico)).setImageResource(R.drawable.gift_ico);
                rv_gift.setLayoutManager(manager1);
                // Same guard as the shipment list, so recycled gift rows don't stack dividers.
                if (rv_gift.getItemDecorationCount() == 0) {
                    rv_gift.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
                }
                rv_gift.setAdapter(giftAdapter);
                helper.setText(R.id.shippment_tv, AppTools.getTranslation("free_gift"));
                break;
            case Constants.ADDRESS:
                // check out page address module
                if (!addressFlag) {
                    View view = helper.getView(R.id.check_out_address_ll);
                    addEditAddressViewHolder = new CheckOutAddEditAddressViewHolder(view, 0, "addEditAddress");
                    addEditAddressViewHolder.bindView(0, addresse);
                }
                addressFlag = true;
                break;
            case Constants.PAYMENT:
                // check out page payment method module
                if (!paymentFlag) {
                    View view = helper.getView(R.id.ll_payment);
                    paymentChectOutViewHolder = new PaymentChectOutViewHolder(view);
                    paymentChectOutViewHolder.bindView(0, null);
                    paymentFlag = true;
                }
                // Runs on every bind, so the payment holder always gets the latest response set
                // through setCartResponse.
                paymentChectOutViewHolder.setCartResponse(cartResponse);
                break;

        }

    }

    public boolean isCodeFlag() {
        return codeFlag;
    }
    /**
     * Setting this false lets the next bind of a stored coupon auto-apply it again.
     */
    public void setCodeFlag(boolean codeFlag) {
         this.codeFlag = codeFlag;
    }
    public String getCoupon() {
        return coupon;
    }
    /**
     * A new coupon takes effect on the next bind of the discount row. If it is non-empty and not
     * "#" and codeFlag is false, it is applied automatically.
     */
    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
