/*
 * Loads a payment web page in a WebView and watches where it navigates to learn the outcome.
 * newInstance packs the URL, order and payment method into the arguments. initData acts only when
 * a URL argument exists: it saves the order and method to shared preferences, configures the
 * WebView, loads the URL, and installs a client whose two shouldOverrideUrlLoading overloads both
 * call catchUrl. A URL containing success-payment.php or failed-payment.php opens ThankYouActivity
 * with the matching success flag instead of loading that page. onResume sets the title from the
 * payment method and wires the right icon to dial a saved phone number.
 */
package mirilor.android.fragment;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.activity.ActivityDelete;
import mirilor.android.activity.ThankYouActivity;
import mirilor.android.base.BaseFragment;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.StatusBar;

import com.facebook.FacebookSdk;

/**
 * Payment web page fragment
 */
public class PayfortServiceFragment extends BaseFragment {

    /**
     * These keys serve as argument bundle keys, and ORDER and PAYMENT_METHOD also serve as
     * shared-preference keys.
     */
    private static String URL = "SADAD_URL";
    private static String ORDER = "ORDER";
    private static String PAYMENT_METHOD = "PaymentMethod";
    private String order;
    private String paymentMethod;
    /**
     * Filled by PayfortServiceFragment_ViewBinding; null before binding and after unbind.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.nav)
    StatusBar nav;

    /**
     * Any argument may be null; a null url makes initData skip all setup, so the page never loads.
     */
    public static PayfortServiceFragment newInstance(String url, String order, String paymentMethod) {
        Bundle args = new Bundle();
        args.putString(URL, url);
        args.putString(ORDER, order);
        args.putString(PAYMENT_METHOD, paymentMethod);
        PayfortServiceFragment fragment = new PayfortServiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_payfort_service, container, false);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        if (getArguments() != null) {
            if (getArguments().getString(URL) != null) {
                // The order is stored only when present. The payment method is written whenever an
                // order exists, even if its own argument is missing, in which case the field's
                // current value is written.
                if (getArguments().getString(ORDER) != null) {
                    order = getArguments().getString(ORDER);
                    SharedPreferenceManager.getInstance(getContext()).setValue(ORDER, order);
                    if (getArguments().getString(PAYMENT_METHOD) != null) {
                        paymentMethod = getArguments().getString(PAYMENT_METHOD);
                    }
                    SharedPreferenceManager.getInstance(getContext()).setValue(PAYMENT_METHOD, paymentMethod);
                }
                webView.getSettings().setJavaScriptEnabled(true);
                //根据系统版本去决定不同的缓存策略
                if (Build.VERSION.SDK_INT >= 29) {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                } else {
                    webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                }
                // 设置缓存路径
                ActivityDelete.handleWebSettings_setAppCachePath(webView.getSettings(),
                        FacebookSdk.getApplicationContext().getCacheDir().getAbsolutePath());
                webView.getSettings().setAllowFileAccess(true); // 设置可以访问文件

                String url = getArguments().getString(URL);
                webView.loadUrl(url);
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return catchUrl(url);
                    }

                    // Request-based overload for API 24 and later; both overloads route through
                    // catchUrl, so every API level detects the result the same way.
                    @TargetApi(Build.VERSION_CODES.N)
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return catchUrl(request.getUrl().toString());
                    }

                    private boolean catchUrl(String url) {
                        if (url.contains("success-payment.php")) {
                            startThankyou(order, paymentMethod, true);
                            return true;
                        }

                        if (url.contains("failed-payment.php")) {
                            startThankyou(order, paymentMethod, false);
                            return true;
                        }
                        return false;

                    }
                });
            }
        }

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void setData(Object t) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // The text must equal "Credit Card" or "Installments" exactly; any other value, null
        // included, leaves the title unchanged.
        if ("Credit Card".equals(paymentMethod)) {
            nav.setCenterText(AppTools.getTranslationForKey("checkout_payment"));
        } else if ("Installments".equals(paymentMethod)) {
            nav.setCenterText(AppTools.getTranslationForKey("checkout_sadad"));
        }
        nav.setRightImg(R.drawable.ic_call_white);
        nav.setOnRightClickListener(new StatusBar.OnRightClickListener() {
            @Override
            public void onRightClickListener() {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The number is read from the "phone" preference with an empty default, which
                // gives "tel:" and opens the dialer with no number.
                intent.setData(Uri.parse("tel:" + SharedPreferenceManager.getInstance(getContext()).getValue("phone", "")));
                startActivity(intent);
            }
        });
    }

    /**
     * Uses the values passed in by catchUrl, which are the fragment fields; the current activity
     * is not finished here.
     */
    private void startThankyou(String order, String paymentMethod, boolean isSuccess) {
        Intent intent = new Intent(mContext, ThankYouActivity.class);
        intent.putExtra(ThankYouActivity.ORDER, order);
        intent.putExtra(ThankYouActivity.PAYMENT_METHOD, paymentMethod);
        intent.putExtra(ThankYouActivity.PAYMENT_SUCCESS, isSuccess);
        startActivity(intent);
    }

    @Override
    public Object obtainPresenter() {
        return null;
    }

}
