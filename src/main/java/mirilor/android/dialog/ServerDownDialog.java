/*
 * Server-error notice with an OK button that dismisses the dialog and then notifies the optional
 * DialogListener; it matches ConnexionDialog except for where the message comes from.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class ServerDownDialog extends BaseDialog {

    private DialogListener dialogListener;

    public ServerDownDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ServerDownDialog(Context context) {
        // null selects the DialogListener constructor, not the int one, which gives the default
        // theme and no listener.
        this(context, null);
    }

    public ServerDownDialog(Context context, DialogListener notificationListener) {
        super(context);
        dialogListener = notificationListener;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_connection_and_failed);
        final Button btnDialogExit = findViewById(R.id.btn_dialog_connection);
        final TextView txtMessage = findViewById(R.id.txt_dialog_connection);
        // Touching outside does not dismiss it.
        setCanceledOnTouchOutside(false);

        // A null or empty translation for the key falls back to a fixed English sentence;
        // otherwise the key is looked up a second time to set the text.
        if (TextUtils.isEmpty(AppTools.getKeyValue("error_connecting_server_message"))) {
            txtMessage.setText("Error connecting to server, please try again later.");
        } else {
            txtMessage.setText(AppTools.getKeyValue("error_connecting_server_message"));
        }
        AppTools.setTextForLabel(btnDialogExit,"ok");
        btnDialogExit.setOnClickListener(this);
    }

    @Override
    protected void onButtonClick(View view) {
        dismiss();
        if (dialogListener != null) {
            dialogListener.onDialogListener();
        }
    }
}
