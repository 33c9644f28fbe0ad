/*
 * Binds upcoming flash-sale sections. Each row hides the live-countdown views, shows the start and
 * end as text, and nests a vertical list of the section's products through a SubFlashSaleAdapter
 * built with false. Taps on a nested product are passed to the listener with that product from the
 * section's data.
 */
package mirilor.android.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.flashsale.NextBean;
import mirilor.android.listener.FlashSaleItemClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ItemFlashSaleNextAdapter extends BaseQuickAdapter<NextBean, BaseViewHolder> {
    private FlashSaleItemClickListener listener;

    public ItemFlashSaleNextAdapter(int layoutResId, @Nullable List<NextBean> data, FlashSaleItemClickListener listener) {
        super(layoutResId, data);
        this.listener = listener;
    }

    /**
     * Holds the inner adapter built or reused by the latest convert call; it is read only within
     * convert.
     */
    private SubFlashSaleAdapter adapter;

    @Override
    protected void convert(BaseViewHolder helper, NextBean item) {
        // These three views serve the ongoing-sale countdown; upcoming rows show only
        // next_time_tag.
        helper.getView(R.id.time_tag).setVisibility(View.GONE);
        helper.getView(R.id.timerView).setVisibility(View.GONE);
        helper.getView(R.id.timesTv).setVisibility(View.GONE);
        helper.getView(R.id.next_time_tag).setVisibility(View.VISIBLE);
        // E.g. start "10:00" and end "12:00" give "10:00 - 12:00".
        helper.setText(R.id.next_time_tag, item.getStart() + " - " + item.getEnd());

        RecyclerView rv = helper.itemView.findViewById(R.id.subList);
        // The inner adapter is cached in the row's tag and reused on rebind only while the
        // row is bound to the same list it was built with.
        if (helper.itemView.getTag() == null || helper.itemView.getTag(R.id.subList) != item.getData()) {
            adapter = new SubFlashSaleAdapter(getContext(), item.getData(), false);
            helper.itemView.setTag(adapter);
            helper.itemView.setTag(R.id.subList, item.getData());
        } else {
            adapter = (SubFlashSaleAdapter) helper.itemView.getTag();
        }
        // Re-attached on every bind so the click indexes the current item's data by the tapped
        // position.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onProItemClickListener(item.getData().get(position));
        });
        // A fresh layout manager on each bind replaces whatever a recycled row held.
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        rv.setAdapter(adapter);
        rv.setFocusable(false);
    }
}
