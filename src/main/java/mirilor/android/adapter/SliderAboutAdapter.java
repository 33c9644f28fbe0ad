/*
 * Feeds slider entries to SliderItemViewHolder. It inflates item_main_slider for each row and
 * binds the single element at that position.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.home.ElementMainSlider;
import mirilor.android.viewholder.SliderItemViewHolder;

import java.util.ArrayList;

/**
 * <p>
 * Slider适配器
 * <p>
 */
public class SliderAboutAdapter extends RecyclerView.Adapter<SliderItemViewHolder> {

    /**
     * The empty starting list is replaced in the constructor by the caller's list, which may be
     * null. getItemCount treats null as no rows.
     */
    private ArrayList<ElementMainSlider> sliderModels = new ArrayList<>();

    public SliderAboutAdapter(ArrayList<ElementMainSlider> model) {
        this.sliderModels = model;
    }

    @NonNull
    @Override
    public SliderItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_slider, parent, false);
        return new SliderItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull SliderItemViewHolder holder, int position) {
        // The holder receives only the element at this position, together with the position
        // itself.
        holder.bindView(position, sliderModels.get(position));
    }

    @Override
    public int getItemCount() {
        return sliderModels != null ? sliderModels.size() : 0;
    }
}
