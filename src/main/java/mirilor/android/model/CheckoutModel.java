package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.ThirdLoginVisibleBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.UserInputLogin;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.product.Customer;
import mirilor.android.contract.CheckoutContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

/**
 * Checkout sign-in path: login, account creation, third-party login and cart sync all return
 * observables straight from ApiMethods.
 */
public class CheckoutModel extends BaseModel implements CheckoutContract.Model {


    @Override
    public Observable<LoginResult> bindThirdAccount(Context context, ThirdLoginBean body, boolean isNewAccount) {
        // Same switch as BindAcountModel: true calls registerThirdAccount, false calls
        // bindThirdAccount. Keep both classes in step if the endpoints change.
        if (isNewAccount) {
            return ApiMethods.registerThirdAccount(context, body);
        }
        return ApiMethods.bindThirdAccount(context, body);
    }

    @Override
    public Observable<LoginResult> createAccount(Context context, UserInputRegister body) {
        return ApiMethods.createAccount(context, body);
    }

    @Override
    public Observable<LoginResult> getLogin(Context context, UserInputLogin body) {
        return ApiMethods.getLogin(context, body);
    }

    @Override
    public Observable<CartResponse> synchronise(Context context, Customer body) {
        // synchronise sends the Customer body and answers with a CartResponse, unlike
        // getCartAndSummary, which reads a ShoppingCartBean.
        return ApiMethods.synchronise(context, body);
    }

    @Override
    public Observable<ShoppingCartBean> getCartAndSummary(Context context) {
        return ApiMethods.getCart(context);
    }

    @Override
    public Observable<LoginResult> getThirdLoginUser(Context context, ThirdLoginBean body) {
        return ApiMethods.getThirdLogin(context, body);
    }

    @Override
    public Observable<ThirdLoginVisibleBean> getThirdVisible(Context context) {
        return ApiMethods.getThirdVisible(context);
    }

}
