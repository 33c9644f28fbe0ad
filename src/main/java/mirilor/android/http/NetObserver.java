package mirilor.android.http;

import android.text.TextUtils;
import android.util.Log;

import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;

import java.net.ConnectException;
import java.net.UnknownHostException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of the requests: each item goes to onSuccess, every failure arrives as an
 * ApiException, and a request that could not reach the server goes to noNetConnect.
 */
public abstract class NetObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else if (e instanceof UnknownHostException || e instanceof ConnectException) {
            noNetConnect();
        } else if (e instanceof HttpException) {
            onError(new ApiException(((HttpException) e).code(), e.getMessage()));
        } else {
            Log.e("NetObserver", "request failed", e);
            onError(new ApiException(serverErrorMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(T data);

    public void onError(ApiException e) {
        Log.e("NetObserver", e.getMessage());
    }

    /**
     * The server could not be reached. Unless overridden this is reported as an error.
     */
    public void noNetConnect() {
        String message = AppTools.getKeyValue("internet_error");
        onError(new ApiException(TextUtils.isEmpty(message) ? serverErrorMessage() : message));
    }

    private static String serverErrorMessage() {
        String message = AppTools.getKeyValue(Constants.Translation.ERROR_CONNECTING_SERVER_MESSAGE);
        return TextUtils.isEmpty(message) ? "Error connecting to server, please try again later." : message;
    }
}
