/*
 * Binds ItemHomeKolBean entries with an avatar, nickname, bio and translated "enter" label. Cells
 * are spaced with edge-aware start and end margins. An optional overlay image (mkfIco) takes its
 * visibility, size and URL from AppSettings values read on every bind.
 */
package mirilor.android.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.kol.ItemHomeKolBean;
import mirilor.android.util.AppSettings;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;
import mirilor.android.widget.verticaltablayout.util.DisplayUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class HomeKolListAdapter extends BaseQuickAdapter<ItemHomeKolBean, BaseViewHolder> {

    public HomeKolListAdapter(int layoutResId, @Nullable List<ItemHomeKolBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemHomeKolBean item) {
        // The first cell gets 12dp start and 0 end, the last gets 8dp start and 12dp end, and the
        // rest get 8dp start and 0 end. This gives 8dp between cells and 12dp at both ends. A
        // one-item list matches the first branch, so its end margin is 0. The cast requires
        // RecyclerView layout params.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        if (helper.getLayoutPosition() == 0) {
            layoutParams.setMarginStart(DisplayUtil.dp2px(getContext(), 12));
            layoutParams.setMarginEnd(DisplayUtil.dp2px(getContext(), 0));
        } else if (helper.getLayoutPosition() == getData().size() - 1) {
            layoutParams.setMarginStart(DisplayUtil.dp2px(getContext(), 8));
            layoutParams.setMarginEnd(DisplayUtil.dp2px(getContext(), 12));
        } else {
            layoutParams.setMarginStart(DisplayUtil.dp2px(getContext(), 8));
            layoutParams.setMarginEnd(DisplayUtil.dp2px(getContext(), 0));
        }

        try {
            // Only the exact string "1" shows the overlay. Any exception in this block hides it,
            // for example Float.parseFloat throwing on a missing or non-numeric size setting.
            if ("1".equals(AppSettings.getValueForKey(getContext(), "KolImageShow"))) {
                helper.getView(R.id.mkfIco).setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams layoutParams1 = ((FrameLayout.LayoutParams) helper.getView(R.id.mkfIco).getLayoutParams());
                // Height and width are read as dp values from the settings keys exactly as
                // spelled, then converted to pixels.
                layoutParams1.height = DisplayUtil.dp2px(getContext(), Float.parseFloat(AppSettings.getValueForKey(getContext(), "KolImageHeigh")));
                layoutParams1.width = DisplayUtil.dp2px(getContext(), Float.parseFloat(AppSettings.getValueForKey(getContext(), "KolImageWidth")));
                helper.getView(R.id.mkfIco).setLayoutParams(layoutParams1);
                GlideUtils.getInstance().display(getContext(), AppSettings.getValueForKey(getContext(), "KolImageURL"),
                        -1, -1, (ImageView) helper.getView(R.id.mkfIco));
            } else {
                helper.getView(R.id.mkfIco).setVisibility(View.GONE);
            }
        } catch (Exception exception) {
            helper.getView(R.id.mkfIco).setVisibility(View.GONE);
        }
        GlideUtils.getInstance().display(getContext(), item.getImage(), -1, -1, (ImageView)
                helper.getView(R.id.itemKolHeadImg));
        helper.setText(R.id.kolName, item.getNickname());
        helper.setText(R.id.kolDes, item.getBio());
        // The button label is looked up again on every bind.
        helper.setText(R.id.itemEnterBtn, AppTools.getTranslation("enter"));
    }
}
