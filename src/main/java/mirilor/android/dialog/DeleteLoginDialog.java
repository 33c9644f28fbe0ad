/*
 * Notice shown after the account has been deleted; its single button signs the user out locally
 * and returns to the home tab. The click handler is set directly on the button in initDialog, so
 * it does not pass through onButtonClick.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.activity.MainActivity;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.SharedPreferenceManager;

import com.onesignal.OneSignal;

public class DeleteLoginDialog extends BaseDialog {


    private DialogListener dialogListener;


    public DeleteLoginDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public DeleteLoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    public DeleteLoginDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.context = context;
        this.dialogListener = dialogListener;
    }


    private TextView tvTitle;
    /**
     * Set by every constructor and used by the click handler for preferences, logging and starting
     * MainActivity.
     */
    private Context context;

    @Override
    protected void initDialog() {

        Log.e("dsad212121323123","11111111111");
        setContentView(R.layout.dialog_deletelogin);
        final TextView tvGotIt = findViewById(R.id.tvGotIt);
        tvGotIt.setText(AppTools.getTranslationForKey("got_it"));
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(AppTools.getTranslationForKey("account_delete_success"));


        tvGotIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored token and profile and empties quoteId, then removes the push
                // tags tied to the user.
                SharedPreferenceManager.getInstance(context).setValue("token", null);
                SharedPreferenceManager.getInstance(context).setUserProfil(null);
                SharedPreferenceManager.getInstance(context).setValue("quoteId", "");
                OneSignal.deleteTag("user_id");
                OneSignal.deleteTag("user_email");
                //删除后进行登出日志打点
                FirebaseUtils.firebaseLogEvent(context,"more_settings_logout",null);

                // Opens MainActivity on its home tab and posts an UpdatePastileNotification with
                // false on the event bus; only after that does the dialog dismiss.
                Intent intent = new Intent(context, MainActivity.class);
                intent.putExtra("tabIndex", MainActivity.HOME_PAGE);
                context.startActivity(intent);

                EventBusManager.getInstance().post(new UpdatePastileNotification(false));
                dismiss();
            }
        });

    }

    @Override
    protected void onButtonClick(View view) {

    }
}
