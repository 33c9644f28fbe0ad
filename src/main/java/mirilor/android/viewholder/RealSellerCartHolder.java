/*
 * Renders one shipment card on the payment cart. The holder's model is the whole list of seller
 * groups, and `position` picks the group to show. `onBindItem` fills in the header, the seller
 * line, the delivery range, and the shipping and cash-on-delivery fees. It then builds a nested
 * list of that group's items, keeping only the first item of each name. When `includeGift` is set,
 * position 0 is drawn as a free-gift card and the other groups are numbered from 1, so the total
 * shown leaves out the gift entry.
 */
package mirilor.android.viewholder;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.PaymentCartSubAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class RealSellerCartHolder extends BaseViewHolder<List<SellerTreeBean>> {

    @BindView(R.id.shippment_tv)
    TextView shippment_tv;
    @BindView(R.id.gift_ico)
    ImageView gift_ico;
    @BindView(R.id.sub_title_layout)
    LinearLayout sub_title_layout;
    @BindView(R.id.soldby_tv)
    TextView soldby_tv;
    @BindView(R.id.days_tv)
    TextView days_tv;
    @BindView(R.id.sub_goodslist)
    RecyclerView sub_goodslist;
    @BindView(R.id.shippingfees_layout)
    RelativeLayout shippingfees_layout;
    @BindView(R.id.shippingfees_tv)
    TextView shippingfees_tv;
    @BindView(R.id.shippingfees_price)
    TextView shippingfees_price;
    @BindView(R.id.codfees_layout)
    RelativeLayout codfees_layout;
    @BindView(R.id.codfees_price)
    TextView codfees_price;
    @BindView(R.id.codfees_tv)
    TextView codfees_tv;
    @BindView(R.id.list_international_tag)
    ImageView list_international_tag;
    @BindView(R.id.buttomlayout)
    LinearLayout buttomlayout;
    @BindView(R.id.temp_line2)
    View temp_line2;

    /**
     * Translation key looked up with `getTranslation` and appended after every fee amount, for
     * both shipping and COD.
     */
    private String code;
    private boolean includeGift;
    private String lag;

    public RealSellerCartHolder(View v, String code, boolean includeGift) {
        super(v);
        this.code = code;
        this.includeGift = includeGift;
        lag = Locale.getDefault().getLanguage();
    }

    @Override
    protected void onBindItem() {
        // Header numbering example: with a gift and 4 groups, position 2 shows "(2 of 3)". Without
        // a gift and with 3 groups, position 2 shows "(3 of 3)".
        if (includeGift) {
            // The gift card hides the subtitle, the divider and the bottom fee layout, so only the
            // icon and the "free_gift" title remain.
            if (position == 0) {
                gift_ico.setVisibility(View.VISIBLE);
                sub_title_layout.setVisibility(View.GONE);
                gift_ico.setImageResource(R.drawable.gift_ico);
                shippment_tv.setText(AppTools.getTranslation("free_gift"));
                temp_line2.setVisibility(View.GONE);
                buttomlayout.setVisibility(View.GONE);
            } else {
                // The views hidden for the gift card are shown again here, because a recycled
                // holder may last have been bound to position 0.
                sub_title_layout.setVisibility(View.VISIBLE);
                gift_ico.setVisibility(View.GONE);
                temp_line2.setVisibility(View.VISIBLE);
                buttomlayout.setVisibility(View.VISIBLE);
                shippment_tv.setText(AppTools.getTranslation("shippment") + " (" + position + " " + AppTools.getTranslation("of") + " " + (model.size() - 1) + ")");
            }
        } else {
            shippment_tv.setText(AppTools.getTranslation("shippment") + " (" + (position + 1) + " " + AppTools.getTranslation("of") + " " + model.size() + ")");
        }
        // International groups show the "sold_by" label with no seller name, plus a badge instead.
        // The Arabic locale sets its own badge image.
        if (model.get(position).getSellerType() == ProductDetailModel.SellerType.international) {
            soldby_tv.setText(AppTools.getTranslation("sold_by") + ": ");
            list_international_tag.setVisibility(View.VISIBLE);
            if (Locale.getDefault().getLanguage().equals("ar"))
                list_international_tag.setImageResource(R.drawable.international_badge_product_list_ar);

        } else {
            soldby_tv.setText(AppTools.getTranslation("sold_by") + ": " + model.get(position).getSeller());
            list_international_tag.setVisibility(View.GONE);
        }
        // In Arabic on Samsung and HTC devices the delivery range is written in reverse order
        if ("ar".equals(Locale.getDefault().getLanguage()) && Build.BRAND != null && ("samsung".equals(Build.BRAND.toLowerCase()) || "htc".equals(Build.BRAND.toLowerCase()))) {
            days_tv.setText(AppTools.getTranslation("expected_delivery") + ": " + model.get(position).getDeliveryTimeTo() + "-" + model.get(position).getDeliveryTimeFrom() + " " + AppTools.getTranslation("Days"));
        } else {
            // Default order puts the start of the range first, so from 3 and to 5 reads "3-5"
            // followed by the translated "Days".
            days_tv.setText(AppTools.getTranslation("expected_delivery") + ": " + model.get(position).getDeliveryTimeFrom() + "-" + model.get(position).getDeliveryTimeTo() + " " + AppTools.getTranslation("Days"));
        }
        // The fee labels come from `getKeyValue`, not `getTranslation`, and each gets a trailing
        // colon.
        String shipping_fees = AppTools.getKeyValue("shipping_fees");
        shippingfees_tv.setText(shipping_fees + ":");
        shippingfees_price.setText(model.get(position).getShippingFee() + " " + AppTools.getTranslation(code));

        // The COD row is visible only when the pay method is exactly "cashondelivery". Its price
        // is set either way, so it is current whenever the row shows.
        if ("cashondelivery".equals(model.get(position).getPayMethod())) {
            codfees_layout.setVisibility(View.VISIBLE);
        } else {
            codfees_layout.setVisibility(View.GONE);
        }
        codfees_price.setText(model.get(position).getCodFee() + " " + AppTools.getTranslation(code));
        String COD_fees = AppTools.getKeyValue("COD_fees");
        codfees_tv.setText(COD_fees + ":");
        // Keep only the first item of each name
        Set<String> seenNames = new HashSet<>();
        List<SubShoppingCartBean> uniqueItems = new ArrayList<>();
        for (SubShoppingCartBean subBean : model.get(position).getItems()
                ) {
            // `Set.add` returns false for a name already seen, so later duplicates are skipped and
            // first-seen order is kept. For example, items A, B, A yield A, B.
            if (seenNames.add(subBean.getName()))
                uniqueItems.add(subBean);
        }
        for (SubShoppingCartBean subBean : uniqueItems
                ) {
            System.out.println("testflight11 " + subBean.getName());
        }
        // A new sub-adapter is built on every bind from the filtered list, so the nested list
        // always matches the current position.
        final PaymentCartSubAdapter mCartSubAdapter = new PaymentCartSubAdapter(R.layout.subitem_paymentcartgoods, uniqueItems, code);
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        // Auto-measure lets the nested list size itself to its content inside the card.
        layoutManager.setAutoMeasureEnabled(true);
        sub_goodslist.setLayoutManager(layoutManager);
        // The holder is recycled, so adding a divider on every bind would stack dividers. The
        // count check adds it only once.
        if (sub_goodslist.getItemDecorationCount() == 0) {
            sub_goodslist.addItemDecoration(new SimpleDividerItemDecoration(itemView.getContext()));
        }
        sub_goodslist.setAdapter(mCartSubAdapter);
    }
}
