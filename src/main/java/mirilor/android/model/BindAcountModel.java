/*
 * Links a third-party login to an account and handles the cart work that follows, forwarding each
 * request to ApiMethods. Only bindThirdAccount has any logic, where it picks between two
 * endpoints. The other methods pass their arguments through unchanged and keep no state.
 */
package mirilor.android.model;

import android.content.Context;

import mirilor.android.base.BaseModel;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.product.Customer;
import mirilor.android.contract.BindAcountContract;
import mirilor.android.http.ApiMethods;

import io.reactivex.Observable;

public class BindAcountModel extends BaseModel implements BindAcountContract.Model {


    @Override
    public Observable<LoginResult> createAccount(Context context, UserInputRegister body) {
        return ApiMethods.createAccount(context, body);
    }

    @Override
    public Observable<LoginResult> bindThirdAccount(Context context, ThirdLoginBean body, boolean isNewAccount) {
        // isNewAccount chooses the endpoint: true sends the same ThirdLoginBean to
        // registerThirdAccount and false sends it to bindThirdAccount. Both return a LoginResult,
        // so callers can handle either path the same way.
        if (isNewAccount) {
            return ApiMethods.registerThirdAccount(context, body);
        }
        return ApiMethods.bindThirdAccount(context, body);
    }

    @Override
    public Observable<CartResponse> synchronise(Context context, Customer body) {
        return ApiMethods.synchronise(context, body);
    }

    @Override
    public Observable<ShoppingCartBean> getCartAndSummary(Context context) {
        return ApiMethods.getCart(context);
    }
}
