/*
 * Fills one product row from a list of ProductDetailModel items. The inherited position picks the
 * item, and onBindItem writes its manufacturer, name, prices, image, flag label, international
 * badge and cart button state into views that ProductCategoryItemViewHorHolder_ViewBinding assigns
 * to the annotated fields. The onAir flag is fixed at construction and hides the cart button for
 * every row this holder binds. The row click listener reads the productDetailModel field at click
 * time, so it opens details for whichever item was bound last.
 */
package mirilor.android.viewholder;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import java.util.ArrayList;
import java.util.Locale;

public class ProductCategoryItemViewHorHolder extends BaseViewHolder<ArrayList<ProductDetailModel>> {
    @BindView(R.id.item_product_category_addCartButton)
    Button addCartButton;
    @BindView(R.id.item_product_category_oldPrice)
    TextView oldPriceTextView;
    @BindView(R.id.item_product_category_currentPrice)
    TextView currentPriceTextView;
    @BindView(R.id.item_product_category_descriptionTextView)
    TextView description;
    @BindView(R.id.item_product_category_nameTextView)
    TextView nameTextView;
    @BindView(R.id.label_flag)
    TextView labelFlag;
    @BindView(R.id.item_product_category_tagTextView)
    TextView tagTextView;
    @BindView(R.id.international_tag)
    ImageView international_tag;
    @BindView(R.id.item_product_categoryDraweeView)
    ImageView thumbnailDraweeView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.item_product_category_liveLinear)
    RelativeLayout onAirFlag;
    /**
     * Item taken from the list on each bind; the click listener reads it again later.
     */
    private ProductDetailModel productDetailModel;
    /**
     * When true, the cart button is hidden whatever the stock state.
     */
    private boolean onAir;
    View mItemView;
    boolean fromHome;

    public ProductCategoryItemViewHorHolder(View itemView, boolean fromHome , boolean onAir) {
        super(itemView);
        this.fromHome = fromHome;
        mItemView = itemView;
        this.onAir = onAir;
    }


    public enum TYPE{
        simple,
        bundle,
        configurable
    }


    @Override
    public void onBindItem() {
        // A null entry returns before any view is written, so the views keep whatever the previous
        // bind put there.
        productDetailModel = model.get(position);
        if(productDetailModel == null) return;
        onAirFlag.setVisibility(productDetailModel.isOnAir() ? View.VISIBLE: View.GONE);
        nameTextView.setText(productDetailModel.getManufacturer() != null ? productDetailModel.getManufacturer() : "");
        description.setText(productDetailModel.getName() != null ? productDetailModel.getName() : "");

        // The current price shows only when the new price is not blank and a currency key exists.
        // The key goes through AppTools.getTranslationForKey, so "120" with a currency key gives
        // "120 " plus the translated currency. Otherwise the text is cleared, so a reused row
        // shows no earlier price.
        if(productDetailModel.getNewPrice() != null && !productDetailModel.getNewPrice().trim().equals("") && productDetailModel.getCurrent_currency() != null)
            currentPriceTextView.setText(productDetailModel.getNewPrice() +  " " +AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
        else
            currentPriceTextView.setText("");
        // The old price follows the same rule, and whether it ended up empty drives the visibility
        // check below.
        if(productDetailModel.getOldPrice() != null && !productDetailModel.getOldPrice().trim().equals("") && productDetailModel.getCurrent_currency() != null) {
            oldPriceTextView.setText(productDetailModel.getOldPrice() +  " " +AppTools.getTranslationForKey(productDetailModel.getCurrent_currency()));
        }else
            oldPriceTextView.setText("");
        // The prices are compared as raw strings, so "100" and "100.00" count as different and
        // both stay visible. An old price left empty above hides the old price and its line.
        if(oldPriceTextView.length() == 0 || productDetailModel.getNewPrice() != null && productDetailModel.getNewPrice().equals(productDetailModel.getOldPrice())) {
            oldPriceTextView.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            oldPriceTextView.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }

        // The loading drawable serves as both the placeholder and the error image.
        GlideUtils.getInstance().display(itemView.getContext(), productDetailModel.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, thumbnailDraweeView);
        // Without a flag label the view is hidden rather than emptied, so it takes no space.
        if (productDetailModel.getFlag_label() != null) {
            labelFlag.setText(productDetailModel.getFlag_label());
            labelFlag.setVisibility(View.VISIBLE);
        } else {
            labelFlag.setVisibility(View.GONE);
        }

        // The detail screen receives the product id under the extra key "productID".
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mItemView.getContext(), ProductDetailsActivity.class);
                intent.putExtra("productID", productDetailModel.getId());
                mItemView.getContext().startActivity(intent);
            }
        });

        if(onAir){
            addCartButton.setVisibility(View.GONE);
        }else {
            // The button is visible in both stock branches; only its text, clickability,
            // background and colour differ.
            addCartButton.setVisibility(View.VISIBLE);
            //Visibility is Clickable
            if(productDetailModel.is_in_stock() && productDetailModel.getQuantity() != 0) {
                addCartButton.setVisibility(View.VISIBLE);
                addCartButton.setText(AppTools.getTranslationForKey("add_to_cart"));
                addCartButton.setClickable(true);
                addCartButton.setBackgroundResource(R.drawable.background_with_green_border);
                // getColor with a theme argument exists only from API 23 (M); older versions go
                // through ContextCompat.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    addCartButton.setTextColor(itemView.getContext().getResources().getColor(R.color.GREEN_702682, itemView.getContext().getTheme()));
                } else {
                    addCartButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.GREEN_702682));
                }
            }
            //Visibility is not Clickable
            else {
                // The button is marked unclickable and greyed to show that this product cannot be
                // added.
                addCartButton.setClickable(false);
                addCartButton.setVisibility(View.VISIBLE);
                addCartButton.setText(AppTools.getTranslationForKey("OUT_OF_STOCK"));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    addCartButton.setTextColor(itemView.getContext().getResources().getColor(R.color.grey7A797B, itemView.getContext().getTheme()));
                } else {
                    addCartButton.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.grey7A797B));
                }
                addCartButton.setBackgroundResource(R.drawable.background_with_grey_border);
            }
        }

        // INVISIBLE keeps the badge's space in the layout for non-international sellers, so row
        // content stays in the same place.
        international_tag.setVisibility(productDetailModel.getSeller_type() != ProductDetailModel.SellerType.international ? View.INVISIBLE : View.VISIBLE);

        // when SellerType International change icon based on current locale
        if (productDetailModel.getSeller_type() == ProductDetailModel.SellerType.international) {
            // The language code "ar" picks the Arabic badge; every other locale gets the default
            // one.
            if(Locale.getDefault().getLanguage().equals("ar")) {
                international_tag.setImageResource(R.drawable.international_badge_product_list_ar);
            } else {
                international_tag.setImageResource(R.drawable.international_badge_product_list);
            }
        }


    }
}
