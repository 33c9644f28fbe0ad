/*
 * Binds product entries in either a one-column row layout or a grid-cell layout. The choice
 * depends on the GridLayoutManager's current span count at the time the type is asked for. Both
 * layouts show the same fields: currency, brand, image, name, current price, a struck-through
 * market price when there is one, and a discount badge shown only for percentages from 1 to 99.
 */
package mirilor.android.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import mirilor.android.R;
import mirilor.android.bean.classification.ClassificationDataList;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ClassificationListAdapter extends BaseMultiItemQuickAdapter<ClassificationDataList, BaseViewHolder> {
    /**
     * Points at the same list handed to the base adapter. It is kept so getItemViewType can test
     * for emptiness directly.
     */
    private List<ClassificationDataList> data;
    /**
     * Returned only when an empty layout is set and the list is empty. convert has no case for it,
     * so nothing is bound for this type.
     */
    static final int EMPTY_VIEW = 0x10000555;
    /**
     * The two row types registered in the constructor, each mapped to its own layout.
     */
    private static final int MYFAVORITE_LIST = 111111;
    private static final int MYFAVORITE_GRID = 222222;
    private GridLayoutManager layoutManager;

    public ClassificationListAdapter(List<ClassificationDataList> data, GridLayoutManager layoutManager) {
        super(data);
        this.data=data;
        addItemType(MYFAVORITE_LIST, R.layout.item_recommend_list_layout);
        addItemType(MYFAVORITE_GRID, R.layout.item_recommend_layout);
        this.layoutManager = layoutManager;
    }

    @Override
    public int getItemViewType(int position) {
        // The empty check runs first, so an empty list with an empty layout never reaches the
        // span-count test.
        if (getEmptyLayout() != null && data.size() == 0) {
            return EMPTY_VIEW;
        }
        // Read on every call, so changing the span count switches rows created afterwards. For
        // example, a span count of 1 gives MYFAVORITE_LIST and 2 gives MYFAVORITE_GRID.
        if (layoutManager.getSpanCount() == 1) {
            return MYFAVORITE_LIST;
        }
        return MYFAVORITE_GRID;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ClassificationDataList productList) {
        // Any type other than the two product types falls through without binding.
        switch (baseViewHolder.getItemViewType()) {
            case MYFAVORITE_LIST:
                if (productList==null)return;
                //现价
                baseViewHolder.setText(R.id.newPriceUnit, productList.getCurrent_currency());
                baseViewHolder.setText(R.id.tv_brand, productList.getManufacturer());
                GlideUtils.getInstance().display(getContext(), productList.getImage(), R.drawable.product_default_img, R.drawable.product_default_img, (ImageView) baseViewHolder.getView(R.id.item_product_img));
                baseViewHolder.setText(R.id.item_product_name, productList.getName());
                baseViewHolder.setText(R.id.item_newPrice, productList.getPrice());
                //原价
                if (productList.getMarket_price() != null && productList.getMarket_price().length()!=0 && !"0".equals(productList.getMarket_price())) {
                    baseViewHolder.getView(R.id.item_oldPrice).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.item_oldPrice, productList.getMarket_price() + " " + productList.getCurrent_currency());
                    TextView textView = baseViewHolder.getView(R.id.item_oldPrice);
                    //删除线
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    baseViewHolder.getView(R.id.item_oldPrice).setVisibility(View.GONE);
                }
                //折扣率
                if (!TextUtils.isEmpty(productList.getDiscount()) && Integer.parseInt(productList.getDiscount()) > 0 && Integer.parseInt(productList.getDiscount()) < 100) {
                    baseViewHolder.getView(R.id.ll_discount).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_discount, productList.getDiscount() + "%");
                } else {
                    baseViewHolder.getView(R.id.ll_discount).setVisibility(View.GONE);
                }
                // The "off" label text is set in every case, even when the badge around it is
                // hidden.
                baseViewHolder.setText(R.id.tv_discount_off, AppTools.getKeyValue("off"));
                break;
            // Mirrors the list case but writes to the grid layout's own view ids.
            case MYFAVORITE_GRID:
                if (productList==null)return;
                //现价
                baseViewHolder.setText(R.id.newPriceUnit, productList.getCurrent_currency());
                GlideUtils.getInstance().display(getContext(), productList.getImage(), R.drawable.product_default_img, R.drawable.product_default_img, (ImageView) baseViewHolder.getView(R.id.product_img));
                baseViewHolder.setText(R.id.tv_brand, productList.getManufacturer());
                baseViewHolder.setText(R.id.product_name, productList.getName());
                baseViewHolder.setText(R.id.newPrice, productList.getPrice());
                //原价
                if (productList.getMarket_price() != null && productList.getMarket_price().length()!=0 && !"0".equals(productList.getMarket_price())) {
                    baseViewHolder.getView(R.id.oldPrice).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.oldPrice, productList.getMarket_price() + " " + productList.getCurrent_currency());
                    TextView textView = baseViewHolder.getView(R.id.oldPrice);
                    //删除线
                    textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    baseViewHolder.getView(R.id.oldPrice).setVisibility(View.GONE);
                }
                //折扣率
                if (!TextUtils.isEmpty(productList.getDiscount()) && Integer.parseInt(productList.getDiscount()) > 0 && Integer.parseInt(productList.getDiscount()) < 100) {
                    baseViewHolder.getView(R.id.ll_discount).setVisibility(View.VISIBLE);
                    baseViewHolder.setText(R.id.tv_discount, productList.getDiscount() + "%");
                } else {
                    baseViewHolder.getView(R.id.ll_discount).setVisibility(View.GONE);
                }
                baseViewHolder.setText(R.id.tv_discount_off, AppTools.getKeyValue("off"));
                break;
        }
    }
}
