// Stands in for ExoPlayer 2.9 source.ads.AdsLoader: loads ads for an AdsMediaSource.
package com.google.android.exoplayer2.source.ads;

import android.view.ViewGroup;

public interface AdsLoader {

    /** Starts loading ads; their UI may be shown in adUiViewGroup. */
    void start(ViewGroup adUiViewGroup);

    void stop();

    void release();
}
