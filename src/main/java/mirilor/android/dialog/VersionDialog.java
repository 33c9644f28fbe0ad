/*
 * Builds a full-screen, non-cancelable dialog with a title, scrollable content, an update button
 * and an optional cancel button. The static factory does all setup and returns the dialog unshown,
 * so the caller calls show(). Button clicks only call the VersionDialogOperate callbacks and never
 * dismiss the dialog, so closing it is left to the listener.
 */
package mirilor.android.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.method.ScrollingMovementMethod;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.util.AppTools;

public class VersionDialog extends Dialog {

    public VersionDialog(Context context) {
        super(context);
    }

    public VersionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public VersionDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The listener must be non-null, since both click handlers call it without a check.
     */
    public static VersionDialog createVersionDialog(final Activity context, boolean showCancel, String title, String content, final VersionDialogOperate listener) {

        final VersionDialog versionDialog = new VersionDialog(context, R.style.tloadingview_dialog);
        // Requested before setContentView, since Android accepts window features only before
        // content is added.
        versionDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_versiondialog, null);

        // Hiding with GONE also removes the cancel button's space; its click handler is still
        // attached below.
        if (!showCancel) {
            view.findViewById(R.id.cancel_dialog).setVisibility(View.GONE);
        }

        ((TextView) view.findViewById(R.id.version_title)).setText(title);
        TextView tv = ((TextView) view.findViewById(R.id.version_content));
        tv.setText(content);
        // ScrollingMovementMethod lets long content scroll inside the TextView.
        tv.setMovementMethod(ScrollingMovementMethod.getInstance());

        ((TextView) view.findViewById(R.id.update_btn)).setText(AppTools.getTranslation("agree"));

        // Neither an outside touch nor the back key cancels, so the listener callbacks are the
        // only way out.
        versionDialog.setCanceledOnTouchOutside(false);
        versionDialog.setCancelable(false);

        // The display size in pixels plus 5 on each side makes the content slightly larger than
        // the screen, e.g. 1080 by 1920 becomes 1085 by 1925.
        Display myDisplay = context.getWindowManager().getDefaultDisplay();
        int width = myDisplay.getWidth();
        int height = myDisplay.getHeight();
        versionDialog.setContentView(view, new ViewGroup.LayoutParams(width + 5, height + 5));

        versionDialog.getWindow().setWindowAnimations(R.style.dialoganim);

        view.findViewById(R.id.update_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.goToGooglePlayStore();
            }
        });

        view.findViewById(R.id.cancel_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeDialog();
            }
        });

        // Returned without being shown.
        return versionDialog;

    }

}
