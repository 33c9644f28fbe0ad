// Stands in for ExoPlayer 2.9 SimpleExoPlayer. No renderer is present here: a prepared source stays buffering, the position
// stays at the start, and the player keeps its play-when-ready, volume and repeat settings.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;

import java.util.ArrayList;
import java.util.List;

public class SimpleExoPlayer implements Player {

    private final List<EventListener> listeners = new ArrayList<>();
    private final List<AnalyticsListener> analyticsListeners = new ArrayList<>();
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int repeatMode = REPEAT_MODE_OFF;
    private float volume = 1f;
    private long positionMs;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        if (this.mediaSource instanceof AdsMediaSource && this.mediaSource != mediaSource) {
            ((AdsMediaSource) this.mediaSource).releaseSource();
        }
        this.mediaSource = mediaSource;
        positionMs = 0;
        if (mediaSource instanceof AdsMediaSource) {
            ((AdsMediaSource) mediaSource).prepareSource(this);
        }
        // Nothing here moves the state past buffering, so listeners never see ready or ended,
        // unlike ExoPlayer once the media has loaded.
        setPlaybackState(STATE_BUFFERING);
    }

    /** Prepares the last source again after an error. */
    public void retry() {
        if (mediaSource != null && playbackState == STATE_IDLE) {
            prepare(mediaSource);
        }
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        // Analytics listeners are only stored and never called, so onLoadError never fires, unlike
        // ExoPlayer, which reports load errors to them.
        analyticsListeners.add(listener);
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) return;
        this.playWhenReady = playWhenReady;
        notifyState();
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void setRepeatMode(int repeatMode) {
        this.repeatMode = repeatMode;
    }

    public void seekTo(long positionMs) {
        this.positionMs = Math.max(0, positionMs);
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    public long getBufferedPosition() {
        return positionMs;
    }

    /** 0 while no media has been loaded. */
    public long getContentDuration() {
        // Always 0 in this stub; ExoPlayer returns C.TIME_UNSET while the duration is unknown.
        return 0;
    }

    public void setVolume(float volume) {
        this.volume = Math.max(0f, Math.min(1f, volume));
    }

    @Override
    public void release() {
        if (mediaSource instanceof AdsMediaSource) {
            ((AdsMediaSource) mediaSource).releaseSource();
        }
        mediaSource = null;
        setPlaybackState(STATE_IDLE);
    }

    private void setPlaybackState(int state) {
        if (playbackState == state) return;
        playbackState = state;
        notifyState();
    }

    private void notifyState() {
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }
}
