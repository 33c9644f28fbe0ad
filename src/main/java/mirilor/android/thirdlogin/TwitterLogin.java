/*
 * Twitter login in two steps: it first authorizes through a lazily created TwitterAuthClient, and
 * on success it calls verifyCredentials on the core API client to fetch the user's email, display
 * name and image URL. The host must forward onActivityResult here, and results are passed on only
 * when the request code matches the client's. A failure at either step reaches onError with the
 * exception message.
 */
package mirilor.android.thirdlogin;

import android.app.Activity;
import android.content.Intent;

import mirilor.android.activity.SignInAndUpActivity;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;

import retrofit2.Call;

/**
 * 概述：Twitter 登录、授权类
 */
public class TwitterLogin {
    private TwitterAuthClient mTwitterAuthClient;
    private final TwitterCore instance = TwitterCore.getInstance();

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // mTwitterAuthClient is created in loginTwitter, so results must not be forwarded before
        // the first login call.
        if (requestCode == mTwitterAuthClient.getRequestCode()) {
            mTwitterAuthClient.onActivityResult(requestCode, resultCode, data);
        }
    };
    public void loginTwitter(Activity activity, SignInAndUpActivity.LoginCallback callback) {
        // Created once and reused, so the client that started the authorization is the one that
        // receives the activity result.
        if(mTwitterAuthClient==null){
            mTwitterAuthClient = new TwitterAuthClient();
        }
        mTwitterAuthClient.authorize(activity, new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(com.twitter.sdk.android.core.Result<TwitterSession> result) {
                String name = result.data.getUserName();//这个是@xxx的名字，
                // The user id is held as a final local so the inner callback can report it,
                // converted to a string.
                final long userId = result.data.getUserId();

                AccountService accountService = instance.getApiClient().getAccountService();
                // The arguments are includeEntities false, skipStatus false and includeEmail true,
                // so the response carries the email field.
                Call<User> userCall = accountService.verifyCredentials(false, false, true);
                userCall.enqueue(new com.twitter.sdk.android.core.Callback<User>() {
                    @Override
                    public void success(Result<User> userResult) {
                        String email = userResult.data.email;
                        String name = userResult.data.name;//这个是xxx的名字
                        boolean defaultProfileImage = userResult.data.defaultProfileImage;
                        String profileImageUrl = userResult.data.profileImageUrl;//小头像
                        String profileImageUrlHttps = userResult.data.profileImageUrlHttps;//大头像
                        // The display name is passed as both the first and the last name, with the
                        // text "null" mapped to empty, and the https image URL is the one
                        // reported.
                        callback.onSuccess(String.valueOf(userId), email, "null".equals(name) ? "" : name,
                                "null".equals(name) ? "" : name, profileImageUrlHttps);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        callback.onError(exception.getMessage());
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                // A failed authorization is reported to the callback.
                callback.onError(exception.getMessage());
            }
        });
    }
}
