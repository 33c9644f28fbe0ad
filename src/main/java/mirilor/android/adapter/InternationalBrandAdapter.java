/*
 * Binds each brand material to a row: the brand image, center-cropped, and the brand name beneath
 * it.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.home.tvpage.Materials;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class InternationalBrandAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
    public InternationalBrandAdapter(int layoutResId, @Nullable List<Materials> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        // The same default product image is passed in both drawable-id positions of the image
        // load.
        int resId = R.drawable.product_default_img;
        ImageView view = helper.getView(R.id.brand_img);
        GlideUtils.getInstance().displayCenterCrop(helper.itemView.getContext(), item.getImage(), resId, resId, view);

        helper.setText(R.id.brand_name, item.getName());
    }
}
