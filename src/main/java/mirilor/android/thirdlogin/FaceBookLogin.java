/*
 * Wraps Facebook login. login registers a callback on the shared LoginManager using this
 * instance's CallbackManager, then starts a read-permission login that asks only for
 * public_profile. The host activity must forward its onActivityResult here so the CallbackManager
 * can deliver the outcome. On success, a Graph "me" request fetches profile fields, and the user
 * id, email, names and picture URL are passed to the LoginCallback; cancellation and errors are
 * reported through its onError.
 */
package mirilor.android.thirdlogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import mirilor.android.activity.SignInAndUpActivity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONObject;

/**
 * 概述：Facebook 登录、授权类
 */
public class FaceBookLogin {
    /**
     * One manager per instance: the activity result must reach the same manager that login
     * registered its callback against.
     */
    private  final CallbackManager callbackManager = CallbackManager.Factory.create();

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        callbackManager.onActivityResult(requestCode, resultCode, data);
    };

    /**
     * Facebook登录
     * @param activity
     * @param loginCallback
     */
    public void login(Activity activity, SignInAndUpActivity.LoginCallback loginCallback){

        // The callback is registered before the login starts, so it is already in place when the
        // result is forwarded back.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                //成功

                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        // When object is null, neither onSuccess nor onError is called on the
                        // LoginCallback.
                        if (object != null) {
                            String id = object.optString("id");
                            String name = object.optString("name");
                            String firstName = object.optString("first_name");
                            String lastName = object.optString("last_name");
                            String email = object.optString("email");
                            JSONObject picture = object.optJSONObject("picture");
                            JSONObject data = picture.optJSONObject("data");
                            String url = data.optString("url");
                            String locale = object.optString("locale");
                            // The id is taken from the access token rather than from the JSON "id"
                            // field. A JSON null comes back from optString as the text "null",
                            // which is mapped to empty for the names only, not for email.
                            loginCallback.onSuccess(loginResult.getAccessToken().getUserId(), email, "null".equals(firstName) ? "" : firstName,
                                    "null".equals(lastName) ? "" : lastName, url);
                        }
                    }
                });
                Bundle parameters = new Bundle();
                // This field list decides which keys the response object holds; reading
                // picture.data.url depends on "picture" being requested here.
                parameters.putString("fields", "id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                //取消
                loginCallback.onError("取消登录");

            }

            @Override
            public void onError(FacebookException error) {
                //异常

                loginCallback.onError(error.getMessage());
            }
        });

        LoginManager.getInstance().logInWithReadPermissions(activity,  Arrays.asList("public_profile"));
    }
}
