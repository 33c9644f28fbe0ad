/*
 * Hosts a web page in a JS-bridge web view and lets the page drive native screens and sharing.
 * initData reads the URL, coupon, picture detail and download link from the launching intent, adds
 * a timestamp query parameter, and calls initWebView. initWebView configures the settings and
 * chrome client, registers the named bridge handlers through initFuncation, then loads the page.
 * Most handlers parse the page's JSON into WapBackDataModel and start another activity, or start
 * WhatsApp or email sharing whose outcome returns through the ShareCallBackListener methods. When
 * opened from a notification, it also marks that notification through the API and then posts the
 * refreshed unread count as a sticky event.
 */
package mirilor.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import mirilor.android.MirilorApplication;
import mirilor.android.EventBusManager;
import mirilor.android.R;
import mirilor.android.base.BaseActivity;
import mirilor.android.base.IPresenter;
import mirilor.android.base.IView;
import mirilor.android.bean.UnReadStateBean;
import mirilor.android.bean.WapBackDataModel;
import mirilor.android.bean.WapLanguageAndCountry;
import mirilor.android.event.pastile.UpdatePastileNotification;
import mirilor.android.http.ApiMethods;
import mirilor.android.http.NetObserver;
import mirilor.android.http.exception.ApiException;
import mirilor.android.util.AppTools;
import mirilor.android.util.FirebaseUtils;
import mirilor.android.util.OneSignalUtil;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.ToastUtils;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.jsbridge.BridgeHandler;
import mirilor.android.widget.jsbridge.BridgeWebView;
import mirilor.android.widget.jsbridge.CallBackFunction;

import com.google.gson.Gson;
import com.welrivo.sharesdk.ShareCallBackListener;
import com.welrivo.sharesdk.ShareSDK;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;

import io.reactivex.Observable;

import java.util.Date;

public class WapPageActivity extends BaseActivity implements IView, ShareCallBackListener {
    private BridgeWebView mWebView;
    private ProgressBar webview_progressbar;
    /**
     * Never null after initData, which replaces a missing extra with "", and it is sent back to
     * the page by getWebSiteAndLanguage.
     */
    private String coupon = "";
    /**
     * Taken from the "picDetail" extra without a null check and handed unchanged to the page by
     * getProductPicDetails.
     */
    private String picDetail;
    /**
     * The "downloadUrl" extra; whether it is empty decides if the download icon is shown.
     */
    private String downloadPdfUrl;
    /**
     * After initData this holds the intent URL plus a query separator and a timetemp parameter,
     * and it is what initWebView loads.
     */
    private String htmlUrl = "";
    /**
     * Latest file-chooser callbacks from the chrome client, in the single-Uri form and in the
     * Uri-array form.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;
    private ImageView backBtn;
    /**
     * Public so other code can reuse it; initData attaches it to backBtn, and it simply closes
     * this screen.
     */
    public View.OnClickListener backClick =
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            };
    private TextView changepwd_title;
    private ImageView image_download;
    private ShareSDK shareSDK;


    /**
     * 加载页面
     */
    public void initWebView() {
        // File access stays on, but pages loaded from file URLs may not read other files or reach
        // other origins.
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowFileAccessFromFileURLs(false);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        // The cache is skipped here, and initData also makes each URL unique with a timestamp, so
        // the page is fetched fresh on each load.
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The app marker and version name are appended straight after the existing agent with no
        // separator; for version 1.2.3 the agent ends in "MirilorTV version->1.2.3".
        String ua = mWebView.getSettings().getUserAgentString();
        String uaInject = "MirilorTV version->" + Utils.getVersionName(getApplicationContext());

        if (ua != null) {
            // The contains check stops the marker being appended twice if the settings already
            // carry it.
            if (!ua.contains(uaInject)) {
                mWebView.getSettings().setUserAgentString(ua + uaInject);
            }
        }
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Below 100 the bar is shown and set to the current value, so 40 shows a visible
                // bar at 40; at 100 it is filled and hidden.
                webview_progressbar.setMax(100);
                if (newProgress < 100) {
                    if (webview_progressbar.getVisibility() == View.GONE) {
                        webview_progressbar.setVisibility(View.VISIBLE);
                    }
                    webview_progressbar.setProgress(newProgress);
                } else {
                    webview_progressbar.setProgress(100);
                    webview_progressbar.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Any title containing the substring "http" is ignored, so the header keeps its
                // previous text.
                if (!title.contains("http")) {
                    changepwd_title.setText(title);
                }
            }

            // These overloads carry no @Override; the two longer ones drop the accept type and
            // capture arguments and delegate to the single-argument form, which stores the
            // callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                this.openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                this.openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, FileChooserParams fileChooserParams) {
                // Returning true takes the request; the callback is only kept in
                // mUploadMessageArray.
                mUploadMessageArray = valueCallback;
                return true;
            }
        });
        // Handlers are registered before loadUrl, so they already exist when the page's script
        // first calls them.
        initFuncation();
        mWebView.loadUrl(htmlUrl);
    }

    /**
     * Each handler name must match the name the page calls. The jump and share handlers parse
     * their data with a fresh Gson through the instrumentation wrapper and never reply; only
     * getProductPicDetails and getWebSiteAndLanguage answer through function.
     */
    public void initFuncation() {
        mWebView.registerHandler("jumpToDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel wapJumpDataModel = GsonInstrumentation.fromJson(gson, data, WapBackDataModel.class);
                // The coupon passed on here comes from the page's JSON, not from the coupon field.
                jumpToDetail(wapJumpDataModel.getProductDetailId(), wapJumpDataModel.getCoupon());
            }
        });

        mWebView.registerHandler("jumpToDailyProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel backDataModel = GsonInstrumentation.fromJson(gson,data, WapBackDataModel.class);
                jumpToVideo(backDataModel.getJumpToDailyProductId());
            }
        });

        mWebView.registerHandler("jumpToBrand", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel backDataModel = GsonInstrumentation.fromJson(gson,data, WapBackDataModel.class);
                jumpToBrand(backDataModel.getBrandId(), backDataModel.getTitleName());
            }
        });

        mWebView.registerHandler("jumpToActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel backDataModel = GsonInstrumentation.fromJson(gson, data, WapBackDataModel.class);
                jumpToActivity(backDataModel.getJumpToActivityUrl());
            }
        });

        mWebView.registerHandler("getProductPicDetails", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with the intent's picture detail, which may be null.
                function.onCallBack(picDetail);
            }
        });

        mWebView.registerHandler("shareWhatsApp", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel backDataModel = GsonInstrumentation.fromJson(gson, data, WapBackDataModel.class);
                shareWhatsApp(backDataModel.getShareWhatsAppContent());
            }
        });

        mWebView.registerHandler("shareEmail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Gson gson = new Gson();

                WapBackDataModel backDataModel = GsonInstrumentation.fromJson(gson, data, WapBackDataModel.class);
                shareEmail(backDataModel.getShareEmailContent());
            }
        });

        // Replies with JSON holding the stored website and language (each "" when unset), user id
        // and email, the coupon and the app version name.
        mWebView.registerHandler("getWebSiteAndLanguage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                String userID = "";
                String email = "";

                // When logged out, userID and email stay "", so the page always receives both
                // keys.
                if (UserInfoUtil.isLogin(mContext)) {
                    // Concatenating with "" turns the id into a String for the model.
                    userID = UserInfoUtil.getId(mContext) + "";
                    email = UserInfoUtil.getEmail(mContext);
                }
                String version = Utils.getVersionName(mContext);
                Gson gson = new Gson();
                WapLanguageAndCountry wapLanguageAndCountry = new WapLanguageAndCountry(SharedPreferenceManager.getInstance(MirilorApplication.getInstances()
                        .getApplicationContext()).getValue("website", ""), SharedPreferenceManager.getInstance(MirilorApplication.getInstances()
                        .getApplicationContext().getApplicationContext()).getValue("language", ""), userID, email, coupon, version);
                String backData = GsonInstrumentation.toJson(gson, wapLanguageAndCountry);
                function.onCallBack(backData);
            }
        });
    }

    /**
     * Logs the analytics event, then opens a mail chooser that has an empty subject and address
     * and the page's text as its body.
     */
    private void shareEmail(String shareContent) {
        FirebaseUtils.firebaseLogEvent(this, "invite_share_email", null);
        Intent data = sendEmail("", shareContent, "");
        startActivity(data);
    }

    private void shareWhatsApp(String shareContent) {
        FirebaseUtils.firebaseLogEvent(this, "invite_share_whatsapp", null);
        // This activity is passed as the listener, so the result arrives in the sharing*Listener
        // methods below.
        shareSDK.linkShareForWhatsApp(this, shareContent, this);
    }

    private void jumpToVideo(String jumpToDailyProductPicId) {
        Intent intent = new Intent();
        // The page's daily product id travels under the "videoId" key.
        intent.putExtra("videoId", jumpToDailyProductPicId);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), DailyProductVideoActivity.class);
        startActivity(intent);
    }

    public void jumpToDetail(String productDetailId, String coupon) {
        Intent intent = new Intent();
        intent.putExtra("productID", productDetailId);
        // ScanCode "2" is added only when the coupon is non-empty, while the coupon extra itself
        // is always added, even when it is null or empty.
        if (!TextUtils.isEmpty(coupon)) {
            intent.putExtra("ScanCode", "2");
        }
        intent.putExtra("coupon", coupon);
        // The intent is addressed with the application context but started from this activity, so
        // no new-task flag is needed.
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductDetailsActivity.class);
        startActivity(intent);
    }

    public void jumpToBrand(String brandId, String titleName) {
        Intent intent = new Intent();
        intent.putExtra("brandId", brandId);
        // isBrand tells ProductListActivity that brandId names a brand.
        intent.putExtra("isBrand", true);
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
        startActivity(intent);
    }

    private void jumpToActivity(String jumpToActivityUrl) {
        Intent intent = new Intent();
        intent.putExtra("url", jumpToActivityUrl);
        // Opens another instance of this screen for the given URL; no coupon is passed, so the new
        // instance starts with an empty coupon.
        intent.setClass(MirilorApplication.getInstances().getApplicationContext(), WapPageActivity.class);
        startActivity(intent);
    }

    /**
     * The order matters: views must be found before initWebView uses them, and the intent fields
     * must be read before the URL suffix is added.
     */
    public void initData() {
        shareSDK = new ShareSDK();
        mWebView = (BridgeWebView) findViewById(R.id.mWebView);
        backBtn = findViewById(R.id.backBtn);
        changepwd_title = findViewById(R.id.title);
        backBtn.setOnClickListener(backClick);
        webview_progressbar = (ProgressBar) findViewById(R.id.webview_progressbar);

        image_download = (ImageView) findViewById(R.id.image_download);
        image_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FirebaseUtils.firebaseLogEvent(mContext, "product_manual_download", null);
                // The icon is only visible when downloadPdfUrl is non-empty, so a click normally
                // has a link to open with ACTION_VIEW.
                Uri uri = Uri.parse(downloadPdfUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        Intent errorintent = getIntent();
        if (errorintent != null) {
            // A missing url or coupon extra becomes "", which keeps the string work below free of
            // null checks.
            htmlUrl = errorintent.getStringExtra("url");
            if (htmlUrl == null) {
                htmlUrl = "";
            }
            coupon = errorintent.getStringExtra("coupon");
            if (coupon == null) {
                coupon = "";
            }
            picDetail = errorintent.getStringExtra("picDetail");
            downloadPdfUrl = errorintent.getStringExtra("downloadUrl");
            if (!TextUtils.isEmpty(downloadPdfUrl)) {
                image_download.setVisibility(View.VISIBLE);
            } else {
                image_download.setVisibility(View.INVISIBLE);
            }
            // The notification path runs only when the flag is set. cancelNoMark goes first; the
            // unread state is fetched only after it succeeds, and errors in either step are
            // ignored.
            if (errorintent.getBooleanExtra("isOpenNotification", false)) {
                String notificationId = errorintent.getStringExtra("notificationID");
                cancelNoMark(mContext, notificationId)
                        .subscribe(new NetObserver<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                                getNotificationState()
                                        .subscribe(new NetObserver<UnReadStateBean>() {
                                            @Override
                                            public void onSuccess(UnReadStateBean unreadStateBean) {
                                                // A sticky post is kept by the event bus, so
                                                // subscribers that register later still receive the
                                                // new unread count.
                                                EventBusManager.getInstance()
                                                        .postSticky(new UpdatePastileNotification(unreadStateBean.getUnread()));
                                            }

                                            @Override
                                            public void onError(ApiException e) {

                                            }
                                        });
                            }

                            @Override
                            public void onError(ApiException e) {

                            }
                        });
            }

        }

        if (htmlUrl.indexOf("?") > 0) {
            htmlUrl = (htmlUrl + "&");
        } else {
            htmlUrl = (htmlUrl + "?");
        }

        // The milliseconds since the epoch make each loaded URL different from the last.
        htmlUrl = (htmlUrl + "timetemp=" + new Date().getTime());
        initWebView();
    }

    private Observable<UnReadStateBean> getNotificationState() {
        // The email is sent only for a logged-in user and "" otherwise; the device id always comes
        // from OneSignalUtil.
        if (UserInfoUtil.isLogin(mContext)) {
            return ApiMethods.getNotificationUnReadStatus(mContext,
                    OneSignalUtil.getUserId(),
                    UserInfoUtil.getEmail(mContext));
        } else {
            return ApiMethods.getNotificationUnReadStatus(mContext,
                    OneSignalUtil.getUserId(),
                    "");
        }
    }

    private Observable<Boolean> cancelNoMark(Context context, String id) {
        // The same login split as getNotificationState; the id is the notification id from the
        // intent, and the last argument is always false.
        if (UserInfoUtil.isLogin(context)) {
            return ApiMethods.cancelNoMark(context,
                    id,
                    OneSignalUtil.getUserId(),
                    UserInfoUtil.getEmail(context),
                    false);
        } else {
            return ApiMethods.cancelNoMark(context,
                    id,
                    OneSignalUtil.getUserId(),
                    "",
                    false);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Framework entry point; the saved state is not used, and all setup runs in initData().
        initData();
    }

    @Override
    public void onDestroy() {
        // The web view database files are deleted after super.onDestroy, and the share SDK
        // reference is dropped.
        super.onDestroy();
        shareSDK = null;
        mContext.deleteDatabase("webview.db");
        mContext.deleteDatabase("webviewCache.db");
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        // Layout inflated by the base class; it must contain mWebView, backBtn, title,
        // webview_progressbar and image_download.
        return R.layout.fragment_wappage;
    }

    @Override
    public IPresenter obtainPresenter() {
        // No presenter is used; every request is made directly through ApiMethods.
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 邮件发送控制
     */
    public Intent sendEmail(String theme, String message, String address) {
        Intent data = new Intent(Intent.ACTION_SENDTO);
    /* 设置文本格式 */
        data.setType("plain/text");
    /* 设置要邮件发送URI */
        Uri uri = Uri.parse("mailto:");
        data.setData(uri);
    /* 输入邮件地址 [String类型，不是String[]数组] */
        data.putExtra(Intent.EXTRA_EMAIL, address);
    /* 设置邮件主题内容 */
        data.putExtra(Intent.EXTRA_SUBJECT, theme);
    /* 设置邮件正文内容 */
        data.putExtra(Intent.EXTRA_TEXT, message);
        return Intent.createChooser(data, "请选择邮件发送内容");
    }

    @Override
    public void sharingSuccessListener() {
        // The success message is looked up by translation key, not taken from resources.
        ToastUtils.getInstance().showToast(AppTools.getTranslation("shared_success"));
    }

    @Override
    public void sharingCancelListener() {

    }

    @Override
    public void sharingFailedListener(String message) {
        // Only the "WhatsApp" failure message shows a toast; all other failure messages are
        // ignored.
        if ("WhatsApp".equals(message)) {
            ToastUtils.getInstance().showToast(AppTools.getTranslation("whatsapp_not_found"));
        }
    }

    @Override
    public void sharingFailedDetailListener(String message) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when the share SDK has a back manager, so share flows that
        // return here can finish.
        if (shareSDK.getBackManager() != null) {
            shareSDK.getBackManager().onActivityResult(requestCode, resultCode, data);
        }
    }
}
