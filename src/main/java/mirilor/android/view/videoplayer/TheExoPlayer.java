/*
 * Wraps ExoPlayer in a PlayerView. The main stream is always built as HLS and wrapped in an
 * AdsMediaSource, and this class also serves as the factory that builds each ad's media source by
 * content type. initialization must run first: the time and progress getters dereference player
 * without a check. The play and pause flags mirror the play-when-ready value this class last set,
 * and onPause and onResume use them to pause and resume across the host's lifecycle. Once a
 * listener is set, a Handler loop reports the current second every second until onDestroy stops
 * it. Helpers format seconds as clock text.
 */
package mirilor.android.view.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import mirilor.android.util.live.ImaAdsLoader;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;

public class TheExoPlayer extends PlayerView implements AdsMediaSource.MediaSourceFactory {

    private SimpleExoPlayer player;
    private String mUri;

    /**
     * Mirrors the last setPlayWhenReady value issued here, not the player's actual state.
     */
    private boolean isPlay;
    /**
     * Set only when onPause interrupts playback, so onResume resumes only in that case.
     */
    private boolean isPause;
    private OnStateListener onStateListener;
    private boolean isLoopProgress = true;

    /**
     * Null until initialization. buildMediaSource reuses it for ad media.
     */
    private DataSource.Factory dataSourceFactory;
    private ImaAdsLoader adsLoader;
    private Handler handler = new Handler();
    /**
     * Reports the current second when a player exists and reschedules itself every 1000 ms while
     * isLoopProgress holds, even while player is null.
     */
    private Runnable task = new Runnable() {
        @Override
        public void run() {
            if (player != null){
                onStateListener.onProgressChanged(getCurrentProgress());
            }
            if (isLoopProgress){
                handler.postDelayed(this,1000);
            }
        }
    };

    private Player.EventListener eventListener;

    public TheExoPlayer(Context context) {
        this(context,null);
    }
    public TheExoPlayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TheExoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * Stores the url, builds the data source and the HLS source wrapped for ads, then creates,
     * binds and prepares the player.
     */
    public void initialization(String url) {
        mUri =url;
        String userAgent = Util.getUserAgent(getContext(),getContext().getApplicationInfo().packageName);
        //创建数据源工厂
        DefaultHttpDataSourceFactory httpDataSourceFactory = new DefaultHttpDataSourceFactory(userAgent, null,
                8000,
                8000,
                true);
        // Non-network schemes are handled here; http and https go to the factory built above,
        // which uses 8000 ms connect and read timeouts and allows cross-protocol redirects.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), null, httpDataSourceFactory);
        dataSourceFactory = defaultDataSourceFactory;
        MediaSource mediaSource = null;
        Uri uri = Uri.parse(mUri);
        mediaSource = new HlsMediaSource.Factory(defaultDataSourceFactory)
                .createMediaSource(uri);
        adsLoader = new ImaAdsLoader(getContext(), uri);
        // The ad source calls back into createMediaSource below for each ad url and draws ad UI in
        // the PlayerView's overlay frame.
        AdsMediaSource adsMediaSource =
                new AdsMediaSource(
                        mediaSource, this, adsLoader, getOverlayFrameLayout());
        //创建轨道选择器
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Picks video quality adaptively from the bandwidth measured by the meter.
        TrackSelection.Factory videoTrack = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrack);
        //创建Load Controller
        DefaultLoadControl loadControl = new DefaultLoadControl();
        //创建DefaultRenderFacotry
        RenderersFactory renderersFactory = new DefaultRenderersFactory(getContext());
        //创建player
        player = ExoPlayerFactory.newSimpleInstance(getContext(), renderersFactory, trackSelector, loadControl);
        //绑定PlayView
        setPlayer(player);
        //设置缩放模式
        setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
        //准备媒体源
        player.prepare(adsMediaSource);
        // Every load error makes the player retry, for as long as it has not been released.
        player.addAnalyticsListener(new AnalyticsListener() {
            @Override
            public void onLoadError(EventTime eventTime, MediaSourceEventListener.LoadEventInfo loadEventInfo, MediaSourceEventListener.MediaLoadData mediaLoadData, IOException error, boolean wasCanceled) {
                if (player != null) {
                    player.retry();
                }
            }
        });
    }

    //播放
    @Override
    public void onResume(){
        super.onResume();
        // The system bars are hidden again on every resume.
        hideSystemUi();
        if (isPause) {
            isPause = false;
            play();
        }
    }
    //暂停
    @Override
    public void onPause(){
        // Pauses only if playing; isPause records that this pause came from the lifecycle.
        if (isPlay) {
            isPause = true;
            if (player != null) {
                player.setPlayWhenReady(false);
                isPlay = false;
            }
        }
    }
    public void onDestroy(){
        // The loop stops once its next scheduled run sees this flag as false.
        isLoopProgress =false;
        if (eventListener !=null){
            player.removeListener(eventListener);
        }
        if (player != null){
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
            adsLoader = null;
        }
    }
    /**
     * 播放
     */
    public void play() {
        if (!isPlay&&player!=null){
            player.setPlayWhenReady(true);
            isPlay=true;
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        if (isPlay&&player!=null){
            player.setPlayWhenReady(false);
            isPlay=false;
        }
    }

    /**
     * 停止
     */
    public void stop() {
        // Releases the player, so after this play and pause do nothing and the getters must not be
        // called until initialization runs again.
        if (isPlay&&player!=null){
            player.setPlayWhenReady(false);
            isPlay=false;
        }
        if (player!=null){
            player.release();
            player = null;
        }
    }

    /**
     * 设置视屏路径
     */
    public void setVideoURI(String uri) {
        // Only stores the url; initialization takes its own argument and overwrites it.
        mUri=uri;
    }

    /**
     * 设置播放指定位置
     */
    public void seekTo(int progress) {
        if (player!=null){
            // The argument is in seconds; 90 seeks to 90000 ms.
            player.seekTo(progress * 1000);
        }
    }
    /**
     * 获取播放状态
     */
    public boolean isPlaying() {
        return isPlay;
    }
    /**
     * 获取当前时间
     */
    public String getCurrentTime() {
        // Milliseconds are truncated to whole seconds before formatting; 61999 ms gives 61, shown
        // as "01:01".
        return secToTime((int) (player.getCurrentPosition() / 1000));
    }

    /**
     * 获取总时间
     */
    public String getVideoTotalTime() {
        return secToTime(getVideoTotalSeconds());
    }

    /**
     * 获取播放缓存的进度
     */
    public int getBufferedProgress() {
        return (int) (player.getBufferedPosition() / 1000);

    }

    /**
     * 获取现在的播放进度
     */
    public int getCurrentProgress() {
        return (int) (player.getCurrentPosition() / 1000);
    }

    /**
     * 获取总时长的秒数
     */
    public int getVideoTotalSeconds() {
        long duration = player.getContentDuration();
        // An unknown duration, such as before prepare, gives 0, which secToTime shows as "00:00".
        if (duration == C.TIME_UNSET) {
            return 0;
        }
        return (int) (duration / 1000);
    }

    /**
     * 将传进来的秒数输出正确时间格式
     */
    public String secToTime(int seconds) {
        int minute, hour, second, day;
        // Examples: 75 gives "01:15"; 3725 gives hour 1, minute 2, second 5, so "01:02:05"; 90061
        // gives day 1, hour 1, minute 1 and drops the seconds.
        if (seconds <= 0)
            return "00:00";
        else {
            minute = seconds / 60;
            if (minute < 60) {
                second = seconds % 60;
                return unitFormat(minute) + ":" + unitFormat(second);
            }
            hour = minute / 60;
            if (hour < 24) {
                minute = minute % 60;
                second = seconds - hour * 3600 - minute * 60;
                return unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
            }
            day = hour/24;
            hour = hour%24;
            minute = minute - day * 24 * 60 - hour * 60;
            return unitFormat(day)+"天"+unitFormat(hour)+"小时"+unitFormat(minute)+"分钟";

        }
    }

    private String unitFormat(int minute) {
        // Pads a single digit: 5 becomes "05", while 12 stays "12".
        return (minute >= 0 && minute < 10 ? "0" + Integer.toString(minute) : "" + minute);
    }

    private void hideSystemUi() {
        // Immersive sticky mode hides the status and navigation bars. A swipe shows them briefly,
        // and they hide again on their own.
        setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }


    public void setOnStateListener(OnStateListener onStateListener) {
        this.onStateListener = onStateListener;
        if (onStateListener != null) {
            // Existing callbacks are removed first, so repeated calls do not start a second loop
            // that would report twice a second.
            handler.removeCallbacks(task);
            handler.post(task);
        }
    }


    public void setVol(int vol){
        if (player!=null){
            // The int widens to float on ExoPlayer's 0 to 1 gain scale, so 0 mutes and 1 plays at
            // full volume.
            player.setVolume(vol);
        }
    }

    @Override
    public int[] getSupportedTypes() {

        return new int[0];
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        // Called by the AdsMediaSource for each ad url.
        return buildMediaSource(uri);
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The type is inferred from the url's extension: .mpd gives DASH, .m3u8 HLS, .ism
        // SmoothStreaming, and anything else falls to the progressive extractor.
        int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }


    /**
     * In this class only onProgressChanged is invoked, from the progress loop.
     */
    public interface OnStateListener{
        void onPlayPrepare();
        void onProgressChanged(int time);
        void onLoadingChanged(boolean isLoading);
    }
}
