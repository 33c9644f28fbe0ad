/*
 * One-button alert about a missing address. The message is the constructor's body text, or a
 * translated default when body is null or empty, and OK closes the dialog before forwarding the
 * click.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class NoAddressAlertDialog extends BaseDialog {


    /**
     * Public, so it can be set directly as well as through setOnClickListener.
     */
    public OnClickListener onClickListener;

    //内容
    private String body;

    private TextView txtDialogMessage;

    public NoAddressAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public NoAddressAlertDialog(Context context) {
        // Passes an empty body, which makes initDialog show the translated default.
        this(context, "");
    }

    public NoAddressAlertDialog(Context context, String body) {
        super(context);
        this.body = body;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_no_address);
        txtDialogMessage = findViewById(R.id.txt_dialog_message);
        final TextView txtDialogOk = findViewById(R.id.txt_dialog_ok);
        if (!TextUtils.isEmpty(body)) {
            txtDialogMessage.setText(body);
        } else {
            txtDialogMessage.setText(AppTools.getTranslationForKey("address_no_address"));
        }

        AppTools.setTextForLabel(txtDialogOk,"ok");
        txtDialogOk.setOnClickListener(this);
    }

    @Override
    protected void onButtonClick(View view) {
        // Dismisses first, then hands the OK view to the listener if one is set.
        dismiss();
        if (onClickListener != null) {
            onClickListener.onClick(view);
        }
    }

    public void setContent(String content) {
        // null becomes an empty string; this needs initDialog to have found txtDialogMessage.
        if (content == null) {
            content = "";
        }
        txtDialogMessage.setText(content);
    }

    public interface OnClickListener {
        void onClick(View v);
    }
}
