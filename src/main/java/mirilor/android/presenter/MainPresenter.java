/*
 * Turns main-screen requests into model calls and view callbacks, and routes a launch notification
 * to the right screen. The network methods subscribe to Observables from the MainModel that
 * obtainModel supplies, and forward each result or error to the view. Only getUnReadState pairs
 * showLoading with hideLoading. showNoticiation reads a JSON payload from the launching Intent,
 * verifDataNotification parses it, and verifTargetNotofication dispatches on its "target" field.
 * Each of the four target helpers starts an Activity with the payload's "Id" under a key specific
 * to that screen.
 */
package mirilor.android.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import mirilor.android.activity.OrderDetailsActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.SplashAdModel;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.contract.MainContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.MainModel;

import org.json.JSONException;
import org.json.JSONObject;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> {
    public MainPresenter(MainContract.View mView) {
        super(mView);
    }

    @Override
    public MainContract.Model obtainModel() {
        return new MainModel();
    }

    //cancel no merge
    public void cancelNoMark(Context mContext, String mergeCode) {
        // Only a true result tells the view the mark was cancelled; a false result or an error
        // reaches no view callback.
        mModel.cancelNoMark(mContext, mergeCode).subscribe(new NetObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean success) {
                if (success)
                    mView.onSuccessForCancelMark();
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * method for show notification
     */
    public void showNoticiation(Activity activity) {
        // Nothing happens unless the launching Intent carries a "notification" string extra;
        // "androidNotificationId" falls back to 0 when it is absent.
        if (activity.getIntent().getStringExtra("notification") != null) {
            String notification = activity.getIntent().getStringExtra("notification");
            int notificationId = activity.getIntent().getIntExtra("androidNotificationId", 0);
            if (notification != null) {
                verifDataNotification(activity, notification, notificationId);
            }
        }
    }

    /**
     * method for notification check data
     */
    private void verifDataNotification(Activity context, String notificationData, int notificationId) {
        try {
            // Malformed JSON throws here and is caught below, so a bad payload only prints a stack
            // trace and opens no screen. optString returns an empty string for a missing "target",
            // and that matches no case in the switch.
            JSONObject notification = new JSONObject(notificationData);
            String target = notification.optString("target");
            verifTargetNotofication(context, target, notification);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * method for notification go to right target
     */
    private void verifTargetNotofication(Activity context, String target, JSONObject notification) throws JSONException {
        if (target != null) {
            // "products" opens product details, "category" the product list, "wap" the web page
            // screen and "order" order details; any other value opens nothing. All four read the
            // same "Id" key, e.g. {"target":"category","Id":"12"} starts ProductListActivity with
            // categoryId "12".
            switch (target) {
                case "products":
                    notificationProduct(context, notification);
                    break;
                case "category":
                    notificationCategory(context, notification);
                    break;
                case "wap":
                    notificationWap(context, notification);
                    break;
                case "order":
                    notificationOrderDetails(context, notification);
            }
        }
    }

    /**
     * method for notification order details page
     */
    private void notificationOrderDetails(Activity context, JSONObject notification) {
        // Order details open in the order details screen, with the id passed as "orderId".
        String idOrderDetails = notification.optString("Id");
        // A missing or empty "Id" leaves the user on the current screen.
        if (!TextUtils.isEmpty(idOrderDetails)) {
            Intent intent = new Intent(context, OrderDetailsActivity.class);
            intent.putExtra("orderId", idOrderDetails);
            context.startActivity(intent);

        }
    }

    /**
     * Applies the same empty-id guard as the order case, passing the id to the product list under
     * "categoryId".
     */
    private void notificationCategory(Activity activity, JSONObject notification) {
        String categoryId = notification.optString("Id");
        if (!TextUtils.isEmpty(categoryId)) {
            Intent intent = new Intent(activity, ProductListActivity.class);
            intent.putExtra("categoryId", categoryId);
            activity.startActivity(intent);
        }
    }

    /**
     * Same pattern as notificationCategory, but the id goes under the key "productID", whose
     * spelling differs from "categoryId" and "orderId".
     */
    private void notificationProduct(Activity activity, JSONObject notification) {
        String idProduct = notification.optString("Id");
        if (!TextUtils.isEmpty(idProduct)) {
            Intent intent = new Intent(activity, ProductDetailsActivity.class);
            intent.putExtra("productID", idProduct);
            activity.startActivity(intent);
        }
    }


    /**
     * Here "Id" holds a URL rather than an identifier, and it is passed to WapPageActivity as
     * "url" with no check beyond being non-empty.
     */
    private void notificationWap(Activity activity, JSONObject notification) {
        String urlWapWeb = notification.optString("Id");
        if (!TextUtils.isEmpty(urlWapWeb)) {
            Intent intent = new Intent(activity, WapPageActivity.class);
            intent.putExtra("url", urlWapWeb);
            activity.startActivity(intent);
        }
    }

    public void getSplashAd(Context mContext) {
        // Two fixed keys are passed to the model. On success the parsed SplashAdModel goes to the
        // view; on failure the view receives the ApiException itself rather than its message.
        mModel.getSplashAd(mContext, "b2c_advertising2_page_list", "startset").
                subscribe(new NetObserver<SplashAdModel>() {
                    @Override
                    public void onSuccess(SplashAdModel splashAdModel) {
                        mView.onSplashSuccess(splashAdModel);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onSplashFailed(e);
                    }
                });
    }

    /**
     * The guest and Mine variants report to the same view callbacks, so the view receives a single
     * Integer count whichever one was called. Errors arrive as message text.
     */
    public void getOrderSummaryGuest(Context mContext) {
        mModel.getOrderSummaryGuest(mContext).
                subscribe(new NetObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer orderSummaryModel) {
                        mView.onGetOrderSummarySuccess(orderSummaryModel);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onGetOrderSummaryFailed(e.getMessage());
                    }
                });
    }

    /**
     * Uses the same callbacks as getOrderSummaryGuest, but goes through the model's
     * getOrderSummaryMine request.
     */
    public void getOrderSummaryMine(Context mContext) {
        mModel.getOrderSummaryMine(mContext).
                subscribe(new NetObserver<Integer>() {
                    @Override
                    public void onSuccess(Integer orderSummaryModel) {
                        mView.onGetOrderSummarySuccess(orderSummaryModel);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.onGetOrderSummaryFailed(e.getMessage());
                    }
                });


    }

    public void getUnReadState(Context mContext) {
        // The loading indicator shown here is hidden in both callbacks. Only the unread value from
        // the bean reaches the view, and an error does nothing beyond hiding the indicator.
        mView.showLoading();
        mModel.getNotificationUnReadState(mContext).
                subscribe(new NetObserver<UnReadStateBean>() {
                    @Override
                    public void onSuccess(UnReadStateBean unReadStateBean) {
                        mView.hideLoading();
                        mView.onSuccessForUnReadState(unReadStateBean.getUnread());
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                    }
                });
    }


}
