/*
 * Shows one order as exactly three rows: details, the ordered items and shipping. The view type
 * equals the position, so each row gets its own layout and holder, and every holder is bound
 * through bindView with its position and the whole order model.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.viewholder.ItemViewHolder;
import mirilor.android.viewholder.OrderDetailsViewHolder;
import mirilor.android.viewholder.OrderShippingViewHolder;

public class OrderDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    OrderItemModel orderItemModel;

    public OrderDetailAdapter(OrderItemModel orderItemModel) {
        this.orderItemModel = orderItemModel;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Because the type is the position, any value other than 0 or 1 builds the shipping
        // holder, and with three rows that is only position 2.
        if (viewType == 0) {
            return new OrderDetailsViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_details, parent, false));
        } else if (viewType == 1) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_detail_recycle, parent, false));
        } else {
            return new OrderShippingViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_order_shipping, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Every holder receives the full model and picks out the part its row shows.
        holder.bindView(position, orderItemModel);
    }

    @Override
    public int getItemCount() {
        // Fixed at three rows whatever the model holds, matching the three branches in
        // onCreateViewHolder.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row has its own type, so a holder is never recycled into a different row.
        return position;
    }
}
