/*
 * Binds flash-sale products to a row whose layout is chosen once from the screen size. Each row
 * gets an image, the product name, a "by" line with the manufacturer, and a button background that
 * depends on stock. It also gets an optional struck-through old price, the new price with its
 * translated currency, and a button label that depends on whether the sale is ongoing.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.flashsale.SubFlashSaleBean;
import mirilor.android.util.AppTools;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>
 * 闪购重大销售品牌产品适配器
 * <p>
 */
public class SubFlashSaleAdapter extends BaseQuickAdapter<SubFlashSaleBean, BaseViewHolder> {

    private boolean isOnGoing;

    public SubFlashSaleAdapter(Context context, List<SubFlashSaleBean> data, boolean isOnGoing) {
        // The larger layout is used only when the first value from Utils.getScreenSize is above
        // 1080. A value of 1440 picks item_sub_flashsale, while exactly 1080 picks
        // item_sub_flashsale_small. The choice is fixed for the adapter's lifetime.
        super(Utils.getScreenSize(context)[0] > 1080 ?
                R.layout.item_sub_flashsale : R.layout.item_sub_flashsale_small, data);
        this.isOnGoing = isOnGoing;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, SubFlashSaleBean item) {
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), -1, -1, (ImageView) holder.getView(R.id.prodImg));
        holder.setText(R.id.brand_name, item.getName());
        holder.setText(R.id.by_name, AppTools.getTranslation("flashsale_by") + " " + item.getManufacturer());
        // Only the string "1" counts as in stock; null, "0" or any other value gets the no-stock
        // background. Comparing from the literal keeps a null value from throwing.
        if ("1".equals(item.getIs_in_stock())) {
            holder.getView(R.id.shop_button).setBackground(getContext().getResources().getDrawable(R.drawable.shop_now_button_bg));
        } else {
            holder.getView(R.id.shop_button).setBackground(getContext().getResources().getDrawable(R.drawable.shop_now_nostock_button_bg));
        }
        //旧价格
        if (TextUtils.isEmpty(item.getMarket_price())) {
            // A null or empty market price hides the old price view, so no bare currency is shown.
            holder.setVisible(R.id.old_price, false);
        } else {
            holder.setVisible(R.id.old_price, true);
            holder.setText(R.id.old_price, item.getMarket_price() + " " + AppTools.getTranslationForKey(item.getCurrent_currency()));
        }
        //新价格
        holder.setText(R.id.new_price, item.getPrice());
        holder.setText(R.id.current_currency, AppTools.getTranslationForKey(item.getCurrent_currency()));
        //去购物
        holder.setText(R.id.shop_button, AppTools.getTranslation(isOnGoing ? "shop_now" : "buy"));

        TextView oldPriceTV = holder.getView(R.id.old_price);
        // Strike-through is applied on every bind. setFlags replaces all of the paint's flags, so
        // anti-aliasing is included in the same mask to keep it on.
        oldPriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
