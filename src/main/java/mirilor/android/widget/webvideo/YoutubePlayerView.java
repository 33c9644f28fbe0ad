/*
 * Embeds the YouTube IFrame player in a generated HTML page and links it to Java in both
 * directions. initialize enables JavaScript, registers a Bridge object under BRIDGE_NAME and loads
 * the page for the video id taken from the link. The page's player callbacks call Bridge methods,
 * which post each event to the main thread and forward it to the listener. play, pause and stop go
 * the other way by running JavaScript in the page. Playback starts on its own once the player is
 * ready.
 */
package mirilor.android.widget.webvideo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.List;

/**
 * Plays a YouTube video in a WebView through the YouTube IFrame player API, and reports the
 * player's events to a YouTubeListener on the main thread.
 */
public class YoutubePlayerView extends WebView {

    /**
     * The name the page's script uses to reach the Bridge; the HTML and addJavascriptInterface
     * must use the same string.
     */
    private static final String BRIDGE_NAME = "YoutubePlayerBridge";

    /**
     * Bridge methods run on a WebView thread, so events are posted through this main-looper
     * Handler before the listener sees them.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private YouTubeListener mListener;

    public YoutubePlayerView(Context context) {
        this(context, null);
    }

    public YoutubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads the video of url (a youtu.be, watch?v=, embed, shorts or live link) and plays it.
     */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void initialize(String url, YouTubeListener listener, WebChromeClient webChromeClient) {
        // Stored before the page loads, so the listener can receive the earliest events.
        mListener = listener;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Lets the page start media without a tap, which the autoplay setting and the playVideo
        // call in onReady depend on.
        settings.setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(webChromeClient);
        // Registered before loading, so the bridge object exists by name when the page's script
        // first runs.
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        // The base URL gives the inline page a youtube.com origin instead of an empty one.
        loadDataWithBaseURL("https://www.youtube.com", buildHtml(getVideoId(url)), "text/html", "utf-8", null);
    }

    public void play() {
        // Runs in the page. The guard makes the call do nothing until the player object exists,
        // for example before the API script has loaded.
        loadUrl("javascript:if(window.player&&player.playVideo){player.playVideo();}");
    }

    public void pause() {
        loadUrl("javascript:if(window.player&&player.pauseVideo){player.pauseVideo();}");
    }

    public void stop() {
        loadUrl("javascript:if(window.player&&player.stopVideo){player.stopVideo();}");
    }

    /** e.g. "https://youtu.be/abc", "https://www.youtube.com/watch?v=abc" and ".../embed/abc" all give "abc". */
    static String getVideoId(String url) {
        if (url == null) return "";
        Uri uri = Uri.parse(url.trim());
        String host = uri.getHost() == null ? "" : uri.getHost().toLowerCase();
        List<String> segments = uri.getPathSegments();
        if (host.contains("youtu.be")) {
            return segments.isEmpty() ? "" : segments.get(0);
        }
        String v = uri.isHierarchical() ? uri.getQueryParameter("v") : null;
        if (v != null && !v.isEmpty()) return v;
        // Stops one short of the end so segments.get(i + 1) is always in range; a trailing "embed"
        // falls through to the last-segment rule.
        for (int i = 0; i < segments.size() - 1; i++) {
            String s = segments.get(i);
            if ("embed".equals(s) || "shorts".equals(s) || "live".equals(s) || "v".equals(s)) {
                return segments.get(i + 1);
            }
        }
        return segments.isEmpty() ? url : segments.get(segments.size() - 1);
    }

    private static String buildHtml(String videoId) {
        // Keeps only letters, digits, '_' and '-', because the id is pasted between single quotes
        // in the script; an empty result still builds a page.
        String id = videoId.replaceAll("[^A-Za-z0-9_-]", "");
        // The script loads iframe_api, which calls onYouTubeIframeAPIReady. That function creates
        // the player, wires each player event to the bridge with its data turned into a string,
        // reports the duration when the player is ready, and polls the current time once a second.
        return "<!DOCTYPE html><html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>html,body{margin:0;padding:0;width:100%;height:100%;background:#000;overflow:hidden}"
                + "#player{width:100%;height:100%}</style></head><body>"
                + "<div id=\"player\"></div>"
                + "<script>"
                + "window.onerror=function(m){" + BRIDGE_NAME + ".logs(String(m));};"
                + "var tag=document.createElement('script');tag.src='https://www.youtube.com/iframe_api';"
                + "document.getElementsByTagName('head')[0].appendChild(tag);"
                + "var player;"
                + "function onYouTubeIframeAPIReady(){"
                + "player=new YT.Player('player',{width:'100%',height:'100%',videoId:'" + id + "',"
                + "playerVars:{autoplay:1,playsinline:1,rel:0,modestbranding:1},"
                + "events:{"
                + "onReady:function(e){" + BRIDGE_NAME + ".onReady();" + BRIDGE_NAME + ".onDuration(player.getDuration());e.target.playVideo();},"
                + "onStateChange:function(e){" + BRIDGE_NAME + ".onStateChange(String(e.data));},"
                + "onPlaybackQualityChange:function(e){" + BRIDGE_NAME + ".onPlaybackQualityChange(String(e.data));},"
                + "onPlaybackRateChange:function(e){" + BRIDGE_NAME + ".onPlaybackRateChange(String(e.data));},"
                + "onError:function(e){" + BRIDGE_NAME + ".onError(String(e.data));},"
                + "onApiChange:function(e){" + BRIDGE_NAME + ".onApiChange(String(e.data));}"
                + "}});"
                + "setInterval(function(){if(player&&player.getCurrentTime){" + BRIDGE_NAME + ".onCurrentSecond(player.getCurrentTime());}},1000);"
                + "}"
                + "</script></body></html>";
    }

    /**
     * Every Bridge event passes through here, so listener calls run in the order they were posted.
     */
    private void runOnMain(Runnable r) {
        mMainHandler.post(r);
    }

    /** Called from the page's JavaScript, off the main thread. */
    private class Bridge {
        @JavascriptInterface
        public void onReady() {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the task runs on the main thread, and events are
                    // dropped while it is null.
                    if (mListener != null) mListener.onReady();
                }
            });
        }

        @JavascriptInterface
        public void onStateChange(final String state) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    // The player state arrives as its numeric code in a string and is turned into
                    // a STATE here.
                    if (mListener != null) mListener.onStateChange(STATE.fromCode(state));
                }
            });
        }

        @JavascriptInterface
        public void onPlaybackQualityChange(final String arg) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onPlaybackQualityChange(arg);
                }
            });
        }

        @JavascriptInterface
        public void onPlaybackRateChange(final String arg) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onPlaybackRateChange(arg);
                }
            });
        }

        @JavascriptInterface
        public void onError(final String arg) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onError(arg);
                }
            });
        }

        @JavascriptInterface
        public void onApiChange(final String arg) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onApiChange(arg);
                }
            });
        }

        /**
         * Called about once a second by the page's interval, with the time in seconds from
         * player.getCurrentTime().
         */
        @JavascriptInterface
        public void onCurrentSecond(final double second) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onCurrentSecond(second);
                }
            });
        }

        @JavascriptInterface
        public void onDuration(final double duration) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.onDuration(duration);
                }
            });
        }

        @JavascriptInterface
        public void logs(final String log) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) mListener.logs(log);
                }
            });
        }
    }

    /** The IFrame player's states. */
    public enum STATE {
        UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, CUED, NONE;

        /**
         * Maps the codes listed below; any other code, such as "4", gives NONE.
         */
        static STATE fromCode(String code) {
            switch (code) {
                case "-1":
                    return UNSTARTED;
                case "0":
                    return ENDED;
                case "1":
                    return PLAYING;
                case "2":
                    return PAUSED;
                case "3":
                    return BUFFERING;
                case "5":
                    return CUED;
                default:
                    return NONE;
            }
        }
    }

    /**
     * Every callback runs on the main thread.
     */
    public interface YouTubeListener {
        void onReady();

        void onStateChange(STATE state);

        void onPlaybackQualityChange(String arg);

        void onPlaybackRateChange(String arg);

        void onError(String arg);

        void onApiChange(String arg);

        void onCurrentSecond(double second);

        void onDuration(double duration);

        void logs(String log);
    }
}
