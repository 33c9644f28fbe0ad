/*
 * Binds hot-category materials in three columns. Each tile's padding is chosen by layout position
 * mod 3, every tile gets 18dp of bottom padding, and the image height is fixed from the screen
 * width given once to the constructor.
 */
package mirilor.android.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZHotCategoriesAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    private int startPadding, endPadding;
    private int defaultPaddingBottom;
    private int imgHeight;
    public DZHotCategoriesAdapter(int layoutResId, List<Materials> data, int screenWidth) {
        super(layoutResId, data);
        // 60dp is the row's total side padding, 12+9 + 9+9 + 9+12. Dividing what is left by 3
        // gives each image's height. At density 2 with 720px: (720 - 120) / 3 = 200px.
        imgHeight = (screenWidth - DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 60)) / 3;
        startPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12);
        endPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 9);
        defaultPaddingBottom = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 18);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials materials) {
        // Layout positions 1, 2 and 3 get start-edge, middle and end-edge padding in turn. So the
        // grid's rows begin at position 1.
        if(helper.getLayoutPosition() % 3 == 1) {
            helper.getView(R.id.item_parentview).setPaddingRelative(startPadding, 0, endPadding, defaultPaddingBottom);
        }else {
            if (helper.getLayoutPosition() % 3 == 0) {
                helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, startPadding, defaultPaddingBottom);
            } else {
                helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, endPadding, defaultPaddingBottom);
            }
        }
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), materials.getImage(), R.drawable.category_else_default, R.drawable.category_else_default, (ImageView) helper.getView(R.id.brand_img));
        helper.setText(R.id.brand_name, materials.getName());
        // Replaces the image's layout params with full-width LinearLayout params at the computed
        // height. This overrides any size set in XML.
        helper.getView(R.id.brand_img).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHeight));
    }
}
