/*
 * Binds one cart line from a CartResponse to a read-only summary row: options, brand, name,
 * quantity label and image, with a price only for lines that are not free gifts. Gift lines show a
 * language-specific gift icon in place of the price and name and get fixed bottom margins. The
 * holder remembers the layout's own margins so that a later non-gift bind on the same view can
 * restore them. It sets no listeners and posts no events.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartProduct;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import java.util.Locale;

public class ProductCartViewHolder2 extends BaseViewHolder<CartResponse> {

    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_descorption)
    TextView goods_descorption;
    @BindView(R.id.goods_num)
    TextView goods_num;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.goods_img)
    ImageView goods_img;
    @BindView(R.id.tv_configurable)
    TextView tv_configurable;

    @BindView(R.id.iv_gift_icon)
    ImageView iv_gift_icon;
    @BindView(R.id.layout_gift)
    RelativeLayout layout_gift;

    /**
     * marginsSaved makes sure the two cached margins are read only once, from the untouched
     * layout, before any gift bind changes them.
     */
    private boolean marginsSaved = false;
    private int numBottomMargin;
    private int giftBottomMargin;

    public ProductCartViewHolder2(View itemView) {super(itemView);}

    @Override
    protected void onBindItem() {

        tv_configurable.setText(model.getCartItems().get(position).getOption_str());
        goods_name.setText(model.getCartItems().get(position).getManufacturer() != null ? model.getCartItems().get(position).getManufacturer() : "");
        // The quantity shows as the translated label, a colon and the count, e.g. the label
        // followed by ": 2".
        goods_num.setText(AppTools.getTranslation("quantity_label")+ ": "+ String.valueOf(model.getCartItems().get(position).getQuantity()));
        goods_descorption.setText(model.getCartItems().get(position).getName() != null ? model.getCartItems().get(position).getName() : "");
        GlideUtils.getInstance().display(itemView.getContext(),
                model.getCartItems().get(position).getImage() != null ? model.getCartItems().get(position).getImage() : "", R.drawable.loading_rectangle, -1, goods_img);

        String unitPrice = model.getCartItems().get(position).getUnit_price() != null ? model.getCartItems().get(position).getUnit_price() : "";
        String quoteCurrency = model.getQuote_currency_code() != null ?  AppTools.getTranslation(model.getQuote_currency_code()) : "";

        // The literal is on the calling side, so a null product type counts as not a gift instead
        // of throwing.
        if ("ctv_free_gift".equals(model.getCartItems().get(position).getProduct_type())) {
            goods_price.setVisibility(View.GONE);
            goods_name.setVisibility(View.GONE);
            iv_gift_icon.setVisibility(View.VISIBLE);
            // The icon follows the device default locale, not a stored preference; the language
            // "ar" picks the Arabic image.
            if (Locale.getDefault().getLanguage().equals("ar")){
                iv_gift_icon.setImageResource( R.drawable.gift_ico_ar);
            }else{
                iv_gift_icon.setImageResource( R.drawable.gift_ico_eng);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) goods_num.getLayoutParams();
            // The margins are cached before being overwritten; reading them after the first gift
            // bind would capture the 15 dp and 12 dp values in place of the layout's own.
            if (!marginsSaved) {
                numBottomMargin = layoutParams.bottomMargin;
                giftBottomMargin = ((RelativeLayout.LayoutParams) layout_gift.getLayoutParams()).bottomMargin;
                marginsSaved = true;
            }
            // Gift lines get fixed bottom margins of 15 dp under the quantity and 12 dp under the
            // gift area, converted to pixels.
            layoutParams.bottomMargin = dip2px(itemView.getContext(),15);
            goods_num.setLayoutParams(layoutParams);
            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layout_gift.getLayoutParams();
            layoutParams1.bottomMargin = dip2px(itemView.getContext(),12);
            layout_gift.setLayoutParams(layoutParams1);
        } else {

            goods_price.setVisibility(View.VISIBLE);
            goods_name.setVisibility(View.VISIBLE);
            iv_gift_icon.setVisibility(View.GONE);
            // The margins are restored only if a gift bind has changed them; a view never bound as
            // a gift still has its layout margins.
            if (marginsSaved) {
                RelativeLayout.LayoutParams numParams = (RelativeLayout.LayoutParams) goods_num.getLayoutParams();
                numParams.bottomMargin = numBottomMargin;
                goods_num.setLayoutParams(numParams);
                RelativeLayout.LayoutParams giftParams = (RelativeLayout.LayoutParams) layout_gift.getLayoutParams();
                giftParams.bottomMargin = giftBottomMargin;
                layout_gift.setLayoutParams(giftParams);
            }
            goods_price.setText(unitPrice + " " + quoteCurrency);
        }
    }

    /**
     * Converts dp to whole pixels using the screen density, truncating the result: 15 dp at
     * density 2.0 gives 30, and at 1.5 gives 22.
     */
    private int dip2px(Context context, float dipValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics());
    }
}
