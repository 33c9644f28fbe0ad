/*
 * Renders a shopping cart as one list of SellerTreeBean rows, each drawn with one of four layouts
 * picked by its view type: a seller shipment with a nested goods list, a free-gift block with
 * duplicates removed, a discount-code entry block, and a cost summary. The host pushes cart-wide
 * state through the setters (totals bean, amount suffix key, shipping total, gift flag,
 * installment banner flags), and convert reads that state every time a row is bound. Every user
 * action inside a row or nested list is forwarded to the ItemOperationInterfaces callback passed
 * to the constructor. The discount-code row's EditText is kept in a field so setEditText can fill
 * it later.
 */
package mirilor.android.adapter;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.cart.newcart.Constants;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.dialog.TabbyExplainDialog;
import mirilor.android.dialog.TamaraExplainDialog;
import mirilor.android.util.AppTools;
import mirilor.android.util.FaceBookUtils;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedData;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.viewholder.CartRecommendViewHolder;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.exoplayer2.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The shipment counter in convert treats the list as the seller rows plus two fixed extra rows, or
 * three when includeGift is set. Seller rows are numbered from their adapter position, and shifted
 * by one when there is no gift row, so numbering starts at 1 only when the gift row sits before
 * the seller rows.
 */
public class ShoppingCartAdapter extends BaseMultiItemQuickAdapter<SellerTreeBean, BaseViewHolder> {

    /**
     * Taken from the discount-code row each time that row is bound. It stays null until that row
     * has been bound once, and setEditText writes through it.
     */
    private EditText editText;

    /**
     * Translation key appended after every amount shown, and also handed to the nested goods, gift
     * and shipping-detail adapters.
     */
    private String code = "";
    /**
     * Shown as-is, plus the translated suffix, on the summary row's shipping line.
     */
    private String totalShipping;
    /**
     * Changes both the shipment numbering and how many rows are treated as non-seller rows.
     */
    private boolean includeGift;
    /**
     * Cart totals. ITEM rows read the grand total and quote currency from this, so setData has to
     * run before the first ITEM row is bound.
     */
    private ShoppingCartBean data;
    private ItemOperationInterfaces operate;
    /**
     * Defaults to false. While it is false, the rl_tabby banner stays hidden in seller rows.
     */
    private Boolean is_tabby = false;
    /**
     * Defaults to false. While it is false, the rl_tamara banner stays hidden in seller rows.
     */
    private Boolean is_tamara = false;
    /**
     * Reassigned, together with the holder below, on every bind of the discount-code row. They
     * therefore always point at the most recently bound one.
     */
    private View rl_recommend;
    private CartRecommendViewHolder cartRecommendViewHolder;

    /**
     * A single flag shared by the whole adapter, flipped by the summary row's shipping-detail
     * header.
     */
    private boolean isShowDetail = false;
    /**
     * Millisecond timestamp of the last accepted header tap. The tap debounce below compares
     * against it.
     */
    private long time = 0;
    private long temptime = 0;
    private boolean cartRecommendFlag = false;
    /**
     * Passed to CartRecommendViewHolder when the discount-code row is bound. A change only reaches
     * rows bound afterwards.
     */
    private String activity = "";

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    /**
     * activation_code becomes the amount suffix key. The list must contain beans whose item type
     * is one of the four registered constants.
     */
    public ShoppingCartAdapter(List data, String activation_code, String shipping, boolean include_gift, ItemOperationInterfaces inp, String activity) {
        super(data);
        operate = inp;
        // Maps each view type to its layout. convert's switch uses the same four constants to pick
        // a branch.
        addItemType(Constants.ITEM, R.layout.item_goods_shoppingcart);
        addItemType(Constants.GIFT, R.layout.item_gift_shoppingcart);
        addItemType(Constants.DISCOUNTCODE, R.layout.item_shoppingcart_discountcode);
        addItemType(Constants.OTHERS, R.layout.item_shoppingcart_somecost);
        this.code = activation_code;
        this.totalShipping = shipping;
        this.includeGift = include_gift;
        this.activity = activity;
    }

    /**
     * Writes into the EditText from the last discount-row bind only. The bean is not changed, so a
     * later rebind puts back item.getUsediscountcode() or an empty string.
     */
    public void setEditText(String code) {
        this.editText.setText(code);
    }

    /**
     * No notify is sent. New values appear only when rows are bound again.
     */
    public void setData(ShoppingCartBean data) {
        this.data = data;
    }

    /**
     * Like setData, this affects only rows bound after the call, including the nested adapters
     * created then.
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Decides whether ITEM rows show the rl_tabby banner on their next bind.
     */
    public void setPromoCheck(Boolean flag) {
        this.is_tabby = flag;
    }

    /**
     * The rl_tamara banner additionally needs the stored "website" preference to be "sa".
     */
    public void setTamaraPromoCheck(Boolean flag) {
        this.is_tamara = flag;
    }

    public void setTotalShipping(String shipping) {
        totalShipping = shipping;
    }

    public void setIncludeGift(boolean flag) {
        includeGift = flag;
    }

    /**
     * Branches on the row's view type. Visibility is set in both directions because holders are
     * recycled between rows of the same type, and a view left alone would keep the previous row's
     * state.
     */
    @Override
    protected void convert(final BaseViewHolder helper, SellerTreeBean item) {
        switch (helper.getItemViewType()) {
            case Constants.ITEM:
                // The banner needs both conditions: the stored website preference must equal "sa"
                // and is_tamara must be set.
                if (SharedPreferenceManager.getInstance(getContext()).getValue("website", null).equals("sa") && is_tamara) {
                    helper.getView(R.id.rl_tamara).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.rl_tamara).setVisibility(View.GONE);
                }
                // Splits the grand total into three parts, so "300" gives 100.0, which
                // SharedData.df then formats. This runs on every ITEM bind, even when the banner
                // is hidden.
                Double tamaraMonth = Double.parseDouble(data.getDisplayGrandTotal()) / 3;

                ((TextView) helper.getView(R.id.tvTamara)).setText(AppTools.getTranslationForKey("details_tamara_tip_pay") + " " + SharedData.df.format(tamaraMonth) + " " + AppTools.getTranslationForKey(data.getQuote_currency_code()) + " " + AppTools.getTranslationForKey("details_tamara_tip"));
                // Price and currency suffix both stay empty when the grand total is "0" or blank.
                // The suffix also needs a non-null quote currency, and it carries a leading space
                // so the dialog can append it directly.
                helper.getView(R.id.rl_tamara).setOnClickListener(v -> {
                    FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_tabby_learn_more", null);

                    String code = "";
                    if (data.getQuote_currency_code() != null && !data.getDisplayGrandTotal().equals("0") && !data.getDisplayGrandTotal().trim().equals("")) {
                        code = " " + AppTools.getTranslationForKey(data.getQuote_currency_code());
                    }
                    String price = "";
                    if (!data.getDisplayGrandTotal().equals("0") && !data.getDisplayGrandTotal().trim().equals("")) {
                        price = data.getDisplayGrandTotal();
                    }

                    TamaraExplainDialog dialog = new TamaraExplainDialog(getContext());
                    dialog.setCartResponse(price, code);
                    dialog.show();
                });
                // Splits into four parts, so a total of "300" shows 75 per part.
                if (is_tabby) {
                    helper.getView(R.id.rl_tabby).setVisibility(View.VISIBLE);
                    Double tabby = Double.parseDouble(data.getDisplayGrandTotal()) / 4;
                    ((TextView) helper.getView(R.id.tx_content)).setText(AppTools.getTranslationForKey("details_tabby_tip_pay") + " " + SharedData.df.format(tabby) + " " + AppTools.getTranslationForKey(data.getQuote_currency_code()) + " " + AppTools.getTranslationForKey("details_tabby_tip"));

                    String learn = AppTools.getTranslationForKey("details_tabby_tip_dialog");

                    // The whole translated text is underlined and made clickable.
                    // LinkMovementMethod, set below, is what delivers taps to the ClickableSpan.
                    SpannableString spanString = new SpannableString(learn);
                    UnderlineSpan underlineSpan = new UnderlineSpan();
                    spanString.setSpan(underlineSpan, 0, learn.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ClickableSpan clickableSpan = new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_tabby_learn_more", null);

                            String code = "";
                            if (data.getQuote_currency_code() != null && !data.getDisplayGrandTotal().equals("0") && !data.getDisplayGrandTotal().trim().equals("")) {
                                code = " " + AppTools.getTranslationForKey(data.getQuote_currency_code());
                            }
                            String price = "";
                            if (!data.getDisplayGrandTotal().equals("0") && !data.getDisplayGrandTotal().trim().equals("")) {
                                price = data.getDisplayGrandTotal();
                            }

                            TabbyExplainDialog dialog = new TabbyExplainDialog(getContext());
                            dialog.setCartResponse(price, code);
                            dialog.show();
                        }
                    };
                    spanString.setSpan(clickableSpan, 0, learn.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    ((TextView) helper.getView(R.id.tx_learnMore)).setText(spanString);
                    ((TextView) helper.getView(R.id.tx_learnMore)).setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    helper.getView(R.id.rl_tabby).setVisibility(View.GONE);
                }
                // Worked case: with includeGift and five rows, the total is 5-3=2, and sellers at
                // positions 1 and 2 read "1 of 2" and "2 of 2". Without a gift row and four rows,
                // the total is 4-2=2, and positions 0 and 1 read 1 and 2.
                helper.setText(R.id.shippment_tv, AppTools.getTranslation("shippment") + " (" + (includeGift ?
                        helper.getPosition() : helper.getPosition() + 1) + " " + AppTools.getTranslation("of") + " " + (getData().size() - (includeGift ? 3 : 2)) + ")");
                // International sellers show no seller name, only a badge. Arabic locales get the
                // mirrored badge image.
                if (item.getSellerType() == ProductDetailModel.SellerType.international) {
                    helper.setText(R.id.soldby_tv, AppTools.getTranslation("sold_by") + ": ");
                    helper.getView(R.id.list_international_tag).setVisibility(View.VISIBLE);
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

                // On Arabic Samsung/HTC devices the delivery range is written in reverse order
                if ("ar".equals(Locale.getDefault().getLanguage()) && Build.BRAND != null && ("samsung".equals(Build.BRAND.toLowerCase()) || "htc".equals(Build.BRAND.toLowerCase()))) {
                    helper.setText(R.id.days_tv, AppTools.getTranslation("expected_delivery") + ": " + item.getDeliveryTimeTo() + "-" + item.getDeliveryTimeFrom() + " " + AppTools.getTranslation("Days"));
                } else {
                    helper.setText(R.id.days_tv, AppTools.getTranslation("expected_delivery") + ": " + item.getDeliveryTimeFrom() + "-" + item.getDeliveryTimeTo() + " " + AppTools.getTranslation("Days"));
                }

                helper.setText(R.id.shippingfees_tv, AppTools.getTranslation("shipping_fees") + ":");
                // This is the per-seller fee, separate from totalShipping in the summary row.
                helper.setText(R.id.shippingfees_price, item.getShippingFee() + " " + AppTools.getTranslation(code));
                RecyclerView subList = (RecyclerView) helper.getView(R.id.sub_goodslist);
                // A fresh nested adapter is built on every bind from this seller's items. The
                // child-click listener below indexes that same list by position.
                ShoppingCartSubAdapter subGoodsAdapter = new ShoppingCartSubAdapter(MirilorApplication.getInstances(), R.layout.subitem_shoppingcartgoods, code, item.getItems(), operate);
                Log.d("checkflow", item.getItems().size() + " and " + item.getItems().get(0).getItem_id());
                // Keeps the nested list from taking focus inside the outer list.
                subList.setFocusable(false);
                LinearLayoutManager layoutManager = new LinearLayoutManager(MirilorApplication.getInstances());
                // Auto-measure lets the nested list size itself to its content within the outer
                // row.
                layoutManager.setAutoMeasureEnabled(true);
                subList.setLayoutManager(layoutManager);
                // The holder's RecyclerView survives recycling. Without this check, every rebind
                // would stack one more divider decoration.
                if (subList.getItemDecorationCount() == 0) {
                    subList.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
                }
                subList.setAdapter(subGoodsAdapter);
                // Each child click is routed by the clicked view's id. position indexes
                // item.getItems() of the seller this row was bound with.
                subGoodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        switch (view.getId()) {
                            case R.id.sub_item_del_img:
                                // The whole-line delete sends the item id as a string, the unit
                                // price, the quote currency and the current quantity.
                                operate.delTheWholeGoods("" + item.getItems().get(position).getItem_id(), item.getItems().get(position).getUnit_price(),
                                        data.getQuote_currency_code(), item.getItems().get(position).getQuantity());
                                break;
                            case R.id.cart_del_btn:
                                // Sends the target quantity, not a change amount, so a quantity of
                                // 3 sends 2.
                                operate.delGoods(item.getItems().get(position).getItem_id(), item.getItems().get(position).getQuantity() - 1, item.getItems().get(position).getUnit_price());
                                break;
                            case R.id.cart_add_btn:
                                // Also sends the target quantity, so a quantity of 3 sends 4.
                                operate.addGoods(item.getItems().get(position).getItem_id(), item.getItems().get(position).getQuantity() + 1, item.getItems().get(position).getUnit_price());
                                break;
                            case R.id.tv_wish:
                                // Only logged-in users reach the callback, after two analytics
                                // events are logged. Guests get a sign-in toast instead.
                                if (UserInfoUtil.isLogin(getContext())) {
                                    FirebaseUtils.firebaseLogEvent(getContext(), "cart_move_to_wishlist", null);
                                    FaceBookUtils.faceBookLogEvent(getContext(), "cart_move_to_wishlist", null);
                                    operate.addToWish("" + item.getItems().get(position).getProduct_id(), "" + item.getItems().get(position).getItem_id(),
                                            item.getItems().get(position).getUnit_price(), data.getQuote_currency_code(), item.getItems().get(position).getQuantity());
                                } else {
                                    ToastUtils.getInstance().showToast(AppTools.getTranslationForKey("wishlist_sign_in_tips"));
                                }
                                break;
                            case R.id.good_item_layout:
                                // The flag is true exactly when product_type equals
                                // "ctv_free_gift".
                                operate.itemClickListener(item.getItems().get(position).getProduct_id(), item.getItems().get(position).getProduct_type().equals("ctv_free_gift"));
                                break;
                        }
                    }
                });
                break;
            case Constants.DISCOUNTCODE:
                // The recommend holder is rebuilt on every bind, using the current activity value.
                rl_recommend = helper.getView(R.id.rl_recommend);
                cartRecommendViewHolder = new CartRecommendViewHolder(rl_recommend, activity);
                cartRecommendViewHolder.bindView(0, null);

                editText = helper.getView(R.id.et_discountcode);
                helper.setText(R.id.coupon_title, AppTools.getTranslationForKey("dialog_coupon_title"));
                helper.setText(R.id.applys_btn, AppTools.getTranslation("apply_small"));
                // Sends the field's raw text, untrimmed and possibly empty. Checking it is left to
                // the callback.
                helper.getView(R.id.applys_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_coupons_apply", null);
                        operate.applyDiscountCode(((TextView) helper.getView(R.id.et_discountcode)).getText().toString());
                    }
                });
                // For both logged-in users and guests, a null or empty used code shows the apply
                // button, and any other value shows the cancel link. Only logged-in users with no
                // code applied see rl_coupons; guests never do.
                if (UserInfoUtil.isLogin(MirilorApplication.getInstances())) {
                    helper.getView(R.id.rl_coupons).setVisibility(View.VISIBLE);
                    if (item.getUsediscountcode() == null || item.getUsediscountcode().length() <= 0) {
                        ((EditText) helper.getView(R.id.et_discountcode)).setText("");
                        helper.getView(R.id.applys_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.GONE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setHint(AppTools.getTranslation("discount_code"));
                        helper.getView(R.id.rl_coupons).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.applys_btn).setVisibility(View.GONE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setText(item.getUsediscountcode());
                        helper.getView(R.id.rl_coupons).setVisibility(View.GONE);
                    }
                } else {
                    helper.getView(R.id.rl_coupons).setVisibility(View.GONE);
                    if (item.getUsediscountcode() == null || item.getUsediscountcode().length() <= 0) {
                        ((EditText) helper.getView(R.id.et_discountcode)).setText("");
                        helper.getView(R.id.applys_btn).setVisibility(View.VISIBLE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.GONE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setHint(AppTools.getTranslation("discount_code"));
                    } else {
                        helper.getView(R.id.applys_btn).setVisibility(View.GONE);
                        helper.getView(R.id.cancel_tv).setVisibility(View.VISIBLE);
                        ((EditText) helper.getView(R.id.et_discountcode)).setText(item.getUsediscountcode());
                    }
                }
                // The underline comes from the paint flag rather than a span, so it covers the
                // whole label.
                helper.setText(R.id.cancel_tv, AppTools.getTranslation("cancelcode"));
                ((TextView) helper.getView(R.id.cancel_tv)).getPaint().setUnderlineText(true);
                helper.getView(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_coupons_cancel", null);
                        operate.cancelDiscountCode();
                    }
                });
                // Opens the coupon list through the callback. This can only happen while
                // rl_coupons is visible.
                helper.getView(R.id.rl_coupons).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_coupons", null);
                        operate.onMyCouponsClickListener();
                    }
                });
                break;
            case Constants.OTHERS:
                // Every amount in this row is followed by the translated suffix key.
                helper.setText(R.id.subtotal_tv, AppTools.getTranslation("cart_subtotal") + ":");
                helper.setText(R.id.subtotal_money_tv, item.getSubtotal() + " " + AppTools.getTranslation(code));
                helper.setText(R.id.mshopping_tv, AppTools.getTranslation("shipping") + ":");

                helper.setText(R.id.mshopping_money_tv, totalShipping + " " + AppTools.getTranslation(code));
                // The code in parentheses is left out when it is null or empty.
                helper.setText(R.id.mdiscountcode_tv, AppTools.getTranslation("DISCOUNT") + (item.getUsediscountcode() == null || item.getUsediscountcode().length() <= 0 ? "" : "(" + item.getUsediscountcode() + ")") + ":");

                // A discount of exactly "0" shows as a plain 0. Otherwise the minus goes after the
                // number in Arabic and before it elsewhere, so "15" becomes "15-" or "-15".
                helper.setText(R.id.mdiscountcode_money_tv, (item.getDiscountcode().equals("0") ?

                        0 : Locale.getDefault().getLanguage().equals("ar") ? item.getDiscountcode() + "-" : "-" + item.getDiscountcode()) + " " + AppTools.getTranslation(code));
                // The tax line hides only for the exact string "0"; "0.00", for example, would
                // still show.
                if ("0".equals(item.getTax())) {
                    helper.getView(R.id.rl_tax).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_tax).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tax_tv, AppTools.getTranslation("tax") + ":");
                // The customs line uses the same exact "0" rule as tax.
                if ("0".equals(item.getCustoms_clearance())) {
                    helper.getView(R.id.rl_customs).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.rl_customs).setVisibility(View.VISIBLE);
                }
                helper.setText(R.id.tax_money_tv, item.getTax() + " " + AppTools.getTranslation(code));
                helper.setText(R.id.customs_tv, AppTools.getTranslation("CUSTOMS") + ":");
                helper.setText(R.id.customs_money_tv, item.getCustoms_clearance() + " " + AppTools.getTranslation(code));
                // Taps within 300 ms of the last accepted tap are ignored, and only accepted taps
                // move time. Taps at 1000, 1200 and 1400 ms: 1200 is dropped and 1400 is accepted
                // (400 ms). Collapsing rebinds the row via notifyItemChanged; expanding only
                // changes visibility.
                helper.getView(R.id.shippingdetail_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        temptime = new Date().getTime();
                        if (temptime - time < 300) return;
                        time = new Date().getTime();
                        isShowDetail = !isShowDetail;
                        helper.getView(R.id.shipping_detail).setVisibility(isShowDetail ? View.VISIBLE : View.GONE);
                        ((ImageView) helper.getView(R.id.xl_img)).setImageResource(isShowDetail ? R.drawable.cart_up_ico : R.drawable.cart_down_ico);
                        if (!isShowDetail) {
                            notifyItemChanged(helper.getPosition());
                        }
                    }
                });
                RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.shipping_detail);
                // Each bind attaches a new detail adapter built from this bean's shipping list and
                // the current suffix key.
                ShippingDetailAdapter shippingDetail = new ShippingDetailAdapter(R.layout.item_shipping_detail, item.getShippinglist(), code);
                LinearLayoutManager linearLayout = new LinearLayoutManager(MirilorApplication.getInstances());
                linearLayout.setAutoMeasureEnabled(true);
                recyclerview.setLayoutManager(linearLayout);
                recyclerview.setAdapter(shippingDetail);
                break;
            case Constants.GIFT:
                //去除重复的
                Set set = new HashSet();
                List<SubShoppingCartBean> noDuplicatesList = new ArrayList<>();
                for (SubShoppingCartBean gift : item.getItems()) {
                    if (set.add(gift.getName())) {
                        noDuplicatesList.add(gift);
                    }
                }
                for (SubShoppingCartBean gift : noDuplicatesList) {
                    System.out.println("testflight " + gift.getName());
                }
                Log.d("testflight", item.getItems().size() + " and " + noDuplicatesList.size());
                RecyclerView recyclerviews = (RecyclerView) helper.getView(R.id.sub_goodslist);
                // The nested gift list shows only the deduplicated gifts.
                ShoppingCartSubGiftAdapter subGiftAdapter = new ShoppingCartSubGiftAdapter(MirilorApplication.getInstances(), R.layout.cart_gift_item, code, noDuplicatesList, operate);
                LinearLayoutManager linearLayouts = new LinearLayoutManager(MirilorApplication.getInstances());
                linearLayouts.setAutoMeasureEnabled(true);
                ((ImageView) helper.getView(R.id.gift_ico)).setImageResource(R.drawable.gift_ico);
                recyclerviews.setLayoutManager(linearLayouts);
                // Uses the same guard as the seller rows, so only one divider is ever added.
                if (recyclerviews.getItemDecorationCount() == 0) {
                    recyclerviews.addItemDecoration(new SimpleDividerItemDecoration(getContext()));
                }
                recyclerviews.setAdapter(subGiftAdapter);
                // The gift layout reuses the shippment_tv id as its header, filled with the
                // free-gift label.
                helper.setText(R.id.shippment_tv, AppTools.getTranslation("free_gift"));
                break;
        }
    }

    /**
     * Callbacks the host implements. The adapter only forwards taps here and performs no cart
     * changes itself.
     */
    public interface ItemOperationInterfaces {
        /**
         * flag is true when the tapped product's type is the free-gift type.
         */
        void itemClickListener(int product_id, boolean flag);

        void addToWish(String product_id, String item_id, String price, String currency_code, int qty);

        /**
         * nowNum is the quantity the item should have after the tap, one below the current
         * quantity.
         */
        void delGoods(int item_id, int nowNum, String price);

        /**
         * nowNum is the current quantity plus one.
         */
        void addGoods(int item_id, int nowNum, String price);

        void applyDiscountCode(String discount);

        void cancelDiscountCode();

        /**
         * Removes the whole line. qty is the quantity held at the moment of the tap.
         */
        void delTheWholeGoods(String item_id, String price, String currency_code, int qty);

        void onMyCouponsClickListener();

        void outOfStock(boolean outOfStock);
    }
}
