/*
 * Logout confirmation on the shared exit-app layout; confirm notifies the DialogListener, and both
 * buttons close the dialog.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class LogoutDialog extends BaseDialog {

    private DialogListener dialogListener;

    public LogoutDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public LogoutDialog(Context context) {
        // Leaves dialogListener null, and no setter exists, so only the (context, listener)
        // constructor attaches one.
        super(context);
    }

    public LogoutDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
    }

    @Override
    protected void initDialog() {

        //显示登出界面
        setContentView(R.layout.dialog_exit_app);
        final TextView txtMessage = findViewById(R.id.txt_dialog_message);
        final TextView txtConfirm = findViewById(R.id.txt_dialog_confirm);
        final TextView txtCancel = findViewById(R.id.txt_dialog_cancel);

        AppTools.setTextForLabel(txtMessage, "logout");
        AppTools.setTextForLabel(txtConfirm, "confirm");
        // Cancel uses getTranslation upper-cased with the default locale, unlike the label helper
        // used for the other two views.
        txtCancel.setText(AppTools.getTranslation("cancel").toUpperCase());

        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);
    }


    @Override
    protected void onButtonClick(View view) {
        // The listener fires before dismiss and only for confirm; with no listener, confirm just
        // closes the dialog.
        if (view.getId() == R.id.txt_dialog_confirm && dialogListener != null) {
            dialogListener.onDialogListener();
        }
        dismiss();
    }

}
