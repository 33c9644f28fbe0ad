/*
 * Binds each wish-list entry to a row: it loads the product image, fills in name, brand, current
 * price and struck-through market price, then switches the row between in-stock and out-of-stock
 * layouts. The constructor registers both delete icons and the add-to-cart label as child click
 * views, so taps on them go to the adapter's child click listener rather than the row click.
 */
package mirilor.android.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.wish.WishBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class WishAdapter extends BaseQuickAdapter<WishBean.ItemsBean, BaseViewHolder> {

    public WishAdapter(int layoutResId, List<WishBean.ItemsBean> data) {
        super(layoutResId, data);
        addChildClickViewIds(R.id.imgDelete, R.id.tv_addToCart, R.id.imgDeleteBottom);
    }

    @Override
    protected void convert(BaseViewHolder holder, WishBean.ItemsBean item) {
        // A null item or product binds nothing, so a recycled holder keeps the views of its
        // previous item.
        if (item == null) return;
        WishBean.ItemsBean.ProductBean productBean = item.product;
        if (productBean == null) return;

        GlideUtils.getInstance().display(this.getContext(), productBean.image, R.drawable.loading_square, R.drawable.loading_square, (ImageView) holder.getView(R.id.imgProduct));
        // An empty name or brand also leaves the previous text in place rather than clearing it.
        if (!TextUtils.isEmpty(productBean.name))
            holder.setText(R.id.tvName, productBean.name);
        if (!TextUtils.isEmpty(productBean.manufacturer))
            holder.setText(R.id.tvBrand, productBean.manufacturer);
        if (!TextUtils.isEmpty(productBean.price)) {
            String price = productBean.price;
            // An empty currency leaves the flag blank, so the string still ends with the
            // separating space.
            String flag = TextUtils.isEmpty(productBean.current_currency) ? "" : AppTools.getTranslationForKey(productBean.current_currency);
            String money = price + " " + flag;
            // The range runs from 0 to price.length()+1, covering the amount and the space: for
            // "12.50" it is 0 to 6, so the currency label falls outside it.
            holder.setText(R.id.tvPrice, Utils.floatTwoDiffTextPrice(money, 0, price.length() + 1, 16));
        }
        if (!TextUtils.isEmpty(productBean.market_price)) {
            String price = productBean.market_price;
            String flag = TextUtils.isEmpty(productBean.current_currency) ? "" : AppTools.getTranslationForKey(productBean.current_currency);
            TextView tvOldPrice = holder.getView(R.id.tvOldePrice);
            tvOldPrice.setText(price + " " + flag);
            // setFlags replaces every paint flag with strike-through alone, which clears
            // anti-aliasing; the next line turns it back on.
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvOldPrice.getPaint().setAntiAlias(true);
        }
        // In stock shows the bottom delete icon and add-to-cart and hides the top delete icon and
        // stock label, with 16dp bottom padding; out of stock inverts all four and uses 12dp on
        // every side.
        if (productBean.is_in_stock) {
            holder.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.black333333));
            holder.itemView.setPaddingRelative(UIUtil.dip2px(getContext(), 12), UIUtil.dip2px(getContext(), 12),
                    UIUtil.dip2px(getContext(), 12), UIUtil.dip2px(getContext(), 16));
            holder.setGone(R.id.imgDelete, true);
            holder.setGone(R.id.imgDeleteBottom, false);
            holder.setGone(R.id.tvStock, true);
            holder.setGone(R.id.tv_addToCart, false);
        } else {
            holder.setGone(R.id.tv_addToCart, true);
            holder.setTextColor(R.id.tvName, getContext().getResources().getColor(R.color.grey999999));
            holder.itemView.setPaddingRelative(UIUtil.dip2px(getContext(), 12), UIUtil.dip2px(getContext(), 12),
                    UIUtil.dip2px(getContext(), 12), UIUtil.dip2px(getContext(), 12));
            holder.setGone(R.id.imgDelete, false);
            holder.setGone(R.id.imgDeleteBottom, true);
            holder.setGone(R.id.tvStock, false);
        }
        // Both labels are set on every bind, whichever of them is currently visible.
        holder.setText(R.id.tvStock, AppTools.getTranslationForKey("out_of_stockss"));
        holder.setText(R.id.tv_addToCart, AppTools.getTranslationForKey("add_to_carts"));
    }
}
