/*
 * Binds hot-ranking products with brand, image, name, an optional price and a HotSaleView badge.
 * The badge's text, blocks and color are chosen from the item's label and discount strings.
 */
package mirilor.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.home.HotSaleModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.util.Utils;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.HotSaleView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeHotRankAdapter extends BaseQuickAdapter<HotSaleModel.ListBean, BaseViewHolder> {


    public HomeHotRankAdapter(int layoutResId, @Nullable List<HotSaleModel.ListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Only delegates to the base adapter's count.
     */
    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSaleModel.ListBean item) {
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        helper.setText(R.id.tv_brand, item.getManufacturer());
        GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, iv_pic);
        helper.setText(R.id.tv_brand_name, item.getName());
        // An empty, null or exactly "0" price hides the price view. Other zero forms such as
        // "0.00" are still shown.
        if (TextUtils.isEmpty(item.getPrice()) || "0".equals(item.getPrice())) {
            helper.setGone(R.id.tv_price, true);
        } else {
            helper.setGone(R.id.tv_price, false);
            helper.setText(R.id.tv_price, Utils.floatTwoDiffTextPrice(item.getPrice() + " " + AppTools.getKeyValue(item.getCurrent_currency()), item.getPrice().length(), 14));
        }
        HotSaleView hotSaleView = ((HotSaleView) helper.getView(R.id.hotSaleView));
        // The badge is hidden only when both label and discount are empty, or later when a
        // discount of "0" or "100" appears without a "Hot" label.
        if (TextUtils.isEmpty(item.getLabel()) && TextUtils.isEmpty(item.getDiscount())) {
            hotSaleView.setVisibility(View.GONE);
        } else {
            hotSaleView.setVisibility(View.VISIBLE);
            // A "Hot" label with discount "25" shows "25%" plus the translated "off" on a red left
            // block and the hot text on a right block. A "Hot" label with discount "0" or "100"
            // shows the hot text alone.
            if ("Hot".equals(item.getLabel()) && !TextUtils.isEmpty(item.getDiscount())) {
                if (!"0".equals(item.getDiscount()) && !"100".equals(item.getDiscount())) {
                    // For "25%\n" plus off, the index pairs passed mark the digits (0 to 2) and
                    // the off text (4 onward), skipping "%\n". The two dip sizes are 13 and 10.
                    hotSaleView.setLeftBlockText(Utils.threeDiffText(item.getDiscount() + "%\n" + AppTools.getKeyValue("off"), 0, item.getDiscount().length(),
                            item.getDiscount().length() + 2, item.getDiscount().length() + 2 + AppTools.getKeyValue("off").length(), UIUtil.dip2px(getContext(), 13),
                            UIUtil.dip2px(getContext(), 10)));
                    hotSaleView.setCanShowRightBlock(true);
                    hotSaleView.setRightBlockText(AppTools.getKeyValue("category_hot"));
                    // The red color is set only in the discount branches. The hot-text-only
                    // branches leave the view's current left-block color as it is.
                    hotSaleView.setLeftBlockColor(getContext().getResources().getColor(R.color._d0021b));
                } else {
                    hotSaleView.setCanShowRightBlock(false);
                    hotSaleView.setLeftBlockText(AppTools.getKeyValue("category_hot"));
                }
            } else if (!TextUtils.isEmpty(item.getDiscount())) {
                if (!"0".equals(item.getDiscount()) && !"100".equals(item.getDiscount())) {
                    hotSaleView.setCanShowRightBlock(false);
                    hotSaleView.setLeftBlockText(Utils.threeDiffText(item.getDiscount() + "%\n" + AppTools.getKeyValue("off"), 0, item.getDiscount().length(),
                            item.getDiscount().length() + 2, item.getDiscount().length() + 2 + AppTools.getKeyValue("off").length(), UIUtil.dip2px(getContext(), 13),
                            UIUtil.dip2px(getContext(), 10)));
                    hotSaleView.setLeftBlockColor(getContext().getResources().getColor(R.color._d0021b));
                } else {
                    hotSaleView.setVisibility(View.GONE);
                }
            } else {
                // Covers a non-empty label with no discount, including "Hot" itself. Any such
                // label shows the hot text.
                hotSaleView.setCanShowRightBlock(false);
                hotSaleView.setLeftBlockText(AppTools.getKeyValue("category_hot"));
            }
        }
    }
}
