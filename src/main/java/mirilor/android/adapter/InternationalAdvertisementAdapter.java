/*
 * Binds each advertisement material to a row by loading its image, center-cropped, into the row's
 * image view.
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

public class InternationalAdvertisementAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {
    public InternationalAdvertisementAdapter(int layoutResId, @Nullable List<Materials> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        ImageView view = helper.getView(R.id.advertisement_img);
        // Passes -1 in both drawable-id positions, where the brand adapter passes its default
        // product image.
        GlideUtils.getInstance().displayCenterCrop(helper.itemView.getContext(), item.getImage(), -1, -1, view);
    }
}
