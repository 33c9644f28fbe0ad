/*
 * Shows recommended products by inflating item_recommend_account for each row. Each bind hands the
 * whole model list and the row position to ProductCategoryItemViewHorHolder, which does the actual
 * binding. The fromHome and onAir flags are only stored here and forwarded to every holder
 * created.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.viewholder.ProductCategoryItemViewHorHolder;

import java.util.ArrayList;

/**
 * <p>
 * 推荐产品适配器
 * <p>
 */
public class SimilarProductAdapter extends RecyclerView.Adapter<ProductCategoryItemViewHorHolder> {

    private final ArrayList<ProductDetailModel> productItemModels;
    private boolean fromHome;
    private boolean onAir;

    /**
     * This constructor leaves onAir at its default of false.
     */
    public SimilarProductAdapter(ArrayList<ProductDetailModel> model, boolean fromHome) {
        this.productItemModels = model;
        this.fromHome = fromHome;
    }

    public SimilarProductAdapter(ArrayList<ProductDetailModel> model, boolean fromHome,boolean onAir) {
        this.productItemModels = model;
        this.fromHome = fromHome;
        this.onAir = onAir;
    }

    @Override
    public ProductCategoryItemViewHorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_account, parent, false);
        // Both flags are read when each holder is created, so changing them later would not affect
        // holders that already exist.
        return new ProductCategoryItemViewHorHolder(itemView,fromHome,onAir);
    }

    @Override
    public void onBindViewHolder(@NonNull ProductCategoryItemViewHorHolder holder, int position) {
        holder.bindView(position, productItemModels);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is never asked to index into it.
        return productItemModels != null ? productItemModels.size() : 0;
    }

}
