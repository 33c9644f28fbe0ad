package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class SkipDialog extends BaseDialog {
    private TextView messageTv;
    private TextView skip_tv,try_again;

    public SkipDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SkipDialog(Context context) {
        super(context, R.style.skipDialog);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.layout_phonenumberskipdialog);
        messageTv = findViewById(R.id.dialog_title);
        skip_tv = findViewById(R.id.skip_tv);
        try_again = findViewById(R.id.try_again);

        // All three texts come from translation keys; setTitleMsg can replace the message
        // afterwards.
        try_again.setText(AppTools.getTranslation("big_try_again"));
        messageTv.setText(AppTools.getTranslation("skip_alert_msg"));
        skip_tv.setText(AppTools.getTranslation("small_skip_verification"));
    }

    public void setOnTryAgainClickListener(View.OnClickListener l) {
        try_again.setOnClickListener(l);
    }

    public void setOnSkipClickListener(View.OnClickListener l) {
        skip_tv.setOnClickListener(l);
    }

    public void setTitleMsg(String msg) {
        messageTv.setText(msg);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden skip label also gives up its layout space.
     */
    public void setVisableSkip(boolean visable) {
        skip_tv.setVisibility(visable ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing, because the two labels get their listeners only from the setters.
     */
    @Override
    protected void onButtonClick(View v) {

    }
}
