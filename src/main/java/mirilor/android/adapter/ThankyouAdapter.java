/*
 * Lists the products of a placed order on a thank-you screen, inflating item_cart_item_vertical
 * for each row. Holders are typed as the shared BaseViewHolder but created as ThankyouHolder. Each
 * bind passes the full product list with the position, so the holder picks its own entry.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.viewholder.ThankyouHolder;

import java.util.ArrayList;

/**
 * <p>
 * 感谢适配器
 * <p>
 */
public class ThankyouAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    ArrayList<ProductOrderedItemModel> products;

    public ThankyouAdapter(ArrayList<ProductOrderedItemModel> products) {
        this.products = products;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_item_vertical, parent, false);
        return new ThankyouHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The holder receives the whole list rather than one product, and it uses the position to
        // choose the entry it shows.
        holder.bindView(position, products);
    }

    @Override
    public int getItemCount() {
        // A null product list gives zero rows.
        return products != null ? products.size() : 0;
    }
}
