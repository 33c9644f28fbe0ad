/*
 * Sets up a WebView subclass for hybrid pages. Each constructor stores the optional handler and
 * local path, then runs initSetting. initSetting sets the JavaScript, storage, cache, zoom and
 * file-access options and installs two clients: one for SSL errors, and a chrome client for
 * full-screen video, progress and file choosing. setLocalPath exposes a bridge object to page
 * scripts under two names. The chrome client reads the outer fields flVideo, frameLayout, handler
 * and chooserListener, so these must be set before the page triggers those callbacks.
 */
package mirilor.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import mirilor.android.activity.ActivityDelete;
import mirilor.android.base.BaseActivity;
import mirilor.android.util.AppTools;

import com.facebook.FacebookSdk;

public class MyWebView extends WebView {

    private String localPath;
    private FrameLayout frameLayout;
    private FrameLayout flVideo;
    private Handler handler;
    /**
     * Receives the WebView's file-chooser callback, and whoever implements it must answer through
     * that callback with the chosen URIs or null.
     */
    private OnShowFilfeChooserListener chooserListener;

    public void setChooserListener(OnShowFilfeChooserListener chooserListener) {
        this.chooserListener = chooserListener;
    }

    public MyWebView(Context context){
        super(context);
        initSetting(context);
    }

    public MyWebView(Context context, String localPath){
        super(context);
        this.localPath = localPath;
        initSetting(context);
    }

    public MyWebView(Context context,Handler handler, String localPath){
        super(context);
        this.handler = handler;
        this.localPath = localPath;
        initSetting(context);
    }


    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSetting(context);
    }

    public void setLocalPath(Context context, String localPath) {
        this.localPath = localPath;
        // Registers two separate bridge instances, one per name; the WebView only exposes injected
        // objects to scripts from the next page load, so call this before loading the page.
        addJavascriptInterface(new WebAppInterface(context,this, localPath), "AndroidBridge");
        addJavascriptInterface(new WebAppInterface(context,this, localPath), "app");
    }



    public MyWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context,attrs,defStyleAttr);
        initSetting(context);
    }


    @Override
    public void documentHasImages(Message m) {
        super.documentHasImages(m);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initSetting(final Context context)
    {
        WebSettings ws = getSettings();
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setDisplayZoomControls(false);
        ws.setJavaScriptEnabled(true);
        ws.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        ws.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        ws.setBuiltInZoomControls(false); // 是否显示缩放按钮，默认false
        ws.setSupportZoom(true);

        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);

        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);
        // Web database files go into a WebCache folder under the app's cache directory.
        ws.setDatabasePath(context.getCacheDir()+"/WebCache");

        // 设置缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Android 10 the normal HTTP cache rules apply, while older releases serve any
            // cached copy, even an expired one, and only use the network on a miss.
            ws.setCacheMode(WebSettings.LOAD_DEFAULT);
        }else{
            ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        // 开启 Application Caches 功能
        ActivityDelete.handleWebSettings_setAppCachePath(ws,
                FacebookSdk.getApplicationContext().getCacheDir().getAbsolutePath());
        // 设置访问文件
        ws.setAllowFileAccess(true);
        // 禁止通过 file url 加载的 Javascript 读取本地文件
        ws.setAllowFileAccessFromFileURLs(false);
        // 禁止通过 file url 加载的 Javascript 访问任意来源的内容
        ws.setAllowUniversalAccessFromFileURLs(false);
        requestFocus();

        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(dm);
        // Picks the default zoom from the density bucket: 480 dpi gives FAR, 240 gives MEDIUM, 200
        // gives CLOSE, and anything under 160 falls back to MEDIUM.
        int screenDensity = dm.densityDpi;
        if (screenDensity >= 320)
            ws.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        else if (screenDensity >= 240)
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        else if (screenDensity >= 160)
            ws.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        else
            ws.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);

        setWebChromeClient(new MyWebChromeClient());
        setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {

                // The dialog is built on the constructor's context, which must be able to show
                // windows. Its only button cancels the load, and nothing here calls proceed, so a
                // page with a certificate error is not loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(AppTools.getTranslationForKey("ssl_auth_fail"));
                builder.setNegativeButton(AppTools.getTranslationForKey("cancel"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.cancel();
                    }
                });

                builder.create().show();
            }
        });

        if(Build.VERSION.SDK_INT >= 21) {
            // From API 21 an HTTPS page may not load HTTP subresources.
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

    }

    /**
     * Flips to the opposite orientation of the current one, so calling it on entry and again on
     * exit restores the starting orientation. The view's context must be a BaseActivity or the
     * cast throws.
     */
    private void fullScreen(){
        //切换横竖屏
        if (this.getResources().getConfiguration().orientation == Configuration
                .ORIENTATION_PORTRAIT) {
            ((BaseActivity)this.getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            ((BaseActivity)this.getContext()).setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private class MyWebChromeClient extends WebChromeClient {
        /**
         * Holds the callback of the video currently shown full screen.
         */
        WebChromeClient.CustomViewCallback mCallback;


        @Override
        public void onShowCustomView(View view, CustomViewCallback callback){

            Log.i("ToVmp","onShowCustomView");
            // No full-screen container has been given, so the video stays in the page.
            if (flVideo == null) {
                callback.onCustomViewHidden();
                return;
            }
            // Rotates, hides the page container and moves the player view into flVideo;
            // frameLayout must be set whenever flVideo is, or this throws.
            fullScreen();
            //将WebView隐藏
            frameLayout.setVisibility(GONE);
            //显示充满全屏的视频控件
            flVideo.setVisibility(VISIBLE);
            //把要播放的视频View添加到全屏的容器中
            flVideo.addView(view);
            mCallback = callback;
            super.onShowCustomView(view, callback);

        }

        // 退出全屏时调用
        @Override
        public void onHideCustomView() {

            Log.i("ToVmp","onHideCustomView");
            if (flVideo == null) return;
            // Reverses onShowCustomView: it rotates back, shows the page again and drops the
            // player view from the container.
            fullScreen();
            //将WebView重新显示
            frameLayout.setVisibility(VISIBLE);
            //将充满全屏的视频控件隐藏
            flVideo.setVisibility(GONE);
            //将视频的View从全屏的容器中移除
            flVideo.removeAllViews();

            super.onHideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (newProgress == 100 && handler != null) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                    }
                }, 1500);
            }
            super.onProgressChanged(view, newProgress);
        }


        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            if(chooserListener != null){
                chooserListener.onshowFilechooser(filePathCallback);
            }

            // Returning true tells the WebView the chooser is handled here, so it waits for an
            // answer through filePathCallback.
            return true;
        }
    }

    public void setProgressViewVisibal(boolean bool) {
    }

    public interface OnShowFilfeChooserListener {
        void onshowFilechooser(ValueCallback<Uri[]> filePathCallback);
    }


}
