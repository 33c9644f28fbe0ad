/*
 * Binds one row per order in a BaseQuickAdapter list, showing the order number, an optional
 * status, the total with currency, the date, the payment method and a horizontal strip of product
 * thumbnails. The status is shown per row only when the adapter was built with an empty status.
 * Each bind creates a fresh inner adapter for that order's products. Tapping the row's frame or
 * any thumbnail calls the fragment's jumpDetails with the outer row's layout position.
 */
package mirilor.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.bean.order.ProductOrderedItemModel;
import mirilor.android.bean.order.list.OrderDataListModel;
import mirilor.android.fragment.OrderListFragment;
import mirilor.android.util.AppTools;
import mirilor.android.util.glide.GlideUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class OrderListAdapter extends BaseQuickAdapter<OrderDataListModel, BaseViewHolder> {
    private OrderListFragment orderListFragment;
    /**
     * Empty or null means each row shows its own translated status; any non-empty value hides the
     * status view on every row.
     */
    private String status;

    public OrderListAdapter(int layoutResId, @Nullable List<OrderDataListModel> data, String status, OrderListFragment orderListFragment) {
        super(layoutResId, data);
        this.status = status;
        this.orderListFragment = orderListFragment;
    }

    @Override
    protected void convert(final BaseViewHolder helper, OrderDataListModel item) {
        helper.setText(R.id.tv_order, AppTools.getTranslation("order") + " #" + item.getIncrementId());
        // In setGone the second argument true hides the view; for example a null status shows the
        // item's translated status, while "pending" hides it.
        if (TextUtils.isEmpty(status)) {
            helper.setGone(R.id.tv_status, false);
            helper.setText(R.id.tv_status, AppTools.getKeyValue(item.getStatus()));
        } else {
            helper.setGone(R.id.tv_status, true);
        }

        // An empty total gives empty price text; otherwise the text is the total, a space and the
        // translated currency, for example "120.00 " plus the translation of "USD", or just a
        // trailing space when the currency is null.
        String s = TextUtils.isEmpty(item.getTotal()) ? "" : item.getTotal() + " " + (item.getCurrency() == null ? "" : AppTools.getTranslation(item.getCurrency()));
        helper.setText(R.id.tv_price, s);

        // createdAt starts with yyyy-MM-dd; shown as dd/MM/yyyy
        if (item.getCreatedAt() != null)
            helper.setText(R.id.tv_date, item.getCreatedAt().substring(0, 10).substring(8, 10) + "/" + item.getCreatedAt().substring(0, 10).substring(5, 7) + "/" + item.getCreatedAt().substring(0, 10).substring(0, 4));

        // getPayment() must be non-null here, or binding the row throws.
        helper.setText(R.id.tv_paymethod, AppTools.getTranslation("checkout_payment") + ": " + AppTools.getTranslation(item.getPayment().getMethod()));

        // A new horizontal layout manager and inner adapter are built on every bind, so a recycled
        // row always shows only this order's products.
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        RecyclerView rv = helper.getView(R.id.rv1);
        InnerImageViewAdapter imageViewAdapter = new InnerImageViewAdapter(R.layout.item_product_img, item.getProducts());
        rv.setLayoutManager(layoutManager2);
        rv.setAdapter(imageViewAdapter);

        // A thumbnail tap forwards the outer row's position, read at click time, so the same
        // details open as when the frame is tapped.
        imageViewAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                orderListFragment.jumpDetails(helper.getLayoutPosition());
            }
        });

        FrameLayout linearLayout = helper.getView(R.id.frameLayout);

        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderListFragment.jumpDetails(helper.getLayoutPosition());
            }
        });
    }

    /**
     * Shows product thumbnails in a row, with no start margin before the first one.
     */
    class InnerImageViewAdapter extends BaseQuickAdapter<ProductOrderedItemModel, BaseViewHolder> {

        public InnerImageViewAdapter(int layoutResId, @Nullable List<ProductOrderedItemModel> data) {
            super(layoutResId, data);
        }


        @Override
        protected void convert(BaseViewHolder helper, ProductOrderedItemModel item) {
            ImageView img = helper.getView(R.id.iv_item_img);
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) img.getLayoutParams();
            // The first bind stores the layout's original start margin in a tag keyed by the view
            // id, and later binds reuse it; for example, with a margin of 8, position 0 gets 0 and
            // position 2 gets 8 again even on a view that was first used at position 0.
            if (img.getTag(R.id.iv_item_img) == null) {
                img.setTag(R.id.iv_item_img, marginParams.getMarginStart());
            }
            marginParams.setMarginStart(helper.getLayoutPosition() == 0 ? 0 : (Integer) img.getTag(R.id.iv_item_img));
            img.setLayoutParams(marginParams);
            GlideUtils.getInstance().display(getContext(), item.getThumbnail(), R.drawable.loading_square, R.drawable.loading_square, img);
        }
    }
}
