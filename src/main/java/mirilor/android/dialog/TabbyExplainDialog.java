/*
 * Shows Tabby's installment explanation page in a WebView for a given cart total and currency,
 * with a button that closes the dialog and then notifies an optional listener. The page URL is
 * built in initDialog from the fields set by setCartResponse, so those values must be stored
 * before initDialog runs; unset fields are concatenated as the text "null". A progress bar follows
 * page loading, and every navigation away from the loaded page is cancelled.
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
import mirilor.android.widget.jsbridge.BridgeWebView;

import java.util.Locale;

public class TabbyExplainDialog extends BaseDialog {

    private BridgeWebView mWebView;
    private ProgressBar webview_progressbar;

    private DialogListener dialogListener;
    private Button button;
    private String currency;
    private String totalAmount;

    @Override
    protected void initDialog() {
        setContentView(R.layout.dialog_tabby_explain);

        mWebView = findViewById(R.id.mWebView);
        webview_progressbar = findViewById(R.id.webview_progressbar);

        // JavaScript and DOM storage are enabled for the page, zoom works by gestures with the
        // on-screen controls hidden, and LOAD_NO_CACHE makes every opening fetch the page again.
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

                // Below 100 the bar is made visible if hidden and moved, e.g. 40 shows it at 40
                // percent; at 100 it is filled and hidden again.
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
                // page, so links inside it lead nowhere.
                return true;
            }

        });

        // An Arabic default locale picks the Arabic page path and every other language the English
        // one; price and currency are appended as given, without encoding.
        if ("ar".equals(Locale.getDefault().getLanguage()))
            mWebView.loadUrl("https://checkout.tabby.ai/promos/product-page/installments/ar/?price="+ totalAmount +"&currency=" + currency);
        else mWebView.loadUrl("https://checkout.tabby.ai/promos/product-page/installments/en/?price="+ totalAmount +"&currency=" + currency);

        button = findViewById(R.id.button);
        button.setOnClickListener(this);

    }

    @Override
    public void showDialog() {
        show();
    }

    @Override
    protected void onButtonClick(View v) {
        dismiss();
        // Dismisses before notifying, so the listener runs with the dialog already closed.
        if (dialogListener != null)
            dialogListener.onDialogListener();
    }

    public void setDialogListener(DialogListener listener) {
        dialogListener = listener;
    }

    /**
     * Only stores the values; they reach the page URL the next time initDialog builds it.
     */
    public void setCartResponse(String totalAmount, String currency){
        this.currency = currency;
        this.totalAmount = totalAmount;
    }

    /**
     * Leaves the listener null until setDialogListener is called.
     */
    public TabbyExplainDialog(Context context, int resource) {
        super(context, resource);
    }

    public TabbyExplainDialog(Context context) {
        // Delegates with a null listener, so clicks only close the dialog.
        this(context, null);
    }

    public TabbyExplainDialog(Context context, DialogListener listener) {
        super(context);
        dialogListener = listener;
    }
}
