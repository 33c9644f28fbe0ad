/*
 * Two-choice dialog whose title and button texts are set by the caller; the right and left views
 * forward clicks to optional listeners and leave dismissing to them.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import mirilor.android.R;

public class DoubleTextDialog extends BaseDialog {
    private TextView tv_title;
    private TextView tv_right;
    private TextView tv_left;
    OnRightClickListener onRightClick;
    OnLeftClickListener onLeftClick;
    public DoubleTextDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public DoubleTextDialog(Context context) {
        super(context);
    }

    public void setOnRightClickListener(OnRightClickListener onRightClick) {
        this.onRightClick = onRightClick;
    }

    public void setOnLeftClickListener(OnLeftClickListener onLeftClick) {
        this.onLeftClick = onLeftClick;
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_double_text);
        tv_title = findViewById(R.id.txt_dialog_message);
        tv_right = findViewById(R.id.txt_dialog_confirm);
        tv_left = findViewById(R.id.txt_dialog_cancel);
        // The title also gets this listener, but onButtonClick ignores it through the default
        // branch.
        tv_title.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_left.setOnClickListener(this);
    }

    @Override
    protected void onButtonClick(View view) {
        // Neither branch dismisses the dialog; a listener must call dismiss itself, and with no
        // listener set the tap does nothing.
        switch (view.getId()) {
            case R.id.txt_dialog_confirm:
                if (onRightClick != null) {
                    onRightClick.onRightClick();
                }
                break;
            case R.id.txt_dialog_cancel:
                if (onLeftClick != null) {
                    onLeftClick.onLeftClick();
                }
                break;
            default:
                break;
        }
    }

    public void setLeftText(String leftText) {
        tv_left.setText(leftText);
    }
    public void setRightText(String rightText) {
        tv_right.setText(rightText);
    }
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public interface OnLeftClickListener {
        void onLeftClick();
    }


    public interface OnRightClickListener {
        void onRightClick();
    }
}
