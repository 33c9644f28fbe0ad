/*
 * Shows the store's terms and conditions page in a WebView, with a button that closes the dialog
 * and then notifies an optional listener. The page URL is built in initDialog from the website and
 * language saved in shared preferences, so both must be stored before the dialog initializes to
 * load the intended page. A progress bar follows loading, and every navigation away from the
 * loaded page is cancelled.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;

import mirilor.android.R;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.jsbridge.BridgeWebView;

public class TermsExplainDialog extends BaseDialog {

    private BridgeWebView mWebView;
    private ProgressBar webview_progressbar;

    private DialogListener dialogListener;
    private Button button;

    @Override
    protected void initDialog() {
        // Uses its own layout, which must provide the mWebView, webview_progressbar and button ids
        // looked up below.
        setContentView(R.layout.dialog_terms_explain);

        mWebView = findViewById(R.id.mWebView);
        webview_progressbar = findViewById(R.id.webview_progressbar);

        // JavaScript and DOM storage are enabled for the page, zoom works by gestures with the
        // on-screen controls hidden, and LOAD_NO_CACHE fetches the terms again on every opening.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // The maximum is set to 100 on each event so the bar uses the same 0 to 100 scale
                // as WebView progress.
                webview_progressbar.setMax(100);

                // Below 100 the bar is made visible if hidden and moved, e.g. 30 shows it at 30
                // percent; at 100 it is filled and hidden.
                if (newProgress < 100) {

                    if (webview_progressbar.getVisibility() == View.GONE)
                        webview_progressbar.setVisibility(View.VISIBLE);

                    webview_progressbar.setProgress(newProgress);

                } else {
                    webview_progressbar.setProgress(100);
                    webview_progressbar.setVisibility(View.GONE);

                }

                super.onProgressChanged(view, newProgress);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true without loading anything cancels each navigation started from the
                // page, so links inside the terms lead nowhere.
                return true;
            }

        });

        // Both values are read through the inherited mContext and default to empty strings, e.g.
        // website "x" and language "en" give termsAndConditions.html?webSite=x&language=en, while
        // missing keys give webSite=&language=.
        String url = "https://app.store.example/HTML5/termsAndConditions.html?webSite="
                +SharedPreferenceManager.getInstance(mContext).getValue("website","")
                +"&language="+SharedPreferenceManager.getInstance(mContext).getValue("language","");

        mWebView.loadUrl(url);

        button = findViewById(R.id.button);
        button.setOnClickListener(this);

    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    protected void onButtonClick(View v) {
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        dismiss();
        if (dialogListener != null)
            dialogListener.onDialogListener();
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    /**
     * Leaves the listener null until setDialogListener is called.
     */
    public TermsExplainDialog(Context context, int resource) {
        super(context, resource);
    }

    public TermsExplainDialog(Context context) {
        // Delegates with a null listener, so clicks only close the dialog.
        this(context, null);
    }

    public TermsExplainDialog(Context context, DialogListener listener) {
        super(context);
        dialogListener = listener;
    }
}
