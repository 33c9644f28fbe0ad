package mirilor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

/**
 * Base of the app's dialogs, without a title bar: initDialog builds the content when the dialog is
 * first created, and clicks on views given this dialog as listener go to onButtonClick.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initDialog();
    }

    protected abstract void initDialog();

    protected abstract void onButtonClick(View view);

    @Override
    public void onClick(View view) {
        onButtonClick(view);
    }

    public void showDialog() {
        show();
    }

    /**
     * Whether a touch outside the dialog closes it.
     */
    public void setOutSideCancel(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
