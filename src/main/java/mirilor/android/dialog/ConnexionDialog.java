/*
 * Offline notice with one translated message and an OK button; the button dismisses the dialog and
 * then notifies the optional DialogListener.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class ConnexionDialog extends BaseDialog {


    private DialogListener dialogListener;

    public ConnexionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ConnexionDialog(Context context) {
        // null selects the DialogListener constructor, since an int cannot be null, so this uses
        // the default theme and no listener.
        this(context, null);
    }

    public ConnexionDialog(Context context, DialogListener notificationListener) {
        super(context);
        dialogListener = notificationListener;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_connection_and_failed);
        final Button btnDialogExit = findViewById(R.id.btn_dialog_connection);
        final TextView txtMessage = findViewById(R.id.txt_dialog_connection);
        // Touching outside does not dismiss it, and the listener runs only through the OK button.
        setCanceledOnTouchOutside(false);

        AppTools.setTextForLabel(txtMessage,"offline_message");
        AppTools.setTextForLabel(btnDialogExit,"ok");

        btnDialogExit.setOnClickListener(this);
    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    protected void onButtonClick(View view) {
        dismiss();
        if (dialogListener != null) {
            dialogListener.onDialogListener();
        }
    }

    public void setDialogListener(DialogListener onDialog) {
        this.dialogListener = onDialog;
    }
}
