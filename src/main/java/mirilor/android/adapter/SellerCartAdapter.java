/*
 * Shows the cart grouped by seller, one item_goods_shoppingcart2 row per entry of the cart's
 * seller tree. Each holder gets the quote currency code and the includeGift flag, and is bound
 * with its position and the whole seller tree.
 */
package mirilor.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.product.ProductDetailModel;
import mirilor.android.viewholder.RealSellerCartHolder;

@SuppressWarnings("all")
public class SellerCartAdapter extends RecyclerView.Adapter<RealSellerCartHolder> {

    private ShoppingCartBean cartResponse;
    /**
     * Set to true when the first seller group is a free gift. Nothing shown resets it, so once
     * true it stays true for every holder created afterwards.
     */
    private boolean includeGift = false;

    public SellerCartAdapter(ShoppingCartBean cartResponse) {
        this.cartResponse = cartResponse;

    }

    @Override
    public RealSellerCartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_shoppingcart2, parent, false);
        // Only index 0 of the seller tree is checked for the free_gift type. The check runs each
        // time a holder is created, before that holder is built.
        if (cartResponse.getSellerTree() != null && cartResponse.getSellerTree().size() > 0) {
            if (cartResponse.getSellerTree().get(0).getSellerType() == ProductDetailModel.SellerType.free_gift) {
                includeGift = true;
            }
        }
        return new RealSellerCartHolder(view, cartResponse.getQuote_currency_code(), includeGift);
    }

    @Override
    public void onBindViewHolder(RealSellerCartHolder holder, int position) {
        // The holder receives the full seller tree and selects its group by position.
        holder.bindView(position, cartResponse.getSellerTree());
    }

    @Override
    public int getItemCount() {
        // A null cart or null seller tree gives zero rows, so onCreateViewHolder is not called for
        // them.
        return cartResponse != null && cartResponse.getSellerTree() != null ? cartResponse.getSellerTree().size() : 0;
    }

}
