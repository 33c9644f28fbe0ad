/*
 * Loads account-page data on request: the carousel ad for a position and, for a logged-in user,
 * the order counts. Each method first checks connectivity, then subscribes to the model's
 * Observable and routes the result, or the error message, to the matching view callback. When
 * offline, or when logged out for order counts, nothing happens and no callback fires, so the view
 * must not wait on one. Neither request shows a loading indicator.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.account.CarouselResponse;
import mirilor.android.bean.account.OrderQuantity;
import mirilor.android.contract.AccountContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.AccountModel;
import mirilor.android.util.NetworkUtils;
import mirilor.android.util.UserInfoUtil;

/**
 * @Name AccountPresenter
 */
public class AccountPresenter extends BasePresenter<AccountContract.Model, AccountContract.View> {

    public AccountPresenter(AccountContract.View view) {
        super(view);
    }

    /**
     * Creates the AccountModel that backs this presenter's contract Model.
     */
    @Override
    public AccountContract.Model obtainModel() {
        return new AccountModel();
    }

    /**
     * 获取AD
     *
     * @param context
     */
    public void getCarouselAD(Context context, String cacheKey, String position) {
        if (NetworkUtils.isInternetExist(context)) {
            mModel.getMorePageAd(context, cacheKey, position)
                    .subscribe(new NetObserver<CarouselResponse>() {
                        @Override
                        public void onSuccess(CarouselResponse responseData) {
                            mView.getADSuccess(responseData);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.getADFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * 订单数量 Order Number
     *
     * @param context
     */
    public void getOrderQuantity(Context context) {
        if (NetworkUtils.isInternetExist(context) && UserInfoUtil.isLogin(context)) {
            // String.valueOf turns the user id into a string, so a numeric id such as 42 is sent
            // as "42". This relies on getCurrentUser returning a user whenever isLogin is true.
            mModel.getOrderQuantity(context, String.valueOf(UserInfoUtil.getCurrentUser(context).getId()))
                    .subscribe(new NetObserver<OrderQuantity>() {
                        @Override
                        public void onSuccess(OrderQuantity responseData) {
                            mView.getOrderQuantitySuccess(responseData);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.getOrderQuantityFailed(e.getMessage());
                        }
                    });
        }
    }

}
