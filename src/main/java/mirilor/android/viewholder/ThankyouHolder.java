/*
 * Renders one ordered product row: onBindItem reads the item at position from the bound list and
 * sets its option text, manufacturer, name, quantity, price and thumbnail. Free-gift items swap
 * the price for a language-specific gift icon and tighten two bottom margins, while other items
 * show the price and put those margins back. The original margins are cached on the holder the
 * first time it binds a gift, so a reused holder can restore them later.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ThankyouHolder extends BaseViewHolder<ArrayList<ProductOrderedItemModel>> {


    @BindView(R.id.item_product_category_tagTextView)
    TextView tagTextView;
    @BindView(R.id.item_product_category_nameTextView)
    TextView nameTextView;
    @BindView(R.id.item_product_category_currentPrice)
    TextView currentPriceTextView;
    @BindView(R.id.item_product_category_descriptionTextView)
    TextView description;
    @BindView(R.id.item_product_categoryDraweeView)
    ImageView thumbnailDraweeView;
    @BindView(R.id.quantity)
    TextView quantity;
    @BindView(R.id.tv_configurable)
    TextView tv_configurable;

    @BindView(R.id.iv_gift_icon)
    ImageView iv_gift_icon;
    @BindView(R.id.layout_gift)
    RelativeLayout layout_gift;

    /**
     * Both are rebuilt on every bind and are only read inside onBindItem.
     */
    String unitPrice;
    String quoteCurrency;
    /**
     * Margins captured before the first gift bind changes them; null means this holder has not yet
     * bound a gift.
     */
    private Integer quantityBottomMargin, giftBottomMargin;

    public ThankyouHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {
        if (model.get(position).getOption_str() != null) {
            tv_configurable.setText(model.get(position).getOption_str());
        } else {
            // Cleared explicitly so a reused row doesn't keep the option text of an earlier item.
            tv_configurable.setText("");
        }
        if (model.get(position).getManufacturer() != null && !TextUtils.isEmpty(model.get(position).getManufacturer())) {
            nameTextView.setText(model.get(position).getManufacturer());
            nameTextView.setVisibility(View.VISIBLE);
        } else
            nameTextView.setVisibility(View.GONE);


        if (model.get(position).getName() != null && !TextUtils.isEmpty(model.get(position).getName())) {
            description.setText(model.get(position).getName());
            description.setVisibility(View.VISIBLE);
        } else
            description.setVisibility(View.GONE);
        quantity.setText(AppTools.getTranslationForKey("quantity_label") + ": " + model.get(position).getQty_ordered());
        // Shows 0 when the item has no price; otherwise the text comes from getOrderPrice, not
        // getPrice.
        unitPrice = "0";
        if (model.get(position).getPrice() != null) {
            unitPrice = model.get(position).getOrderPrice();
        }
        quoteCurrency = "";
        if (model.get(position).getCurrent_currency() != null) {
            quoteCurrency = AppTools.getTranslationForKey(model.get(position).getCurrent_currency());
        }

        // Runs after the manufacturer check, so a gift hides nameTextView even when a manufacturer
        // is set.
        if ("ctv_free_gift".equals(model.get(position).getProduct_type())) {
            iv_gift_icon.setVisibility(View.VISIBLE);
            currentPriceTextView.setVisibility(View.GONE);
            nameTextView.setVisibility(View.GONE);
            if (Locale.getDefault().getLanguage().equals("ar")) {
                iv_gift_icon.setImageResource(R.drawable.gift_ico_ar);
            } else {
                iv_gift_icon.setImageResource(R.drawable.gift_ico_eng);
            }

            RelativeLayout.LayoutParams textparams = (RelativeLayout.LayoutParams) quantity.getLayoutParams();
            // Cached only once, before the first overwrite, so later gift binds don't store the
            // already changed 15dp and 12dp values as the originals.
            if (quantityBottomMargin == null) {
                quantityBottomMargin = textparams.bottomMargin;
                giftBottomMargin = ((RelativeLayout.LayoutParams) layout_gift.getLayoutParams()).bottomMargin;
            }
            // For example, on a screen with density 2.0, 15dp becomes 30px and the 12dp below
            // becomes 24px.
            textparams.bottomMargin = dip2px(itemView.getContext(), 15);
            quantity.setLayoutParams(textparams);
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout_gift.getLayoutParams();
            lp.bottomMargin = dip2px(itemView.getContext(), 12);
            layout_gift.setLayoutParams(lp);

        } else {
            iv_gift_icon.setVisibility(View.GONE);
            currentPriceTextView.setVisibility(View.VISIBLE);
            currentPriceTextView.setText((unitPrice) + " " + quoteCurrency);
            // Null means this holder never showed a gift, so its margins were never changed and
            // need no restore.
            if (quantityBottomMargin != null) {
                ((RelativeLayout.LayoutParams) quantity.getLayoutParams()).bottomMargin = quantityBottomMargin;
                quantity.requestLayout();
                ((RelativeLayout.LayoutParams) layout_gift.getLayoutParams()).bottomMargin = giftBottomMargin;
                layout_gift.requestLayout();
            }
        }
        if (model.get(position).getThumbnail() != null) {
            // A null thumbnail skips the load and leaves the image view as it was.
            GlideUtils.getInstance().display(itemView.getContext(), model.get(position).getThumbnail(), R.drawable.loading_rectangle, -1, thumbnailDraweeView);
        }
    }

    /**
     * Converts dp to whole pixels using the screen density; the cast truncates, e.g. 15dp at
     * density 1.5 gives 22.5 and returns 22.
     */
    private int dip2px(Context context, float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }
}
