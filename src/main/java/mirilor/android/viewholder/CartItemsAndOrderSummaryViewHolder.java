/*
 * Shows a cart's items in a nested list inside one row. Each bind builds a new layout manager
 * whose orientation comes from the cart response. A divider is added only once, and each bind
 * installs a fresh CartItemsAdapter over the whole response together with the flag given at
 * construction.
 */
package mirilor.android.viewholder;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.CartItemsAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.SellerTreeBean;
import mirilor.android.widget.recycler.SimpleDividerItemDecoration;

public class CartItemsAndOrderSummaryViewHolder extends BaseViewHolder<CartResponse> {

    @BindView(R.id.fragment_firstStep_cartRecycler)
    RecyclerView cartItemsRecycler;

    private SellerTreeBean sellerTreeBean;
    String codeFee = "cod_fee";
    LinearLayoutManager mLinearLayoutManager;
    private String quoteCurrency;
    private boolean flag;

    /**
     * flag is handed unchanged to every adapter this holder makes. The one-argument constructor
     * leaves it false.
     */
    public CartItemsAndOrderSummaryViewHolder(View itemView, boolean flag) {
        super(itemView);
        this.flag = flag;
    }

    public CartItemsAndOrderSummaryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        // A new manager on every bind lets a rebind switch between horizontal and vertical when
        // the response changes.
        if (model.isShowitemsHorizontally()) {
            mLinearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        } else {
            mLinearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.VERTICAL, false);
        }
        cartItemsRecycler.setLayoutManager(mLinearLayoutManager);
        // Guarding on the decoration count keeps repeated binds from stacking one divider per
        // bind.
        if (cartItemsRecycler.getItemDecorationCount() == 0) {
            cartItemsRecycler.addItemDecoration(new SimpleDividerItemDecoration(itemView.getContext()));
        }
        // Nested scrolling is turned off on the inner list, and its size is not treated as fixed,
        // because item content changes from bind to bind.
        cartItemsRecycler.setNestedScrollingEnabled(false);
        cartItemsRecycler.setHasFixedSize(false);
        // A new adapter on each bind replaces the old one, so nothing carries over from the
        // previous bind.
        CartItemsAdapter cartItemsAdapter = new CartItemsAdapter(model, flag);

        cartItemsRecycler.setAdapter(cartItemsAdapter);
    }
}
