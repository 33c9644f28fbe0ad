/*
 * Adapter that reports 200000 items. Each one is inflated from scale_item and nothing is bound to
 * it, so the list is a long run of identical cells. A click listener can be stored, but the
 * interface declares no methods and the adapter never calls it.
 */
package mirilor.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;

public class HomeScaleAdapter extends RecyclerView.Adapter<HomeScaleAdapter.ScaleHolder> {
    private Context context;

    private HomeScaleAdapter.OnItemClickListener onItemClickListener;
    public void setOnItemClickListener(HomeScaleAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public HomeScaleAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ScaleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params and the view is not attached, as
        // RecyclerView requires.
        View view = LayoutInflater.from(context).inflate(R.layout.scale_item, parent, false);
        ScaleHolder holder = new ScaleHolder(view);
        return holder;
    }

    @Override
    public int getItemCount() {
        // The count is fixed and does not depend on any data.
        return 200000;
    }

    @Override
    public void onBindViewHolder(@NonNull ScaleHolder holder, final int position) {
    }


    public static class ScaleHolder extends RecyclerView.ViewHolder {

        public ScaleHolder(View itemView) {
            super(itemView);
        }


    }

    public interface OnItemClickListener {
    }
}
