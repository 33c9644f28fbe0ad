/*
 * Binds one cart line in a horizontal product list: the CartResponse model carries all items, and
 * position picks the item this row shows. It sets the manufacturer and name lines and hides each
 * one when it is empty. It shows the unit price with the translated quote currency unless the item
 * is a free gift, writes the translated quantity label, and loads the thumbnail through
 * GlideUtils.
 */
package mirilor.android.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

public class ProductCartHorizontallyViewHolder extends BaseViewHolder<CartResponse> {


    @BindView(R.id.item_product_category_descriptionTextView)
    TextView description;

    @BindView(R.id.item_product_category_nameTextView)
    TextView nameTextView;

    @BindView(R.id.item_product_category_tagTextView)
    TextView tagTextView;

    @BindView(R.id.item_product_categoryDraweeView)
    ImageView thumbnailDraweeView;

    @BindView(R.id.item_product_category_currentPrice)
    TextView currentPriceTextView;
    @BindView(R.id.quantity)
    TextView quantity;


    /**
     * Recomputed on every bind; a null unit price becomes an empty string.
     */
    String unitPrice;
    String quoteCurrency;

    public ProductCartHorizontallyViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Does nothing when the model or its item list is null or empty; otherwise position must be a
     * valid index into getCartItems.
     */
    @Override
    protected void onBindItem() {
        if (model != null && model.getCartItems() != null && !model.getCartItems().isEmpty()) {
            if (model.getCartItems().get(position).getManufacturer() != null && !TextUtils.isEmpty(model.getCartItems().get(position).getManufacturer())) {
                nameTextView.setText(model.getCartItems().get(position).getManufacturer());
                nameTextView.setVisibility(View.VISIBLE);
            } else {
                // Visibility is set to GONE here and back to VISIBLE when a manufacturer is
                // present.
                nameTextView.setVisibility(View.GONE);
            }
            if (model.getCartItems().get(position).getName() != null && !TextUtils.isEmpty(model.getCartItems().get(position).getName())) {
                description.setText(model.getCartItems().get(position).getName());
                description.setVisibility(View.VISIBLE);
            } else {
                description.setVisibility(View.GONE);
            }
            // With unit price "12.50" and a currency code translated to C, the price reads "12.50
            // C"; with no price it reads " C".
            unitPrice = model.getCartItems().get(position).getUnit_price() != null ? model.getCartItems().get(position).getUnit_price() : "";
            quoteCurrency = model.getQuote_currency_code() != null ? AppTools.getTranslation(model.getQuote_currency_code()) : "";
            currentPriceTextView.setText(unitPrice + " " + quoteCurrency);

            // The price text is already written, so a "ctv_free_gift" item keeps the text but
            // hides it; any other type makes the view visible again on a reused row.
            if(model.getCartItems().get(position).getProduct_type().equals("ctv_free_gift")){
                currentPriceTextView.setVisibility(View.GONE);
            }else {
                currentPriceTextView.setVisibility(View.VISIBLE);
            }

            // The quantity follows the translated label after one space, so quantity 2 gives the
            // label text plus " 2".
            quantity.setText(AppTools.getTranslationForKey("quantity_label")+" "+model.getCartItems().get(position).getQuantity());

            // With a null image no load starts, and the view's drawable is cleared.
            if(model.getCartItems().get(position).getImage()!=null){
                GlideUtils.getInstance().display(itemView.getContext(),model.getCartItems().get(position).getImage(),R.drawable.loading_square, -1,thumbnailDraweeView);
            } else {
                thumbnailDraweeView.setImageDrawable(null);
            }
        }
    }
}
