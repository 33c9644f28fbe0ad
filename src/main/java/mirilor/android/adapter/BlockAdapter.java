/*
 * A plain RecyclerView adapter that inflates item_about_block rows. It hands each Block to a
 * BlockHolder, which gets the context passed to the constructor and does the binding.
 */
package mirilor.android.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.about.Block;
import mirilor.android.viewholder.BlockHolder;

import java.util.List;

public class BlockAdapter extends RecyclerView.Adapter<BlockHolder> {

    private final List<Block> blocks;
    private final Context mContext;

    public BlockAdapter(List<Block>  blocks,Context mContext) {
        this.blocks = blocks;
        this.mContext = mContext;
    }


    @Override
    public BlockHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_about_block, parent, false);
        return new BlockHolder(view,mContext);
    }

    @Override
    public void onBindViewHolder(BlockHolder holder, int position) {
        holder.bindViewData(blocks.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so there are no rows and onBindViewHolder is never called
        // with a null list.
        return blocks != null ? blocks.size() : 0;
    }
}
