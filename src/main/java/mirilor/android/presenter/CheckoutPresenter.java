/*
 * Backs a checkout screen where the user signs in, registers or binds a third-party account, then
 * synchronises and loads the cart. Every network method first checks NetworkUtils.isInternetExist,
 * shows a loading indicator and calls one model method. Both NetObserver callbacks hide the
 * indicator before passing the data or the error message to a dedicated view callback. Only
 * getLogin tells the view when there is no connection; the other network methods return silently
 * when offline. Two helpers build the login and registration input beans, and a static method
 * checks email syntax.
 */
package mirilor.android.presenter;

import android.content.Context;

import mirilor.android.base.BasePresenter;
import mirilor.android.bean.ThirdLoginBean;
import mirilor.android.bean.ThirdLoginVisibleBean;
import mirilor.android.bean.cart.CartResponse;
import mirilor.android.bean.cart.newcart.ShoppingCartBean;
import mirilor.android.bean.login.LoginResult;
import mirilor.android.bean.login.UserInputLogin;
import mirilor.android.bean.login.UserInputRegister;
import mirilor.android.bean.product.Customer;
import mirilor.android.contract.CheckoutContract;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.CheckoutModel;
import mirilor.android.util.NetworkUtils;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class CheckoutPresenter extends BasePresenter<CheckoutContract.Model, CheckoutContract.View> {

    ArrayList<String> mEmail = new ArrayList<>();

    public CheckoutPresenter(CheckoutContract.View view) {
        super(view);
    }

    @Override
    public CheckoutContract.Model obtainModel() {
        return new CheckoutModel();
    }

    public static boolean isEmailValid(String email) {
        Pattern emailPattern = Pattern.compile(
                "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$",
                Pattern.CASE_INSENSITIVE);
        return emailPattern.matcher(email).matches();
    }

    /**
     * Registers with the given input and passes the LoginResult to createAccountSuccess; when
     * offline nothing is sent and the view is not told.
     */
    public void createAccount(Context context, UserInputRegister createAccount){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.createAccount(context, createAccount)
                    .subscribe(new NetObserver<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            mView.hideLoading();
                            mView.createAccountSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.createAccountFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * isRegister goes to the model and is handed back unchanged to onBindThirdAccountSuccess along
     * with the result; the error path does not include it.
     */
    public void bindThirdAccount(Context context, ThirdLoginBean uiRegister, boolean isRegister){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.bindThirdAccount(context, uiRegister, isRegister)
                    .subscribe(new NetObserver<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            mView.hideLoading();
                            mView.onBindThirdAccountSuccess(data, isRegister);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onBindThirdAccountFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * This is the only method here with an offline branch: without a connection,
     * loginConnexionFailed is called and no indicator is shown.
     */
    public void getLogin(Context context, UserInputLogin currentLogin){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.getLogin(context, currentLogin)
                    .subscribe(new NetObserver<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            mView.hideLoading();
                            mView.loginSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.loginFailed(e.getMessage());
                        }
                    });
        } else {
            mView.loginConnexionFailed();
        }
    }

    /**
     * Sends the Customer to the model's synchronise call and forwards the resulting CartResponse
     * or error message; nothing happens when offline.
     */
    public void synchronize(Context context, Customer customer){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.synchronise(context, customer)
                    .subscribe(new NetObserver<CartResponse>() {
                        @Override
                        public void onSuccess(CartResponse data) {
                            mView.hideLoading();
                            mView.onSynchronizeSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onSynchronizeFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * No validation happens here; isEmailValid is a separate method and is not applied to these
     * arguments.
     */
    public UserInputRegister createUserInputRegister(String email, String password, String firstName, String lastName){
        return new UserInputRegister(email, password, firstName, lastName);
    }

    /**
     * Bundles the email and password into a UserInputLogin without checks, ready to pass to
     * getLogin.
     */
    public UserInputLogin createUserInputLogin(String email, String password){
        return new UserInputLogin(email,password);
    }

    /**
     * Loads the cart together with its summary as one ShoppingCartBean; nothing happens when
     * offline.
     */
    public void getCartAndSummary(Context context){
        if (NetworkUtils.isInternetExist(context)) {
            mView.showLoading();
            mModel.getCartAndSummary(context)
                    .subscribe(new NetObserver<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(ShoppingCartBean data) {
                            mView.hideLoading();
                            mView.getCartAndSummarySuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.getCartAndSummaryFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Sends the ThirdLoginBean to the model and forwards the LoginResult to
     * getThirdLoginUserSuccess; nothing happens when offline.
     */
    public void getThirdLoginUser(Context context, ThirdLoginBean thirdLoginBean){
        if (NetworkUtils.isInternetExist(context)){
            mView.showLoading();
            mModel.getThirdLoginUser(context,thirdLoginBean)
                    .subscribe(new NetObserver<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult data) {
                            mView.hideLoading();
                            mView.getThirdLoginUserSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.getThirdLoginUserFailed(e.getMessage());
                        }
                    });
        }
    }

    /**
     * Fetches a ThirdLoginVisibleBean from the model and forwards it or the error message; nothing
     * happens when offline.
     */
    public void getThirdLoginVisible(Context context){
        if (NetworkUtils.isInternetExist(context)){
            mView.showLoading();
            mModel.getThirdVisible(context)
                    .subscribe(new NetObserver<ThirdLoginVisibleBean>() {
                        @Override
                        public void onSuccess(ThirdLoginVisibleBean data) {
                            mView.hideLoading();
                            mView.onThirdVisibleSuccess(data);
                        }

                        @Override
                        public void onError(ApiException e) {
                            mView.hideLoading();
                            mView.onThirdVisibleFailed(e.getMessage());
                        }
                    });
        }
    }
}
