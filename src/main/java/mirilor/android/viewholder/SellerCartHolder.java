/*
 * Shows a whole cart as a vertical nested list driven by `SellerCartAdapter`. `onBindItem` creates
 * the adapter from the model on the first bind and only signals a data change on later binds.
 * `notifyData` writes one payment method into every seller group of the model. It does not refresh
 * the list itself, so a later bind or adapter refresh is needed for the change to appear.
 */
package mirilor.android.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.SellerCartAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;

public class SellerCartHolder extends BaseViewHolder<ShoppingCartBean> {

    @BindView(R.id.fragment_firstStep_cartRecycler)
    RecyclerView cartItemsRecycler;
    LinearLayoutManager mLinearLayoutManager;
    SellerCartAdapter adapter;

    public SellerCartHolder(View v) {
        super(v);
    }

    @Override
    protected void onBindItem() {
        mLinearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        cartItemsRecycler.setLayoutManager(mLinearLayoutManager);
        // Nested scrolling is off, so drags scroll the outer list rather than this inner one.
        cartItemsRecycler.setNestedScrollingEnabled(false);
        cartItemsRecycler.setHasFixedSize(false);
        // Later binds reuse the same adapter and call `notifyDataSetChanged` instead of building a
        // new one.
        if (adapter == null) {
            adapter = new SellerCartAdapter(model);
            cartItemsRecycler.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loops over `getSellerTree` and sets `payMethod` on each group. An empty tree changes
     * nothing.
     */
    public void notifyData(String paymentMethod) {
        for (int i = 0; i < model.getSellerTree().size(); i++) {
            model.getSellerTree().get(i).setPayMethod(paymentMethod);
        }
    }
}
