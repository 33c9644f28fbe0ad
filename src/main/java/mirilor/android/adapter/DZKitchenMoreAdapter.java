/*
 * Lists categories. A category with children shows a title, an "All" link and a nested
 * three-column grid of those children. A category with no children shows only a title row with its
 * own "All" link. Every selection goes to the KitchenMoreItemClickListener with a label and an id:
 * "Parent_Child" with the child's id for a grid tile, and "Parent_all" with the parent's id for
 * either All link.
 */
package mirilor.android.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.dealszone.SubChildrenBean;
import mirilor.android.listener.KitchenMoreItemClickListener;
import mirilor.android.util.AppTools;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class DZKitchenMoreAdapter extends BaseQuickAdapter<SubChildrenBean, BaseViewHolder> {
    private KitchenMoreItemClickListener listener;
    private int imgHeight;
    /**
     * Overwritten by every bind of a row with children, so it only holds the most recently built
     * nested adapter.
     */
    private DZItemKitchenMoreAdapter adapter;
    public DZKitchenMoreAdapter(int layoutResId, List<SubChildrenBean> data, KitchenMoreItemClickListener listener, int imgHeight) {
        super(layoutResId, data);
        this.listener = listener;
        // This value is later given to DZItemKitchenMoreAdapter as its screen-width argument, and
        // that adapter derives (value - 60dp) / 3 from it.
        this.imgHeight = imgHeight;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SubChildrenBean item) {
        // getChildren() must not be null, because its size is read straight away.
        if (item.getChildren().size() > 0) {
            helper.getView(R.id.onlyonetitle_layout).setVisibility(View.GONE);
            helper.getView(R.id.title_layout).setVisibility(View.VISIBLE);
            helper.setText(R.id.item_title, item.getName());
            helper.setText(R.id.item_all, "All");
            RecyclerView recyclerView = helper.getView(R.id.item_brandList);
            recyclerView.setVisibility(View.VISIBLE);
            // A new nested adapter is built on each bind, so a recycled row never shows another
            // category's children.
            adapter = new DZItemKitchenMoreAdapter(R.layout.item_dzitemkitchenmore, item.getChildren(), imgHeight);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes this row's children. For parent "A" and child "B" the
                    // label is "A_B" and the id is the child's id.
                    listener.childrenItemClickListener(item.getName()+ "_" + item.getChildren().get(position).getName(), item.getChildren().get(position).getId());
                }
            });
            // Three spans match the nested adapter's mod-3 padding pattern.
            recyclerView.setLayoutManager(new GridLayoutManager(helper.itemView.getContext(), 3));
            recyclerView.setAdapter(adapter);
            recyclerView.setHasFixedSize(true);
            // Turns off nested scrolling so the inner grid does not scroll on its own inside the
            // outer list.
            recyclerView.setNestedScrollingEnabled(false);
        }else {
            // The children-free layout hides the nested grid and swaps which title block is
            // visible, so a recycled row shows only one of them.
            helper.getView(R.id.item_brandList).setVisibility(View.GONE);
            helper.getView(R.id.onlyonetitle_layout).setVisibility(View.VISIBLE);
            helper.getView(R.id.title_layout).setVisibility(View.GONE);
            helper.setText(R.id.item_title_only, item.getName());
            helper.setText(R.id.item_all_only, "All");
        }

        // Both All links are wired on every bind, whichever layout is visible, and both report the
        // same "_all" label and parent id.
        helper.getView(R.id.item_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.childrenItemClickListener(item.getName() + "_all", item.getId());
            }
        });
        helper.getView(R.id.item_all_only).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.childrenItemClickListener(item.getName() + "_all", item.getId());
            }
        });
        // Replaces the literal "All" set in the branches above with the translated text, for both
        // links on every bind.
        helper.setText(R.id.item_all, AppTools.getTranslation("all"));
        helper.setText(R.id.item_all_only, AppTools.getTranslation("all"));
    }
}
