/*
 * Lays out pages of upsell products. Each page item is a list shown in its own three-column grid,
 * backed by a new CartRecommendListAdapter that receives this adapter's activity string. Tapping a
 * grid item logs a Firebase upsell event with its id and 1-based position and posts a sticky
 * ItemClickEvent with the product id. The add-to-cart button is handled inside the inner adapter.
 */
package mirilor.android.adapter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.bean.cart.CartRecommenListBean;
import mirilor.android.event.cart.ItemClickEvent;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.UIUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CartRecommendViewPageAdapter extends BaseQuickAdapter<List<CartRecommenListBean.UpsellPoductsBean>, BaseViewHolder> {

    /**
     * Replaced on every bind, so it only refers to the inner adapter of the page bound last.
     */
    private CartRecommendListAdapter cartRecommendListAdapter;

    private String activity;

    public CartRecommendViewPageAdapter(int layoutResId, @Nullable List<List<CartRecommenListBean.UpsellPoductsBean>> data,String activity) {
        super(layoutResId, data);
        this.activity = activity;


    }


    @Override
    protected void convert(BaseViewHolder helper, List<CartRecommenListBean.UpsellPoductsBean> item) {

        RecyclerView recyclerView=helper.getView(R.id.viewpage_recyclerView);
        // A fresh layout manager and inner adapter are created on each bind, so a recycled page
        // shows only its new list.
        recyclerView.setLayoutManager(new GridLayoutManager(MirilorApplication.getInstances(),3));
        cartRecommendListAdapter = new CartRecommendListAdapter(R.layout.activity_product_details_griditem, item,activity);
        recyclerView.setAdapter(cartRecommendListAdapter);
        // The decoration is added only once per RecyclerView. Without the count check, each rebind
        // of a recycled page would add another decoration and widen the gaps.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(MirilorApplication.getInstances(),2)));
        }
        cartRecommendListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                Bundle bundles = new Bundle();
                // The position is within this page's list, so the logged number restarts at 1 on
                // each page.
                bundles.putString("product", item.get(position).getId());
                bundles.putString("number", position + 1 + "");

                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_product_up_sell", bundles);

                EventBus.getDefault().postSticky(new ItemClickEvent(item.get(position).getId()));
            }
        });

    }

    /**
     * Spacing for the three-column grid. The view at adapter position 0 gets space on its right,
     * position 1 on both sides, and every later position on its left. With 2dp, the middle item of
     * the first row gets 2dp on each side.
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            if (parent.getChildPosition(view) == 0) {
                outRect.right = space;
            } else if (parent.getChildPosition(view) == 1) {
                outRect.left = space;
                outRect.right = space;
            } else {
                outRect.left = space;
            }
        }
    }

}
