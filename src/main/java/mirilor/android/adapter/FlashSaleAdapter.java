/*
 * Binds flash-sale products. Each cell and its square image are sized from the screen width. A
 * struck-through market price appears only when present. The current price is rendered with the
 * amount in a larger size than the translated currency label.
 */
package mirilor.android.adapter;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.home.FlashSaleModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FlashSaleAdapter extends BaseQuickAdapter<FlashSaleModel, BaseViewHolder> {
    /**
     * The raw List parameter is passed straight to the base adapter, unchecked.
     */
    public FlashSaleAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FlashSaleModel item) {
        float widthView = (UIUtil.getScreenWidth(getContext()) - UIUtil.dip2px(getContext(), 12) * 2) / 3.0F;
        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
        layoutParams.width = (int) (widthView) - UIUtil.dip2px(getContext(), 16) * 2;
        // The image is made square at the cell width. The cast requires the image's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams layoutParamsImg = ((LinearLayout.LayoutParams) helper.getView(R.id.iv_good).getLayoutParams());
        layoutParamsImg.width = layoutParams.width;
        layoutParamsImg.height = layoutParams.width;
        helper.getView(R.id.iv_good).setLayoutParams(layoutParamsImg);
        GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, ((ImageView) helper.getView(R.id.iv_good)));
        // TextUtils.isEmpty treats null and "" alike, and both hide the old-price view.
        if (TextUtils.isEmpty(item.getMarket_price())) {
            helper.setVisible(R.id.tv_old_price, false);
        } else {
            helper.setVisible(R.id.tv_old_price, true);
            String oldPrice = item.getMarket_price() + " " + AppTools.getTranslationForKey(item.getCurrent_currency());
            ((TextView) helper.getView(R.id.tv_old_price)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            helper.setText(R.id.tv_old_price, oldPrice);
        }
        String price = item.getPrice() + " " + AppTools.getTranslationForKey(item.getCurrent_currency());
        // The first space separates the amount from the currency label. For example, "99.00 X"
        // gives index 5, so characters 0–5 are drawn at 14sp and 6 onward at 12sp. The
        // concatenation always adds a space, so index is never -1.
        int index = price.indexOf(' ');
        SpannableString spannableString = new SpannableString(price);
        spannableString.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(getContext(), 14)), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(UIUtil.sp2px(getContext(), 12)), index + 1, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        helper.setText(R.id.tv_price, spannableString);
    }
}
