/*
 * Shows a paged list of notifications with pull-to-refresh and load-more, and reacts to the
 * presenter's callbacks. initData sets up the status bar and refresh layout, clears OneSignal
 * notifications still on screen and asks the presenter for page 1. onRefresh and onLoadMore
 * request further pages, and onSuccessData or onFailedData then settle the list and the refresh
 * state. The products list and pageNum are shared by all these callbacks, so pageNum must always
 * name the page whose response is being handled. Delete and cancel-mark results update one row and
 * post a sticky UpdatePastileNotification that tells whether any status-0 item remains.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.adapter.NotificationsAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.bean.notification.NotificationBean;
import mirilor.android.contract.NotificationContract;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.presenter.NotificationPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.gtm.GtmUtils;
import mirilor.android.view.FooterLayout;
import mirilor.android.view.HeaderLayout;
import mirilor.android.widget.StatusBar;

import com.onesignal.OneSignal;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NotificationActivity extends BaseActivity<NotificationPresenter> implements NotificationContract.View, OnRefreshListener, OnLoadMoreListener {


    public static final String ARG_ITEM_ID = "product_list";

    @BindView(R.id.recycler_notifications)
    RecyclerView recycler_notifications;

    @BindView(R.id.statusBar)
    StatusBar statusBar;

    @BindView(R.id.txt_notification_no_result)
    TextView no_notification;


    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    NotificationsAdapter productListAdapter;

    /**
     * Backing list handed to the adapter; every change made to it here is followed by a notify
     * call on productListAdapter so the rows and the data stay in step.
     */
    ArrayList<NotificationBean.DataBean> products = new ArrayList<>();

    LinearLayoutManager linearLayoutManager;

    /**
     * 1-based number of the page most recently requested; onSuccessData uses it to choose between
     * a full reset (page 1) and an append.
     */
    int pageNum;


    /**
     * Installs the header and footer and registers this activity as refresh and load-more
     * listener; initData calls it once, before the first request is sent.
     */
    public void initRefreshLayout() {
        refreshLayout.setRefreshHeader(new HeaderLayout(mContext));
        refreshLayout.setRefreshFooter(new FooterLayout(mContext));

        refreshLayout.setHeaderHeight(56);
        refreshLayout.setFooterHeight(40);

        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);

        //刷新加载更多支持
        refreshLayout.setEnableAutoLoadMore(true);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(true);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_notifications;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        statusBar.setLeftLayoutVisible(LinearLayout.VISIBLE);
        statusBar.setRightImg(R.drawable.question);
        initRefreshLayout();

        statusBar.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        statusBar.setLeftText("");
        statusBar.setCenterText(AppTools.getTranslationForKey("myAccount_notifications"));

        AppTools.setTextForLabel(no_notification, "no_data");

        GtmUtils.pushEvent(mContext, "Notifications");
        OneSignal.clearOneSignalNotifications();

        // The first load starts at page 1, so onSuccessData will also decide whether the empty
        // label or the list is shown.
        pageNum = 1;

        mPresenter.requestNotificationData(mContext, pageNum);


    }

    /**
     * Swaps the list for the no-data label; onDeleteSuccess calls it when the last item is
     * removed.
     */
    public void empty() {
        recycler_notifications.setVisibility(View.GONE);
        no_notification.setVisibility(View.VISIBLE);

    }

    @Override
    public NotificationPresenter obtainPresenter() {
        return new NotificationPresenter(NotificationActivity.this);
    }

    @Override
    public void showLoading() {
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        loadingDialog.hide();
    }

    @Override
    public void onSuccessData(NotificationBean notificationBean) {

        // The first successful response builds the layout manager and the adapter over products;
        // later responses reuse both and only notify.
        if (productListAdapter == null) {
            products.addAll(notificationBean.getData());
            linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            recycler_notifications.setLayoutManager(linearLayoutManager);
            productListAdapter = new NotificationsAdapter(NotificationActivity.this, mPresenter, products);
            recycler_notifications.setAdapter(productListAdapter);
        } else {
            int preItemCount = products.size();
            products.addAll(notificationBean.getData());
            int thisItemCount = products.size();

            // After onRefresh has cleared products, page 1 needs a full redraw; for later pages
            // only the new tail is announced, e.g. 20 items plus a page of 10 gives
            // notifyItemRangeInserted(20, 10).
            if (pageNum == 1) {
                productListAdapter.notifyDataSetChanged();
            } else {
                productListAdapter.notifyItemRangeInserted(preItemCount, thisItemCount - preItemCount);
            }

        }

        // Only the first page chooses between the empty label and the list; a later page that
        // comes back empty leaves the current visibility alone.
        if (pageNum == 1) {
            if (products.size() == 0) {
                no_notification.setVisibility(View.VISIBLE);
                recycler_notifications.setVisibility(View.GONE);
            } else {
                no_notification.setVisibility(View.GONE);
                recycler_notifications.setVisibility(View.VISIBLE);
            }
        }


        // With more pages left, both refresh and load-more are closed and no-more is cleared, so
        // load-more works again after an earlier last page; otherwise only the action that matches
        // pageNum is closed and the footer enters its no-more state.
        if (notificationBean.isHas_more()) {
            refreshLayout.finishRefresh();
            refreshLayout.setNoMoreData(false);
            refreshLayout.finishLoadMore();
        } else {
            if (pageNum == 1) {
                refreshLayout.finishRefresh();
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.finishLoadMore();
                refreshLayout.setNoMoreData(true);
            }
        }
    }

    @Override
    public void onFailedData(String msg) {
        // Rolls back the page that failed so the next load-more asks for it again, e.g. page 3
        // fails, pageNum returns to 2 and the next onLoadMore requests 3; page 1 is never lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // Both indicators are closed as failed because either a refresh or a load-more may have
        // sent the request.
        refreshLayout.finishRefresh(false);
        refreshLayout.finishLoadMore(false);
        // A null or empty message shows no toast.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances before requesting; onFailedData undoes the step if the request fails.
        pageNum++;
        mPresenter.requestNotificationData(mContext, pageNum);

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clears the rows at once and notifies, so the adapter shows no stale positions while page
        // 1 loads.
        products.clear();
        if (productListAdapter != null) {
            productListAdapter.notifyDataSetChanged();
        }
        pageNum = 1;
        mPresenter.requestNotificationData(mContext, pageNum);


    }

    @Override
    public void onDeleteSuccess(boolean isSuccess, int position) {

        products.remove(position);
        // When the last item is removed, the empty label is shown and the badge event is posted as
        // false; the loop below then has nothing to scan.
        if (products.isEmpty()){
            empty();
            EventBus.getDefault().postSticky(new UpdatePastileNotification(false));
        }
        productListAdapter.notifyItemRemoved(position);

        // Posts one sticky event per item until a status-0 item is found; since EventBus keeps
        // only the latest sticky event of each type, the final value is true if any status-0 item
        // exists, e.g. statuses [1, 1, 0] post false, false, true.
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getStatus() == 0) {
                EventBus.getDefault().postSticky(new UpdatePastileNotification(true));
                break;
            } else {
                EventBus.getDefault().postSticky(new UpdatePastileNotification(false));
            }
        }
    }

    @Override
    public void onDeleteFailed(String msg) {

    }

    /**
     * Opens the screen named by the item's click_type and passes click_value as its extra:
     * category opens the product list, products the product details, wap the web page and order
     * the order details; a null or empty value, or any other type, does nothing.
     */
    public void jumpPage(int position) {

        NotificationBean.DataBean dataBean = products.get(position);
        if (dataBean.getClick_type()!=null){
            String clickType = dataBean.getClick_type();

            //根据不同的类型，执行不同方法
            if (clickType.equals("category")) {
                //点击之后进入商品列表页
                if (dataBean.getHead()!=null&&dataBean.getClick_value()!=null) {
                    String categoryId = dataBean.getClick_value();
                    String categoryName = dataBean.getHead();
                    if (!TextUtils.isEmpty(categoryName)) {
                        Intent intentToProductList = new Intent(mContext, ProductListActivity.class);
                        intentToProductList.putExtra("categoryId", categoryId);
                        mContext.startActivity(intentToProductList);
                    }
                }
            } else if (clickType.equals("products")) {
                //点击之后进入商品详情页
                if (dataBean.getClick_value()!=null) {
                    String productId = dataBean.getClick_value();
                    if (!TextUtils.isEmpty(productId)) {
                        Intent intentToProductDetail = new Intent(mContext, ProductDetailsActivity.class);
                        intentToProductDetail.putExtra("productID", productId);
                        mContext.startActivity(intentToProductDetail);
                    }
                }
            } else if (clickType.equals("wap")) {
                //点击之后进入webview 域名直接跳转
                if (dataBean.getClick_value()!=null){
                    String url = dataBean.getClick_value();
                    if (!TextUtils.isEmpty(url)){
                        Intent intent = new Intent(mContext, WapPageActivity.class);
                        intent.putExtra("url",url);
                        mContext.startActivity(intent);
                    }
                }
            }else if ("order".equals(clickType)){
                //点击之后订单详情页
                if (dataBean.getClick_value()!=null){
                    String clickValue = dataBean.getClick_value();
                    if(!TextUtils.isEmpty(clickValue)){
                        Intent intentToOrderDetail = new Intent(mContext, OrderDetailsActivity.class);
                        intentToOrderDetail.putExtra("orderId", clickValue);
                        mContext.startActivity(intentToOrderDetail);
                    }
                }
            }
        }



    }

    /**
     * Marks the row with status 1 and redraws it before navigating, then recomputes the badge with
     * the same sticky-event scan as onDeleteSuccess.
     */
    @Override
    public void onSuccessForCancelMark(boolean isSuccess, int position) {
        products.get(position).setStatus(1);
        productListAdapter.notifyItemChanged(position);
        jumpPage(position);
        for (int i = 0; i < products.size(); i++) {
            if (products.get(i).getStatus() == 0) {
                EventBus.getDefault().postSticky(new UpdatePastileNotification(true));
                break;
            } else {
                EventBus.getDefault().postSticky(new UpdatePastileNotification(false));
            }
        }
    }

    @Override
    public void onFailedForCancelMark(String msg) {

    }
}
