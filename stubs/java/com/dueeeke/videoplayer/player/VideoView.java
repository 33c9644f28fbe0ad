// Stands in for DKPlayer 3.x (com.dueeeke.videoplayer) VideoView: a FrameLayout that plays a url through an
// AbstractPlayer (android.media.MediaPlayer by default) on a TextureView and drives a BaseVideoController.
package com.dueeeke.videoplayer.player;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.util.PlayerUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoView<P extends AbstractPlayer> extends FrameLayout implements AbstractPlayer.PlayerEventListener {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    public static final int PLAYER_NORMAL = 10;
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    protected P mMediaPlayer;
    protected PlayerFactory<P> mPlayerFactory;
    protected BaseVideoController mVideoController;
    protected FrameLayout mPlayerContainer;
    protected RenderView mRenderView;

    protected String mUrl;
    protected long mCurrentPosition;
    protected int mCurrentPlayState = STATE_IDLE;
    protected int mCurrentPlayerState = PLAYER_NORMAL;
    protected boolean mIsMute;
    protected boolean mIsFullScreen;
    /** pause() came while the video was still preparing: it stays paused once prepared. */
    protected boolean mPauseWhenPrepared;
    protected int mVideoWidth;
    protected int mVideoHeight;

    protected final List<OnStateChangeListener> mOnStateChangeListeners = new ArrayList<>();

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPlayerContainer = new FrameLayout(getContext());
        mPlayerContainer.setBackgroundColor(Color.BLACK);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        mUrl = url;
        mCurrentPosition = 0;
    }

    public void setPlayerFactory(PlayerFactory<P> playerFactory) {
        mPlayerFactory = playerFactory;
    }

    public void setVideoController(BaseVideoController videoController) {
        if (mVideoController != null) {
            mPlayerContainer.removeView(mVideoController);
        }
        mVideoController = videoController;
        if (videoController != null) {
            ViewGroup parent = (ViewGroup) videoController.getParent();
            if (parent != null) parent.removeView(videoController);
            videoController.setMediaPlayer(this);
            mPlayerContainer.addView(videoController, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** Replaces every listener set before with this one. */
    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListeners.clear();
        if (listener != null) mOnStateChangeListeners.add(listener);
    }

    // ------------------------------------------------------------------ playback

    public void start() {
        if (mCurrentPlayState == STATE_IDLE || mCurrentPlayState == STATE_START_ABORT) {
            startPlay();
        } else if (isInPlaybackState()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    protected void startPlay() {
        // Nothing here checks for a mobile network, unlike DKPlayer, which can stop at
        // STATE_START_ABORT and show its warning; in this stub nothing sets STATE_START_ABORT.
        if (TextUtils.isEmpty(mUrl)) return;
        initPlayer();
        addDisplay();
        startPrepare();
    }

    @SuppressWarnings("unchecked")
    protected void initPlayer() {
        mMediaPlayer = mPlayerFactory != null
                ? mPlayerFactory.createPlayer(getContext())
                : (P) new AndroidMediaPlayer(getContext());
        mMediaPlayer.setPlayerEventListener(this);
        mMediaPlayer.initPlayer();
        applyVolume();
    }

    protected void addDisplay() {
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
            mRenderView.releaseSurface();
        }
        mRenderView = new RenderView(getContext());
        mPlayerContainer.addView(mRenderView, 0, new LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    protected void startPrepare() {
        mPauseWhenPrepared = false;
        if (mMediaPlayer.setDataSource(mUrl)) {
            mMediaPlayer.prepareAsync();
            setPlayState(STATE_PREPARING);
        } else {
            setPlayState(STATE_ERROR);
        }
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PREPARING) {
            mPauseWhenPrepared = true;
        } else if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
            setKeepScreenOn(false);
        }
    }

    public void resume() {
        mPauseWhenPrepared = false;
        if (isInPlaybackState() && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
            setKeepScreenOn(true);
        }
    }

    /** Plays the url again, from the start or from where it stopped. */
    public void replay(boolean resetPosition) {
        if (resetPosition) mCurrentPosition = 0;
        if (mMediaPlayer == null) {
            startPlay();
            return;
        }
        addDisplay();
        mMediaPlayer.reset();
        startPrepare();
    }

    public void release() {
        if (mCurrentPlayState == STATE_IDLE) {
            if (mVideoController != null) mVideoController.removeAllPrivateComponents();
            return;
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            mPlayerContainer.removeView(mRenderView);
            mRenderView.releaseSurface();
            mRenderView = null;
        }
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(STATE_IDLE);
        if (mVideoController != null) mVideoController.removeAllPrivateComponents();
    }

    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    protected boolean isInPlaybackState() {
        return mMediaPlayer != null
                && mCurrentPlayState != STATE_ERROR
                && mCurrentPlayState != STATE_IDLE
                && mCurrentPlayState != STATE_PREPARING
                && mCurrentPlayState != STATE_START_ABORT
                && mCurrentPlayState != STATE_PLAYBACK_COMPLETED;
    }

    public long getDuration() {
        return isInPlaybackState() || mCurrentPlayState == STATE_PLAYBACK_COMPLETED ? mMediaPlayer.getDuration() : 0;
    }

    public long getCurrentPosition() {
        if (isInPlaybackState()) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
            return mCurrentPosition;
        }
        return 0;
    }

    public void seekTo(long pos) {
        if (isInPlaybackState()) mMediaPlayer.seekTo(pos);
    }

    public int getBufferedPercentage() {
        return mMediaPlayer != null ? mMediaPlayer.getBufferedPercentage() : 0;
    }

    public boolean isMute() {
        return mIsMute;
    }

    public void setMute(boolean isMute) {
        mIsMute = isMute;
        applyVolume();
    }

    private void applyVolume() {
        if (mMediaPlayer != null) {
            float volume = mIsMute ? 0f : 1f;
            mMediaPlayer.setVolume(volume, volume);
        }
    }

    // ------------------------------------------------------------------ full screen

    public boolean isFullScreen() {
        return mIsFullScreen;
    }

    /** Moves the player into the Activity's decor view, over everything. */
    public void startFullScreen() {
        if (mIsFullScreen) return;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mIsFullScreen = true;
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        removeView(mPlayerContainer);
        decorView.addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_FULL_SCREEN);
    }

    public void stopFullScreen() {
        if (!mIsFullScreen) return;
        Activity activity = PlayerUtils.scanForActivity(getContext());
        if (activity == null) return;
        ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        mIsFullScreen = false;
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        decorView.removeView(mPlayerContainer);
        addView(mPlayerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setPlayerState(PLAYER_NORMAL);
    }

    /** True when the player used the back press (to leave full screen, say). */
    public boolean onBackPressed() {
        if (mVideoController != null && mVideoController.onBackPressed()) return true;
        if (mIsFullScreen) {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            if (activity != null) activity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            stopFullScreen();
            return true;
        }
        return false;
    }

    // ------------------------------------------------------------------ states

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayStateChanged(playState);
        }
    }

    protected void setPlayerState(int playerState) {
        mCurrentPlayerState = playerState;
        if (mVideoController != null) mVideoController.setPlayerState(playerState);
        for (OnStateChangeListener l : new ArrayList<>(mOnStateChangeListeners)) {
            l.onPlayerStateChanged(playerState);
        }
    }

    @Override
    public void onPrepared() {
        setPlayState(STATE_PREPARED);
        if (mMediaPlayer == null) return;
        if (mCurrentPosition > 0) mMediaPlayer.seekTo(mCurrentPosition);
        if (mPauseWhenPrepared) {
            mPauseWhenPrepared = false;
            setPlayState(STATE_PAUSED);
            return;
        }
        mMediaPlayer.start();
        setPlayState(STATE_PLAYING);
        setKeepScreenOn(true);
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            setPlayState(STATE_BUFFERING);
        } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            setPlayState(STATE_BUFFERED);
        }
    }

    @Override
    public void onError() {
        if (mMediaPlayer != null && mCurrentPlayState != STATE_PREPARING) {
            mCurrentPosition = mMediaPlayer.getCurrentPosition();
        }
        setKeepScreenOn(false);
        setPlayState(STATE_ERROR);
    }

    @Override
    public void onCompletion() {
        setKeepScreenOn(false);
        mCurrentPosition = 0;
        setPlayState(STATE_PLAYBACK_COMPLETED);
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        if (mRenderView != null) mRenderView.requestLayout();
    }

    // ------------------------------------------------------------------ render view

    /** Draws the video, keeping its aspect ratio inside the player, and keeps its surface while re-parented. */
    protected class RenderView extends TextureView implements TextureView.SurfaceTextureListener {
        private SurfaceTexture mSurfaceTexture;
        private Surface mSurface;

        RenderView(Context context) {
            super(context);
            setSurfaceTextureListener(this);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            if (mVideoWidth > 0 && mVideoHeight > 0 && width > 0 && height > 0) {
                if ((long) mVideoWidth * height > (long) width * mVideoHeight) {
                    height = (int) ((long) width * mVideoHeight / mVideoWidth);
                } else {
                    width = (int) ((long) height * mVideoWidth / mVideoHeight);
                }
            }
            setMeasuredDimension(width, height);
        }

        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            if (mSurfaceTexture != null) {
                setSurfaceTexture(mSurfaceTexture);
            } else {
                mSurfaceTexture = surfaceTexture;
                mSurface = new Surface(surfaceTexture);
                if (mMediaPlayer != null) mMediaPlayer.setSurface(mSurface);
            }
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            // Kept, so the picture survives moving the player to another parent.
            return false;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surface) {
        }

        void releaseSurface() {
            if (mSurface != null) mSurface.release();
            if (mSurfaceTexture != null) mSurfaceTexture.release();
            mSurface = null;
            mSurfaceTexture = null;
        }
    }

    // ------------------------------------------------------------------ listeners

    public interface OnStateChangeListener {
        void onPlayerStateChanged(int playerState);

        void onPlayStateChanged(int playState);
    }

    public static class SimpleOnStateChangeListener implements OnStateChangeListener {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayStateChanged(int playState) {
        }
    }
}
