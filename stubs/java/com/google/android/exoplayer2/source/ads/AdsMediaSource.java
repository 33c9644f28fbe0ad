// Stands in for ExoPlayer 2.9 source.ads.AdsMediaSource: content with ads from an AdsLoader.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.MediaSource;

public final class AdsMediaSource implements MediaSource {

    private final MediaSource contentMediaSource;
    private final MediaSourceFactory adMediaSourceFactory;
    private final AdsLoader adsLoader;
    private final ViewGroup adUiViewGroup;
    private boolean started;

    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
                          AdsLoader adsLoader, ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
        this.adMediaSourceFactory = adMediaSourceFactory;
        this.adsLoader = adsLoader;
        this.adUiViewGroup = adUiViewGroup;
    }

    /** Called by the player when it prepares this source. */
    public void prepareSource(Player player) {
        if (!started) {
            started = true;
            adsLoader.start(adUiViewGroup);
        }
    }

    /** Called by the player when it releases this source. */
    public void releaseSource() {
        if (started) {
            started = false;
            adsLoader.stop();
            adsLoader.release();
        }
    }

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }
}
