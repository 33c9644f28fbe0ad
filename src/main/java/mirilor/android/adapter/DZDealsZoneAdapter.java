/*
 * Binds materials in two columns. Each tile's padding is mirrored by position parity so the outer
 * edges get 12dp and the inner gap gets 4.5dp per side. The image is loaded without a scale type,
 * and the name is shown beneath it.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZDealsZoneAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    private int startPadding ,endPadding;
    public DZDealsZoneAdapter(int layoutResId, List<Materials> data) {
        super(layoutResId, data);
        startPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12);
        endPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 4.5f);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials materials) {
        // Odd layout positions get the wide 12dp start padding and even ones the wide end padding.
        // So positions 1 and 2 form one row, with a 9dp gap between them.
        if(helper.getLayoutPosition() % 2 != 0) {
            helper.getView(R.id.item_parentview).setPaddingRelative(startPadding, 0, endPadding, 0);
        }else {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, startPadding, 0);
        }
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), materials.getImage(), R.drawable.category_dealszone_default, R.drawable.category_dealszone_default, (ImageView) helper.getView(R.id.brand_img));
        helper.setText(R.id.brand_name, materials.getName());
    }
}
