/*
 * Binds ongoing flash-sale sections. It picks between a live timer, an end-time text or no time
 * display from the remaining time. It then nests the section's products in a vertical list through
 * a new SubFlashSaleAdapter built with true, forwarding product taps to the listener. The last
 * data row gets 12dp margins on every side.
 */
package mirilor.android.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.flashsale.OnGoingBean;
import mirilor.android.listener.FlashSaleItemClickListener;
import mirilor.android.util.AppTools;
import mirilor.android.widget.TimerView;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ItemFlashSaleOnGoingAdapter extends BaseQuickAdapter<OnGoingBean, BaseViewHolder> {
    private FlashSaleItemClickListener listener;

    public ItemFlashSaleOnGoingAdapter(int layoutResId, @Nullable List<OnGoingBean> data, FlashSaleItemClickListener onproductClickListener) {
        super(layoutResId, data);
        this.listener = onproductClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnGoingBean item) {

        // A remain_time of 0 hides the time views. Under 72 hours
        // (259200 s) a live timer is shown; for example, 7200 s gives 2, so the timer is used.
        // Otherwise the end time is shown as text.
        if (item.getRemain_time() != 0) {
            if (item.getRemain_time() / 3600 < 72) {
                // Labels come from the translation table, "ends_in" for the timer and "ends_at"
                // for the end-time text.
                helper.setText(R.id.time_tag, AppTools.getTranslation("ends_in"));
                ((TimerView) helper.getView(R.id.timerView)).setTime(item.getRemain_time());
                helper.getView(R.id.timerView).setVisibility(View.VISIBLE);
                helper.getView(R.id.timesTv).setVisibility(View.GONE);
            } else {
                helper.setText(R.id.time_tag, AppTools.getTranslation("ends_at"));
                helper.getView(R.id.timerView).setVisibility(View.GONE);
                helper.getView(R.id.timesTv).setVisibility(View.VISIBLE);
                helper.setText(R.id.timesTv, item.getEnd());
            }
        } else {
            // The tag is blanked but stays visible.
            helper.setText(R.id.time_tag, "");
            helper.getView(R.id.timerView).setVisibility(View.GONE);
            helper.getView(R.id.timesTv).setVisibility(View.GONE);
        }

        RecyclerView rv = helper.itemView.findViewById(R.id.subList);
        // Unlike the upcoming adapter, a new inner adapter is built on every bind.
        SubFlashSaleAdapter adapter = new SubFlashSaleAdapter(getContext(), item.getData(), true);
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            listener.onProItemClickListener(item.getData().get(position));
        });
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        // Last data row is detected by layout position, e.g. 3 items with 1 header makes position
        // 3 the last.
        if (helper.getLayoutPosition() == (getData().size() - 1 + getHeaderLayoutCount())) {
            // Casting to RecyclerView.LayoutParams needs par_layout to be a direct child of the
            // RecyclerView, i.e. the row's root.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.par_layout).getLayoutParams();
            layoutParams.setMargins(DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 12),
                    DisplayUtil.dp2px(getContext(), 12), DisplayUtil.dp2px(getContext(), 12));
            helper.getView(R.id.par_layout).setLayoutParams(layoutParams);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.getView(R.id.par_layout).getLayoutParams();
            // Zeroing the margins is needed because a recycled row may still carry the last-row
            // margins.
            layoutParams.setMargins(0, 0, 0, 0);
            helper.getView(R.id.par_layout).setLayoutParams(layoutParams);
        }
        rv.setAdapter(adapter);
        rv.setFocusable(false);
    }
}
