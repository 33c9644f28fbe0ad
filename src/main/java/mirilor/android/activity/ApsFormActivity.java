package mirilor.android.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.util.AppTools;

/**
 * Amazon Payment Services hosted payment page. The signed purchase request the caller built is
 * posted to the page in a WebView; ApsFormWebViewClient watches where the page goes and ends the
 * form through startThankyou.
 */
public class ApsFormActivity extends BaseActivity {

    /**
     * Payment page of the payment service; the request fields below are the ones the caller
     * signed, in the same values.
     */
    private static final String PAYMENT_PAGE_URL = "https://checkout.payfort.com/FortAPI/paymentPage";
    private static final String PAYMENT_METHOD = "Amazon payment services";

    public String order_number;
    public ProgressBar progressBar;

    private WebView webView;
    private String grandTotal;
    private String currency;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_aps_form;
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

        title.setText(AppTools.getTranslationForKey("checkout_payment"));
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        Intent intent = getIntent();
        order_number = intent.getStringExtra("order_number");
        grandTotal = intent.getStringExtra("grand_total");
        currency = intent.getStringExtra("currency");

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new ApsFormWebViewClient(this));

        // Same fields and values as the caller's signature, which hashes them in this order.
        String body = "access_code=" + encode(intent.getStringExtra("access_code"))
                + "&amount=" + encode(intent.getStringExtra("amount"))
                + "&command=PURCHASE"
                + "&currency=" + encode(currency)
                + "&customer_email=" + encode(intent.getStringExtra("customer_email"))
                + "&installments=STANDALONE"
                + "&language=" + encode(intent.getStringExtra("language"))
                + "&merchant_identifier=" + encode(intent.getStringExtra("merchant_identifier"))
                + "&merchant_reference=" + encode(intent.getStringExtra("merchant_reference"))
                + "&return_url=" + encode(intent.getStringExtra("return_url"))
                + "&signature=" + encode(intent.getStringExtra("signature"));
        progressBar.setVisibility(View.VISIBLE);
        webView.postUrl(PAYMENT_PAGE_URL, body.getBytes());
    }

    private static String encode(String value) {
        return value == null ? "" : Uri.encode(value);
    }

    /**
     * Opens the thank-you screen of the checkout that started the form, paid or failed, and closes
     * the form.
     */
    public void startThankyou(String orderNumber, Boolean success) {
        ComponentName caller = getCallingActivity();
        boolean fromCheckOut = caller != null && CheckOutCartActivity.class.getName().equals(caller.getClassName());
        Intent intent = new Intent(this, fromCheckOut ? ThankYouCheckOutActivity.class : ThankYouActivity.class);
        intent.putExtra(ThankYouActivity.ORDER, orderNumber);
        intent.putExtra(ThankYouActivity.PAYMENT_METHOD, PAYMENT_METHOD);
        intent.putExtra(ThankYouActivity.PAYMENT_SUCCESS, success != null && success);
        intent.putExtra(ThankYouActivity.ORDER_PRICE, grandTotal);
        intent.putExtra(ThankYouActivity.CURRENCY, currency);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
