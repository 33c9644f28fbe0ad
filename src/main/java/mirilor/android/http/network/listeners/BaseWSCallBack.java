/*
 * Turns Retrofit's two callbacks into two abstract hooks. onResponse passes a successful status
 * with a non-null body to onRequestSuccessValid. An unsuccessful status, a null body or a
 * transport failure goes to onRequestSuccessNotValid. Each message is a translated text looked up
 * through AppTools by key, with the raw response or exception text used when the key has no text.
 */
package mirilor.android.http.network.listeners;

import android.content.Context;
import android.text.TextUtils;

import mirilor.android.http.Constants;
import mirilor.android.util.AppTools;
import mirilor.android.util.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback of an enqueued call: a successful answer with a body is valid, anything else reaches
 * onRequestSuccessNotValid with a message to show.
 */
public abstract class BaseWSCallBack<T> implements Callback<T> {

    private final Context context;

    public BaseWSCallBack(Context context) {
        this.context = context;
    }

    public abstract void onRequestSuccessValid(T result);

    public abstract void onRequestSuccessNotValid(String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful() && response.body() != null) {
            onRequestSuccessValid(response.body());
        } else {
            onRequestSuccessNotValid(message(Constants.Translation.ERROR_CONNECTING_SERVER_MESSAGE, response.message()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The connection is checked after the failure: with no internet the internet_error text is
        // used, otherwise the server error text.
        if (!NetworkUtils.isInternetExist(context)) {
            onRequestSuccessNotValid(message("internet_error", t.getMessage()));
        } else {
            onRequestSuccessNotValid(message(Constants.Translation.ERROR_CONNECTING_SERVER_MESSAGE, t.getMessage()));
        }
    }

    private static String message(String key, String fallback) {
        String text = AppTools.getKeyValue(key);
        // For example, an empty internet_error translation with exception text "timeout" yields
        // "timeout". The fallback itself can be null when the exception has no message.
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
