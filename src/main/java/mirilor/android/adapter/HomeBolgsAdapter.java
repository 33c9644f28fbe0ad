/*
 * Shows each home-screen blog entry as a single image loaded through GlideUtils, with
 * loading_square passed for both drawable slots. No text or click handling is bound here.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.HomeBlogsListBean;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeBolgsAdapter extends BaseQuickAdapter<HomeBlogsListBean.DataBean, BaseViewHolder> {
    public HomeBolgsAdapter(int layoutResId, @Nullable List<HomeBlogsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBlogsListBean.DataBean item) {
        GlideUtils.getInstance().display(getContext(), item.getImage(), R.drawable.loading_square, R.drawable.loading_square, ((ImageView) helper.getView(R.id.image_blogs)));
    }
}
