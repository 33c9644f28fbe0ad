/*
 * Binds each SubShoppingCartBean to one cart row in a BaseQuickAdapter list, choosing what to show
 * from the item's stock flag and whether its product type is "ctv_free_gift". Button taps are not
 * handled here; the constructor registers child view ids so that the library's child click
 * listener receives them. Binding an out-of-stock row also reports to the shared
 * ItemOperationInterfaces callback. Text comes from the item fields and from AppTools translation
 * lookups, and the image is loaded through GlideUtils.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import mirilor.android.R;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShoppingCartSubAdapter extends BaseQuickAdapter<SubShoppingCartBean, BaseViewHolder> {
    /**
     * Key passed to AppTools.getTranslation, whose result follows every unit price.
     */
    private String code;
    private Context context;
    /**
     * Callback shared with ShoppingCartAdapter; this class only calls its outOfStock(true).
     */
    private ShoppingCartAdapter.ItemOperationInterfaces operate;


    public ShoppingCartSubAdapter(Context context, int layoutResId, String code, List<SubShoppingCartBean> data, ShoppingCartAdapter.ItemOperationInterfaces operationInterfaces) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;
        this.operate = operationInterfaces;
        // Taps on these ids reach the adapter's child click listener. This set includes the
        // wishlist button and the whole row layout.
        addChildClickViewIds(R.id.sub_item_del_img, R.id.cart_del_btn, R.id.cart_add_btn,R.id.good_item_layout,R.id.tv_wish);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubShoppingCartBean item) {

        // Row views are recycled, so each branch sets outofstock_tv, stepper, goods_price and
        // sub_item_del_img explicitly. Otherwise a row would keep the state left by a previous
        // item.
        if (item.isStock_status()) {
            helper.getView(R.id.outofstock_tv).setVisibility(View.GONE);
            helper.getView(R.id.stepper).setVisibility(View.VISIBLE);
            if (!item.getProduct_type().equals("ctv_free_gift")) {
                helper.getView(R.id.goods_price).setVisibility(View.VISIBLE);
                helper.getView(R.id.sub_item_del_img).setVisibility(View.VISIBLE);
            }
            else {
                helper.getView(R.id.goods_price).setVisibility(View.GONE);
                // This overrides the VISIBLE set above, so an in-stock free gift shows no stepper,
                // price or remove control.
                helper.getView(R.id.stepper).setVisibility(View.GONE);
                helper.getView(R.id.sub_item_del_img).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.outofstock_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.stepper).setVisibility(View.GONE);
            // This runs on every bind of an out-of-stock row, so it can fire many times per list.
            // Nothing here reports false.
            operate.outOfStock(true);
            helper.getView(R.id.goods_price).setVisibility(item.getProduct_type().equals("ctv_free_gift")?
                    View.GONE:View.VISIBLE);
            helper.getView(R.id.sub_item_del_img).setVisibility(item.getProduct_type().equals("ctv_free_gift")?
                    View.GONE:View.VISIBLE);
        }
        helper.setText(R.id.outofstock_tv,AppTools.getTranslationForKey("out_of_stockss"));
        helper.setText(R.id.goods_name, item.getManufacturer());
        helper.setText(R.id.tv_wish,AppTools.getTranslationForKey("move_to_wishlist"));
        helper.setText(R.id.sub_item_del_img,AppTools.getTranslationForKey("remove"));
        helper.setText(R.id.goods_descorption, item.getName());
        helper.setText(R.id.cart_num_tv, item.getQuantity() + "");
        // For example, a unit price of 12.5 yields "12.5 " followed by the translation of code.
        helper.setText(R.id.goods_price, item.getUnit_price() + " " + AppTools.getTranslation(code));
        helper.setText(R.id.tv_configurable, item.getOption_str());
        GlideUtils.getInstance().displayCenterCrop(helper.itemView.getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, (ImageView) helper.getView(R.id.goods_img));
    }

}
