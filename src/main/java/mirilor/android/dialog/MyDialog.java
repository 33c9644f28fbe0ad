/*
 * General wrapper that shows a caller's view inside a transparent LinearLayout filling the window.
 * It places the view by a Gravity value and closes when the area around it is tapped. Each
 * constructor picks a window style and stores the view; constructors that take height also store
 * it before calling initView, which builds the root. setCanceledOnTouchOutside feeds the same
 * mCancelable flag that the root's click handler checks, and show and dismiss report to optional
 * callbacks.
 */
package mirilor.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import mirilor.android.R;

import com.scwang.smartrefresh.layout.util.DensityUtil;

public class MyDialog extends Dialog {
    private LinearLayout rootView;
    private View contentView;
    /**
     * Checked by the root's tap handler; true by default and kept in step with
     * setCanceledOnTouchOutside.
     */
    private boolean mCancelable = true;
    public static int FULL_SCREEN = -1;
    private View close;
    private OnDialogDismiss onDialogDismiss;
    private OnMyDialogShow onMyDialogShow;

    /**
     * 0 unless a constructor passes a value; nonzero makes initView center the window, size its
     * width from this in dp and use a wrap-content root.
     */
    private int height;
    private final Context context;

    public MyDialog(Context context, View contentView, int gravity, String color) {
        super(context, R.style.ad_dialogkebord);
        this.context = context;
        this.contentView = contentView;
        initView(gravity);
    }

    public MyDialog(Context context, View contentView, int gravity, int height, int instyles) {
        super(context, instyles);
        this.context = context;
        this.contentView = contentView;
        // Assigned before initView, which reads it; constructors without a height leave it 0.
        this.height = height;
        initView(gravity);
    }
    public MyDialog(Context context, View contentView, int gravity, boolean isTransparent) {
        super(context, R.style.ad_dialog_black);
        this.context = context;
        this.contentView = contentView;
        initView(gravity);
    }

    public MyDialog(Context context, View contentView, int gravity, int height) {
        super(context, R.style.ad_dialog);
        this.context = context;
        this.contentView = contentView;
        this.height = height;
        initView(gravity);
    }

    public MyDialog(Context context, View contentView, int gravity, int instyles, String color) {
        super(context, instyles);
        this.context = context;
        this.contentView = contentView;
        initView(gravity);
    }

    public void setOnDialogDismiss(OnDialogDismiss onDialogDismiss) {
        this.onDialogDismiss = onDialogDismiss;
    }

    //Dialog展示的时候的回调
    public void setOnMyDialogShow(OnMyDialogShow onDialogShow) {
        this.onMyDialogShow = onDialogShow;
    }


    public MyDialog(Context context, View contentView, int gravity) {
        super(context, R.style.ad_dialog_yinsi);
        this.context = context;
        this.contentView = contentView;
        initView(gravity);
    }

    private void initView(int gravity) {
        this.getWindow().setWindowAnimations(R.style.my_dialog_animstyle);
        // Clickable, so taps on the content are consumed there and do not reach the root's dismiss
        // listener.
        contentView.setClickable(true);

        // Only the exact constants match; a combination such as Gravity.BOTTOM | Gravity.RIGHT
        // falls to the full-size else branch.
        if (Gravity.RIGHT == gravity) {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (Gravity.BOTTOM == gravity) {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (Gravity.LEFT == gravity) {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if(Gravity.TOP==gravity){
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }  else {
            contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        if (height != 0) {
            Window window = getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            window.setGravity(Gravity.CENTER);
            window.getWindowManager();
            // height is taken as dp and becomes the window width, so 300 on a density-2 screen
            // gives about 600 px.
            lp.width = DensityUtil.dp2px(height);
            window.setAttributes(lp);
        }

        rootView = new LinearLayout(context);
        rootView.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        rootView.setOrientation(LinearLayout.VERTICAL);
        if (height == 0) {
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        } else {
            rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        }
        // Root gravity places the content; for example BOTTOM with wrap-height content leaves the
        // space above it as tappable root.
        rootView.setGravity(gravity);
        rootView.addView(contentView);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a visible, cancelable dialog closes, so taps are ignored after
                // setCanceledOnTouchOutside(false).
                if (isShowing() && mCancelable) {
                    MyDialog.this.dismiss();
                }
            }
        });
        setContentView(rootView);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The callback runs after super.dismiss() on every dismiss() call, including the root tap.
        if (onDialogDismiss != null) {
            onDialogDismiss.onDismiss();
        }
    }

    /**
     * Detaches contentView from the root, leaving it without a parent.
     */
    public void RemoveView() {
        if (rootView != null)
            rootView.removeAllViews();
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        this.mCancelable = cancel;
        super.setCanceledOnTouchOutside(cancel);
    }

    @Override
    public void show() {
        // The callback runs before super.show(), while the dialog is not yet shown.
        if (onMyDialogShow != null) {
            onMyDialogShow.onDialogShow();
        }
        super.show();
    }

    public interface OnDialogDismiss {
        void onDismiss();
    }

    public interface OnMyDialogShow {
        void onDialogShow();
    }

}
