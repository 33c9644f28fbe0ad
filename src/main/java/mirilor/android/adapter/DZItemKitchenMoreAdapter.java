/*
 * Binds the child tiles of one category inside the nested three-column grid. The padding is chosen
 * by layout position mod 3, every tile gets 16dp of bottom padding, and the image height is
 * derived once in the constructor.
 */
package mirilor.android.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.dealszone.BrandTreeItemBean;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZItemKitchenMoreAdapter extends BaseQuickAdapter<BrandTreeItemBean, BaseViewHolder> {

    private int startPadding, endPadding;
    private int defaultPaddingBottom;
    private int imgHeight;
    public DZItemKitchenMoreAdapter(int layoutResId, List<BrandTreeItemBean> data, int screenWidth) {
        super(layoutResId, data);
        // The argument is taken as a width. 60dp, the row's total side padding of 12+9 + 9+9 +
        // 9+12, is subtracted and the rest split three ways. An input of 1080px at density 3 gives
        // (1080 - 180) / 3 = 300px.
        imgHeight = (screenWidth - DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 60)) / 3;
        startPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12);
        endPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 9);
        defaultPaddingBottom = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 16);
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandTreeItemBean brandTreeItemBean) {
        // Unlike the hot-categories adapter, rows here start at position 0. Positions 0, 1 and 2
        // get start-edge, middle and end-edge padding.
        if(helper.getLayoutPosition() % 3 == 0) {
            helper.getView(R.id.item_parentview).setPaddingRelative(startPadding, 0, endPadding, defaultPaddingBottom);
        }else if(helper.getLayoutPosition() % 3 == 1){
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, endPadding, defaultPaddingBottom);
        }else {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, startPadding, defaultPaddingBottom);
        }
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), brandTreeItemBean.getImage(), R.drawable.category_else_default, R.drawable.category_else_default, (ImageView) helper.getView(R.id.brand_img));
        helper.setText(R.id.brand_name, brandTreeItemBean.getName());
        // Applied after the image load is started, on every bind, so recycled tiles always take
        // the computed height.
        helper.getView(R.id.brand_img).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
    }
}
