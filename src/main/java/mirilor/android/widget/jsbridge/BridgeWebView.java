package mirilor.android.widget.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A WebView whose pages can call native handlers by name and receive their answers.
 *
 * <p>When a page has loaded, the view installs {@code window.WebViewJavascriptBridge} in it and
 * fires a {@code WebViewJavascriptBridgeReady} event on the document. The page then calls
 * {@code WebViewJavascriptBridge.callHandler(name, data, function (answer) {...})}; the handler
 * registered under that name runs on the main thread, and what it passes to
 * {@link CallBackFunction#onCallBack} reaches the page's function. Calls to unknown names are
 * dropped.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE_NAME = "JsBridgeNative";

    private static final String BRIDGE_JS = "(function(){"
            + "if(window.WebViewJavascriptBridge){return;}"
            + "var callbacks={},uid=0,handlers={},receiver=null;"
            + "function post(name,data,cb){var id=null;"
            + "if(typeof cb==='function'){id='cb_'+(++uid)+'_'+new Date().getTime();callbacks[id]=cb;}"
            + NATIVE_NAME + ".postMessage(JSON.stringify({handlerName:name,data:data,callbackId:id}));}"
            + "window.WebViewJavascriptBridge={"
            + "init:function(handler){receiver=handler;},"
            + "send:function(data,cb){post(null,data,cb);},"
            + "registerHandler:function(name,fn){handlers[name]=fn;},"
            + "callHandler:function(name,data,cb){post(name,data,cb);},"
            + "_handleResponse:function(id,data){var cb=callbacks[id];if(cb){delete callbacks[id];cb(data);}}"
            + "};"
            + "var ev=document.createEvent('Events');ev.initEvent('WebViewJavascriptBridgeReady');"
            + "ev.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(ev);"
            + "})();";

    private final Map<String, BridgeHandler> mHandlers = new HashMap<>();
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    private void init() {
        addJavascriptInterface(new NativeSide(), NATIVE_NAME);
        setWebViewClient(new BridgeWebViewClient());
    }

    /**
     * Makes {@code handler} answer the page's calls to {@code handlerName}.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            mHandlers.put(handlerName, handler);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        mOnScrollChangedCallback = onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    private void dispatchMessage(String json) {
        String handlerName;
        String data;
        final String callbackId;
        try {
            JSONObject message = new JSONObject(json);
            handlerName = message.isNull("handlerName") ? null : message.getString("handlerName");
            data = message.isNull("data") ? null : String.valueOf(message.get("data"));
            callbackId = message.isNull("callbackId") ? null : message.getString("callbackId");
        } catch (JSONException e) {
            return;
        }
        BridgeHandler handler = handlerName == null ? null : mHandlers.get(handlerName);
        if (handler == null) {
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                if (callbackId != null) {
                    respond(callbackId, answer);
                }
            }
        });
    }

    private void respond(String callbackId, String answer) {
        final String script = "window.WebViewJavascriptBridge&&WebViewJavascriptBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + (answer == null ? "null" : JSONObject.quote(answer)) + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateJavascript(script, null);
        } else {
            post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }

    /**
     * The page's way in; runs on a WebView thread and hands each message to the main thread.
     */
    private class NativeSide {
        @JavascriptInterface
        public void postMessage(final String json) {
            post(new Runnable() {
                @Override
                public void run() {
                    dispatchMessage(json);
                }
            });
        }
    }

    /**
     * Installs the page side of the bridge each time a page finishes loading.
     */
    private static class BridgeWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            view.evaluateJavascript(BRIDGE_JS, null);
        }
    }

    public interface OnScrollChangedCallback {
        void onScroll(int dx, int dy);
    }
}
