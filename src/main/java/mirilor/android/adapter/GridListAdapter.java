/*
 * Binds upsell products to grid cells showing an image, a price, a name and an add-to-cart button.
 * A button click logs a Firebase event with the product id and its 1-based position. For in-stock
 * items, the click also passes the id, sku, a type string and, for bundles, the bundle options to
 * the ItemOperationInterfaces callback given at construction.
 */
package mirilor.android.adapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.product.BundelModel;
import mirilor.android.bean.product.UpsellPoductsBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class GridListAdapter extends BaseQuickAdapter<UpsellPoductsBean, BaseViewHolder> {

    /**
     * Host-supplied receiver of add-to-cart requests. Every click on an in-stock item calls it.
     */
    private ItemOperationInterfaces operate;
    /**
     * Public static, non-final type strings. They are compared with item.getType() and also passed
     * on as the type argument to the callback.
     */
    public static String bundle = "bundle";
    public static String simple = "simple";
    public static String configurable = "configurable";
    /**
     * Overwritten on each bind, so it holds only the last bound item's flag. The click handler
     * re-reads the item instead.
     */
    private boolean stock;
    private ArrayList<Boolean> booleanArrayList;

    public GridListAdapter(int layoutResId, @Nullable List<UpsellPoductsBean> data, ItemOperationInterfaces itemOperationInterfaces) {
        super(layoutResId, data);
        this.operate = itemOperationInterfaces;
        booleanArrayList = new ArrayList<>();
    }

    @Override
    protected void convert(BaseViewHolder helper, UpsellPoductsBean item) {
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), R.drawable.category_else_default,
                R.drawable.category_else_default, ((ImageView) helper.getView(R.id.iv_pic)));
        // The amount's length is passed so the helper can tell the amount apart from the appended
        // currency text.
        helper.setText(R.id.tv_price, Utils.floatTwoDiffTextPrice(item.getNewPrice() + " " + AppTools.getKeyValue(item.getCurrent_currency()),
                item.getNewPrice().length(), 16));
        helper.setText(R.id.tv_brand_name, item.getName());
        stock = item.isIs_in_stock();
        if (!stock) {
            // Out-of-stock cells show the out-of-stock label, preceded by two spaces, on a
            // disabled button.
            helper.setText(R.id.tv_add_to_cart, new SpannableString("  " + AppTools.getTranslationForKey("upsell_out_of_stocks")));
            helper.getView(R.id.tv_add_to_cart).setEnabled(false);
        } else {
            helper.setText(R.id.tv_add_to_cart, new SpannableString("  " + AppTools.getTranslationForKey("upsell_add_to_cart")));
            helper.getView(R.id.tv_add_to_cart).setEnabled(true);
        }
        // A new listener replaces the previous one on each bind and captures this bind's item.
        helper.getView(R.id.tv_add_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the item's current index in the data when clicked, so the third item
                // logs "3". The leading unary plus leaves the number unchanged.
                int position = getItemPosition(item);
                Bundle params = new Bundle();
                params.putString("product", item.getId());
                params.putString("number", +(position + 1) + "");
                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "product_up_sell_add_to_cart", params);
                // Nothing is added to the cart when the item is out of stock.
                if (item.isIs_in_stock()) {
                    // "simple" and "bundle" are passed through, and only "bundle" passes the
                    // item's bundle list. Any other type, including null, is reported as
                    // "configurable" with no bundle list.
                    if (simple.equals(item.getType())) {
                        operate.itemAddToCartButton(item.getId(), item.getSku(), simple, null);
                    } else if (bundle.equals(item.getType())) {
                        operate.itemAddToCartButton(item.getId(), item.getSku(), bundle, item.getBundle());
                    } else {
                        operate.itemAddToCartButton(item.getId(), item.getSku(), configurable, null);
                    }
                }

            }
        });
    }

    /**
     * Implemented by the host to perform the add-to-cart action for the type given.
     */
    public interface ItemOperationInterfaces {
        void itemAddToCartButton(String itemId, String sku, String type, List<BundelModel> bundleModels);
    }
}
