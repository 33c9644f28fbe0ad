/*
 * Binds each sub-product row of a checkout cart. Stock status and product type first decide which
 * of the out-of-stock label, quantity stepper, price and remove button are visible. Translated
 * labels, product text and a centre-cropped image are then filled in. The type and total counts
 * given to the constructor decide whether the remove button can appear on an in-stock paid item.
 * Out-of-stock rows are reported through the shared item-operation callback while binding, and
 * taps on the registered child views go to the base adapter's child click handling.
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

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>
 * 购物车详情子产品适配器
 * <p>
 */
public class ShoppingCheckOutCartSubAdapter extends BaseQuickAdapter<SubShoppingCartBean, BaseViewHolder> {

    private Context context;
    private String code;
    private ShoppingCheckOutCartAdapter.ItemOperationInterfaces operate;

    private List<SubShoppingCartBean> slist;
    private int typeSize;
    private int totalSize;

    public ShoppingCheckOutCartSubAdapter(Context context, int layoutResId, String code, List<SubShoppingCartBean> data, int typeSize, int totalSize, ShoppingCheckOutCartAdapter.ItemOperationInterfaces operate) {
        super(layoutResId, data);
        this.context = context;
        this.code = code;
        this.operate = operate;
        this.slist = data;
        this.typeSize = typeSize;
        this.totalSize = totalSize;
        // Registers the remove, quantity minus and plus, row and wishlist views, so their taps
        // reach the child click listener attached to this adapter from outside.
        this.addChildClickViewIds(R.id.sub_item_del_img, R.id.cart_del_btn, R.id.cart_add_btn, R.id.good_item_layout, R.id.tv_wish);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SubShoppingCartBean item) {
        //库存相关
        if (item.isStock_status()) {
            // Every branch sets each of these views' visibility explicitly because rows are
            // recycled, and a view hidden for one item would otherwise stay hidden for the next
            // item shown in that row.
            holder.getView(R.id.outofstock_tv).setVisibility(View.GONE);
            holder.getView(R.id.stepper).setVisibility(View.VISIBLE);
            if (!item.getProduct_type().equals("ctv_free_gift")) {
                holder.getView(R.id.goods_price).setVisibility(View.VISIBLE);
                // The remove button is hidden only when both counts are at most one. For example,
                // typeSize 1 with totalSize 1 hides it, while typeSize 1 with totalSize 3, or any
                // typeSize of 2 or more, shows it.
                if (typeSize <= 1) {
                    if (totalSize <= 1) {
                        holder.getView(R.id.sub_item_del_img).setVisibility(View.GONE);
                    } else {
                        holder.getView(R.id.sub_item_del_img).setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.getView(R.id.sub_item_del_img).setVisibility(View.VISIBLE);
                }
            } else {
                // Free gifts, marked by the product type "ctv_free_gift", show no price, stepper
                // or remove button while in stock.
                holder.getView(R.id.goods_price).setVisibility(View.GONE);
                holder.getView(R.id.stepper).setVisibility(View.GONE);
                holder.getView(R.id.sub_item_del_img).setVisibility(View.GONE);
            }
        } else {
            holder.getView(R.id.outofstock_tv).setVisibility(View.VISIBLE);
            holder.getView(R.id.stepper).setVisibility(View.GONE);
            // Called for each out-of-stock row every time it is bound. This adapter only ever
            // passes true, so clearing that state is left to the callback's owner.
            operate.outOfStock(true);
            holder.getView(R.id.goods_price).setVisibility(item.getProduct_type().equals("ctv_free_gift") ? View.GONE : View.VISIBLE);
            holder.getView(R.id.sub_item_del_img).setVisibility(item.getProduct_type().equals("ctv_free_gift") ? View.GONE : View.VISIBLE);
        }

        holder.setText(R.id.outofstock_tv, AppTools.getTranslationForKey("out_of_stockss"));
        holder.setText(R.id.goods_name, item.getManufacturer());
        holder.setText(R.id.tv_wish, AppTools.getTranslationForKey("move_to_wishlist"));
        holder.setText(R.id.sub_item_del_img, AppTools.getTranslationForKey("remove"));
        holder.setText(R.id.goods_descorption, item.getName());
        holder.setText(R.id.cart_num_tv, "" + item.getQuantity());
        // Price text is the unit price, a space, and then the translation of the currency code
        // given to the constructor.
        holder.setText(R.id.goods_price, item.getUnit_price() + " " + AppTools.getTranslation(code));
        holder.setText(R.id.tv_configurable, item.getOption_str());

        GlideUtils.getInstance().displayCenterCrop(holder.itemView.getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, (ImageView) holder.getView(R.id.goods_img));
    }
}
