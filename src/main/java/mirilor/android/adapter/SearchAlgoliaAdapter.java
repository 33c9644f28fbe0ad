/*
 * Shows search hits, writing each hit's name into R.id.item_value in a row built from the caller's
 * layout.
 */
package mirilor.android.adapter;

import mirilor.android.R;
import mirilor.android.bean.search.HitsListModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SearchAlgoliaAdapter extends BaseQuickAdapter<HitsListModel, BaseViewHolder> {

    public SearchAlgoliaAdapter(int layoutResId, List<HitsListModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HitsListModel item) {
        // Only the name is shown, so the layout must contain an item_value view that accepts text.
        helper.setText(R.id.item_value, item.getName());
    }
}
