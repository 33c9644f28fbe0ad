/*
 * Renders a live-stream product page as one list holding three kinds of rows, chosen by each
 * model's item type. These are a top banner image whose height scales with the list width, a title
 * row with a brand name, and product cards. A product card combines an image, name, manufacturer,
 * an optional Hot badge, an optional discount badge, the price with its currency and an optional
 * struck-through original price. The list width is supplied once at construction and is used only
 * to size the banner.
 */
package mirilor.android.adapter;

import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.home.tvpage.TVProductListModel;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.HotSaleView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>
 * Tv产品适配器
 * <p>
 */
public class SubTvProductAdapter extends BaseMultiItemQuickAdapter<TVProductListModel, BaseViewHolder> {

    private float mProductListWidth;

    public SubTvProductAdapter(List<TVProductListModel> data, float mProductListWidth) {
        super(data);
        this.mProductListWidth = mProductListWidth;

        // Item types 1 to 3 map to layouts here. The switch in convert has no case for any other
        // type, so such rows get no binding.
        addItemType(1, R.layout.item_tvpage_brand);//直播页顶部图片
        addItemType(2, R.layout.item_tvpage_videoproducts);//直播产品 标题
        addItemType(3, R.layout.item_tvpage_products);//直播产品
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, TVProductListModel item) {
        switch (holder.getItemViewType()) {
            case 1:
                ViewGroup.LayoutParams params = holder.getView(R.id.brand_img).getLayoutParams();
                // Banner height is the list width times the item's image weight, truncated to
                // whole pixels. For example, a width of 1080 and a weight of 0.5 give a height of
                // 540.
                params.height = (int) (mProductListWidth * item.getImgWeight());
                holder.getView(R.id.brand_img).setLayoutParams(params);
                GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), R.drawable.tvpage_advertis_default_img, R.drawable.tvpage_advertis_default_img, (ImageView) holder.getView(R.id.brand_img));
                break;
            case 2:
                holder.setText(R.id.product_brand, item.getName());
                break;
            case 3:
                //产品图片
                GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_rectangle, R.drawable.loading_rectangle, (ImageView) holder.getView(R.id.product_img));
                holder.setText(R.id.product_brand, item.getName());
                holder.setText(R.id.tv_brand, item.getManufacturer());
                HotSaleView mHotSaleView = holder.getView(R.id.mHotSaleView);
                // The right block is switched off for every product card; only the left block's
                // Hot text is used.
                mHotSaleView.setCanShowRightBlock(false);
                // The match is exact and case-sensitive, so a label of "hot" or "HOT" hides the
                // badge.
                if (item.getLabel() != null && "Hot".equals(item.getLabel())) {
                    mHotSaleView.setVisibility(View.VISIBLE);
                    mHotSaleView.setLeftBlockText(Html.fromHtml(AppTools.getTranslation("category_hot")));
                } else {
                    mHotSaleView.setVisibility(View.GONE);
                }
                //折扣数据
                if (item.getDiscount() > 0) {
                    holder.getView(R.id.percent_img).setVisibility(View.VISIBLE);
                    holder.setText(R.id.percent_img, Html.fromHtml(item.getBigDiscount() + "%<br/>" + AppTools.getTranslation("off")));
                } else {
                    holder.getView(R.id.percent_img).setVisibility(View.GONE);
                }
                //产品价格
                holder.setText(R.id.newPrice, item.getPrice());
                holder.setText(R.id.newPirceUnit, item.getCurrent_currency());
                //折扣前的价格
                if (item.getMarket_price() == null || item.getMarket_price().length() == 0 || "0".equals(item.getMarket_price())) {
                    holder.getView(R.id.oldPrice).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.oldPrice).setVisibility(View.VISIBLE);
                    // The original price reads as the price, a space and the currency; for
                    // example, 199 and USD give "199 USD".
                    holder.setText(R.id.oldPrice, item.getMarket_price() + " " + item.getCurrent_currency());
                }
                ((TextView) holder.getView(R.id.oldPrice)).getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//　中划线
                break;
        }

    }

}
