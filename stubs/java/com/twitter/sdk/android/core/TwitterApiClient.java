// Stands in for Twitter Kit's TwitterApiClient (com.twitter.sdk.android, not served). Nobody can sign in through
// this stand-in, so every API call fails with a TwitterException saying there is no session, delivered on the
// main thread like a real failed call.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.services.AccountService;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {

    public AccountService getAccountService() {
        return (includeEntities, skipStatus, includeEmail) -> new NoSessionCall<>(
                new Request.Builder().url("https://api.twitter.com/1.1/account/verify_credentials.json").build());
    }

    private static final class NoSessionCall<T> implements Call<T> {

        private final Request request;
        private boolean executed;
        private boolean canceled;

        NoSessionCall(Request request) {
            this.request = request;
        }

        private TwitterException error() {
            return new TwitterException("No Twitter session: the user is not signed in");
        }

        @Override
        public Response<T> execute() {
            executed = true;
            throw error();
        }

        @Override
        public void enqueue(retrofit2.Callback<T> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(this, error()));
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new NoSessionCall<>(request);
        }

        @Override
        public Request request() {
            return request;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }
}
