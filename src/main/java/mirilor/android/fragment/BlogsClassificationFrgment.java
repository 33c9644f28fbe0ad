/*
 * Shows a paged, vertically scrolling list of blog entries for one classification id taken from
 * the fragment arguments, with pull-to-refresh and pull-up loading. initView inflates the layout
 * and reads the id. initData then finds the views, configures the refresh layout, builds the
 * adapter and asks the presenter for page 0. The presenter answers through
 * onSuccessClassificationList or onFailedClassificationList, which share pageIndex, totalPagers
 * and blogsList with the refresh and load-more handlers. A response for page 0 replaces the list,
 * later pages are appended, and each success decides whether the footer may load again.
 */
package mirilor.android.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.adapter.BlogsClasssificationAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.bean.BlogsClassificationListBean;
import mirilor.android.bean.BlogsClassificationTabBean;
import mirilor.android.contract.dealszone.BlogsClassificationContract;
import mirilor.android.presenter.BlogsClassificationPresenter;
import mirilor.android.util.UIUtil;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class BlogsClassificationFrgment extends BaseFragment<BlogsClassificationPresenter> implements BlogsClassificationContract.View,OnRefreshListener, OnLoadMoreListener {

    private View rootView;
    /**
     * Null when the fragment has no arguments, and an empty string when the arguments lack the
     * "id" key.
     */
    private String id;
    private RecyclerView blogs_RecyclerView;
    private BlogsClasssificationAdapter adapter;
    private List<BlogsClassificationListBean.DataBean> blogsList;
    private SmartRefreshLayout refreshLayout;
    private int pageIndex = 0;  //页码默认从0开始
    /**
     * Page count from the last successful response, compared with the zero-based pageIndex in
     * canOperateLoadMore.
     */
    private int totalPagers = 0;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if(bundle != null){
            id = bundle.getString("id","");
        }
        rootView = inflater.inflate(R.layout.fragment_blogs_classification,container,false);
        return rootView;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // rootView is only assigned in initView, so these lookups need initView to have run first.
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        blogs_RecyclerView = (RecyclerView) rootView.findViewById(R.id.blogs_RecyclerView);

        initRefreshLayout();
        setList();
        // The literal 0 matches pageIndex at this point, so the answer is handled as a first page
        // and replaces the list.
        mPresenter.getBlogsList(mContext,id,0);
    }

    public void setList() {

        // Keeps an existing list, so the adapter is built over the same instance that the
        // callbacks later fill.
        if (blogsList == null) {
            blogsList = new ArrayList<>();
        }
        adapter = new BlogsClasssificationAdapter(R.layout.item_classification_blogs, blogsList);
        blogs_RecyclerView.setLayoutManager(new LinearLayoutManager(mContext));//竖向
        blogs_RecyclerView.setAdapter(adapter);
        blogs_RecyclerView.addItemDecoration(new SpacesItemDecoration(UIUtil.dip2px(mContext, 12.0)));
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
    }

    @Override
    public BlogsClassificationPresenter obtainPresenter() {
        return new BlogsClassificationPresenter(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccessClassificationTab(List<BlogsClassificationTabBean> list) {

    }

    @Override
    public void onFailedClassificationTab(String msg) {

    }

    @Override
    public void onSuccessClassificationList(BlogsClassificationListBean blogsBean) {
        // An empty data list leaves the shown items as they are, but the page count and footer
        // state are still updated below.
        if(blogsBean != null && blogsBean.getData() != null && blogsBean.getData().size() > 0){
            if(pageIndex != 0){
                blogsList.addAll(blogsBean.getData());
                adapter.replaceData(blogsList);
            }else {

                // For page 0 the field now refers to the response's own list, so later pages
                // append into that object.
                blogsList = blogsBean.getData();
                adapter.replaceData(blogsList);
            }
        }
        totalPagers = blogsBean.getTotal_page();
        canOperateLoadMore();
    }

    public void canOperateLoadMore() {
        // Example: with 3 pages, pageIndex 0 and 1 allow another load. At pageIndex 2 the test 2
        // >= 3 - 1 holds and the footer shows no more data. A count of 0 gives 0 >= -1, so loading
        // is blocked at once.
        if(pageIndex >= totalPagers - 1){
            prohibitLoadMore();
        }else {
            allowLoadMore();
        }
    }

    public void allowLoadMore() {
        refreshLayout.setEnableLoadMore(true);
        // Clears a no-more-data state left by an earlier last page, for example after a refresh
        // goes back to page 0.
        refreshLayout.setNoMoreData(false);
    }

    public void prohibitLoadMore() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onFailedClassificationList(String msg) {
        // onLoadMore advances pageIndex before requesting, so a failed page is rolled back and the
        // next pull asks for the same page again. Page 0 is never taken below zero.
        if (pageIndex > 0) {
            pageIndex = pageIndex - 1;
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Resets to page 0 so the success callback replaces the list instead of appending to it.
        pageIndex = 0;
        mPresenter.getBlogsList(mContext,id,pageIndex);
        // The header is finished as soon as the request is started, not when the response arrives.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Incremented before the request so the success callback sees a non-zero index and
        // appends.
        pageIndex = pageIndex + 1;
        mPresenter.getBlogsList(mContext,id,pageIndex);
        // As in onRefresh, the footer finishes as soon as the request is issued.
        refreshLayout.finishLoadMore();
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
            // Position 0 is the first item, so only that row gets the top gap.
            if (parent.getChildPosition(view) == 0) {
                outRect.top = space;
            }
        }
    }
}
