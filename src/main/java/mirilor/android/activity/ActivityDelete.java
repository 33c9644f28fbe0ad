/*
 * Shows the account-deletion notice screen and gates the next step behind a consent checkbox. A
 * WebView loads a policy page whose query string is built from the "website" and "language" values
 * in shared preferences. The checkbox listener keeps the proceed button's enabled state and
 * background in step with the box, and a click on that button opens ActivityDeleteLogin. A static
 * helper sets the WebView app cache path by reflection, and only below API 33. This screen uses no
 * presenter.
 */
package mirilor.android.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.util.AppTools;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.widget.StatusBar;

import java.lang.reflect.Method;

/**
 * 账号注销 业务入口
 */
public class ActivityDelete extends BaseActivity {
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.cbSelectedAll)
    CheckBox cbSelectedAll;
    @BindView(R.id.profile_nav)
    StatusBar profileNav;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    /**
     * Base page address; initData appends the query parameters to a local copy, so this field
     * never changes.
     */
    private String url = "https://wsapp.shop.example/HTML5/privacy-policy.html";

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_delete;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only the enabled state is set here; the purple or grey background is applied only once
        // the checkbox listener fires.
        if (cbSelectedAll.isChecked()) {
            tvSure.setEnabled(true);
        } else {
            tvSure.setEnabled(false);
        }
        String mySite = SharedPreferenceManager.getInstance(ActivityDelete.this).getValue("website", "");
        String language = SharedPreferenceManager.getInstance(this).getValue("language", "");
        // Needs a stored language of at least two characters; for example "enUS" gives "en".
        String lan = language.substring(0, 2);
        // With website "x" and language "enUS" this yields
        // "...privacy-policy.html?website=x&language=en"; the values are appended without URL
        // encoding.
        String url = this.url + "?" + "website=" + mySite + "&" + "language=" + lan;
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        // API 29 and above use the normal cache policy, while older versions read the cache first
        // and go to the network only on a miss.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // The app's cache directory becomes the app cache path; on API 33 and above the helper
        // returns without doing anything.
        handleWebSettings_setAppCachePath(webView.getSettings(), getApplicationContext().getCacheDir().getAbsolutePath());
        webView.getSettings().setAllowFileAccess(true);
        webView.loadUrl(url);
        profileNav.setLeftLayoutVisible(View.VISIBLE);
        profileNav.setOnLeftClickListener(new StatusBar.OnLeftClickListener() {
            @Override
            public void onLeftClickListener() {
                finish();
            }
        });
        profileNav.setLeftText("");
        profileNav.setCenterTextColor(getResources().getColor(R.color.BLACK_333333));
        profileNav.setCenterTextSize(18);
        profileNav.setCenterText(AppTools.getTranslationForKey("account_deletion"));
        tvAgree.setText(AppTools.getTranslationForKey("account_deletion_agree"));
        tvSure.setText(AppTools.getTranslationForKey("account_proceed"));
        // Ticking the box enables the button with the purple shape, and unticking disables it with
        // the grey shape.
        cbSelectedAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    tvSure.setEnabled(true);
                    tvSure.setBackgroundResource(R.drawable.shape_20dp_purple);
                } else {
                    tvSure.setEnabled(false);
                    tvSure.setBackgroundResource(R.drawable.shape_20dp_ccc);
                }
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so Back from the password screen returns here.
                Intent in = new Intent(mContext, ActivityDeleteLogin.class);
                startActivity(in);
            }
        });
    }

    /**
     * Does nothing for null settings, a null or empty directory, or API 33 and above. Any failure
     * during the reflective lookup or invoke is caught as Throwable and ignored, so callers never
     * see an exception.
     */
    public static void handleWebSettings_setAppCachePath(WebSettings ws, String cacheDir) {
        if (ws == null) {
            return;
        }
        if (cacheDir == null || cacheDir.isEmpty()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return;
        }
        try {
            // setAppCachePath is no longer in the SDK, so it is called reflectively
            Class<?> clazz = Class.forName("android.webkit" + "." + "WebSettings");
            // Throws NoSuchMethodException when the platform class lacks the method, and the catch
            // below absorbs it.
            Method setAppCachePathMethod = clazz.getDeclaredMethod("setAppCachePath", String.class);
            setAppCachePathMethod.setAccessible(true);
            setAppCachePathMethod.invoke(ws, cacheDir);
        } catch (Throwable e) {
            // ignore
        }
    }

    /**
     * A null presenter is returned because this screen makes no requests of its own.
     */
    @Override
    public IPresenter obtainPresenter() {
        return null;
    }
}
