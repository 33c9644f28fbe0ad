/*
 * Two-button confirmation for deleting an address, built on the shared exit-app layout; confirm
 * notifies the DialogListener, and either button closes the dialog.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class DeleteConfirmDialog extends BaseDialog {

    private DialogListener dialogListener;

    public DeleteConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DeleteConfirmDialog(Context context) {
        // null selects the DialogListener constructor, not the int one, which gives the default
        // theme and no listener.
        this(context, null);
    }

    public DeleteConfirmDialog(Context context, DialogListener dialogListener) {
        super(context);
        this.dialogListener = dialogListener;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_exit_app);
        final TextView txtMessage = findViewById(R.id.txt_dialog_message);
        final TextView txtConfirm = findViewById(R.id.txt_dialog_confirm);
        final TextView txtCancel = findViewById(R.id.txt_dialog_cancel);

        AppTools.setTextForLabel(txtMessage, "address_delete_confirm");
        AppTools.setTextForLabel(txtConfirm, "delete");
        AppTools.setTextForLabel(txtCancel, "cancel", true);

        txtConfirm.setOnClickListener(this);
        txtCancel.setOnClickListener(this);

    }


    @Override
    protected void onButtonClick(View view) {
        // The listener runs before dismiss and only for the confirm view; cancel just closes the
        // dialog.
        if (view.getId() == R.id.txt_dialog_confirm && dialogListener != null) {
            dialogListener.onDialogListener();
        }
        dismiss();
    }
}
