/*
 * Shows Tamara's payment widget in a WebView for a given cart total, with a button that closes the
 * dialog and then notifies an optional listener. The widget URL is built in initDialog from the
 * amount stored by setCartResponse, so it must be set before initDialog runs; an unset amount goes
 * into the query as "null". A progress bar tracks loading, and navigations from inside the widget
 * are handed to openInExternalBrowser instead of loading in the WebView.
 */
package mirilor.android.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class TamaraExplainDialog extends BaseDialog {

    private BridgeWebView mWebView;
    private ProgressBar webview_progressbar;

    private DialogListener dialogListener;
    private Button button;
    private String currency;
    private String totalAmount;
    /**
     * Set only by the single-argument constructor; the other constructors leave it null, and
     * openInExternalBrowser then falls back to getContext().
     */
    private Context mContext;

    @Override
    protected void initDialog() {
        // Uses the Tabby explainer layout, which supplies the mWebView, webview_progressbar and
        // button ids used here.
        setContentView(R.layout.dialog_tabby_explain);

        mWebView = findViewById(R.id.mWebView);
        webview_progressbar = findViewById(R.id.webview_progressbar);

        // JavaScript and DOM storage are enabled for the widget, zoom works by gestures with the
        // on-screen controls hidden, and LOAD_NO_CACHE fetches it again on every opening.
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

                // Below 100 the bar is made visible if hidden and moved, e.g. 65 shows it at 65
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
                // links inside the widget open in the external browser
                openInExternalBrowser(request.getUrl().toString());
                // Returning true keeps the WebView itself on the widget page.
                return true;
            }

        });

        // An Arabic default locale sets lang=ar and any other language lang=en; country is fixed
        // to SA and the amount is appended without encoding.
        if ("ar".equals(Locale.getDefault().getLanguage()))
            mWebView.loadUrl("https://cdn.tamara.co/widget-v2/tamara-widget.html?lang=ar&public_key=YOUR_TAMARA_PUBLIC_KEY&country=SA&amount="+ totalAmount +"&inline_type=2");
        else mWebView.loadUrl("https://cdn.tamara.co/widget-v2/tamara-widget.html?lang=en&public_key=YOUR_TAMARA_PUBLIC_KEY&country=SA&amount="+ totalAmount +"&inline_type=2");

        button = findViewById(R.id.button);
        button.setOnClickListener(this);

    }

    /**
     * Starts an ACTION_VIEW intent for the link, so the system picks the app that opens it.
     */
    private void openInExternalBrowser(String link) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        Context context = mContext != null ? mContext : getContext();
        context.startActivity(browserIntent);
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
     * Only stores the values; the amount reaches the widget URL the next time initDialog builds
     * it.
     */
    public void setCartResponse(String totalAmount, String currency){
        this.currency = currency;
        this.totalAmount = totalAmount;
    }

    public TamaraExplainDialog(Context context, int resource) {
        super(context, resource);
    }

    public TamaraExplainDialog(Context context) {
        // The listener stays null, so clicks only close the dialog.
        this(context, null);
        mContext = context;
    }

    public TamaraExplainDialog(Context context, DialogListener listener) {
        super(context);
        dialogListener = listener;
    }
}
