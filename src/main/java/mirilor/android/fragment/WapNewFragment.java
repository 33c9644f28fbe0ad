/*
 * Hosts a web page inside a BridgeWebView and lets that page drive native navigation through a
 * JavaScript bridge. initData reads the page address from the "wapUrl" argument, adds a timestamp
 * parameter and calls initWebView. initWebView configures the view, installs chrome and scroll
 * callbacks, registers the bridge handlers in initFuncation and only then loads the page. Each
 * navigation handler parses the page's JSON into WapBackDataModel and starts a native activity
 * with one id or url as an extra. getWebSiteAndLanguage instead answers the page with the stored
 * site, language and login details.
 */
package mirilor.android.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import mirilor.android.MirilorApplication;
import mirilor.android.R;
import mirilor.android.activity.DailyProductVideoActivity;
import mirilor.android.activity.ProductDetailsActivity;
import mirilor.android.activity.ProductListActivity;
import mirilor.android.activity.WapPageActivity;
import mirilor.android.base.BaseFragment;
import mirilor.android.base.IView;
import mirilor.android.bean.WapBackDataModel;
import mirilor.android.bean.WapLanguageAndCountry;
import mirilor.android.util.SharedPreferenceManager;
import mirilor.android.util.UserInfoUtil;
import mirilor.android.util.Utils;
import mirilor.android.widget.jsbridge.BridgeHandler;
import mirilor.android.widget.jsbridge.BridgeWebView;
import mirilor.android.widget.jsbridge.CallBackFunction;

import com.google.gson.Gson;

import java.util.Date;

public class WapNewFragment extends BaseFragment implements IView {
    private BridgeWebView mWebView;
    private String htmlUrl;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_newwappage, null);
        mWebView = (BridgeWebView) view.findViewById(R.id.mWebView);
        mWebView.setFocusable(false);
        return view;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Arguments must be set before this runs; a missing "wapUrl" yields an empty string, which
        // still gets the timestamp appended and becomes "?timetemp=" plus the time.
        htmlUrl = getArguments().getString("wapUrl", "");
        // Only a "?" after the first character counts as an existing query, so "page?a=1" becomes
        // "page?a=1&" and "page" becomes "page?".
        if (htmlUrl.indexOf("?") > 0) {
            htmlUrl = htmlUrl + "&";
        } else {
            htmlUrl = htmlUrl + "?";
        }
        // Appends the current epoch milliseconds, so "page?a=1" ends up as "page?a=1&timetemp="
        // plus the millis, and each load asks for an address different from the previous one.
        htmlUrl = htmlUrl + "timetemp=" + new Date().getTime();
        initWebView();
    }

    public void initWebView() {
        mWebView.getSettings().setSupportZoom(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // The app marker and version name are appended to the system user agent with no space
        // before them; the contains check keeps a second call on the same view from appending the
        // marker twice.
        String userAgentString = mWebView.getSettings().getUserAgentString();
        String version = "MirilorTV version->" + Utils.getVersionName(mContext);
        if (userAgentString != null && !userAgentString.contains(version)) {
            mWebView.getSettings().setUserAgentString(userAgentString + version);
        }
        mWebView.getSettings().setBuiltInZoomControls(true);
        // Keeps pinch zoom from the built-in controls while hiding their on-screen zoom buttons.
        mWebView.getSettings().setDisplayZoomControls(false);
        // The progress and title callbacks only defer to the default behaviour.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                // Both multi-argument overloads route into the single-argument openFileChooser
                // below.
                openFileChooser(valueCallback);
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                openFileChooser(valueCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            }
        });
        mWebView.setOnScrollChangedCallback(new BridgeWebView.OnScrollChangedCallback() {
            @Override
            public void onScroll(int dx, int dy) {
                // Adds each vertical delta to scrollDy and also passes the raw delta to the list
                // scroll listener when one is set.
                scrollDy += dy;
                if (onListScrollListner != null) {
                    onListScrollListner.OnListScroll(dy);
                }
            }
        });
        // Handlers are registered before loadUrl, so they are in place by the time the loaded page
        // starts calling the bridge.
        initFuncation();
        mWebView.loadUrl(htmlUrl);
    }

    public void initFuncation() {
        // Each handler gets the page's argument as a JSON string; "" + data turns a null into the
        // text "null" before Gson parses it.
        mWebView.registerHandler("jumpToDetail", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
                // Only the product detail id is used; ProductDetailsActivity receives it under the
                // "productID" key.
                jumpToDetail(mWapBackDataModel.getProductDetailId());
            }
        });
        mWebView.registerHandler("getLogin", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
            }
        });
        mWebView.registerHandler("jumpToDailyProduct", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
                // The daily product id is passed on as the "videoId" extra of
                // DailyProductVideoActivity.
                jumpToVideo(mWapBackDataModel.getJumpToDailyProductId());
            }
        });
        //jumpToBrand 跳转品牌页面
        mWebView.registerHandler("jumpToBrand", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
                jumpToBrand(mWapBackDataModel.getBrandId(), mWapBackDataModel.getTitleName());
            }
        });
        //jumpToCategory 跳转分类页面
        mWebView.registerHandler("jumpToCategory", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
                jumpToCategory(mWapBackDataModel.getCategoryId(), mWapBackDataModel.getTitleName());
            }
        });

        mWebView.registerHandler("jumpToActivity", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                WapBackDataModel mWapBackDataModel = new Gson().fromJson("" + data, WapBackDataModel.class);
                // Opens WapPageActivity with the url the page supplied, so one web page can open
                // another inside the app.
                jumpToActivity(mWapBackDataModel.getJumpToActivityUrl());
            }
        });

        mWebView.registerHandler("getWebSiteAndLanguage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Both stay empty strings for a guest; for a logged-in user the numeric id is
                // turned into text and the email is sent as the user name.
                String sUserId = "";
                String sUserName = "";

                if (UserInfoUtil.isLogin(mContext)) {
                    sUserId = "" + UserInfoUtil.getId(mContext);
                    sUserName = UserInfoUtil.getEmail(mContext);
                }

                // Site and language come from shared preferences, each defaulting to an empty
                // string, and the object goes back to the page as JSON through the bridge
                // callback; no other handler here replies to the page.
                WapLanguageAndCountry mWapLanguageAndCountry = new WapLanguageAndCountry(SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext()).getValue("website", ""), SharedPreferenceManager.getInstance(MirilorApplication.getInstances().getApplicationContext().getApplicationContext()).getValue("language", ""), sUserId, sUserName);
                Gson gson = new Gson();
                function.onCallBack(gson.toJson(mWapLanguageAndCountry));
            }
        });
    }


    private void jumpToVideo(String videoId) {
        Intent mIntent = new Intent();
        mIntent.putExtra("videoId", videoId);
        // setClass only uses the application context for its package name; startActivity on the
        // fragment launches from the host activity.
        mIntent.setClass(MirilorApplication.getInstances().getApplicationContext(), DailyProductVideoActivity.class);
        startActivity(mIntent);
    }

    public void jumpToDetail(String productId) {
        Intent mIntent = new Intent();
        mIntent.putExtra("productID", productId);
        mIntent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductDetailsActivity.class);
        startActivity(mIntent);
    }

    public void jumpToBrand(String brandId, String title) {
        Intent mIntent = new Intent();
        mIntent.putExtra("brandId", brandId);
        // Brand and category jumps both open ProductListActivity; they differ only in the id key
        // and this isBrand flag, and the title argument is not put into the intent.
        mIntent.putExtra("isBrand", true);
        mIntent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
        startActivity(mIntent);
    }

    public void jumpToCategory(String categoryId, String title) {
        Intent mIntent = new Intent();
        mIntent.putExtra("categoryId", categoryId);
        mIntent.setClass(MirilorApplication.getInstances().getApplicationContext(), ProductListActivity.class);
        startActivity(mIntent);
    }

    private void jumpToActivity(String url) {
        Intent mIntent = new Intent();
        mIntent.putExtra("url", url);
        mIntent.setClass(MirilorApplication.getInstances().getApplicationContext(), WapPageActivity.class);
        startActivity(mIntent);
    }

    @Override
    public Object obtainPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


}
