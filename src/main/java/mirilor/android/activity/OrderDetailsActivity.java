/*
 * Shows the details of one order, fetched directly through ApiMethods rather than through a
 * presenter. initData sets up the status bar, reads orderId from the launching intent and starts
 * the detail request. When the intent flags it as opened from a notification, it also marks that
 * notification through cancelNoMark and, once that succeeds, fetches the unread state and posts it
 * as a sticky UpdatePastileNotification. Both network helpers send the stored email only for a
 * logged-in user and an empty string otherwise.
 */
package mirilor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.adapter.OrderDetailAdapter;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.widget.StatusBar;

import io.reactivex.Observable;

public class OrderDetailsActivity extends BaseActivity implements IView {
    @BindView(R.id.fragment_order_details_recyclerView)
    RecyclerView orderDetailsRecyclerView;

    private OrderItemModel orderItemModel;

    private OrderDetailAdapter adapter;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        StatusBar statusBar = findViewById(R.id.statusBar);
        statusBar.setCenterText(AppTools.getTranslationForKey("order_details"));
        statusBar.setLeftLayoutVisible(LinearLayout.VISIBLE);
        statusBar.setLeftText("");
        statusBar.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        // Without an intent nothing is loaded and the list stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            String orderId = intent.getStringExtra("orderId");
            boolean isNotification = intent.getBooleanExtra("isOpenNotification", false);
            // The detail request starts first and runs alongside the notification calls below; a
            // null orderId is passed on as it is.
            requestData(orderId);
            if (isNotification) {
                cancelNoMark(mContext, intent.getStringExtra("notificationID")).subscribe(new NetObserver<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // The unread state is fetched only after the mark succeeds, so the badge
                        // reflects the updated state; an error on either call leaves the badge as
                        // it was.
                        getNotificationState().subscribe(new NetObserver<UnReadStateBean>() {
                            @Override
                            public void onSuccess(UnReadStateBean unReadStateBean) {
                                EventBusManager.getInstance().postSticky(new UpdatePastileNotification(unReadStateBean.getUnread()));
                            }

                            @Override
                            public void onError(ApiException exception) {

                            }
                        });
                    }

                    @Override
                    public void onError(ApiException exception) {

                    }
                });
            }
        }
    }

    /**
     * A logged-in user is identified by the OneSignal user id plus the stored email, a guest by
     * the user id with an empty email.
     */
    private Observable<UnReadStateBean> getNotificationState() {
        if (UserInfoUtil.isLogin(mContext)) {
            return ApiMethods.getNotificationUnReadStatus(mContext, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(mContext));
        } else {
            return ApiMethods.getNotificationUnReadStatus(mContext, OneSignalUtil.getUserId(), "");
        }
    }

    /**
     * Uses the same user split as getNotificationState, for the request that marks notificationId.
     */
    private Observable<Boolean> cancelNoMark(Context context, String notificationId) {
        Observable<Boolean> observable;
        if (UserInfoUtil.isLogin(context)) {
            observable = ApiMethods.cancelNoMark(context, notificationId, OneSignalUtil.getUserId(), UserInfoUtil.getEmail(context), false);
        } else {
            observable = ApiMethods.cancelNoMark(context, notificationId, OneSignalUtil.getUserId(), "", false);
        }
        return observable;
    }

    private void requestData(String orderId) {
        showLoading();
        // The dialog is hidden on both success and error; each success builds a fresh layout
        // manager and adapter for the returned order.
        ApiMethods.getOrderDetail(mContext, orderId).subscribe(new NetObserver<OrderItemModel>() {
            @Override
            public void onSuccess(OrderItemModel data) {
                hideLoading();
                orderItemModel = data;
                orderDetailsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
                adapter = new OrderDetailAdapter(orderItemModel);
                orderDetailsRecyclerView.setAdapter(adapter);
            }

            @Override
            public void onError(ApiException exception) {
                hideLoading();
            }
        });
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
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_order_details;
    }


    /**
     * No presenter is used; the network work is done in this class through ApiMethods.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    /**
     * When request 1000 returns result 2000, this screen reports 3000 to its own caller and
     * closes, passing the outcome one level up.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000 && resultCode == 2000) {
            setResult(3000);
            finish();
        }
    }

}
