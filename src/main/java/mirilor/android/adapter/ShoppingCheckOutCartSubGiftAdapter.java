/*
 * Binds free-gift rows of a checkout cart. Stock status first picks the visibility of the
 * out-of-stock label, the quantity label and the gift quantity. A fixed block then hides the
 * price, stepper, remove button and manufacturer name on every row, before the text and a
 * centre-cropped image are set. Out-of-stock rows are reported through the item-operation callback
 * defined in ShoppingCheckOutCartAdapter.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>
 * 购物车详情子产品适配器
 * <p>
 */
public class ShoppingCheckOutCartSubGiftAdapter extends BaseQuickAdapter<SubShoppingCartBean, BaseViewHolder> {

    private Context context;
    private String code;
    private ShoppingCheckOutCartAdapter.ItemOperationInterfaces operate;

    public ShoppingCheckOutCartSubGiftAdapter(Context context, int layoutResId, String code, List<SubShoppingCartBean> data, ShoppingCheckOutCartAdapter.ItemOperationInterfaces operate) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;
        this.operate = operate;
        // Registers the remove and quantity minus and plus views for child click events, which are
        // handled by the listener attached to this adapter.
        this.addChildClickViewIds(R.id.sub_item_del_img, R.id.cart_del_btn, R.id.cart_add_btn);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SubShoppingCartBean item) {
        //库存相关
        if (item.isStock_status()) {
            holder.getView(R.id.outofstock_tv).setVisibility(View.GONE);
            holder.getView(R.id.stepper).setVisibility(View.VISIBLE);
            holder.getView(R.id.QTY).setVisibility(View.VISIBLE);
            holder.getView(R.id.giftsize).setVisibility(View.VISIBLE);
            // An in-stock gift shows its quantity next to the translated quantity label that is
            // set after the branch.
            holder.setText(R.id.giftsize, "" + item.getQuantity());
        } else {
            holder.getView(R.id.outofstock_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.stepper).setVisibility(View.GONE);
            holder.getView(R.id.QTY).setVisibility(View.GONE);
            // Reports each out-of-stock gift during binding; here the flag is only ever sent as
            // true.
            operate.outOfStock(true);
            holder.getView(R.id.giftsize).setVisibility(View.GONE);
            holder.getView(R.id.goods_price).setVisibility(item.getProduct_type().equals("ctv_free_gift") ? View.GONE : View.VISIBLE);
        }

        // These lines run after the stock branch, so on every row the price, stepper, remove
        // button and name end up hidden, whatever the branch set.
        holder.getView(R.id.goods_price).setVisibility(View.GONE);
        holder.getView(R.id.stepper).setVisibility(View.GONE);
        holder.setText(R.id.QTY, AppTools.getTranslationForKey("quantity_label") + " : ");
        holder.getView(R.id.sub_item_del_img).setVisibility(View.GONE);
        holder.getView(R.id.goods_name).setVisibility(View.GONE);

        // The out-of-stock text is set through a label lookup by key, not through holder.setText
        // as the other texts are.
        AppTools.setTextForLabel((TextView) holder.getView(R.id.outofstock_tv), "OUT_OF_STOCK");
        holder.setText(R.id.goods_name, item.getManufacturer());
        holder.setText(R.id.goods_descorption, item.getName());
        holder.setText(R.id.cart_num_tv, "" + item.getQuantity());
        holder.setText(R.id.goods_price, item.getUnit_price() + " " + AppTools.getTranslation(code));

        GlideUtils.getInstance().displayCenterCrop(holder.itemView.getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, (ImageView) holder.getView(R.id.goods_img));
    }
}
