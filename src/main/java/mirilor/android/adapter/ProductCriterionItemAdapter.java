/*
 * Shows the configurable attributes of a product, one item_product_criterion row per
 * ConfigurableAttributesModel. Each ProductCriterionViewHolder is bound with its position and the
 * attribute at that position.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.product.ConfigurableAttributesModel;
import mirilor.android.viewholder.ProductCriterionViewHolder;

import java.util.ArrayList;

@SuppressWarnings("all")
public class ProductCriterionItemAdapter extends RecyclerView.Adapter<ProductCriterionViewHolder> {

    /**
     * The caller's list is kept by reference, so changes the caller makes to it appear only after
     * the adapter is notified.
     */
    private final ArrayList<ConfigurableAttributesModel> configurableAttributes;

    public ProductCriterionItemAdapter(ArrayList<ConfigurableAttributesModel> attributes) {
        configurableAttributes = attributes;
    }

    @Override
    public ProductCriterionViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_criterion, viewGroup, false);

        return new ProductCriterionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductCriterionViewHolder productViewHolder, int position) {

        // The holder receives both the index and the single attribute, so it can tell which
        // criterion row it is showing.
        productViewHolder.bindView(position, configurableAttributes.get(position));
    }

    @Override
    public int getItemCount() {
        // A null attribute list gives zero rows.
        return configurableAttributes != null ? configurableAttributes.size() : 0;
    }

}
