/*
 * Binds recommended products to cards showing the thumbnail, brand, name, new price with
 * translated currency unit, and "off" label. An old price is shown only when it is meaningful. A
 * discount badge appears only for a real partial discount. The old-price text is always given a
 * strike-through paint flag.
 */
package mirilor.android.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InternationalRecommendAdapter extends BaseQuickAdapter<ProductDetailModel, BaseViewHolder> {
    public InternationalRecommendAdapter(int layoutResId, @Nullable List<ProductDetailModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductDetailModel item) {
        int resId = R.drawable.product_default_img;
        // The default product image fills both drawable-id positions while the thumbnail loads.
        GlideUtils.getInstance().display(getContext(), item.getThumbnail(), resId, resId, (ImageView) helper.getView(R.id.product_img));
        helper.setText(R.id.tv_brand, item.getManufacturer());
        helper.setText(R.id.product_name, item.getName());
        helper.setText(R.id.newPrice, item.getNewPrice());
        helper.setText(R.id.newPriceUnit, AppTools.getTranslationForKey(item.getCurrent_currency()));

        // Null, empty or "0" old prices hide the view. Otherwise, e.g. "120" with currency key
        // "usd" shows "120 " plus that key's translation.
        if (item.getOldPrice() != null && item.getOldPrice().length() != 0 && !"0".equals(item.getOldPrice())) {
            helper.getView(R.id.oldPrice).setVisibility(View.VISIBLE);
            helper.setText(R.id.oldPrice, item.getOldPrice() + " " + AppTools.getTranslationForKey(item.getCurrent_currency()));
        } else {
            helper.getView(R.id.oldPrice).setVisibility(View.GONE);
        }

        // The discount must be integer text when non-empty, since parseInt throws
        // NumberFormatException otherwise. Only 1 to 99 shows the badge, e.g. "30" shows "30%",
        // while "0" or "100" hide it.
        if (!TextUtils.isEmpty(item.getDiscount()) && Integer.parseInt(item.getDiscount()) > 0 && Integer.parseInt(item.getDiscount()) < 100) {
            helper.getView(R.id.ll_discount).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_discount, item.getDiscount() + "%");
        } else {
            helper.getView(R.id.ll_discount).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.oldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        helper.setText(R.id.discout_text, AppTools.getKeyValue("off"));
    }
}
