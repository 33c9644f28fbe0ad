/*
 * Shows the products of one order in a horizontal list under a heading that counts them. Each bind
 * creates a new horizontal LinearLayoutManager and a new ProductOfOrderViewAdapter over the
 * model's products and currency, then writes the heading.
 */
package mirilor.android.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.ProductOfOrderViewAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.util.AppTools;

public class ItemViewHolder extends BaseViewHolder<OrderItemModel> {

    @BindView(R.id.item_home_allCategories_shopLabel)
    TextView shopByCategoryLabel;

    @BindView(R.id.item_home_allCategories_recycler)
    RecyclerView allCategoriesRecyclerView;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    protected void onBindItem() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        allCategoriesRecyclerView.setLayoutManager(linearLayoutManager);

        ProductOfOrderViewAdapter productOfOrderViewAdapter = new ProductOfOrderViewAdapter(model.getProducts(),model.getCurrency());
        allCategoriesRecyclerView.setAdapter(productOfOrderViewAdapter);
        // Only more than one product uses the plural key, so zero or one product uses the singular
        // key. For three products, the heading is the upper-cased cart_items translation followed
        // by " (3)".
        if (model.getProducts().size()>1)
        shopByCategoryLabel.setText((AppTools.getTranslation("cart_items").toUpperCase()+" ("+model.getProducts().size()+")"));
        else shopByCategoryLabel.setText(AppTools.getTranslation("cart_item").toUpperCase()+" ("+model.getProducts().size()+")");

    }
}
