/*
 * Binds upsell products in a cart recommendation grid: image, two-size price, name and an
 * add-to-cart button. The button is disabled and shows an out-of-stock label when the item is not
 * in stock. A click logs a Firebase event with the product id and its 1-based position, then posts
 * a sticky EventBus event for the item's product type. The activity string chosen at construction
 * decides whether that event is CartAddToCartActivityEvent (for "activity") or CartAddToCartEvent
 * (for anything else).
 */
package mirilor.android.adapter;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.cart.CartRecommenListBean;
import mirilor.android.event.cart.CartAddToCartActivityEvent;
import mirilor.android.event.cart.CartAddToCartEvent;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartRecommendListAdapter extends BaseQuickAdapter<CartRecommenListBean.UpsellPoductsBean, BaseViewHolder> {


    /**
     * Overwritten on every bind, so it only holds the stock flag of the item bound last. The click
     * handler reads the item's own flag instead.
     */
    private boolean stock;
    private String activity = "";
    /**
     * One stock flag is appended per bind and the list is never cleared. Clicks read the stock
     * flag from the bound item itself.
     */
    private ArrayList<Boolean> booleanArrayList = new ArrayList<>();

    public CartRecommendListAdapter(int layoutResId, @Nullable List<CartRecommenListBean.UpsellPoductsBean> data, String activity) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, CartRecommenListBean.UpsellPoductsBean item) {

        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), R.drawable.category_else_default, R.drawable.category_else_default, (ImageView) helper.getView(R.id.iv_pic));
        // The text is the amount, a space and the currency key's value. The amount's length (for
        // example 5 for "19.90") and 16 are passed to Utils.floatTwoDiffTextPrice, and its result
        // is shown as the price.
        helper.setText(R.id.tv_price, Utils.floatTwoDiffTextPrice(item.getNewPrice() + " " + AppTools.getKeyValue(item.getCurrent_currency()), item.getNewPrice().length(), 16));
        helper.setText(R.id.tv_name, item.getName());
        stock = item.isIs_in_stock();
        booleanArrayList.add(stock);
        // The button is disabled here, and the click handler checks stock again, so an
        // out-of-stock item posts no event either way.
        if (!stock) {
            helper.setText(R.id.tv_add_to_cart, new SpannableString("  " + AppTools.getTranslationForKey("upsell_out_of_stocks")));
            helper.getView(R.id.tv_add_to_cart).setEnabled(false);

        } else {
            helper.setText(R.id.tv_add_to_cart, new SpannableString("  " + AppTools.getTranslationForKey("upsell_add_to_cart")));
            helper.getView(R.id.tv_add_to_cart).setEnabled(true);
        }

        helper.getView(R.id.tv_add_to_cart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is looked up from the item when the click happens, not captured at
                // bind, so it follows later list changes. It is logged 1-based: index 2 is sent as
                // "3".
                int position = getItemPosition(item);

                Bundle bundles = new Bundle();
                bundles.putString("product", item.getId());
                bundles.putString("number", position + 1 + "");

                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_up_sell_add_to_cart", bundles);

                // Only the exact string "activity" routes to the activity event. Null or any other
                // value goes to CartAddToCartEvent.
                if ("activity".equals(activity)) {

                    if (item.isIs_in_stock()) {
                        // The type is matched against simple and bundle by value. Any other type,
                        // including null, is sent as configurable. Only bundle items pass along
                        // their bundle data.
                        if (simple.equals(item.getType())) {
                            // postSticky keeps the last event of this class so that subscribers
                            // registering later still receive it.
                            EventBus.getDefault().postSticky(new CartAddToCartActivityEvent(item.getId(), item.getSku(), simple, null));
                        } else if (bundle.equals(item.getType())) {
                            EventBus.getDefault().postSticky(new CartAddToCartActivityEvent(item.getId(), item.getSku(), bundle, item.getBundle()));
                        } else {
                            EventBus.getDefault().postSticky(new CartAddToCartActivityEvent(item.getId(), item.getSku(), configurable, null));

                        }
                    }
                } else {
                    if (item.isIs_in_stock()) {

                        if (simple.equals(item.getType())) {
                            EventBus.getDefault().postSticky(new CartAddToCartEvent(item.getId(), item.getSku(), simple, null));
                        } else if (bundle.equals(item.getType())) {
                            EventBus.getDefault().postSticky(new CartAddToCartEvent(item.getId(), item.getSku(), bundle, item.getBundle()));
                        } else {
                            EventBus.getDefault().postSticky(new CartAddToCartEvent(item.getId(), item.getSku(), configurable, null));
                        }
                    }
                }
            }
        });


    }

    /**
     * Shared type strings, used both to match an item's type and as the type carried by the posted
     * events.
     */
    public static String simple = "simple";
    public static String configurable = "configurable";
    public static String bundle = "bundle";


}
