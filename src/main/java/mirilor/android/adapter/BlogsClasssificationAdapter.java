/*
 * Binds blog categories to rows. Each row shows the category image, loaded without a scale type,
 * with the same default drawable used as both placeholder and error image, and the category's
 * title and short content text. The adapter keeps no state of its own beyond the data list passed
 * to BaseQuickAdapter.
 */
package mirilor.android.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import mirilor.android.R;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class BlogsClasssificationAdapter extends BaseQuickAdapter<BlogsClassificationListBean.DataBean, BaseViewHolder> {


    public BlogsClasssificationAdapter(int layoutResId, @Nullable List<BlogsClassificationListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlogsClassificationListBean.DataBean item) {
        GlideUtils.getInstance().displayWithoutScaleType(getContext(), item.getImage(), R.drawable.category_else_default, R.drawable.category_else_default, (ImageView) helper.getView(R.id.item_image));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getShort_content());

    }
}
