/*
 * A RecyclerView adapter over a single CartResponse. It picks the row layout and holder type from
 * the response and a flag, and each holder reads its own row out of the whole response by
 * position.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.viewholder.ProductCartHorizontallyViewHolder;
import mirilor.android.viewholder.ProductCartViewHolder;
import mirilor.android.viewholder.ProductCartViewHolder2;

public class CartItemsAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private CartResponse cartResponse;

    /**
     * Stays false when the one-argument constructor is used, which selects the standard cart row
     * layout.
     */
    private boolean flag;

    public CartItemsAdapter(CartResponse cartResponse) {
        this.cartResponse = cartResponse;
    }

    public CartItemsAdapter(CartResponse cartResponse, boolean flag) {
        this.cartResponse = cartResponse;
        this.flag = flag;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The choice ignores viewType and depends only on adapter state, so all rows share one
        // layout. The horizontal setting wins; otherwise flag true picks the payment-cart layout
        // and false the standard cart layout.
        switch (String.valueOf(cartResponse.isShowitemsHorizontally())) {
            case "true":
                View view2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_item_horizontal, parent, false);
                return new ProductCartHorizontallyViewHolder(view2);
            default:
                if (flag) {
                    View view1 = LayoutInflater.from(parent.getContext()).inflate(R.layout.subitem_paymentcartgoods, parent, false);
                    return new ProductCartViewHolder2(view1);
                }
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cart_product, parent, false);
                return new ProductCartViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindView(position, cartResponse);
    }

    @Override
    public int getItemCount() {
        // Counts only cart items. A null response or null item list gives zero rows, so
        // onCreateViewHolder is never reached with a null response.
        return cartResponse != null && cartResponse.getCartItems() != null ? cartResponse.getCartItems().size() : 0;
    }
}
