/*
 * Shows one ordered item from a ProductOrderedItemModel: the thumbnail, the manufacturer as title,
 * the name, the price with the currency passed to the constructor, the quantity and the option
 * text. Each field is written only when non-null, so a reused holder keeps the earlier item's text
 * for any field the new item lacks. Part of the quantity line is coloured grey with a span.
 */
package mirilor.android.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

public class ProductViewHolder extends BaseViewHolder<ProductOrderedItemModel> {
    @BindView(R.id.item_product_category_nameTextView)
    TextView titleTextView;
    @BindView(R.id.item_product_categoryDraweeView)
    ImageView picture;
    @BindView(R.id.item_product_category_descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.tv_configurable)
    TextView tv_configurable;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_qty)
    TextView tv_qty;


    /**
     * Currency key given at construction. It goes through AppTools.getKeyValue and is appended
     * after the price.
     */
    private String currency;
    public ProductViewHolder(View itemView,String currency) {
        super(itemView);
        this.currency = currency;
    }

    @Override
    protected void onBindItem() {
        if(model == null)
            return;
        if(model.getThumbnail() != null)
            GlideUtils.getInstance().display(itemView.getContext(), model.getThumbnail(), R.drawable.loading_square, -1, picture);

        if(model.getManufacturer() != null)
            titleTextView.setText(model.getManufacturer());

        if(model.getName() != null)
            descriptionTextView.setText(model.getName());

        // The price text is the order price, a space, then the looked-up currency value, so "45"
        // with a currency key gives "45 " plus that value.
        if(model.getPrice() != null)
            tv_price.setText(model.getOrderPrice() + " " + AppTools.getKeyValue(currency));

        SpannableString spannableString = new SpannableString(AppTools.getKeyValue("quantity_label") + ": " +model.getQty_ordered());
        // The grey span runs from index 0 to the translated label's length plus one, so it covers
        // the label and the colon. When both lookups return "Qty", the end is 4, greying "Qty:" in
        // "Qty: 2" and leaving " 2" in the default colour.
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(itemView.getContext(), R.color.grey999999)),0, AppTools.getTranslation("quantity_label").length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_qty.setText(spannableString);

        if(model.getOption_str() != null)
            tv_configurable.setText(model.getOption_str());
    }
}
