// Stands in for DKPlayer 3.x (com.dueeeke.videoplayer) VideoViewManager: VideoViews kept by tag, and the
// play-on-mobile-network setting (kept only: the app asks the user itself before playing on mobile data).
package com.dueeeke.videoplayer.player;

import java.util.LinkedHashMap;

public class VideoViewManager {

    private static VideoViewManager sInstance;

    private final LinkedHashMap<String, VideoView> mVideoViews = new LinkedHashMap<>();
    private boolean mPlayOnMobileNetwork;

    private VideoViewManager() {
    }

    public static synchronized VideoViewManager instance() {
        if (sInstance == null) {
            sInstance = new VideoViewManager();
        }
        return sInstance;
    }

    public void setPlayOnMobileNetwork(boolean playOnMobileNetwork) {
        mPlayOnMobileNetwork = playOnMobileNetwork;
    }

    public void add(VideoView videoView, String tag) {
        mVideoViews.put(tag, videoView);
    }

    public void remove(String tag) {
        mVideoViews.remove(tag);
    }

    public void releaseByTag(String tag) {
        VideoView videoView = mVideoViews.remove(tag);
        if (videoView != null) {
            videoView.release();
        }
    }
}
