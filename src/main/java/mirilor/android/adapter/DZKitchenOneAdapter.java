/*
 * Binds deals-zone beans to cells that show a brand image and name. Each cell's horizontal padding
 * depends on its layout position modulo three, so the padding pattern repeats every three
 * positions.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.testpkg.DZDealsZoneBean;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZKitchenOneAdapter extends BaseQuickAdapter<DZDealsZoneBean, BaseViewHolder> {
    /**
     * Pixel values for 12dp and 9dp, computed once from the application context in the constructor
     * and reused on every bind.
     */
    private int startPadding, endPadding;

    public DZKitchenOneAdapter(int layoutResId, @Nullable List<DZDealsZoneBean> data) {
        super(layoutResId, data);
        startPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 12);
        endPadding = DisplayUtil.dp2px(MirilorApplication.getInstances().getApplicationContext(), 9);
    }

    @Override
    protected void convert(BaseViewHolder helper, DZDealsZoneBean item) {
        // Relative padding puts the start and end values on the mirrored sides in right-to-left
        // layouts. For example, positions 1, 4 and 7 get 12dp start and 9dp end; positions 0, 3
        // and 6 get 9dp start and 12dp end; positions 2 and 5 get 9dp on both sides.
        if (helper.getLayoutPosition() % 3 == 1) {
            helper.getView(R.id.item_parentview).setPaddingRelative(startPadding, 0, endPadding, 0);
        } else if (helper.getLayoutPosition() % 3 == 0) {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, startPadding, 0);
        } else {
            helper.getView(R.id.item_parentview).setPaddingRelative(endPadding, 0, endPadding, 0);
        }
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getPic(), -1, -1, ((ImageView) helper.getView(R.id.brand_img)));
        helper.setText(R.id.brand_name, item.getName());
    }
}
