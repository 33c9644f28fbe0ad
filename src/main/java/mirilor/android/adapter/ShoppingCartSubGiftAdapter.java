/*
 * Binds each SubShoppingCartBean to a free-gift style cart row in a BaseQuickAdapter list. The
 * stock flag controls the out-of-stock label, the quantity caption and the gift count. Binding an
 * out-of-stock row reports to the shared ItemOperationInterfaces callback. After the stock branch,
 * the price, stepper, remove control and manufacturer name are always hidden, although their text
 * is still filled in. Labels come from AppTools lookups, and the image is loaded through
 * GlideUtils.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.cart.newcart.SubShoppingCartBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ShoppingCartSubGiftAdapter extends BaseQuickAdapter<SubShoppingCartBean, BaseViewHolder> {
    private String code;
    private Context context;
    /**
     * Shared callback; only its outOfStock(true) is invoked here.
     */
    private ShoppingCartAdapter.ItemOperationInterfaces operate;


    public ShoppingCartSubGiftAdapter(Context context, int layoutResId, String code, List<SubShoppingCartBean> data, ShoppingCartAdapter.ItemOperationInterfaces operationInterfaces) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;
        this.operate = operationInterfaces;
        // Only the remove, minus and plus buttons are registered for child clicks. Taps on the row
        // or a wishlist view are not forwarded.
        addChildClickViewIds(R.id.sub_item_del_img, R.id.cart_del_btn, R.id.cart_add_btn);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubShoppingCartBean item) {

        // Only the visibility of outofstock_tv, QTY and giftsize set here lasts. The stepper and
        // price settings are overwritten further down.
        if (item.isStock_status()) {
            helper.getView(R.id.outofstock_tv).setVisibility(View.GONE);
            helper.getView(R.id.stepper).setVisibility(View.VISIBLE);
            helper.getView(R.id.QTY).setVisibility(View.VISIBLE);
            helper.getView(R.id.giftsize).setVisibility(View.VISIBLE);
            // The gift count shows the item quantity only while the item is in stock.
            helper.setText(R.id.giftsize,item.getQuantity()+"");

        } else {
            helper.getView(R.id.outofstock_tv).setVisibility(View.VISIBLE);
            helper.getView(R.id.stepper).setVisibility(View.GONE);
            helper.getView(R.id.QTY).setVisibility(View.GONE);
            // This fires on each bind of an out-of-stock row, so it can repeat across the list.
            operate.outOfStock(true);
            helper.getView(R.id.giftsize).setVisibility(View.GONE);
            helper.getView(R.id.goods_price).setVisibility(item.getProduct_type().equals("ctv_free_gift")?
                    View.GONE:View.VISIBLE);
        }
        // This runs after the branch, so price and stepper end up hidden whatever the stock
        // status.
        helper.getView(R.id.goods_price).setVisibility(View.GONE);
        helper.getView(R.id.stepper).setVisibility(View.GONE);
        helper.setText(R.id.QTY,AppTools.getTranslationForKey("quantity_label")+" : ");
        helper.getView(R.id.sub_item_del_img).setVisibility(View.GONE);
        helper.getView(R.id.goods_name).setVisibility(View.GONE);
        // The label is set through a key with setTextForLabel, rather than through
        // getTranslationForKey.
        AppTools.setTextForLabel((TextView) helper.getView(R.id.outofstock_tv), "OUT_OF_STOCK");
        helper.setText(R.id.goods_name, item.getManufacturer());
        helper.setText(R.id.goods_descorption, item.getName());
        helper.setText(R.id.cart_num_tv, item.getQuantity() + "");
        helper.setText(R.id.goods_price, item.getUnit_price() + " " + AppTools.getTranslation(code));
        GlideUtils.getInstance().displayCenterCrop(helper.itemView.getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, (ImageView) helper.getView(R.id.goods_img));
    }

}
