/*
 * Deletes the user's login through the model and then signs the user out on the device. It clears
 * the stored token, profile and quote id, removes the OneSignal user tags, and logs a Firebase
 * event. It then opens MainActivity on the home tab and posts UpdatePastileNotification(false).
 * After a successful delete, this sign-out waits until the confirmation dialog is dismissed. After
 * an error, forResult runs the same steps at once when the code is 0, and otherwise only shows the
 * message as a toast.
 */
package mirilor.android.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import mirilor.android.EventBusManager;
import mirilor.android.activity.MainActivity;
import mirilor.android.base.BasePresenter;
import mirilor.android.bean.delete.DeleteLogin;
import mirilor.android.contract.DeleteLoginContract;
import mirilor.android.dialog.DeleteLoginDialog;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.model.DeleteModel;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;

import com.onesignal.OneSignal;

public class LoginDeletePresenter extends BasePresenter<DeleteLoginContract.Model,DeleteLoginContract.View>{


    public LoginDeletePresenter(DeleteLoginContract.View mView) {
        super(mView);
    }

    @Override
    public DeleteLoginContract.Model obtainModel() {
        return new DeleteModel();
    }




    /**
     * The context is used by both callbacks and by the dismiss listener: it builds the dialog,
     * writes the preferences and starts MainActivity.
     */
    public void delete(final Context context, DeleteLogin deleteLogin) {

        mModel.delete(context,deleteLogin).subscribe(new NetObserver<String>(){

            @Override
            public void onSuccess(String data) {

                DeleteLoginDialog deleteLoginDialog = new DeleteLoginDialog(context);
                deleteLoginDialog.setOutSideCancel(false);
                deleteLoginDialog.show();

                // All local sign-out work sits in the dismiss listener. Data is cleared and the
                // app moves to the home tab only once the user has closed the confirmation dialog.
                deleteLoginDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        //注销后清除用户数据，回到首页
                        SharedPreferenceManager.getInstance(context).setValue("token", null);
                        SharedPreferenceManager.getInstance(context).setUserProfil(null);
                        SharedPreferenceManager.getInstance(context).setValue("quoteId", "");
                        OneSignal.deleteTag("user_id");
                        OneSignal.deleteTag("user_email");
                        FirebaseUtils.firebaseLogEvent(context,"more_settings_logout",null);

                        Intent intent = new Intent(context, MainActivity.class);
                        // The "tabIndex" extra selects the home page tab in MainActivity.
                        intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                        context.startActivity(intent);
                        // The notification event is posted last, after the activity start has been
                        // requested.
                        EventBusManager.getInstance().post(new UpdatePastileNotification(false));
                    }
                });

            }

            @Override
            public void onError(ApiException ex) {
                // Only the error's code and message are passed on, and forResult decides from the
                // code.
                forResult(context,ex.getCode(),ex.getMessage());
            }
        });
    }

    /**
     * Example: code 0 runs the same sign-out as the dismiss listener, with no dialog. Any other
     * code, such as 401, only shows the message as a toast and leaves stored user data as it is.
     */
    private void forResult(Context mContext, int code, String message) {
        if (code == 0) {
            //注销后清除用户数据，回到首页
            SharedPreferenceManager.getInstance(mContext).setValue("token", null);
            SharedPreferenceManager.getInstance(mContext).setUserProfil(null);
            SharedPreferenceManager.getInstance(mContext).setValue("quoteId", "");
            OneSignal.deleteTag("user_id");
            OneSignal.deleteTag("user_email");
            FirebaseUtils.firebaseLogEvent(mContext, "more_settings_logout", null);
            Intent intent = new Intent(mContext, MainActivity.class);
            intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
            mContext.startActivity(intent);
            EventBusManager.getInstance().post(new UpdatePastileNotification(false));
        } else {
            ToastUtils.getInstance().showToast(message);
        }
    }


}
