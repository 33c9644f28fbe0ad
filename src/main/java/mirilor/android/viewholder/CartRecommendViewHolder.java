/*
 * Shows a paged strip of upsell product groups in the cart, fetched from the network each time the
 * row is bound. The pager ignores swipes, so pages change only through the left and right arrows.
 * A click moves one page from currentPosition, and the page-change callback stores the new
 * position and hides any arrow that would step past either end. Fetched groups are appended to
 * list, which the adapter holds by reference, so notifying the adapter is enough to show them. The
 * whole row is hidden when the response has no groups.
 */
package mirilor.android.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.adapter.CartRecommendViewPageAdapter;
import mirilor.android.base.BaseViewHolder;
import mirilor.android.bean.cart.CartRecommenListBean;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The type parameter is only passed on to BaseViewHolder; nothing in this class reads the model.
 */
public class CartRecommendViewHolder<T> extends BaseViewHolder<T> implements View.OnClickListener {
    private ViewPager2 viewpager;
    private CartRecommendViewPageAdapter cartRecommendViewPageAdapter;
    /**
     * Each inner list is one pager page, and the adapter is built over this same list instance.
     */
    private List<List<CartRecommenListBean.UpsellPoductsBean>> list = new ArrayList<>();
    private ImageView iv_left;
    private ImageView iv_right;
    /**
     * Page index last reported by the page callback; it stays -1 until one is reported.
     */
    private int currentPosition = -1;
    private String activity;
    private Context mContext;
    private View view;
    private TextView cart_recommend_title;

    public CartRecommendViewHolder(View itemView, String activity) {
        super(itemView);
        this.view = itemView;
        this.activity = activity;
        mContext = itemView.getContext();
        viewpager = itemView.findViewById(R.id.viewpager);
        // With swiping off, the arrows and their setCurrentItem calls are the only way to change
        // pages.
        viewpager.setUserInputEnabled(false);
        iv_left = itemView.findViewById(R.id.iv_left);
        iv_right = itemView.findViewById(R.id.iv_right);
        if ("ar" == Locale.getDefault().getLanguage()) {
            iv_left.setRotation(180);
            iv_right.setRotation(180);
        }
        cart_recommend_title = itemView.findViewById(R.id.cart_recommend_title);
        iv_left.setOnClickListener(this);
        iv_right.setOnClickListener(this);
    }


    @Override
    protected void onBindItem() {
        // Starts the request first. The callback below is registered at once and only reacts when
        // the pager later selects a page.
        getCartRecommend();
        // The adapter builds a new holder on every bind of the same view, so the previous holder's
        // callback is kept on the pager and removed here.
        ViewPager2.OnPageChangeCallback old = (ViewPager2.OnPageChangeCallback) viewpager.getTag(R.id.viewpager);
        if (old != null) {
            viewpager.unregisterOnPageChangeCallback(old);
        }
        ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                controllLeftAndRightBtnVisible(position, list);

            }
        };
        // The tag keyed by the pager's own id carries this callback to the next bind, which
        // unregisters it before adding its own. As a result, only one callback at a time reports
        // to the pager, the one from the holder that bound last.
        viewpager.setTag(R.id.viewpager, pageChangeCallback);
        viewpager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * With three pages, position 0 hides left and shows right, 1 shows both, and 2 hides right and
     * shows left; with a single page both are hidden. With an empty list, position 0 falls to the
     * third branch, since size - 1 is -1.
     */
    private void controllLeftAndRightBtnVisible(int position, List<List<CartRecommenListBean.UpsellPoductsBean>> list) {
        currentPosition = position;
        if (position == 0 && position == list.size() - 1) {
            iv_left.setVisibility(View.GONE);
            iv_right.setVisibility(View.GONE);
        } else if (position == list.size() - 1) {
            iv_right.setVisibility(View.GONE);
            iv_left.setVisibility(View.VISIBLE);
        } else if (position == 0) {
            iv_left.setVisibility(View.GONE);
            iv_right.setVisibility(View.VISIBLE);
        } else {
            iv_left.setVisibility(View.VISIBLE);
            iv_right.setVisibility(View.VISIBLE);
        }
    }

    public void getCartRecommend() {
        // The cart's quote id comes from shared preferences, with "" when none is stored.
        String quoteId = SharedPreferenceManager.getInstance(mContext).getValue("quoteId", "");
        ApiMethods.getMyCartRecommendList(mContext, quoteId)
                .subscribe(new NetObserver<CartRecommenListBean>() {
                    @Override
                    public void onSuccess(CartRecommenListBean cartRecommenListBean) {
                        if (cartRecommenListBean != null) {
                            // The title keeps its current text unless the response carries a
                            // non-empty free-shipping message.
                            if (cartRecommenListBean.getFree_shipping() != null && !cartRecommenListBean.getFree_shipping().getMessage().isEmpty()) {
                                cart_recommend_title.setText(cartRecommenListBean.getFree_shipping().getMessage());
                            }
                            if (cartRecommenListBean.getUpsell_poducts() != null && cartRecommenListBean.getUpsell_poducts().size() > 0) {
                                view.setVisibility(View.VISIBLE);
                                // Adds to the same list the adapter already holds, so the adapter
                                // sees the new groups after the notify below.
                                list.addAll(cartRecommenListBean.getUpsell_poducts());
                                // The adapter is created only on the first response with groups;
                                // later responses reuse it and just notify.
                                if (cartRecommendViewPageAdapter == null) {
                                    cartRecommendViewPageAdapter = new CartRecommendViewPageAdapter(R.layout.item_viewpage, list, activity);
                                    viewpager.setAdapter(cartRecommendViewPageAdapter);
                                    cartRecommendViewPageAdapter.notifyDataSetChanged();
                                } else {
                                    cartRecommendViewPageAdapter.notifyDataSetChanged();
                                }
                            } else {
                                // A null or empty group list hides the whole row, as does a null
                                // response.
                                view.setVisibility(View.GONE);
                            }
                        } else {
                            view.setVisibility(View.GONE);
                        }

                    }

                    @Override
                    public void onError(ApiException e) {

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_up_sell_left", null);
                // Steps one page back from the position recorded by the page callback; the right
                // arrow below steps one page forward the same way.
                viewpager.setCurrentItem(currentPosition - 1);
                break;
            case R.id.iv_right:
                FirebaseUtils.firebaseLogEvent(MirilorApplication.getInstances(), "cart_up_sell_right", null);
                viewpager.setCurrentItem(currentPosition + 1);
                break;
        }
    }
}
