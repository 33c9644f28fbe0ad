/*
 * Lays out brand tiles in three columns with square-edge spacing. The image height is worked out
 * once from the screen width, and each tile's side padding depends on its layout position mod 3.
 */
package mirilor.android.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.dealszone.DZBrandsItem;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZBrandsAdapter extends BaseQuickAdapter<DZBrandsItem, BaseViewHolder> {

    private int imgHeight;
    private int startPadding ,endPadding;

    public DZBrandsAdapter(int layoutResId, List<DZBrandsItem> data, int screenWidth) {
        super(layoutResId, data);
        // Subtracts all horizontal padding in a row, 12+6 + 6+6 + 6+12 = 48dp, which is 4 × 12dp,
        // and splits the rest three ways. At density 3 with 1080px: (1080 - 144) / 3 = 312px.
        imgHeight =( screenWidth - DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12) * 4) / 3 ;
        startPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12);
        endPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 6);
    }

    @Override
    protected void convert(BaseViewHolder helper, DZBrandsItem item) {
        // Layout positions 1, 2 and 3 get start-edge, middle and end-edge padding in turn. A
        // position where the value mod 3 is 0 gets the wide end padding.
        if(helper.getLayoutPosition() % 3 == 1) {
            helper.getView(R.id.item_parentview).setPaddingRelative(startPadding, 0, endPadding, 0);
        }else if(helper.getLayoutPosition() % 3 == 0) {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, startPadding, 0);
        }else {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, endPadding, 0);
        }
        // Set on every bind so every tile uses the same computed height.
        helper.getView(R.id.img_border).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), R.drawable.category_else_default, R.drawable.category_else_default, (ImageView) helper.getView(R.id.brand_img));
        helper.setText(R.id.brand_name, item.getName());
    }
}
