/*
 * Shows the coupon list for the type value "2" in pages of 10, with pull-to-refresh, pull-up
 * loading and an empty-state layout, using the coupon layout and CanBeUsedFragmmentAdapter. After
 * initView inflates the layout, initData wires the refresh layout and adapter and asks the
 * presenter for page 0. The success and failure callbacks share pageIndex, pageNum and couponsList
 * with onRefresh and onLoadMore. A response for page 0 replaces the list, later pages are
 * appended, and canOperateLoadMore then opens or closes the footer by comparing the page index
 * with the reported page count.
 */
package mirilor.android.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.adapter.CanBeUsedFragmmentAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.account.MyCouponsBean;
import mirilor.android.contract.MyCouponsContract;
import mirilor.android.presenter.MyCouponsPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.UIUtil;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class CannotBeUsedFragment extends BaseFragment<MyCouponsPresenter> implements MyCouponsContract.View,OnRefreshListener, OnLoadMoreListener {
    private View rootView;
    private RecyclerView coupons_RecyclerView;
    private List<MyCouponsBean.ListBean> couponsList;
    private CanBeUsedFragmmentAdapter adapter;
    private SmartRefreshLayout refreshLayout;

    /**
     * Page count from the most recent non-null response; it is 0 before any response arrives.
     */
    private int pageNum = 0;
    /**
     * Zero-based index of the page requested last.
     */
    private int pageIndex = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mycoupons,container,false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // These views come from rootView, which only initView sets, so initView must run before
        // this.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        coupons_RecyclerView = (RecyclerView) rootView.findViewById(R.id.coupons_RecyclerView);


        initRefreshLayout();
        setList();
        // First request: page 0 with 10 items, using the type "2" that setList also hands to the
        // adapter.
        mPresenter.getMyCouponsListMethod(mContext, pageIndex, 10, "2");
    }

    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(mContext));
        refreshLayout.setRefreshFooter(new FooterLayout(mContext));
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setHeaderHeight(56);
        refreshLayout.setFooterHeight(44);
        refreshLayout.setEnableAutoLoadMore(true);//开启自动加载功能（非必须）
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);//是否在加载完成时滚动列表显示新的内容
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//是否在列表不满一页时候开启上拉加载功能
    }

    /**
     * 初始化adapter
     */
    public void setList() {

        // Created only if absent. The adapter is built over this instance, which page-0 responses
        // later replace.
        if (couponsList == null) {
            couponsList = new ArrayList<>();
        }
        adapter = new CanBeUsedFragmmentAdapter(R.layout.item_canbeuser_fragment, couponsList, "2");
        coupons_RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//竖向
        coupons_RecyclerView.setAdapter(adapter);
        coupons_RecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(mContext, 12.0)));
        // Uses the translated "list_empty" text and stays hidden until a response arrives with no
        // items, so nothing says empty before the first answer.
        adapter.setEmptyView(R.layout.layout_coupon_list_empty);
        ((TextView)adapter.getEmptyLayout().findViewById(R.id.empty_tv)).setText(AppTools.getTranslation("list_empty"));
        adapter.getEmptyLayout().setVisibility(View.GONE);
    }
    @Override
    public MyCouponsPresenter obtainPresenter() {
        return new MyCouponsPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onMyCouponsListSuccess(MyCouponsBean myCouponsBean) {
        refreshLayout.setVisibility(View.VISIBLE);
        if(myCouponsBean != null){
            pageNum = myCouponsBean.getPagenum();
            // When items are present, page 0 replaces the list and other pages append to it.
            // Otherwise, or for a null response, the empty layout is shown. pageNum is only
            // updated when the response is non-null.
            if(myCouponsBean.getList() != null && myCouponsBean.getList().size() > 0) {

                if (pageIndex != 0) {
                    couponsList.addAll(myCouponsBean.getList());
                    adapter.replaceData(couponsList);
                } else {

                    couponsList = myCouponsBean.getList();
                    adapter.replaceData(couponsList);
                }

            }else {
                adapter.getEmptyLayout().setVisibility(View.VISIBLE);
            }
        }else {
            adapter.getEmptyLayout().setVisibility(View.VISIBLE);
        }
        canOperateLoadMore();
    }

    public void canOperateLoadMore() {
        // Example: pageNum 2 allows one more load from pageIndex 0. At pageIndex 1 the test 1 >= 1
        // holds and the footer reports no more data.
        if (pageIndex >= pageNum - 1) {
            prohibitLoadMore();
        } else {
            allowLoadMore();
        }
    }
    public void prohibitLoadMore() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public void allowLoadMore() {
        // Clears the no-more-data state left by prohibitLoadMore, so after a refresh returns to
        // page 0 the footer can load again.
        refreshLayout.setNoMoreData(false);
    }

    @Override
    public void onMyCouponsListFailed(String msg) {
        // Rolls back the increment made in onLoadMore, so the next pull asks for the failed page
        // again. The index never goes below 0.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented first so the success callback sees a non-zero index and appends.
        pageIndex = pageIndex + 1;
        mPresenter.getMyCouponsListMethod(mContext, pageIndex, 10, "2");
        // Finishes the footer as soon as the request is issued rather than when its answer
        // arrives.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Puts the header into its refreshing state from code, then resets to page 0 and requests
        // again.
        refreshLayout.autoRefresh();
        pageIndex = 0;
        mPresenter.getMyCouponsListMethod(mContext, pageIndex, 10, "2");
        refreshLayout.finishRefresh();
    }

    /**
     * 间距
     */
    public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.bottom = space;
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
