package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

/**
 * Shows a message with an OK button. OK closes the dialog, then calls the listener if one is set.
 */
public class AlertDialog extends BaseDialog {

    private TextView txtMessage;
    private String content;
    private OnClickListener onClickListener;

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog(Context context, String content) {
        super(context);
        this.content = content;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_connection_and_failed);
        txtMessage = findViewById(R.id.txt_dialog_connection);
        Button btnOk = findViewById(R.id.btn_dialog_connection);
        txtMessage.setText(content);
        AppTools.setTextForLabel(btnOk, "ok");
        btnOk.setOnClickListener(this);
    }

    /**
     * Takes effect at once when the dialog is built, else when it is first shown.
     */
    public void setContent(String content) {
        this.content = content;
        if (txtMessage != null) {
            txtMessage.setText(content);
        }
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onButtonClick(View view) {
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public interface OnClickListener {
        void onClick(View view);
    }
}
