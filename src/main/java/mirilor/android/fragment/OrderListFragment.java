/*
 * Shows one order list, filtered by a status string taken from the fragment arguments, and reloads
 * it through pull-to-refresh. initData reads the status and, when arguments exist, sets up the
 * refresh layout and calls autoRefresh. Its onRefresh callback asks the host OrderListActivity to
 * update its counts and then calls requestData. requestData checks the network, fetches the orders
 * for that status, and switches between the list and one placeholder panel that serves both the
 * empty and the offline states. The adapter and mList are built on the first non-empty response
 * and then refilled in place. Tapping a row opens the details screen for a result, and one result
 * code makes the host screen restart.
 */
package mirilor.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import mirilor.android.R;
import mirilor.android.activity.OrderDetailsActivity;
import mirilor.android.activity.OrderListActivity;
import mirilor.android.adapter.OrderListAdapter;
import mirilor.android.base.BaseFragment;
import mirilor.android.base.IView;
import mirilor.android.bean.order.list.OrderDataListModel;
import mirilor.android.bean.order.list.OrderListModel;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;
import mirilor.android.view.HeaderLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表展示界面
 */
public class OrderListFragment extends BaseFragment implements OnRefreshListener, IView {
    /**
     * Wraps the list, and is hidden completely when a fetch returns no items.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Placeholder panel shared by the empty and offline states; the icon and the retry label in it
     * are shown only in the offline state.
     */
    private RelativeLayout noInternet;
    private ImageView img_nodata;
    private TextView tv_nodata,tv_try;
    private OrderListAdapter adapter;
    /**
     * Becomes true at the end of each onRefresh and is never reset in this class.
     */
    public boolean isInit;//判断是否做过初始化
    /**
     * Status filter from the "status" argument; it stays null when no arguments were given, and it
     * is passed to both the API call and the adapter.
     */
    private String status;
    /**
     * List handed to the adapter on creation; later responses clear and refill this same object,
     * so jumpDetails indexes the rows the adapter shows.
     */
    private List<OrderDataListModel> mList;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are cached in fields because requestData and its callback toggle them long after
        // initView returns.
        View view = View.inflate(mContext, R.layout.fragment_order_list, null);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        noInternet = view.findViewById(R.id.rl_noData);
        img_nodata=view.findViewById(R.id.img_nodata);
        tv_nodata=view.findViewById(R.id.tv_nodata);
        tv_try=view.findViewById(R.id.tv_try);
        return view;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        //得到传递过来的状态
        Bundle bundle = getArguments();
        // Without arguments the refresh layout is never configured, so no load ever starts and the
        // screen stays blank.
        if (bundle != null) {
            status = bundle.getString("status");
            //初始化RefreshLayout
            initRefreshLayout();
        }
        // The retry label is translated up front, whichever state is shown first.
        tv_try.setText(AppTools.getTranslationForKey("try_again"));


    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        ((OrderListActivity) mContext).requestOrderNum();
        // requestData only starts an asynchronous call, so finishRefresh below closes the header
        // at once, not when the data arrives.
        requestData();
        refreshLayout.finishRefresh();
        isInit = true;
    }

    /**
     * 初始化刷新
     */
    public void initRefreshLayout() {
        // Custom header 56 units tall; the listener is set before autoRefresh so that the
        // automatic refresh reaches onRefresh.
        refreshLayout.setRefreshHeader(new HeaderLayout(getActivity()));//设置刷新头
        refreshLayout.setHeaderHeight(56f);
        refreshLayout.setOnRefreshListener(this);//刷新回调
        refreshLayout.setEnableAutoLoadMore(true);//滚动到底部自动加载
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);//加载完成跟随内容器移动
        // Plays the header and fires onRefresh, which performs the first load.
        refreshLayout.autoRefresh();

    }


    /**
     * 请求订单列表数据
     */
    public void requestData() {
        // When offline no request is made, and the else branch turns the placeholder into the
        // connection-error panel.
        if (NetworkUtils.isInternetExist(mContext)) {
            // Hides any earlier error or empty panel before the new fetch.
            if (noInternet.getVisibility()==View.VISIBLE){
                noInternet.setVisibility(View.GONE);
            }
            ApiMethods.getOrdersList(mContext, status).subscribe(new NetObserver<OrderListModel>() {
                @Override
                public void onSuccess(OrderListModel orderList) {

                    // Empty result: the placeholder shows the empty_page text in the lighter grey,
                    // its icon and retry label are hidden, and the refresh layout is hidden with
                    // it.
                    if (orderList.getItems().size() == 0) {
                        noInternet.setVisibility(View.VISIBLE);
                        tv_nodata.setTextColor(mContext.getResources().getColor(R.color.GREY_999999));
                        tv_nodata.setText(AppTools.getTranslationForKey("empty_page"));
                        if (img_nodata.getVisibility()==View.VISIBLE){
                            img_nodata.setVisibility(View.GONE);
                        }
                        if (tv_try.getVisibility()==View.VISIBLE){
                            tv_try.setVisibility(View.GONE);
                        }
                        refreshLayout.setVisibility(View.GONE);
                    } else {
                        // Made visible again because an earlier empty response may have hidden it.
                        refreshLayout.setVisibility(View.VISIBLE);
                        noInternet.setVisibility(View.GONE);
                        // The first non-empty response builds the layout manager and the adapter;
                        // the adapter also receives the status and this fragment.
                        if (adapter == null) {
                            mList = new ArrayList<>();
                            mList.addAll(orderList.getItems());
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                            recyclerView.setLayoutManager(linearLayoutManager);
                            adapter = new OrderListAdapter(R.layout.adapter_order_list, mList, status, OrderListFragment.this);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The position indexes mList, the list backing the adapter.
                                    jumpDetails(position);
                                }
                            });
                        } else {
                            //刷新适配器内容
                            mList.clear();
                            // Refilling the same list keeps the adapter's reference valid;
                            // notifyDataSetChanged then redraws every row.
                            mList.addAll(orderList.getItems());
                            adapter.notifyDataSetChanged();
                        }

                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }else {
            // Offline: darker grey error text, with the icon and retry label shown; the refresh
            // layout's visibility is left as it was.
            tv_nodata.setTextColor(mContext.getResources().getColor(R.color.GREY_666666));
            tv_nodata.setText(AppTools.getTranslationForKey("connection_error"));
            if (noInternet.getVisibility()==View.GONE){
                noInternet.setVisibility(View.VISIBLE);
            }
            if (img_nodata.getVisibility()==View.GONE){
                img_nodata.setVisibility(View.VISIBLE);
            }
            if (tv_try.getVisibility()==View.GONE){
                tv_try.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 跳转详情页面
     *
     * @param position 选中的是哪一个位置
     */
    public void jumpDetails(int position) {
        // For example, position 2 sends the id of the third order as "orderId"; request code 1000
        // is matched again in onActivityResult.
        Intent intent = new Intent(mContext, OrderDetailsActivity.class);
        intent.putExtra("orderId", mList.get(position).getId());
        this.startActivityForResult(intent, 1000);
    }

    @Override
    public void showLoading() {//加载动画显示
        // Checks for a null activity because the fragment may be detached; the cast requires the
        // host to be OrderListActivity.
        if (getActivity()!=null){
            ((OrderListActivity)getActivity()).showLoading();
        }

    }

    @Override
    public void hideLoading() {//加载动画不显示

        // Same null check and host cast as showLoading.
        if (getActivity()!=null){
            ((OrderListActivity)getActivity()).hideLoading();
        }

    }

    @Override
    public Object obtainPresenter() {
        return null;
    }

    /**
     * 详情页传回结果处理，监听
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 1000 and 3000 acts: the host activity is finished and a new
        // OrderListActivity is started, so every list reloads from scratch.
        if(requestCode == 1000 && resultCode == 3000){
            if (getActivity()!=null){
                getActivity().finish();
                startActivity(new Intent(mContext,OrderListActivity.class));
                getActivity().overridePendingTransition(-1,-1);
            }

        }
    }
}
