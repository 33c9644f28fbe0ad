/*
 * Lists brand names for a live-stream page. The entry whose clicked flag is set gets a coloured
 * background and white text, and every other entry gets a transparent background and black text.
 */
package mirilor.android.adapter;

import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.bean.home.tvpage.Materials;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/**
 * <p>
 * 直播品牌适配器
 * <p>
 */
public class SubTvBrandAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    public SubTvBrandAdapter(int layoutResId, List<Materials> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NotNull BaseViewHolder holder, Materials item) {
        holder.setText(R.id.brand_name, item.getName());

        // Both branches set the background and the text colour because recycled rows keep the
        // previous item's styling. The flag is read from the item, so selecting another brand
        // means updating the items and rebinding them.
        if (item.isClicked()) {
            holder.getView(R.id.brand_name).setBackgroundColor(getContext().getResources().getColor(R.color.version_dialog_updatebtn));
            ((TextView) holder.getView(R.id.brand_name)).setTextColor(getContext().getResources().getColor(R.color.white));
        } else {
            holder.getView(R.id.brand_name).setBackgroundColor(getContext().getResources().getColor(R.color.transparent));
            ((TextView) holder.getView(R.id.brand_name)).setTextColor(getContext().getResources().getColor(R.color.black));
        }

        holder.setText(R.id.brand_name, item.getName());
    }
}
