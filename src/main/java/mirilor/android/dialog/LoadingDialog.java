/*
 * Modal loading indicator whose show and hide also show and hide the ContentLoadingProgressBar
 * found in initDialog.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

import mirilor.android.R;

public class LoadingDialog extends BaseDialog {

    private ContentLoadingProgressBar loading_progress;
    public LoadingDialog(Context context) {
        super(context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_loading);
        loading_progress = findViewById(R.id.loading_progress);
    }

    @Override
    public void show() {
        // Needs loading_progress from initDialog; ContentLoadingProgressBar applies its own short
        // delay and minimum display time.
        super.show();
        loading_progress.show();
    }

    @Override
    public void hide() {
        super.hide();
        loading_progress.hide();
    }

    @Override
    protected void onButtonClick(View view) {

    }
}
