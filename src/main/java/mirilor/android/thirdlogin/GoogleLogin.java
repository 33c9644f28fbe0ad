/*
 * Wraps Google Sign-In. The constructor builds a client that requests email and profile.
 * googleSignUp stores the callback and launches the sign-in intent with request code 200. The host
 * must forward onActivityResult here, and a result with code 200 is read from its intent as an
 * account and reported through the callback. A failure is reported only as the numeric status
 * code.
 */
package mirilor.android.thirdlogin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import mirilor.android.activity.SignInAndUpActivity;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleLogin {
    /**
     * Set by googleSignUp, which must run before a code-200 result is forwarded, since the result
     * handler calls this callback.
     */
    SignInAndUpActivity.LoginCallback loginCallback;
    private GoogleSignInClient mGoogleSignInClient;
    public GoogleLogin(Context context){
        // Configure Google Sign In

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(context, gso);

    }
    public void googleSignUp(Activity activity, SignInAndUpActivity.LoginCallback loginCallback) {
        this.loginCallback = loginCallback;
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // The code 200 must match the check in onActivityResult, or the result is ignored.
        activity.startActivityForResult(signInIntent, 200);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(requestCode == 200){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when the sign-in did not succeed; that case is handled
            // by the catch below.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            if(account != null){
                String userName   = account.getGivenName();      //名
                String email      = account.getEmail();          //邮件地址
                String familyName = account.getFamilyName();     //姓
                String displayName = account.getDisplayName();   // 全名
                Uri photoUrl = account.getPhotoUrl();//头像地址
                // If photoUrl is null, String.valueOf yields the text "null" instead of an empty
                // value.
                loginCallback.onSuccess(account.getId(), email, "null".equals(userName) ? "" : userName, "null".equals(familyName) ? "" : familyName,
                        String.valueOf(photoUrl));
            }
        } catch (ApiException e) {
            // Only the status code reaches the caller, as a decimal string, and the exception
            // message is dropped.
            loginCallback.onError(String.valueOf(e.getStatusCode()));
        }
    }

    public GoogleSignInClient getGoogleSignInClient(){
        return mGoogleSignInClient;
    }

}
