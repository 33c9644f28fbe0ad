/*
 * Gathers the calls the checkout sign-in flow needs: account creation, login with UserInputLogin,
 * third-party login lookup and binding, cart synchronisation for a Customer, loading the cart with
 * its summary, and fetching which third-party logins are visible. Each Model method returns an
 * Observable and has its own pair of View callbacks, success with the payload and failure with a
 * message; login alone adds a connection-failure callback. Several operations yield a LoginResult,
 * so the callback invoked is what tells them apart.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.ThirdLoginVisibleBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.UserInputLogin;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.product.Customer;

import io.reactivex.Observable;

public interface CheckoutContract {

    interface View extends IView{

        void createAccountSuccess(LoginResult loginResult);
        void createAccountFailed(String message);

        void loginSuccess(LoginResult loginResult);
        void loginFailed(String message);
        void loginConnexionFailed();

        void onSynchronizeSuccess(CartResponse cartResponse);
        void onSynchronizeFailed(String message);

        /**
         * Unlike the other success callbacks here, this one also receives a boolean along with the
         * result.
         */
        void onBindThirdAccountSuccess(LoginResult result, boolean isLogin);
        void onBindThirdAccountFailed(String message);

        void getThirdLoginUserSuccess(LoginResult loginResult);
        void getThirdLoginUserFailed(String message);

        void getCartAndSummarySuccess(ShoppingCartBean cartBean);
        void getCartAndSummaryFailed(String message);

        void onThirdVisibleSuccess(ThirdLoginVisibleBean thirdLoginVisibleBean);
        void onThirdVisibleFailed(String message);

    }

    interface Model extends IModel {

        Observable<LoginResult> createAccount(Context context, UserInputRegister customerBean);

        Observable<LoginResult> getLogin(Context context, UserInputLogin userInputLogin);

        Observable<CartResponse> synchronise(Context context, Customer customerBean);
        Observable<LoginResult> bindThirdAccount(Context context, ThirdLoginBean thirdLoginBean,boolean isEmail);
        Observable<LoginResult> getThirdLoginUser(Context context, ThirdLoginBean thirdLoginBean);

        Observable<ShoppingCartBean> getCartAndSummary(Context context);

        Observable<ThirdLoginVisibleBean> getThirdVisible(Context context);


    }
}
