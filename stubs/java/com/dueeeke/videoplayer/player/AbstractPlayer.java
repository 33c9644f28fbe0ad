// Stands in for DKPlayer 3.x (com.dueeeke.videoplayer) AbstractPlayer: the engine a VideoView plays through.
package com.dueeeke.videoplayer.player;

import android.view.Surface;

/**
 * In DKPlayer, setDataSource takes a map of request headers and returns nothing, and
 * AbstractPlayer also declares calls such as setLooping and setSpeed; this stub has neither.
 */
public abstract class AbstractPlayer {

    protected PlayerEventListener mPlayerEventListener;

    public abstract void initPlayer();

    /** Returns false when the source can't be opened. */
    public abstract boolean setDataSource(String path);

    public abstract void prepareAsync();

    public abstract void start();

    public abstract void pause();

    public abstract void reset();

    public abstract void release();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract int getBufferedPercentage();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    public void setPlayerEventListener(PlayerEventListener playerEventListener) {
        this.mPlayerEventListener = playerEventListener;
    }

    public interface PlayerEventListener {
        void onError();

        void onCompletion();

        void onInfo(int what, int extra);

        void onPrepared();

        void onVideoSizeChanged(int width, int height);
    }
}
