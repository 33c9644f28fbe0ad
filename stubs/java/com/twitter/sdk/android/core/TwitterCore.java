// Stands in for Twitter Kit's TwitterCore (com.twitter.sdk.android, not served): there is never an active
// session, so the API client it gives fails every call (see TwitterApiClient).
package com.twitter.sdk.android.core;

public class TwitterCore {

    private static final TwitterCore INSTANCE = new TwitterCore();

    private final TwitterApiClient apiClient = new TwitterApiClient();

    private TwitterCore() {
    }

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public TwitterApiClient getApiClient() {
        return apiClient;
    }
}
