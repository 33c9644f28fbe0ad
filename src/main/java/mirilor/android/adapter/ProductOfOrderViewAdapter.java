/*
 * Shows the products of an order in item_product_detail_order rows. Every ProductViewHolder
 * receives the one currency string given to the constructor and is bound to the ordered item at
 * its position.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.viewholder.ProductViewHolder;

import java.util.ArrayList;

public class ProductOfOrderViewAdapter extends RecyclerView.Adapter<ProductViewHolder> {

    private ArrayList<ProductOrderedItemModel> productsModels;
    private String currency;

    public ProductOfOrderViewAdapter(ArrayList<ProductOrderedItemModel> productsModels, String currency) {
        this.productsModels = productsModels;
        this.currency = currency;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_product_detail_order, viewGroup, false);

        // The currency is fixed when the adapter is built and is shared by every row. Showing a
        // different currency needs a new adapter.
        return new ProductViewHolder(view, currency);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder viewHolder, int position) {
        // Each holder receives the index and the single ordered item for that row.
        viewHolder.bindView(position, productsModels.get(position));

    }

    @Override
    public int getItemCount() {
        // The size is read directly, so the list given to the constructor must be non-null.
        return productsModels.size();
    }

}
