/*
 * Backs an order-confirmation screen. It fetches order details by either order id or increment id,
 * requests a payment switch, and builds intents that open an external app or its store page. Each
 * network call shows loading first and hides it in both callbacks before notifying the view. The
 * two order-detail lookups report through the same success and failure callbacks, so the view
 * cannot tell which identifier was used.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.order.OrderItemModel;
import mirilor.android.bean.product.AddProductResult;
import mirilor.android.contract.ThankyouContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.ThankYouModel;

public class ThankYouPresenter extends BasePresenter<ThankyouContract.Model, ThankyouContract.View> {
    public ThankYouPresenter(ThankyouContract.View rootView) {
        super(rootView);
    }

    @Override
    public ThankYouModel obtainModel() {
        return new ThankYouModel();
    }

    /**
     * Returns a view intent for url when packageId is installed, otherwise one for playStoreUrl.
     * Any exception thrown inside the try, not only a missing package, leads to the store link.
     */
    Intent getOpenExternalIntent(Context context, String packageId, String url, String playStoreUrl){
        try {
            //此方法当未安装指定包名应用时走catch逻辑
            context.getPackageManager().getPackageInfo(packageId, 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        }catch (Exception e){
            // The fallback opens whatever store address the caller supplied.
            return new Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl));
        }
    }

    public void getOrderDetail(Context context, String orderId) {
        mView.showLoading();
        mModel.getOrderDetail(context, orderId).subscribe(new NetObserver<OrderItemModel>() {
            @Override
            public void onSuccess(OrderItemModel data) {
                mView.hideLoading();
                mView.onOrderDetailSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onOrderDetailFailed(e.getMessage());
            }
        });
    }


    /**
     * Same flow as getOrderDetail, but the model looks the order up by its increment id.
     */
    public void getOrderDetailByIncrementId(Context context, String orderIncrementId) {
        mView.showLoading();
        mModel.getOrderDetailbyIncrementId(context, orderIncrementId).subscribe(new NetObserver<OrderItemModel>() {
            @Override
            public void onSuccess(OrderItemModel data) {
                mView.hideLoading();
                mView.onOrderDetailSuccess(data);
            }

            @Override
            public void onError(ApiException e) {
                mView.hideLoading();
                mView.onOrderDetailFailed(e.getMessage());
            }
        });
    }

    /**
     * The payment-switch result is an AddProductResult passed straight to the view.
     */
    public void getThankYouSwitchPayment(Context context, String orderId) {
        mView.showLoading();
        mModel.getThankYouSwitchPayment(context, orderId)
                .subscribe(new NetObserver<AddProductResult>() {

                    @Override
                    public void onSuccess(AddProductResult data) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentSuccess(data);
                    }

                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoading();
                        mView.onThankYouSwitchPaymentFailed(e.getMessage());
                    }
                });
    }

}
