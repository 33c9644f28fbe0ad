/*
 * Loads the terms page in a WebView for the stored website and language, with a progress bar that
 * follows the page load, and releases the WebView when the screen closes.
 */
package mirilor.android.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;

/**
 * Terms of service page for the stored website and language, the same page the sign-up terms
 * dialog shows.
 */
public class TermsServiceActivity extends BaseActivity {

    private WebView webView;
    private ProgressBar progressBar;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_terms_service;
    }

    @Override
    public IPresenter obtainPresenter() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.changepwd_title);
        View backBtn = findViewById(R.id.backBtn);
        progressBar = findViewById(R.id.progressBar);
        webView = findViewById(R.id.webView);

        title.setText(AppTools.getTranslationForKey("terms_service"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps links the page opens inside this WebView instead of handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar shows while loading and hides once progress reaches 100.
                progressBar.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
                super.onProgressChanged(view, newProgress);
            }
        });

        // Both values are read from preferences once, when the screen opens, so a later change
        // shows only on the next visit.
        String url = "https://app.store.example/HTML5/termsAndConditions.html?webSite="
                + SharedPreferenceManager.getInstance(mContext).getValue("website", "")
                + "&language=" + SharedPreferenceManager.getInstance(mContext).getValue("language", "");
        webView.loadUrl(url);
    }

    @Override
    public void onDestroy() {
        // Destroyed before super.onDestroy; the null check covers an onDestroy that comes before
        // initData has found the view.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
