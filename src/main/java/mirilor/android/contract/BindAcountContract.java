/*
 * Describes binding a third-party login to an account. The Model can bind or create an account,
 * synchronise a Customer's cart, and load the cart with its summary, each returned as an
 * Observable. All three View success callbacks take a boolean next to their result payload, while
 * the failures carry only a message.
 */
package mirilor.android.contract;

import android.content.Context;

import mirilor.android.base.IModel;
import mirilor.android.base.IView;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.product.Customer;

import io.reactivex.Observable;

public interface BindAcountContract {
    interface View extends IView {
        void onBindThirdAccountSuccess(LoginResult result, boolean isLogin);
        void onBindThirdAccountFailed(String message);

        void onSynchronizeSuccess(CartResponse cartResponse, boolean isLogin);
        void onSynchronizeFailed(String message);

        void getCartAndSummarySuccess(ShoppingCartBean shoppingCartBean, boolean isSuccess);
        void getCartAndSummaryFailed(String message);
    }
    interface Model extends IModel {
        Observable<ShoppingCartBean> getCartAndSummary(Context context);
        Observable<CartResponse> synchronise(Context context, Customer customerBean);
        Observable<LoginResult> bindThirdAccount(Context context, ThirdLoginBean thirdLoginBean,boolean isEmail);
        Observable<LoginResult> createAccount(Context context, UserInputRegister userInputRegister);

    }
}
